/*
 * Stand-in for the WeChat Open SDK (not served by any registry here). There is no WeChat app on this machine:
 * a pay request is answered at once the way WeChat answers, by starting the app's
 * "<package>.wxapi.WXPayEntryActivity" with the answer, which the activity reads through handleIntent. The
 * answer is "cancelled by the user" unless a test's own call to answerNextPay says otherwise (one request).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    private static Integer nextPayAnswer;
    private static PayReq lastPayReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context.getApplicationContext(), appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return createWXAPI(context, appId);
    }

    /** Test hook: the next pay request is answered with this code (BaseResp.ErrCode.ERR_OK = paid). */
    public static synchronized void answerNextPay(int errCode) {
        nextPayAnswer = errCode;
    }

    /** Test hook: the last pay request the app sent. */
    public static synchronized PayReq lastPayReq() {
        return lastPayReq;
    }

    private static synchronized int takeAnswer() {
        int answer = nextPayAnswer != null ? nextPayAnswer : BaseResp.ErrCode.ERR_USER_CANCEL;
        nextPayAnswer = null;
        return answer;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private String registeredAppId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.registeredAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return appId != null && !appId.isEmpty();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || !req.checkArgs() || registeredAppId == null
                    || !registeredAppId.equals(((PayReq) req).appId)) {
                return false;
            }
            synchronized (WXAPIFactory.class) {
                lastPayReq = (PayReq) req;
            }
            int answer = takeAnswer();
            Intent intent = new Intent()
                    .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_ERR_CODE, answer)
                    .putExtra(EXTRA_ERR_STR, answer == BaseResp.ErrCode.ERR_OK ? "" : "cancelled")
                    .putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
