/*
 * Describes a tracked item by its JSON form, a path and a title.
 */
package app.bridge;

import org.json.JSONObject;

public interface TrackedData {
    JSONObject toJSON();

    String path();

    String title();
}
