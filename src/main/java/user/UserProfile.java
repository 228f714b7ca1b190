package user;

/** The logged-in user as the server describes them. */
public class UserProfile {
    public String phone;
    /** The membership's expiry as the server words it; empty when the user is no member. */
    public String expireDate;
    /** Where the user's real-name check stands. */
    public String authStatus;
    public int regionId;
    public String countryCode;

    public String getPhone() {
        return phone;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
