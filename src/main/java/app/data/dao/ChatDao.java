/*
 * Declares Room queries over two tables, chathistorybean and chatImageHistoryBean, both filtered
 * by roleId. Each table gets a per-role read, a batch insert, a per-role delete and a full delete.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.prisavia.ai.data.local.bean.ChatHistoryBean;

import java.util.List;

import bean.ChatImageHistoryBean;

@Dao
public interface ChatDao {

  @Query("SELECT * FROM chathistorybean WHERE roleId = :roleId")
  List<ChatHistoryBean> getChatsByRole(long roleId);

  /**
   * Conflict strategy 1 is Room's REPLACE, so an incoming row whose key already exists overwrites
   * the stored row instead of failing the batch.
   */
  @Insert(onConflict = 1)
  void insertChats(List<ChatHistoryBean> messages);

  @Query("DELETE FROM chathistorybean WHERE roleId = :roleId")
  void deleteChatsByRole(long roleId);

  @Query("DELETE FROM chathistorybean")
  void deleteAllChats();

  // --- chatImageHistoryBean ---

  @Query("SELECT * FROM chatImageHistoryBean WHERE roleId = :roleId")
  List<ChatImageHistoryBean> getImagesByRole(long roleId);

  /**
   * Uses the same REPLACE strategy as insertChats, so images with existing keys are rewritten.
   */
  @Insert(onConflict = 1)
  void insertImages(List<ChatImageHistoryBean> images);

  @Query("DELETE FROM chatImageHistoryBean WHERE roleId = :roleId")
  void deleteImagesByRole(long roleId);

  @Query("DELETE FROM chatImageHistoryBean")
  void deleteAllImages();

}
