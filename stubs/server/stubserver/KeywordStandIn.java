/*
 * Stand-in for the backend's keyword links (app.api.ApiService "chat/keywords", used by keyword.KeywordRepository),
 * served by StubServer: one link per chat role the server knows, keyed by the role's id, pointing at a page about
 * the role on this server.
 */
package stubserver;

import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Supplier;

final class KeywordStandIn {

    private final Supplier<String> baseUrl;
    private final Supplier<JsonArray> roles;

    KeywordStandIn(Supplier<String> baseUrl, Supplier<JsonArray> roles) {
        this.baseUrl = baseUrl;
        this.roles = roles;
    }

    JsonObject links() {
        JsonArray links = new JsonArray();
        for (JsonElement element : roles.get()) {
            JsonObject role = element.getAsJsonObject();
            long id = role.get("id").getAsLong();
            String name = role.get("name").getAsString();
            JsonObject link = new JsonObject();
            link.addProperty("key", id);
            link.addProperty("keyword", name);
            link.addProperty("link", baseUrl.get() + "files/role/" + id + ".html");
            link.addProperty("linkId", id);
            link.addProperty("format", "More about %s");
            link.addProperty("text", name);
            links.add(link);
        }
        return ok(links);
    }
}
