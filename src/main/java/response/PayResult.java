package response;

/**
 * The server's answer to a new membership order. The members keep the names their caller reads them by:
 * {@code orderId} is what the pay app is handed (pay type 2: the WeChat pay request as JSON; pay type 1: the
 * signed order string), {@code payParams} is the order number the result is asked for with, and
 * {@code timestamp} is the order's id on the server.
 */
public class PayResult {
    public String orderId;
    public String payParams;
    public long timestamp;

    public String getOrderId() {
        return orderId;
    }

    public String getPayParams() {
        return payParams;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
