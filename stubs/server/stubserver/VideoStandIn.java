/*
 * Stand-in for the backend's video part (app.api.ApiService "video/..." endpoints, used by
 * app.chat.repository.VideoRepository), served by StubServer. A fixed catalogue of template videos (each with its
 * script template), video tools, materials and background music; the user's scripts and videos are kept in memory.
 * Members-only answers (tools and templates marked vip, making a video) are error 1009 "VIP needed" while the
 * server's membership is not running.
 */
package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

final class VideoStandIn {

    static final int VIP_NEEDED = 1009;
    static final long NO_MUSIC = -99;

    private final Supplier<String> baseUrl;
    private final BooleanSupplier member;
    private final AtomicLong ids = new AtomicLong(5000);
    private final Map<Long, JsonObject> manuscripts = new LinkedHashMap<>();
    private final Map<Long, JsonObject> videos = new LinkedHashMap<>();

    /** A template video of the catalogue. */
    private static final class Template {
        final long id;
        final String title;
        final boolean vip;
        final String content;
        final JsonArray inputs = new JsonArray();

        Template(long id, String title, boolean vip, String content) {
            this.id = id;
            this.title = title;
            this.vip = vip;
            this.content = content;
        }

        Template input(String key, String name, int type, int maxCount, boolean primary, String... options) {
            JsonObject input = new JsonObject();
            input.addProperty("id", name);
            input.addProperty("key", key);
            input.addProperty("name", name);
            input.addProperty("type", type);
            input.addProperty("maxCount", maxCount);
            input.addProperty("primary", primary);
            input.addProperty("hint", name);
            if (type == 3) {
                JsonArray list = new JsonArray();
                for (String option : options) {
                    list.add(option);
                }
                input.add("options", list);
                input.addProperty("title", options[0]);
            }
            inputs.add(input);
            return this;
        }
    }

    /** A video tool of the tab's grid, leading to one template video. */
    private static final class Tool {
        final long id;
        final String name;
        final long templateId;

        Tool(long id, String name, long templateId) {
            this.id = id;
            this.name = name;
            this.templateId = templateId;
        }
    }

    private final List<Template> templates = new ArrayList<>();
    private final List<Tool> tools = new ArrayList<>();
    private final JsonArray materials = new JsonArray();
    private final JsonArray bgms = new JsonArray();

    VideoStandIn(Supplier<String> baseUrl, BooleanSupplier member) {
        this.baseUrl = baseUrl;
        this.member = member;
        templates.add(new Template(101, "Product talk", false, "Introduce {product} in {seconds} seconds, {tone}.")
                .input("{product}", "Product", 2, 0, true)
                .input("{seconds}", "Seconds", 1, 60, false)
                .input("{tone}", "Tone", 3, 0, false, "lively", "calm"));
        templates.add(new Template(102, "Shop visit", false, "Show the shop {shop} and its best dish {dish}.")
                .input("{shop}", "Shop", 2, 0, true)
                .input("{dish}", "Dish", 2, 0, false));
        templates.add(new Template(103, "Travel diary", false, "Tell of {days} days in {place}, {mood}.")
                .input("{place}", "Place", 2, 0, true)
                .input("{days}", "Days", 1, 30, false)
                .input("{mood}", "Mood", 3, 0, false, "happy", "quiet"));
        templates.add(new Template(104, "Know-how", true, "Explain {topic} in {steps} steps.")
                .input("{topic}", "Topic", 2, 0, true)
                .input("{steps}", "Steps", 1, 10, false));
        templates.add(new Template(105, "Story time", true, "Tell a story about {hero}, {style}.")
                .input("{hero}", "Hero", 2, 0, true)
                .input("{style}", "Style", 3, 0, false, "funny", "moving"));
        tools.add(new Tool(201, "Product video", 101));
        tools.add(new Tool(202, "Shop video", 102));
        tools.add(new Tool(203, "Know-how video", 104));
        tools.add(new Tool(204, "Story video", 105));
        materials.add(material(301, "City", false));
        materials.add(material(302, "Sea", true));
        materials.add(material(303, "Forest", false));
        materials.add(material(304, "Night", true));
        bgms.add(bgm(401, "Morning"));
        bgms.add(bgm(402, "Upbeat"));
        bgms.add(bgm(403, "Soft piano"));
    }

    private static JsonObject material(long id, String name, boolean moving) {
        JsonObject material = new JsonObject();
        material.addProperty("id", id);
        material.addProperty("name", name);
        material.addProperty("coverPath", "material/" + id + ".png");
        material.addProperty("videoPath", moving ? "material/" + id + ".mp4" : "");
        return material;
    }

