/*
 * Stand-in for the backend's DIY character part (app.api.DiyApi "diy/..." endpoints and the avatar upload of
 * app.api.UploadApi), served by StubServer. It keeps the user's characters in memory: saving one (members only,
 * 1009 otherwise; it needs a name, an opening line and an avatar the server made or took) puts it in review; the
 * next list or records answer reviews it (rejected when one of its texts holds the word "forbidden", else passed)
 * and adds a review record, which the records answer hands over once. A passed character is a chat role of type 1.
 * Avatars are taken only when the uploaded bytes are a JPEG or PNG picture, or drawn from a prompt.
 */
package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

final class DiyStandIn {

    static final int REVIEWING = 1;
    static final int PASSED = 2;
    static final int REJECTED = 4;
    private static final String[] VOICES = {"Gentle", "Lively", "Calm", "Deep", "Bright", "Warm", "Crisp", "Soft"};

    private final AtomicLong ids;
    private final Supplier<String> baseUrl;
    private final BooleanSupplier member;
    private final Map<Long, JsonObject> characters = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> records = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> avatars = ConcurrentHashMap.newKeySet();

    DiyStandIn(AtomicLong ids, Supplier<String> baseUrl, BooleanSupplier member) {
        this.ids = ids;
        this.baseUrl = baseUrl;
        this.member = member;
    }

    JsonObject handle(String path, byte[] body) {
        if (path.equals("/diy/avatar/upload")) {
            return upload(body);
        }
        String text = new String(body, StandardCharsets.UTF_8);
        JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
        JsonObject request = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        switch (path) {
            case "/diy/list":
                return ok(list());
            case "/diy/records":
                review();
                synchronized (records) {
                    JsonArray array = new JsonArray();
                    for (int i = records.size() - 1; i >= 0; i--) {
                        array.add(records.get(i));
                    }
                    records.clear();
                    return ok(array);
                }
            case "/diy/save":
                return save(request);
            case "/diy/delete":
                return characters.remove(request.has("id") ? request.get("id").getAsLong() : 0) != null
                        ? ok(new com.google.gson.JsonPrimitive(true)) : error(-104, "no such character");
            case "/diy/voices":
                JsonArray voices = new JsonArray();
                for (int i = 0; i < VOICES.length; i++) {
                    JsonObject voice = new JsonObject();
                    voice.addProperty("id", i + 1);
                    voice.addProperty("name", VOICES[i]);
                    voices.add(voice);
                }
                return ok(voices);
            case "/diy/avatar/generate":
                return generate(text(request, "prompt"));
            default:
                return error(404, "no such path");
        }
    }

    /** Reviews the characters in review, each leaving a record of its outcome. */
    private void review() {
        synchronized (characters) {
            for (JsonObject character : characters.values()) {
                if (character.get("type").getAsInt() == REVIEWING) {
                    int outcome = (text(character, "name") + text(character, "desc") + text(character, "opening")
                            + text(character, "character") + text(character, "memory") + text(character, "prompt"))
                            .toLowerCase().contains("forbidden") ? REJECTED : PASSED;
                    character.addProperty("type", outcome);
                    JsonObject record = new JsonObject();
                    record.addProperty("type", outcome);
                    record.addProperty("roleId", character.get("roleId").getAsLong());
                    records.add(record);
                }
            }
        }
    }

    /** The passed characters as chat roles. */
    JsonArray passedRoles() {
        JsonArray roles = new JsonArray();
        synchronized (characters) {
            for (JsonObject character : characters.values()) {
                if (character.get("type").getAsInt() == PASSED) {
                    JsonObject role = new JsonObject();
                    role.addProperty("id", character.get("roleId").getAsLong());
                    role.addProperty("type", 1);
                    role.addProperty("name", text(character, "name"));
                    role.addProperty("desc", text(character, "desc"));
                    role.addProperty("avatar", text(character, "avatar"));
                    roles.add(role);
                }
            }
        }
        return roles;
    }

    /** The characters, newest first; those in review are reviewed now. */
    private JsonObject list() {
        review();
        JsonArray list = new JsonArray();
        synchronized (characters) {
            List<JsonObject> all = new ArrayList<>(characters.values());
            Collections.reverse(all);
            for (JsonObject character : all) {
                list.add(character.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private JsonObject save(JsonObject bean) {
        if (!member.getAsBoolean()) {
            return error(1009, "members only");
        }
        if (text(bean, "name").trim().isEmpty() || text(bean, "opening").trim().isEmpty()) {
            return error(-104, "name and opening line needed");
        }
        if (!avatars.contains(text(bean, "avatarId"))) {
            return error(-104, "unknown avatar");
        }
        long id = bean.has("id") ? bean.get("id").getAsLong() : 0;
        JsonObject kept = id != 0 ? characters.get(id) : null;
        if (id != 0 && kept == null) {
            return error(-104, "no such character");
        }
        JsonObject saved = bean.deepCopy();
        if (kept == null) {
            id = ids.incrementAndGet();
            saved.addProperty("id", id);
            saved.addProperty("roleId", ids.incrementAndGet());
        } else {
            saved.addProperty("roleId", kept.get("roleId").getAsLong());
            characters.remove(id);
        }
        saved.addProperty("type", REVIEWING);
        characters.put(id, saved);
        return ok(saved.deepCopy());
    }

    private JsonObject generate(String prompt) {
        if (prompt.trim().isEmpty()) {
            return error(-104, "describe the avatar first");
        }
        String id = "gen" + ids.incrementAndGet();
        avatars.add(id);
        JsonObject data = new JsonObject();
        data.addProperty("imageUrl", baseUrl.get() + "files/avatar/" + id + ".png");
        data.addProperty("thumbnailUrl", baseUrl.get() + "files/avatar/" + id + "-thumb.png");
        data.addProperty("resultText", id);
        return ok(data);
    }

    private JsonObject upload(byte[] image) {
        boolean jpeg = image.length > 2 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8;
        boolean png = image.length > 4 && (image[0] & 0xFF) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        if (!jpeg && !png) {
            return error(-104, "not a picture");
        }
        String id = "up" + ids.incrementAndGet();
        avatars.add(id);
        JsonObject data = new JsonObject();
        data.addProperty("url", baseUrl.get() + "files/avatar/" + id + (jpeg ? ".jpg" : ".png"));
        data.addProperty("id", id);
        return ok(data);
    }
}
