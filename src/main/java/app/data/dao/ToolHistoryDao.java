/*
 * Room DAO that stores ChatMessage rows in toolchathistorybean and reads or deletes them by group
 * id and tool id.
 */
package app.data.dao;

import java.util.List;

import androidx.room.Insert;
import androidx.room.Dao;
import androidx.room.Query;

import bean.ChatMessage;

@Dao
public interface ToolHistoryDao {

    /**
     * Replaces any row whose key clashes with an inserted message.
     */
    @Insert(onConflict = 1)
    void insertToolHistory(List<ChatMessage> chatImageHistoryBean);

    @Query("SELECT * FROM toolchathistorybean WHERE groupId =:groupId and toolId = :id")
    List<ChatMessage> getToolHistoryByGroup(int groupId, long id);

    @Query("DELETE FROM toolchathistorybean WHERE groupId =:groupId and toolId = :id")
    void deleteToolHistoryByGroup(int groupId, long id);
}
