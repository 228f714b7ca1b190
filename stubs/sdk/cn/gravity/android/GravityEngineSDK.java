/*
 * Stand-in for the GravityEngine analytics/attribution SDK (not served by any registry here). Events go to the
 * log; registration answers that the user came from no ad channel.
 */
package cn.gravity.android;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class GravityEngineSDK {

    private static final String TAG = "GravityEngine";

    private final GEConfig config;

    private GravityEngineSDK(GEConfig config) {
        this.config = config;
    }

    public static GravityEngineSDK sharedInstance(GEConfig config) {
        return new GravityEngineSDK(config);
    }

    /**
     * In this stub the callback runs before register returns, and name and enableAsa are ignored;
     * the real SDK answers only after its service replies.
     */
    public void register(String name, String clientId, RegisterCallback callback, boolean enableAsa) {
        JSONObject data = new JSONObject();
        try {
            data.put("app_id", config.appId).put("client_id", clientId);
        } catch (JSONException e) {
            callback.onFailed(e.getMessage(), null);
            return;
        }
        callback.onSuccess(new JSONObject(), data);
    }

    public void track(String event, JSONObject properties) {
        Log.i(TAG, event + ' ' + properties);
    }

    public void trackPayEvent(int amount, String currency, String orderId, String reason, String method) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("amount", amount).put("currency", currency).put("order_id", orderId)
                    .put("reason", reason).put("method", method);
        } catch (JSONException e) {
            return;
        }
        track("pay", properties);
    }
}
