/*
 * The stand-in server's membership orders and user accounts: orders stay unpaid until a test marks them paid
 * (StubServer.markPaid); SMS codes are made per phone and handed to tests (StubServer.smsCode), never sent.
 */
package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.IntConsumer;
import java.util.function.LongFunction;
import java.util.function.Supplier;

final class MemberStandIn {

    static final int NOT_LOGGED_IN = 1006;
    static final int WRONG_CODE = 1007;
    static final int PHONE_BOUND = 1008;
    static final int CODE_TOO_FREQUENT = 1010;
    static final int LOGIN_TOO_OFTEN = 1011;
    static final int ORDER_PENDING = 1;
    static final int ORDER_PAID = 2;
    static final long CODE_INTERVAL_MS = 60_000L;
    static final int MAX_FAILED_LOGINS = 5;
    static final String WECHAT_APP_ID = "wxstandin0001";
    static final String PARTNER_ID = "1900000001";
    static final String AUTH_REQUIRED = "required";
    static final String AUTH_VERIFIED = "verified";

    private static final class Order {
        final long id;
        final String key;
        final long productId;
        final int payType;
        volatile boolean paid;

        Order(long id, String key, long productId, int payType) {
            this.id = id;
            this.key = key;
            this.productId = productId;
            this.payType = payType;
        }
    }

    private static final class SmsCode {
        final String code;
        final long issuedAt;

        SmsCode(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    private final Map<Long, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, SmsCode> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> failedLogins = new ConcurrentHashMap<>();
    private final Map<String, String> phoneOwners = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> authStatus = new ConcurrentHashMap<>();
    /** The feedback texts received, each as "phone: text", oldest first. */
    final List<String> feedback = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids;
    private final LongFunction<Integer> productDays;
    private final IntConsumer addMemberDays;
    private final Supplier<String> memberExpiry;

    /**
     * @param productDays   days of membership a product gives (0 = lifetime), null for no such product
     * @param addMemberDays adds days of membership (a paid order)
     * @param memberExpiry  the membership's expiry as the server words it, empty for no member
     */
    MemberStandIn(AtomicLong ids, LongFunction<Integer> productDays, IntConsumer addMemberDays,
                  Supplier<String> memberExpiry) {
        this.ids = ids;
        this.productDays = productDays;
        this.addMemberDays = addMemberDays;
        this.memberExpiry = memberExpiry;
    }

    JsonObject handle(String path, JsonObject body) {
        switch (path) {
            case "/member/order/create":
                return createOrder(number(body, "productId"), (int) number(body, "payType"));
            case "/member/order/result":
                return orderResult(number(body, "id"), text(body, "key"));
            case "/user/code":
                return requestCode(text(body, "phone"));
            case "/user/login":
                return login(text(body, "phone"), text(body, "code"), text(body, "clientId"));
            case "/user/info":
                return userInfo(text(body, "token"));
            case "/user/auth":
                return submitAuth(text(body, "token"), text(body, "name"), text(body, "idCard"));
            case "/user/feedback":
                return feedback(text(body, "token"), text(body, "content"));
            default:
                return error(404, "no such path");
        }
    }

    /** Marks an order paid, once; its membership days are added. False for no such order. */
    boolean markPaid(long orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            return false;
        }
        synchronized (order) {
            if (!order.paid) {
                order.paid = true;
                Integer days = productDays.apply(order.productId);
                addMemberDays.accept(days == null || days <= 0 ? 100 * 365 : days);
            }
        }
        return true;
    }

    /** The ids of the orders not yet paid, oldest first. */
    List<Long> unpaidOrders() {
        List<Long> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (!order.paid) {
                list.add(order.id);
            }
        }
        list.sort(null);
        return list;
    }

    /** The last SMS code made for this phone, null if none. */
    String smsCode(String phone) {
        SmsCode code = smsCodes.get(phone);
        return code == null ? null : code.code;
    }

    private JsonObject createOrder(long productId, int payType) {
        if (productDays.apply(productId) == null) {
            return error(1, "no such product");
        }
        if (payType != 1 && payType != 2) {
            return error(1, "no such pay type");
        }
        long id = ids.incrementAndGet();
        Order order = new Order(id, "ORD" + id, productId, payType);
        orders.put(id, order);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", payType == 2 ? weChatPayRequest(order) : signedOrderString(order));
        data.addProperty("payParams", order.key);
        data.addProperty("timestamp", order.id);
        return ok(data);
    }

