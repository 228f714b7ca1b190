package app.data.dao;

import java.util.List;

import u2ba.u2b4_2;
import u2ba.u2c8_2;
import u2ba.ufb39_2;

import bean.ChatMessage;

@u2c8_2
public interface ToolHistoryDao {

    @u2b4_2(onConflict = 1)
    void insertToolHistory(List<ChatMessage> chatImageHistoryBean);

    @ufb39_2("SELECT * FROM toolchathistorybean WHERE groupId =:groupId and toolId = :id")
    List<ChatMessage> getToolHistoryByGroup(int groupId, long id);

    @ufb39_2("DELETE FROM toolchathistorybean WHERE groupId =:groupId and toolId = :id")
    void deleteToolHistoryByGroup(int groupId, long id);
}
