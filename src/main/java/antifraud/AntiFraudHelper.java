/*
 * Initializes an optional anti-fraud SDK through reflection and reads a device id from it, so an
 * app without the SDK classes still runs and only marks the attempt as failed. initSdk creates the
 * SDK's options object and fills in organization, app id, public key and area through its setters.
 * It then hands the options and the application context to the SDK's static create method. Two
 * static flags carry the outcome: sInitialized after create returns, sFailed after any exception.
 * Either flag makes later initSdk calls return at once, and deviceId only queries the SDK after a
 * successful initSdk.
 */
package antifraud;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.AppContext;

public class AntiFraudHelper {
    public static boolean sInitialized = false;
    /**
     * Once set, this flag stays set: initSdk never retries and deviceId returns an empty string
     * from then on.
     */
    public static boolean sFailed = false;

    public static final String SDK_CLASS_NAME = "com.ishumei.smantifraud.SmAntiFraud";
    /**
     * Class.forName needs the binary name Outer$Inner to load a nested class, hence the dollar
     * sign rather than a dot.
     */
    public static final String SDK_OPTION_CLASS_NAME = SDK_CLASS_NAME + "$SmOption";

    public static void initSdk() {
        if (sFailed) {
            return;
        }

        if (sInitialized) {
            return;
        }
        try {
            Class<?> optionsClass = Class.forName(SDK_OPTION_CLASS_NAME);

            // The options class must expose a public no-argument constructor; if it doesn't,
            // getConstructor throws and the catch below marks the attempt as failed.
            Constructor<?> ctor = optionsClass.getConstructor();
            Object options = ctor.newInstance();

            Method method = optionsClass.getMethod("setOrganization", String.class);
            method.invoke(options, "YOUR_ORGANIZATION_ID");

            method = optionsClass.getMethod("setAppId", String.class);
            method.invoke(options, resolveAppId());
            method = optionsClass.getMethod("setPublicKey", String.class);
            method.invoke(
                options,
                "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjExMTI1MDMzMDA4WhcNNDExMTIwMDMzMDA4WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCSggubUsxOMlXH+S2OQRWxfGD0zno1oDwDtuOkMQiO77pN7NrnZCxrJIjKJ3+ia4cMjJiCuX66yGilpsLcRLU52NR/PibxoHZXdlzYS6FRKS8WKJzRblt6fmcMJjsSkv4Hs16+c2yOl1D8pN1AVhDXxtPM2lBb8iZq0wsf3XwcomRCYqY588bPykeGnfx5WsupsaJu3C0p/TAuJclAHkyBk9NZvuNMhELrDueCuhMK21LM1Y0A7okyEMJBNHSnBNfGrFwrMxG6jdiNDKhQPh7iUJ5k2xC2rToONil42cErJRWairIaCKQFFvJGxJd83I2JmmPkzouxvJgyuJdgaFuhAgMBAAGjUDBOMB0GA1UdDgQWBBTrsBYMuyso7aDYMnr+Afbl5zWSmjAfBgNVHSMEGDAWgBTrsBYMuyso7aDYMnr+Afbl5zWSmjAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQBnUTnmr9yQsuenFrM9WMjIFz3MrsXCxeM+AykC7g3tfCfgKkNC0UY+rh76qM4NUcRGXr++zrWz0qySeXHWau8EWDJeDDplp/oBMZrKp7dh/sON29GFk1HvQrCQVkI5SIXXd5z+MfAa7K4Pw2nqABthO4piSiylu+3QWsqKtb9fypyBYHZ2HPW8bFBtdI81pTKpUqAIz94BvStVUndu8KaRbasR1DFrk+v5AkSFSslsprCmI/VPxiXLpr0IkLRqh2KskRL1o7w56W796ON8/NS0RdgNe8u9EGw+HucnlBwqSmiYwbnz3mfIbr/GPF51fat+BQ1xBN8rbdyyQqHw6Ml9"
            );
            method = optionsClass.getMethod("setArea", String.class);
            method.invoke(options, "bj");
            // Every setter must run before this point, because the filled options object is passed
            // to create just below.
            Class<?> sdkClass = Class.forName(SDK_CLASS_NAME);
            method = sdkClass.getMethod("create", Context.class, optionsClass);
            // create is static, so invoke gets null as its receiver.
            method.invoke(null, AppContext.getContext(), options);
            sInitialized = true;
        } catch (Exception e) {
            // Catches a missing class or method, reflective access errors, and exceptions thrown
            // inside the SDK itself, which reflection wraps in InvocationTargetException.
            sFailed = true;
        }
    }

    /**
     * Returns the package name itself when it is one of the listed ids; for example com.happy.ball
     * is returned unchanged. Any other package name has its dots stripped.
     */
    public static String resolveAppId() {
        String[] appIds = new String[]{
            "com.socute.kitty",
            "com.dailygiftpro.popskin",
            "com.popskin.hfmax",
            "com.farm.management",
            "com.stick.battle3d",
            "com.qushuashua.clip",
            "com.happy.ball",
            "com.mining.man",
            "com.supermarket.gzno1",
        };
        String packageName = AppContext.getContext().getPackageName();
        for (String appId : appIds) {
            if (appId.equals(packageName)) {
                return appId;
            }
        }
        // Unlisted packages use the package name without dots
        return packageName.replaceAll("\\.", "");
    }

    public static String deviceId() {
        if (sFailed) {
            return "";
        }

        if (!sInitialized) {
            return "";
        }
        try {
            Class<?> sdkClass = Class.forName(SDK_CLASS_NAME);
            Method getDeviceMethod = sdkClass.getMethod("getDeviceId");
            // A null returned by the SDK passes through the cast unchanged, so callers can get
            // null as well as an empty string.
            return (String) getDeviceMethod.invoke(null);
        } catch (Exception e) {
            return "";
        }
    }
}
