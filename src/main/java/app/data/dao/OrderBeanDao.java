/*
 * Declares Room access to the OrderBean table: inserting orders, listing and counting rows whose
 * notifyDone is false, and setting notifyDone for one orderNo.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import bean.OrderBean;

/**
 * 订单
 */
@Dao
public interface OrderBeanDao {

    /**
     * Conflict strategy 5 is Room's IGNORE, so inserting an order whose key already exists leaves
     * the stored row unchanged.
     */
    @Insert(onConflict = 5)
    void insertOrder(OrderBean bean);

    @Query("SELECT * FROM OrderBean WHERE notifyDone = 0")
    List<OrderBean> getPending();

    /**
     * Room stores the boolean as 1 or 0, so setting false makes the order match getPending again.
     */
    @Query("UPDATE OrderBean SET notifyDone = :notifyDone WHERE orderNo = :orderNo")
    void updateNotifyDone(String orderNo, boolean notifyDone);

    @Query("SELECT COUNT(*) FROM OrderBean WHERE notifyDone = 0")
    int countPending();
}
