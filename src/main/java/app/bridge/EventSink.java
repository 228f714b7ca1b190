/*
 * Accepts an event either as a plain string or as a JSONObject.
 */
package app.bridge;

import org.json.JSONObject;

public interface EventSink {
    void onEvent(String event);
    void onEvent(JSONObject event);
}
