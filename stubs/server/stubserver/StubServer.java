/*
 * Stand-in for the app's backend, which is not part of these sources: a small HTTP server on 127.0.0.1 with
 * the endpoints the app's API interfaces declare. State is kept in memory and every answer is computed from
 * the request. Run alone with `main` (port 8080 unless given), or start it in a test with start(0).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class StubServer {

    public static final String REPORT_PATH = "/prisavia/internal/v1/app/et/rpt";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private final Map<Long, PaintJob> paintJobs = new ConcurrentHashMap<>();
    private final Set<String> redeemCodes = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> blockedWords = Collections.synchronizedSet(new HashSet<>());
    private final AtomicLong ids = new AtomicLong(1000);
    private volatile long memberUntil;
    private final MemberStandIn member = new MemberStandIn(ids, this::productDays, this::addMemberDays, this::memberExpiry);
    private final VideoStandIn video = new VideoStandIn(this::baseUrl, () -> memberUntil > System.currentTimeMillis());
    private final AppStandIn app = new AppStandIn(this::baseUrl);
    private final KeywordStandIn keywords = new KeywordStandIn(this::baseUrl, this::roles);
    private final DiyStandIn diy = new DiyStandIn(ids, this::baseUrl, () -> memberUntil > System.currentTimeMillis());
    private final ToolStandIn tools = new ToolStandIn(ids, this::baseUrl, () -> memberUntil > System.currentTimeMillis(),
            this::isBlocked);

    private static final class PaintJob {
        final String prompt;
        int polls;

        PaintJob(String prompt) {
            this.prompt = prompt;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The events reported so far, oldest first. */
    public List<JsonObject> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    /** Makes a redeem code that adds 30 days of membership once. */
    /** Makes the moderation check call any text that contains {@code word} illegal. */
    public void blockWord(String word) {
        blockedWords.add(word);
    }

    /** Sets how many tool generations (tool chat, template) a non-member may still start. */
    public void setToolFreeUses(int uses) {
        tools.freeUses.set(uses);
    }

    public String issueRedeemCode() {
        String code = "R" + ids.incrementAndGet();
        redeemCodes.add(code);
        return code;
    }

    /** Marks a membership order paid (the pay app's word is not enough: the app asks the server). */
    public boolean markPaid(long orderId) {
        return member.markPaid(orderId);
    }

    /** The ids of the membership orders not yet paid, oldest first. */
    public List<Long> unpaidOrders() {
        return member.unpaidOrders();
    }

    /** Makes {@code versionCode} the newest app release (version check), with its notes and whether it is forced. */
    public void publishRelease(int versionCode, String content, boolean force) {
        app.publishRelease(versionCode, content, force);
    }

    /** Sets a feature switch the app fetches at start ("feature" is also the version check's feature flag). */
    public void setSwitch(String key, boolean on) {
        app.setSwitch(key, on);
    }

    /** The feedback received, each as "phone: text", oldest first. */
    public List<String> feedback() {
        return new ArrayList<>(member.feedback);
    }

    /** The last SMS login code made for this phone (never sent anywhere), null if none. */
    public String smsCode(String phone) {
        return member.smsCode(phone);
    }

    /** Days of membership a product gives (0 = lifetime), null for no such product. */
    private Integer productDays(long productId) {
        for (JsonElement m : memberships().getAsJsonArray("memberships")) {
            if (m.getAsJsonObject().get("id").getAsLong() == productId) {
                return m.getAsJsonObject().get("days").getAsInt();
            }
        }
        return null;
    }

    private synchronized void addMemberDays(int days) {
        memberUntil = Math.max(memberUntil, System.currentTimeMillis()) + days * DAY;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                if (path.startsWith(RoleStandIn.PREFIX)) {
                    send(exchange, 200, "application/zip", RoleStandIn.pack(path));
                } else if (path.startsWith("/files/")) {
                    send(exchange, 200, "application/octet-stream", ("file " + path.substring(7)).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/stub/reports")) {
                    sendJson(exchange, gson.toJsonTree(reports()));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
                return;
            }
            if (path.startsWith("/tool/") && !path.equals("/tool/stream")) {
                sendJson(exchange, tools.handle(path, readBody(exchange)));
                return;
            }
            if (path.startsWith("/diy/")) {
                sendJson(exchange, diy.handle(path, exchange.getRequestBody().readAllBytes()));
                return;
            }
            JsonObject body = readBody(exchange);
            switch (path) {
                case REPORT_PATH:
                    reports.add(body);
                    sendJson(exchange, ok(new JsonObject()));
                    break;
                case "/chat/session/groups":
                    sendJson(exchange, ok(sessionList()));
                    break;
                case "/chat/session/roles":
                    sendJson(exchange, ok(chatDetail()));
                    break;
                case "/chat/session/answer":
                    sendJson(exchange, chatAnswer(body));
                    break;
                case "/tool/stream":
                    JsonObject refused = tools.checkGeneration();
                    if (refused != null) {
                        sendJson(exchange, refused);
                        break;
                    }
                    streamAnswer(exchange, body);
                    break;
                case "/chat/stream":
                case "/chat/stream/text":
                    streamAnswer(exchange, body);
                    break;
                case "/chat/paint/text":
                    sendJson(exchange, startPaint(body.has("name") ? body.get("name").getAsString() : ""));
                    break;
                case "/chat/paint/create":
                    sendJson(exchange, startPaint(body.has("content") ? body.get("content").getAsString() : ""));
                    break;
                case "/chat/moderation":
                    sendJson(exchange, ok(new JsonPrimitive(isBlocked(text(body, "text")))));
                    break;
                case "/chat/keywords":
                    sendJson(exchange, keywords.links());
                    break;
                case "/chat/paint/sync":
                    sendJson(exchange, syncPaint(body.get("sessionId").getAsLong()));
                    break;
                case "/member/exchange":
                    sendJson(exchange, redeem(body.has("text") ? body.get("text").getAsString() : ""));
                    break;
                case "/member/products":
                    sendJson(exchange, ok(memberships()));
                    break;
                case "/member/reminder":
                    sendJson(exchange, ok(reminder()));
                    break;
                case "/member/order/create":
                case "/member/order/result":
                case "/user/code":
                case "/user/login":
                case "/user/info":
                case "/user/auth":
                case "/user/feedback":
                    sendJson(exchange, member.handle(path, body));
                    break;
                case "/video/templates/videos":
                case "/video/tools":
                case "/video/tools/search":
                case "/video/template":
                case "/video/config":
                case "/video/save":
                case "/video/publish":
                case "/video/mine":
                case "/video/mine/detail":
                case "/video/mine/delete":
                case "/video/manuscripts":
                case "/video/manuscript":
                case "/video/manuscripts/delete":
                case "/video/samples":
                case "/video/sample":
                case "/video/sample/play":
                    sendJson(exchange, video.handle(path, body));
                    break;
                case "/app/version":
                case "/app/switches":
                    sendJson(exchange, app.handle(path, body));
                    break;
                default:
                    send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, error(400, String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement element = text.isEmpty() ? null : JsonParser.parseString(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    /** The envelope of a successful answer. */
    static JsonObject ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("message", "ok");
        envelope.add("data", data);
        return envelope;
    }

    /** The envelope of an error answer. */
    static JsonObject error(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        return envelope;
    }

    /** A text field of a request body ("" when absent). */
    static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    /** The answer to a conversation: the last user message, words in reverse order. */
    static String answerTo(JsonObject request) {
        String prompt = "";
        if (request.has("messages")) {
            for (JsonElement message : request.getAsJsonArray("messages")) {
                JsonObject m = message.getAsJsonObject();
                if (m.has("role") && m.get("role").getAsInt() == 0 && m.has("content")) {
                    prompt = m.get("content").getAsString();
                }
            }
        }
        List<String> words = new ArrayList<>(List.of(prompt.trim().split("\\s+")));
        Collections.reverse(words);
        return String.join(" ", words).trim();
    }

    private JsonObject chatAnswer(JsonObject request) {
        String answer = answerTo(request);
        if (answer.isEmpty()) {
            return error(1003, "empty prompt");
        }
        JsonObject message = new JsonObject();
        message.addProperty("role", 1);
        message.addProperty("content", answer);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject data = new JsonObject();
        data.add("messages", messages);
        return ok(data);
    }

    /** The answer as an event stream, a word per record; an empty prompt gets a JSON error envelope. */
    private void streamAnswer(HttpExchange exchange, JsonObject request) throws IOException {
        String answer = answerTo(request);
        if (answer.isEmpty()) {
            sendJson(exchange, error(1003, "empty prompt"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            String[] words = answer.split(" ");
            for (int i = 0; i < words.length; i++) {
                String chunk = (i == 0 ? "" : " ") + words[i];
                out.write(("id: " + i + "\nevent: message\ndata: " + chunk + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    private boolean isBlocked(String text) {
        synchronized (blockedWords) {
            return blockedWords.stream().anyMatch(text::contains);
        }
    }

    private JsonObject role(long id, int type, String name) {
        JsonObject role = new JsonObject();
        role.addProperty("id", id);
        role.addProperty("type", type);
        role.addProperty("name", name);
        role.addProperty("desc", name + " role");
        role.addProperty("avatar", "files/avatar/" + id + ".png");
        return role;
    }

    private JsonArray roles() {
        JsonArray roles = new JsonArray();
        JsonObject guide = role(10001, 0, "Guide");
        JsonObject link = new JsonObject();
        link.addProperty("url", "files/rolepack/10001.zip");
        link.addProperty("title", "Guide");
        guide.add("link", link);
        JsonObject question = new JsonObject();
        question.addProperty("id", 1);
        question.addProperty("type", 1);
        question.addProperty("title", "What can you do?");
        question.addProperty("question", "What can you do?");
        question.addProperty("answer", "Chat, paint and make characters.");
        JsonArray questions = new JsonArray();
        questions.add(question);
        guide.add("items", questions);
        roles.add(guide);
        roles.add(role(10003, 2, "Painter"));
        roles.add(role(10002, 1, "Diy"));
        return roles;
    }

    private String memberExpiry() {
        return memberUntil > System.currentTimeMillis()
                ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(memberUntil)) : "";
    }

    private JsonObject chatDetail() {
        JsonObject detail = new JsonObject();
        detail.addProperty("sessionId", baseUrl());
        detail.addProperty("query", memberExpiry());
        JsonArray roles = roles();
        roles.addAll(diy.passedRoles());
        detail.add("items", roles);
        return detail;
    }

    /** The roles grouped by type (the assistants tab's categories), in the order the types first appear. */
    private JsonObject sessionList() {
        String[] typeNames = {"Chat", "Create", "Paint"};
        JsonArray groups = new JsonArray();
        for (JsonElement role : roles()) {
            int type = role.getAsJsonObject().get("type").getAsInt();
            JsonObject group = null;
            for (JsonElement each : groups) {
                if (each.getAsJsonObject().get("id").getAsInt() == type + 1) {
                    group = each.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("id", type + 1);
                group.addProperty("name", type < typeNames.length ? typeNames[type] : "Type " + type);
                group.add("items", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("items").add(role);
        }
        JsonObject list = new JsonObject();
        list.addProperty("prefix", baseUrl());
        list.addProperty("query", memberExpiry());
        list.add("groups", groups);
        return list;
    }

    private JsonObject startPaint(String prompt) {
        if (prompt.trim().isEmpty()) {
            return error(1003, "empty prompt");
        }
        long id = ids.incrementAndGet();
        paintJobs.put(id, new PaintJob(prompt));
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", id);
        return ok(data);
    }

    /** A picture job waits (status 1) on its first poll and is done (status 2) from the second on. */
    private JsonObject syncPaint(long id) {
        PaintJob job = paintJobs.get(id);
        if (job == null) {
            return error(1002, "no such job");
        }
        JsonObject data = new JsonObject();
        synchronized (job) {
            job.polls++;
            data.addProperty("status", job.polls < 2 ? 1 : 2);
        }
        data.addProperty("prompt", job.prompt);
        if (job.polls >= 2) {
            data.addProperty("imageUrl", baseUrl() + "files/paint/" + id + ".png");
        }
        return ok(data);
    }

    private JsonObject redeem(String code) {
        if (!redeemCodes.remove(code)) {
            return error(1, "invalid code");
        }
        memberUntil = Math.max(memberUntil, System.currentTimeMillis()) + 30 * DAY;
        JsonObject data = new JsonObject();
        data.addProperty("code", 0);
        data.addProperty("text", memberExpiry());
        return ok(data);
    }

    private JsonObject membership(long id, String name, int days, int price) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("name", name);
        m.addProperty("type", days > 0 ? 0 : 1);
        m.addProperty("days", days);
        m.addProperty("price", String.valueOf(price));
        m.addProperty("originalPrice", String.valueOf(price * 2));
        m.addProperty("discount", String.valueOf(price));
        m.addProperty("priceText", String.valueOf(price));
        m.addProperty("payMode", 2);
        m.addProperty("renewMode", 0);
        m.addProperty("description", name);
        m.addProperty("duration", days > 0 ? days + " days" : "forever");
        m.addProperty("currency", "CNY");
        m.addProperty("detail", 0.5f);
        return m;
    }

    private JsonObject memberships() {
        JsonArray list = new JsonArray();
        list.add(membership(1, "Month", 30, 30));
        list.add(membership(2, "Year", 365, 198));
        list.add(membership(3, "Forever", 0, 398));
        JsonObject data = new JsonObject();
        data.add("memberships", list);
        if (memberUntil > System.currentTimeMillis()) {
            data.addProperty("expireDate", memberExpiry());
        }
        data.addProperty("text", memberExpiry());
        return data;
    }

    private JsonObject reminder() {
        long now = System.currentTimeMillis();
        JsonObject content = new JsonObject();
        content.addProperty("text", memberUntil > now ? "renew" : "upgrade");
        JsonObject data = new JsonObject();
        data.add("membership", membership(2, "Year", 365, 198));
        data.addProperty("startTime", now);
        data.addProperty("endTime", memberUntil);
        data.addProperty("expireTime", memberUntil);
        data.addProperty("currentTime", now);
        data.addProperty("remindDuration", 3 * DAY);
        data.add("content", content);
        return data;
    }

    private void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
