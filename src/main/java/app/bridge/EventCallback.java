/*
 * Notifies a listener with three IDs on load, old/new pairs for each of the three on change, and
 * config and settings JSON, each with a changed flag.
 */
package app.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventCallback {
    void onIdsLoaded(String first, String second, String third);

    void onValuesChanged(String current, String external);

    void onConfigLoaded(boolean changed, JSONObject config);

    void onIdsChanged(boolean changed, String firstOld, String firstNew, String secondOld, String secondNew,
            String thirdOld, String thirdNew) throws JSONException;

    void onSettingsChanged(boolean changed, JSONObject settings);
}
