/*
 * Stand-in for the backend's start-up part (app.api.ApiService "app/..." endpoints, used by
 * repository.AppRepository and repository.TipsRepository), served by StubServer. It knows one newest release of
 * the app (at first the version the app itself has, so no update is offered), the support phone, and the feature
 * switches; tests change them through StubServer.
 */
package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

final class AppStandIn {

    static final String CONTACT_PHONE = "400-000-0000";

    private final Supplier<String> baseUrl;
    private final Map<String, Boolean> switches = new ConcurrentHashMap<>();
    private volatile int latestVersionCode = 251;
    private volatile String latestContent = "";
    private volatile boolean latestForce;

    AppStandIn(Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Makes {@code versionCode} the newest release, with its notes and whether updating is forced. */
    void publishRelease(int versionCode, String content, boolean force) {
        latestContent = content;
        latestForce = force;
        latestVersionCode = versionCode;
    }

    void setSwitch(String key, boolean on) {
        switches.put(key, on);
    }

    JsonObject handle(String path, JsonObject body) {
        switch (path) {
            case "/app/version":
                return ok(version(body.has("versionCode") ? body.get("versionCode").getAsInt() : 0));
            case "/app/switches":
                JsonObject data = new JsonObject();
                switches.forEach(data::addProperty);
                return ok(data);
            default:
                return error(404, "no such path");
        }
    }

    /** The newest release; its notes say whether it is newer than the asking app's version. */
    private JsonObject version(int askingVersionCode) {
        int code = latestVersionCode;
        String apk = "app-" + code + ".apk";
        JsonObject info = new JsonObject();
        info.addProperty("versionCode", code);
        info.addProperty("versionName", (code / 100) + "." + (code / 10 % 10) + "." + (code % 10));
        info.addProperty("content", code > askingVersionCode ? latestContent : "");
        info.addProperty("force", latestForce && code > askingVersionCode);
        info.addProperty("url", baseUrl.get() + "files/" + apk);
        // the installer's expected hash: MD5 of what GET files/<apk> serves, written as the app writes hashes
        info.addProperty("fileName", md5Base32(("file " + apk).getBytes(StandardCharsets.UTF_8)));
        JsonObject data = new JsonObject();
        data.add("updateInfo", info);
        data.addProperty("contactPhone", CONTACT_PHONE);
        data.addProperty("featureEnabled", Boolean.TRUE.equals(switches.get("feature")));
        return data;
    }

    static String md5Base32(byte[] bytes) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)).toString(32);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

}
