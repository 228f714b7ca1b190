/*
 * Stand-in for the backend's tools (app.api.ToolApi "tool/..." endpoints and StreamChatApi "tool/stream", used by
 * repository.ToolRepository and repository.HistoryStore), served by StubServer: two groups of tools (a template
 * tool, a prompt tool, a plain tool), the user's favourites, templates made from the user's texts (a text with a
 * word the server blocks is refused with -110), promotion lines for the template tools, and a count of free
 * generations that non-members use up (then 1001).
 */
package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

final class ToolStandIn {

    private final AtomicLong ids;
    private final Supplier<String> baseUrl;
    private final BooleanSupplier member;
    private final Predicate<String> blocked;
    private final Set<Long> favorites = ConcurrentHashMap.newKeySet();
    private final JsonArray created = new JsonArray();
    /** Generations a non-member may still start. */
    final AtomicInteger freeUses = new AtomicInteger(20);

    ToolStandIn(AtomicLong ids, Supplier<String> baseUrl, BooleanSupplier member, Predicate<String> blocked) {
        this.ids = ids;
        this.baseUrl = baseUrl;
        this.member = member;
        this.blocked = blocked;
    }

    JsonObject handle(String path, JsonObject body) {
        long id = body.has("id") ? body.get("id").getAsLong() : 0;
        switch (path) {
            case "/tool/list":
                return ok(groups());
            case "/tool/groups":
                return ok(collection());
            case "/tool/category":
                return ok(itemsOf(id == 0 ? 1 : id));
            case "/tool/search":
                return ok(search(text(body, "text")));
            case "/tool/intro":
                return ok(intro());
            case "/tool/favorite/add":
                favorites.add(id);
                return ok(JsonNull.INSTANCE);
            case "/tool/favorite/remove":
                favorites.remove(id);
                return ok(JsonNull.INSTANCE);
            case "/tool/favorite/status":
            case "/tool/template":
                JsonObject status = new JsonObject();
                status.addProperty("id", id);
                status.addProperty("favorite", favorites.contains(id));
                return ok(status);
            case "/tool/template/create":
                return create(text(body, "text"), body.has("type") ? body.get("type").getAsInt() : 0);
            case "/tool/highlights":
                return ok(highlights());
            default:
                return error(404, "no such tool call");
        }
    }

    /** Whether a generation may start: members always, others while free uses are left (each start uses one). */
    JsonObject checkGeneration() {
        if (member.getAsBoolean() || freeUses.getAndDecrement() > 0) {
            return null;
        }
        return error(1001, "free uses used up");
    }

    private static JsonObject tool(long id, String name, int type, String description) {
        JsonObject tool = new JsonObject();
        tool.addProperty("id", id);
        tool.addProperty("name", name);
        tool.addProperty("type", type);
        tool.addProperty("description", description);
        tool.addProperty("icon", "files/tool/" + id + ".png");
        return tool;
    }

    private static JsonObject input(String key, String name, int type, int maxCount) {
        JsonObject input = new JsonObject();
        input.addProperty("id", name);
        input.addProperty("key", key);
        input.addProperty("name", name);
        input.addProperty("type", type);
        input.addProperty("maxCount", maxCount);
        return input;
    }

    private static JsonObject templateTool() {
        JsonObject tool = tool(101, "Weekly report", 1, "A weekly report from a topic");
        JsonObject template = new JsonObject();
        template.addProperty("id", 201);
        template.addProperty("name", "Weekly report");
        template.addProperty("content", "Write a weekly report about {topic} in {words} words");
        JsonArray inputs = new JsonArray();
        inputs.add(input("{topic}", "Topic", 2, 0));
        inputs.add(input("{words}", "Words", 1, 500));
        template.add("inputs", inputs);
        tool.add("template", template);
        return tool;
    }

    private JsonArray groups() {
        JsonArray groups = new JsonArray();
        JsonObject writing = new JsonObject();
        writing.addProperty("id", 1);
        writing.addProperty("name", "Writing");
        JsonArray first = new JsonArray();
        first.add(templateTool());
        JsonObject translator = tool(102, "Translator", 3, "Translates into English");
        translator.addProperty("prompt", "Translate the user's text into English");
        first.add(translator);
        writing.add("results", first);
        groups.add(writing);
        JsonObject life = new JsonObject();
        life.addProperty("id", 2);
        life.addProperty("name", "Life");
        JsonArray second = new JsonArray();
        JsonObject recipes = tool(103, "Recipe helper", 2, "Recipes from what is in the fridge");
        recipes.addProperty("content", "You suggest recipes");
        second.add(recipes);
        life.add("results", second);
        groups.add(life);
        return groups;
    }

    /** The collection's items: every tool of group {@code groupId} in the shape the tool chat opens. */
    private JsonArray itemsOf(long groupId) {
        JsonArray items = new JsonArray();
        for (JsonElement group : groups()) {
            if (group.getAsJsonObject().get("id").getAsLong() != groupId) {
                continue;
            }
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("results")) {
                JsonObject tool = element.getAsJsonObject().deepCopy();
                tool.remove("template");
                tool.addProperty("toolKind", tool.get("type").getAsInt());
                items.add(tool);
            }
        }
        return items;
    }

    private JsonObject collection() {
        JsonObject result = new JsonObject();
        JsonArray groups = new JsonArray();
        for (JsonElement element : groups()) {
            JsonObject group = new JsonObject();
            group.add("id", element.getAsJsonObject().get("id"));
            group.add("name", element.getAsJsonObject().get("name"));
            groups.add(group);
        }
        result.add("groups", groups);
        result.add("items", itemsOf(1));
        return result;
    }

    private JsonArray search(String words) {
        JsonArray found = new JsonArray();
        String needle = words.trim().toLowerCase(Locale.ROOT);
        for (long group = 1; group <= 2; group++) {
            for (JsonElement tool : itemsOf(group)) {
                String name = tool.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
                if (!needle.isEmpty() && name.contains(needle)) {
                    found.add(tool);
                }
            }
        }
        return found;
    }

    private static JsonObject intro() {
        JsonObject intro = new JsonObject();
        intro.addProperty("greeting", "Send me a text and I translate it");
        intro.addProperty("hint", "Text to translate");
        return intro;
    }

    private JsonObject create(String text, int type) {
        if (text.trim().isEmpty()) {
            return error(-1, "empty template");
        }
        if (blocked.test(text)) {
            return error(-110, "the text breaks the rules");
        }
        JsonObject template = new JsonObject();
        template.addProperty("id", ids.incrementAndGet());
        template.addProperty("type", type);
        template.addProperty("content", text);
        synchronized (created) {
            created.add(template);
        }
        return ok(template);
    }

    private JsonArray highlights() {
        JsonArray list = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("templateId", 201);
        line.addProperty("eventValue", "weekly_report");
        line.addProperty("textFormat", "Make a video of it: %s");
        line.addProperty("highlightText", "video tool");
        line.addProperty("linkType", 1);
        line.addProperty("linkValue", baseUrl.get() + "files/tool/video.html");
        list.add(line);
        return list;
    }
}
