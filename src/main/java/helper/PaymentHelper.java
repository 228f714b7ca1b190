package helper;

import payment.PaymentManager;

/** Closing the payment from the membership screen. */
public final class PaymentHelper {

    private PaymentHelper() {
    }

    /** Gives up the payment in progress: its late answer is ignored. */
    public static void dismiss() {
        PaymentManager.cancel();
    }
}
