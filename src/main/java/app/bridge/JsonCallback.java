/*
 * Receives a built JSONObject through one callback method.
 */
package app.bridge;

import org.json.JSONObject;

public interface JsonCallback {
    void onJsonBuilt(JSONObject object);
}