    /** The WeChat pay request for an order, as the app hands it to WeChat (JSON). */
    private String weChatPayRequest(Order order) {
        JsonObject request = new JsonObject();
        String nonce = Long.toHexString(random.nextLong());
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // In WeChat Pay the prepay id is issued by WeChat's own order call, but this stub builds
        // it from the order key and calls out to nothing.
        String prepayId = "wx" + order.key;
        request.addProperty("appid", WECHAT_APP_ID);
        request.addProperty("partnerid", PARTNER_ID);
        request.addProperty("prepayid", prepayId);
        request.addProperty("package", "Sign=WXPay");
        request.addProperty("noncestr", nonce);
        request.addProperty("timestamp", timeStamp);
        // WeChat Pay signs these fields with the merchant's key. This stub takes a bare SHA-256 of
        // the field string with no key, so the sign does not match what WeChat would compute.
        request.addProperty("sign", sha256("appid=" + WECHAT_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay"
                + "&partnerid=" + PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + timeStamp));
        return request.toString();
    }

    /** The signed order string for an order (pay type 1). */
    private String signedOrderString(Order order) {
        String content = "out_trade_no=" + order.key + "&product_id=" + order.productId;
        return content + "&sign=" + sha256(content);
    }

    private JsonObject orderResult(long id, String key) {
        Order order = orders.get(id);
        if (order == null || !order.key.equals(key)) {
            return error(1, "no such order");
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", order.paid ? ORDER_PAID : ORDER_PENDING);
        data.addProperty("text", order.paid ? memberExpiry.get() : "");
        return ok(data);
    }

    private JsonObject requestCode(String phone) {
        if (phone.isEmpty()) {
            return error(1, "no phone");
        }
        long now = System.currentTimeMillis();
        SmsCode last = smsCodes.get(phone);
        if (last != null && now - last.issuedAt < CODE_INTERVAL_MS) {
            return error(CODE_TOO_FREQUENT, "code requested too frequently");
        }
        smsCodes.put(phone, new SmsCode(String.format("%06d", random.nextInt(1_000_000)), now));
        return ok(new JsonObject());
    }

    private JsonObject login(String phone, String code, String clientId) {
        int failed = failedLogins.getOrDefault(phone, 0);
        if (failed >= MAX_FAILED_LOGINS) {
            return error(LOGIN_TOO_OFTEN, "too many failed logins");
        }
        SmsCode expected = smsCodes.get(phone);
        if (expected == null || !expected.code.equals(code)) {
            failedLogins.put(phone, failed + 1);
            return error(WRONG_CODE, "wrong code");
        }
        String owner = phoneOwners.putIfAbsent(phone, clientId);
        if (owner != null && !owner.equals(clientId)) {
            return error(PHONE_BOUND, "phone bound to another account");
        }
        smsCodes.remove(phone);
        failedLogins.remove(phone);
        authStatus.putIfAbsent(phone, AUTH_REQUIRED);
        String token = "T" + ids.incrementAndGet() + Long.toHexString(random.nextLong());
        tokens.put(token, phone);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return ok(data);
    }

    private JsonObject userInfo(String token) {
        String phone = tokens.get(token);
        return phone == null ? error(NOT_LOGGED_IN, "not logged in") : ok(profile(phone));
    }

    /** A name of 2 to 20 letters and an ID card of 17 digits and a digit or X. */
    private JsonObject submitAuth(String token, String name, String idCard) {
        String phone = tokens.get(token);
        if (phone == null) {
            return error(NOT_LOGGED_IN, "not logged in");
        }
        if (!name.trim().matches("[\\p{L}·. ]{2,20}") || !idCard.trim().toUpperCase().matches("\\d{17}[\\dX]")) {
            return error(1, "invalid name or id card");
        }
        authStatus.put(phone, AUTH_VERIFIED);
        return ok(profile(phone));
    }

    /** Keeps a logged-in user's non-empty feedback; the answer is its number. */
    private JsonObject feedback(String token, String content) {
        String phone = tokens.get(token);
        if (phone == null) {
            return error(NOT_LOGGED_IN, "not logged in");
        }
        if (content.trim().isEmpty()) {
            return error(1, "empty feedback");
        }
        feedback.add(phone + ": " + content);
        JsonObject data = new JsonObject();
        data.addProperty("id", feedback.size());
        return ok(data);
    }

    private JsonObject profile(String phone) {
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("expireDate", memberExpiry.get());
        data.addProperty("authStatus", authStatus.getOrDefault(phone, AUTH_REQUIRED));
        data.addProperty("regionId", 0);
        data.addProperty("countryCode", "");
        return data;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }



    private static long number(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsLong() : 0L;
    }
}
