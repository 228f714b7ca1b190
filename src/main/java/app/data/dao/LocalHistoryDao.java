/*
 * Room DAO over the local_history table: reads rows by type, role and session, inserts one bean,
 * and deletes all rows, rows by type with role, by a single id or by an id list.
 */
package app.data.dao;

import java.util.List;

import androidx.room.Insert;
import androidx.room.Dao;
import androidx.room.Query;

import entity.LocalHistoryBean;

@Dao
public interface LocalHistoryDao {

    @Query("SELECT * FROM local_history WHERE type = :type AND roleId = :roleId AND sessionId = :sessionId")
    List<LocalHistoryBean> getHistory(int type, long roleId, long sessionId);

    /**
     * onConflict 1 is Room's replace strategy; the returned long is the new row id.
     */
    @Insert(onConflict = 1)
    long insertHistory(LocalHistoryBean localHistoryBean);

    @Query("DELETE FROM local_history")
    void deleteAll();

    @Query("DELETE FROM local_history WHERE type = :type AND roleId = :roleId")
    void deleteByTypeAndRole(int type, long roleId);

    @Query("DELETE FROM local_history WHERE id = :id")
    void deleteById(long id);

    @Query("DELETE FROM local_history WHERE id IN (:idList)")
    void deleteByIds(List<Long> idList);
}