    private static JsonObject bgm(long id, String title) {
        JsonObject track = new JsonObject();
        track.addProperty("id", id);
        track.addProperty("title", title);
        track.addProperty("path", "bgm/" + id + ".mp3");
        return track;
    }



    private static long number(JsonObject body, String name) {
        try {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsLong() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Answers a "/video/..." request. */
    synchronized JsonObject handle(String path, JsonObject body) {
        switch (path) {
            case "/video/templates/videos":
                return ok(templateVideos());
            case "/video/tools":
                return ok(toolList());
            case "/video/tools/search":
                return search(text(body, "keyword"));
            case "/video/template":
                return templateAnswer(find(number(body, "id")), false);
            case "/video/config":
                return ok(config());
            case "/video/save":
                return save(body);
            case "/video/publish":
                return publish(body);
            case "/video/mine":
                return ok(newestFirst(videos));
            case "/video/mine/detail": {
                JsonObject video = videos.get(number(body, "id"));
                return video != null ? ok(video) : error(1, "no such video");
            }
            case "/video/mine/delete":
                return videos.remove(number(body, "id")) != null ? ok(new JsonPrimitive(true))
                        : error(1, "no such video");
            case "/video/manuscripts":
                return ok(newestFirst(manuscripts));
            case "/video/manuscript": {
                JsonObject manuscript = manuscripts.get(number(body, "id"));
                return manuscript != null ? ok(manuscript) : error(1, "no such script");
            }
            case "/video/manuscripts/delete":
                return deleteManuscripts(body);
            case "/video/samples":
                return ok(samples());
            case "/video/sample": {
                Template template = find(number(body, "id"));
                return template != null ? ok(sample(template)) : error(1, "no such sample");
            }
            case "/video/sample/play":
                return templateAnswer(find(number(body, "id")), true);
            default:
                return error(404, "unknown video call " + path);
        }
    }

    private Template find(long id) {
        for (Template template : templates) {
            if (template.id == id) {
                return template;
            }
        }
        return null;
    }

    private String file(String path) {
        return baseUrl.get() + "files/" + path;
    }

    private JsonObject templateVideo(Template template) {
        JsonObject content = new JsonObject();
        content.addProperty("id", template.id);
        content.addProperty("content", template.content);
        content.add("inputs", template.inputs.deepCopy());
        JsonObject video = new JsonObject();
        video.addProperty("id", template.id);
        video.addProperty("title", template.title);
        video.addProperty("name", template.title);
        video.addProperty("thumbnail", file("template/" + template.id + ".png"));
        video.addProperty("url", file("template/" + template.id + ".mp4"));
        video.add("template", content);
        return video;
    }

    private JsonArray templateVideos() {
        JsonArray list = new JsonArray();
        for (Template template : templates) {
            list.add(templateVideo(template));
        }
        return list;
    }

    private JsonArray toolList() {
        JsonArray list = new JsonArray();
        for (Tool tool : tools) {
            JsonObject item = new JsonObject();
            item.addProperty("id", tool.id);
            item.addProperty("name", tool.name);
            item.addProperty("icon", file("tool/" + tool.id + ".png"));
            item.addProperty("vip", find(tool.templateId).vip);
            list.add(item);
        }
        return list;
    }

    /** The template video of the tool whose id or name is the keyword. */
    private JsonObject search(String keyword) {
        for (Tool tool : tools) {
            if (String.valueOf(tool.id).equals(keyword.trim()) || tool.name.equalsIgnoreCase(keyword.trim())) {
                return templateAnswer(find(tool.templateId), true);
            }
        }
        return error(1, "no template for " + keyword);
    }

    private JsonObject templateAnswer(Template template, boolean membersCheck) {
        if (template == null) {
            return error(1, "no such template");
        }
        if (membersCheck && template.vip && !member.getAsBoolean()) {
            return error(VIP_NEEDED, "VIP needed");
        }
        JsonObject data = new JsonObject();
        data.add("video", templateVideo(template));
        data.addProperty("url", file("template/" + template.id + ".mp4"));
        return ok(data);
    }

    private JsonObject config() {
        JsonObject data = new JsonObject();
        data.addProperty("ready", true);
        data.addProperty("baseUrl", file(""));
        data.add("materials", materials.deepCopy());
        data.add("bgms", bgms.deepCopy());
        return data;
    }

    private JsonObject findIn(JsonArray list, long id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Checks the making settings; null when they hold, else the error answer. */
    private JsonObject checkSettings(long materialId, long bgmId) {
        if (!member.getAsBoolean()) {
            return error(VIP_NEEDED, "VIP needed");
        }
        if (findIn(materials, materialId) == null) {
            return error(1, "no such material");
        }
        if (bgmId != NO_MUSIC && findIn(bgms, bgmId) == null) {
            return error(1, "no such music");
        }
        return null;
    }

    /** A finished video made from a script with the given material and music. */
    private JsonObject makeVideo(JsonObject manuscript, long materialId, long bgmId, boolean sound) {
        long id = ids.incrementAndGet();
        JsonObject video = new JsonObject();
        video.addProperty("id", String.valueOf(id));
        video.addProperty("title", manuscript.get("title").getAsString());
        video.addProperty("coverUrl", file(findIn(materials, materialId).get("coverPath").getAsString()));
        video.addProperty("url", file("video/" + id + ".mp4"));
        // the name a download is checked against: the hash of what GET files/video/<id>.mp4 serves (see AppStandIn)
        video.addProperty("fileName", AppStandIn.md5Base32(("file video/" + id + ".mp4").getBytes(StandardCharsets.UTF_8)));
        video.addProperty("status", 2);
        video.addProperty("createdTime", System.currentTimeMillis());
        video.addProperty("manuscriptId", manuscript.get("id").getAsLong());
        video.addProperty("materialId", materialId);
        video.addProperty("bgmId", bgmId);
        video.addProperty("sound", sound);
        videos.put(id, video);
        manuscript.addProperty("status", 2);
        return video;
    }

    private JsonObject save(JsonObject body) {
        String content = text(body, "content");
        if (content.trim().isEmpty()) {
            return error(1003, "empty script");
        }
        long materialId = number(body, "materialId");
        long bgmId = number(body, "bgmId");
        JsonObject failure = checkSettings(materialId, bgmId);
        if (failure != null) {
            return failure;
        }
        long id = ids.incrementAndGet();
        String title = text(body, "title").isEmpty() ? text(body, "name") : text(body, "title");
        JsonObject manuscript = new JsonObject();
        manuscript.addProperty("id", id);
        manuscript.addProperty("title", title);
        manuscript.addProperty("createdTime", System.currentTimeMillis());
        manuscript.addProperty("content", content);
        manuscript.addProperty("cover", file(findIn(materials, materialId).get("coverPath").getAsString()));
        manuscript.addProperty("status", 1);
        manuscript.addProperty("templateId", number(body, "templateId"));
        manuscripts.put(id, manuscript);
        return ok(makeVideo(manuscript, materialId, bgmId, body.has("sound") && body.get("sound").getAsBoolean()));
    }

    private JsonObject publish(JsonObject body) {
        JsonObject manuscript = manuscripts.get(number(body, "manuscriptId"));
        if (manuscript == null) {
            return error(1, "no such script");
        }
        long materialId = number(body, "materialId");
        long bgmId = number(body, "bgmId");
        JsonObject failure = checkSettings(materialId, bgmId);
        if (failure != null) {
            return failure;
        }
        return ok(makeVideo(manuscript, materialId, bgmId, body.has("sound") && body.get("sound").getAsBoolean()));
    }

    private JsonObject deleteManuscripts(JsonObject body) {
        if (!body.has("ids") || body.getAsJsonArray("ids").size() == 0) {
            return error(1, "no script named");
        }
        for (JsonElement id : body.getAsJsonArray("ids")) {
            if (!manuscripts.containsKey(id.getAsLong())) {
                return error(1, "no such script");
            }
        }
        for (JsonElement id : body.getAsJsonArray("ids")) {
            manuscripts.remove(id.getAsLong());
        }
        return ok(new JsonPrimitive(true));
    }

    private static JsonArray newestFirst(Map<Long, JsonObject> items) {
        List<JsonObject> list = new ArrayList<>(items.values());
        JsonArray array = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            array.add(list.get(i));
        }
        return array;
    }

    private JsonObject sample(Template template) {
        JsonObject sample = new JsonObject();
        sample.addProperty("id", template.id);
        sample.addProperty("url", file("template/" + template.id + ".mp4"));
        sample.addProperty("title", template.title);
        sample.addProperty("description", template.content);
        sample.addProperty("fileName", AppStandIn.md5Base32(("file template/" + template.id + ".mp4")
                .getBytes(StandardCharsets.UTF_8)));
        sample.addProperty("templateId", template.id);
        sample.addProperty("templateName", template.title);
        sample.addProperty("templateType", template.vip ? 1 : 0);
        return sample;
    }

    private JsonArray samples() {
        JsonArray list = new JsonArray();
        for (Template template : templates) {
            list.add(sample(template));
        }
        return list;
    }
}
