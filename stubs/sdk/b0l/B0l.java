/*
 * Stand-in for the app's native signer/cipher library (b0l), which is not part of these sources. It signs
 * request URLs with an HMAC, encrypts and decrypts bodies with AES and makes client ids, in plain Java.
 */
package b0l;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class B0l {

    private static final byte[] KEY = "b0l-stand-in-key".getBytes(StandardCharsets.UTF_8);

    private B0l() {
    }

    /** The URL with a {@code sign} parameter: the HMAC-SHA256 of the URL as it was given. */
    public static String ssp(String url) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            StringBuilder sign = new StringBuilder();
            for (byte b : mac.doFinal(url.getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", b));
            }
            return url + (url.indexOf('?') < 0 ? '?' : '&') + "sign=" + sign;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encrypts a request body. */
    public static byte[] aee(byte[] plain) throws GeneralSecurityException {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(plain);
    }

    /** Decrypts a response body. */
    public static byte[] ddd(byte[] encrypted) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE).doFinal(encrypted);
    }

    /** A new client id of the given version. */
    public static String clientId(long version) {
        return version + UUID.randomUUID().toString().replace("-", "");
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
        return cipher;
    }
}
