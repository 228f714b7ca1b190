package callback;

/** How a payment ended, as the pay app reports it. */
public interface PayCallback {

    /** Paid (the server is still asked whether the order is paid). */
    void onSuccess(String result);

    /** The pay app refused or failed the payment. */
    void onFailure(int errorCode, String msg);

    /** The user left the payment. */
    void onCancel();

    /** The payment could not be started. */
    void onError(int code, String msg);
}
