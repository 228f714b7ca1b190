package region;

import prefs.SharedPrefsHolder;

/**
 * Where the server places the user, as it says with the user's profile: a region id (0 until a profile was
 * loaded) and a country code (empty until then, or when the server cannot tell).
 */
public final class RegionInfo {

    private static final String KEY_REGION_ID = "region_id";
    private static final String KEY_COUNTRY_CODE = "region_country_code";

    private RegionInfo() {
    }

    public static int getRegionId() {
        return SharedPrefsHolder.getInstance().getInt(KEY_REGION_ID, 0);
    }

    public static String getCountryCode() {
        return SharedPrefsHolder.getInstance().getString(KEY_COUNTRY_CODE, "");
    }

    /** Keeps the region the server gave. */
    public static void save(int regionId, String countryCode) {
        SharedPrefsHolder.getInstance().putInt(KEY_REGION_ID, regionId);
        SharedPrefsHolder.getInstance().putString(KEY_COUNTRY_CODE, countryCode == null ? "" : countryCode);
    }
}
