/*
 * Supplies a map of extra string parameters on request.
 */
package app.bridge;

import java.util.Map;

public interface ExtraParamsProvider {
    Map<String, String> getExtraParams();
}
