package u30fc;

import app.text.StringResolver;

/** The obfuscated name under which the Room code calls the string resolver. */
public final class u37a_2 {

    public static String ms_ˏ(String text, String key) {
        return StringResolver.resolve(text, key);
    }
}
