package app.text;

/**
 * Hands back the app's hidden texts. The encoded payloads are not part of this build, so each text is
 * returned as it is given: its first argument, unchanged (no decoding).
 */
public class StringResolver {

    public static String resolve(String text, String key) {
        return text;
    }

    public static String decode(String text, String key) {
        return text;
    }
}
