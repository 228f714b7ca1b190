package data;

/** The answer to a phone login: the session token. */
public class LoginResult {
    public String token;

    public String getToken() {
        return token;
    }
}
