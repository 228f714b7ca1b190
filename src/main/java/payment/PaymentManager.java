package payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import callback.PayCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import memberinfo.MemberInfo;
import payinfo.PayInfo;

/**
 * Hands an order to the pay app and reports how it ended. A {@link MemberInfo} is a WeChat pay request (the
 * answer comes back through {@code plus.pay.wxpay.WXPayEntryActivity}); a {@link PayInfo} is a signed order
 * string for the Alipay SDK. One payment at a time.
 */
public final class PaymentManager {

    /** The payment could not be started: no screen, an unknown kind of order or a refused request. */
    public static final int CODE_NOT_STARTED = -100;

    private static PayCallback pending;
    private static String weChatAppId;

    private PaymentManager() {
    }

    public static void pay(Object payload, Activity activity, PayCallback callback) {
        if (activity == null) {
            callback.onError(CODE_NOT_STARTED, "no screen to pay from");
        } else if (payload instanceof MemberInfo) {
            payWithWeChat((MemberInfo) payload, activity, callback);
        } else if (payload instanceof PayInfo) {
            payWithAlipay((PayInfo) payload, activity, callback);
        } else {
            callback.onError(CODE_NOT_STARTED, "unknown order: " + payload);
        }
    }

    private static void payWithWeChat(MemberInfo info, Activity activity, PayCallback callback) {
        PayReq request = new PayReq();
        request.appId = info.getId();
        request.partnerId = info.getName();
        request.prepayId = info.getAvatar();
        request.packageValue = info.getPhone();
        request.nonceStr = info.getEmail();
        request.timeStamp = info.getLevel();
        request.sign = info.getExpire();
        weChatAppId = info.getId();
        IWXAPI api = getWeChatApi(activity);
        api.registerApp(info.getId());
        synchronized (PaymentManager.class) {
            pending = callback;
        }
        if (!api.sendReq(request)) {
            synchronized (PaymentManager.class) {
                pending = null;
            }
            callback.onError(CODE_NOT_STARTED, "WeChat refused the pay request");
        }
    }

    /** The WeChat API the pay request went through (the entry activity hands WeChat's answer to it). */
    public static IWXAPI getWeChatApi(Context context) {
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), weChatAppId);
    }

    /** WeChat's answer to the pending payment, from the entry activity. */
    public static void onWeChatResult(BaseResp resp) {
        PayCallback callback;
        synchronized (PaymentManager.class) {
            callback = pending;
            pending = null;
        }
        if (callback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess(resp.errStr == null ? "" : resp.errStr);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onFailure(resp.errCode, resp.errStr);
        }
    }

    /** Drops the payment in progress: a late answer from the pay app is no longer reported. */
    public static void cancel() {
        synchronized (PaymentManager.class) {
            pending = null;
        }
    }

    private static void payWithAlipay(PayInfo info, Activity activity, PayCallback callback) {
        if (TextUtils.isEmpty(info.getPayload())) {
            callback.onError(CODE_NOT_STARTED, "empty order");
            return;
        }
        synchronized (PaymentManager.class) {
            pending = callback;
        }
        Single.fromCallable(() -> new PayTask(activity).payV2(info.getPayload(), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PaymentManager::onAlipayResult,
                        e -> onAlipayResult(null));
    }

    /** Alipay's result codes: 9000 paid, 8000/6004 being processed (the server decides), 6001 cancelled. */
    private static void onAlipayResult(Map<String, String> result) {
        PayCallback callback;
        synchronized (PaymentManager.class) {
            callback = pending;
            pending = null;
        }
        if (callback == null) {
            return;
        }
        String status = result == null ? null : result.get("resultStatus");
        String memo = result == null ? "no answer" : result.get("memo");
        if ("9000".equals(status) || "8000".equals(status) || "6004".equals(status)) {
            callback.onSuccess(result.get("result"));
        } else if ("6001".equals(status)) {
            callback.onCancel();
        } else {
            int code;
            try {
                code = Integer.parseInt(status);
            } catch (NumberFormatException e) {
                code = CODE_NOT_STARTED;
            }
            callback.onFailure(code, memo);
        }
    }
}
