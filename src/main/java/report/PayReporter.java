package report;

import com.prisavia.ai.sdk.turbo.TurboSdk;

import java.math.BigDecimal;

import model.Membership;

/** Reports a finished purchase to the attribution SDK (amount in cents, order number, product, pay way). */
public final class PayReporter {

    private PayReporter() {
    }

    public static void report(Membership product, String orderNo, int payType) {
        TurboSdk.trackPay(toCents(product.getPrice()), orderNo == null ? "" : orderNo, product.getName(),
                payType == 2 ? "wechat" : "alipay");
    }

    /** A price such as "19.9" in cents; 0 when it is no number. */
    public static int toCents(String price) {
        try {
            return new BigDecimal(price.trim()).movePointRight(2).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
