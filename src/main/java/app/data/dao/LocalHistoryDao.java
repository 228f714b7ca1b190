package app.data.dao;

import java.util.List;

import u2ba.u2b4_2;
import u2ba.u2c8_2;
import u2ba.ufb39_2;

import bean.LocalHistoryBean;

@u2c8_2
public interface LocalHistoryDao {

    @ufb39_2("SELECT * FROM local_history WHERE type = :type AND roleId = :roleId AND sessionId = :sessionId")
    List<LocalHistoryBean> getHistory(int type, long roleId, long sessionId);

    @u2b4_2(onConflict = 1)
    long insertHistory(LocalHistoryBean localHistoryBean);

    @ufb39_2("DELETE FROM local_history")
    void deleteAll();

    @ufb39_2("DELETE FROM local_history WHERE type = :type AND roleId = :roleId")
    void deleteByTypeAndRole(int type, long roleId);

    @ufb39_2("DELETE FROM local_history WHERE id = :id")
    void deleteById(long id);

    @ufb39_2("DELETE FROM local_history WHERE id IN (:idList)")
    void deleteByIds(List<Long> idList);
}
