/*
 * A Room entity with one row per order number, plus a flag saying whether that order's
 * notification is done.
 */
package bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A paid order whose notification is still pending (table OrderBean, see app.data.dao.OrderBeanDao). */
@Entity
public class OrderBean {

    /**
     * Keyed by order number, so two orders with the same number map to one row.
     */
    @PrimaryKey
    @NonNull
    private String orderNo = "";
    private boolean notifyDone;

    @NonNull
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(@NonNull String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isNotifyDone() {
        return notifyDone;
    }

    public void setNotifyDone(boolean notifyDone) {
        this.notifyDone = notifyDone;
    }
}
