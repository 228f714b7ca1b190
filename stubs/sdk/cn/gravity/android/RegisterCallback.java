/*
 * Stand-in for the GravityEngine SDK's registration callback (not served by any registry here).
 */
package cn.gravity.android;

import org.json.JSONObject;

public interface RegisterCallback {

    void onFailed(String message, JSONObject data);

    void onSuccess(JSONObject result, JSONObject data);
}
