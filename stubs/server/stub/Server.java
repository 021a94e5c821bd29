// Stand-in for the app's back-end servers: a small HTTP server on 127.0.0.1 that answers the appService and /api/ services the app calls, from the request, its own per-user records and seed.json.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class Server {

    /** One request: its service tail, whether it came under /api/, its params and uploaded files (by part name → served URLs). */
    static final class Req {
        String path, tail;
        boolean api;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, List<String>> files = new LinkedHashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A non-JSON answer (web page, file). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** The failure the app shows; thrown by handlers, answered as {code:0,message} or {status:false,error}. */
    static final class Fail extends RuntimeException {
        Fail(String m) {
            super(m);
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final AtomicLong IDS = new AtomicLong(1000);
    private static final Random RANDOM = new Random();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    /** Services whose signature covers only these keys (plus timestamp); the app adds its other fields after signing. */
    private static final Map<String, Set<String>> SIGNED_ONLY = new HashMap<>();
    /** Users by phone. */
    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    /** Last verification code made for each phone. */
    private static final Map<String, String> YZM = new ConcurrentHashMap<>();
    /** Records users make, by kind ("booking", "movecar", …), newest first. */
    private static final Map<String, List<JsonObject>> RECORDS = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static String url;
    private static JsonObject seed;
    private static Path uploads;

    private Server() {
    }

    /** Starts the server once (127.0.0.1, free port), points the app at it through jnga.server and returns its URL. */
    public static synchronized String start() {
        if (server != null) {
            return url;
        }
        try {
            seed = JsonParser.parseString(readSeed()).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                u.addProperty("user_id", "u" + IDS.incrementAndGet());
                USERS.put(u.get("phone").getAsString(), u);
            }
            uploads = Files.createTempDirectory("jnga-uploads");
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", Server::serve);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("jnga.server", url);
            return url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last verification code getYzm made for the phone (null if none). */
    public static String yzm(String phone) {
        return YZM.get(phone);
    }

    private static String readSeed() throws IOException {
        try (InputStream in = Server.class.getResourceAsStream("seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getRawPath();
            parse(ex, r);
            Object out = dispatch(r);
            byte[] body;
            String type;
            if (out instanceof Raw) {
                body = ((Raw) out).body;
                type = ((Raw) out).type;
            } else {
                body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
                type = "application/json;charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(out == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private static Object dispatch(Req r) {
        String path = decode(r.path);
        int a = path.indexOf("/appService/");
        int b = path.indexOf("/api/");
        if (a >= 0) {
            r.tail = path.substring(a + "/appService/".length());
        } else if (b >= 0) {
            r.tail = path.substring(b + "/api/".length());
            r.api = true;
        } else {
            return page(path, r);
        }
        while (r.tail.endsWith("/")) {
            r.tail = r.tail.substring(0, r.tail.length() - 1);
        }
        try {
            if (r.tail.startsWith("document/file/")) {
                return document(r.tail.substring("document/file/".length()));
            }
            Handler h = ROUTES.get(r.tail);
            failIf(h == null, "未知服务:" + r.tail);
            failIf(!signatureOk(r), "签名错误");
            return h.handle(r);
        } catch (Fail f) {
            return fail(r, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return fail(r, "服务器错误");
        }
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) {
            return;
        }
        if (ct.startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                form(text, r.p);
            }
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            } else if (!pair.isEmpty()) {
                into.put(decode(pair), "");
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) {
                continue;
            }
            String head = part.substring(0, he);
            String data = part.substring(he + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name == null) {
                continue;
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file == null) {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                String saved = IDS.incrementAndGet() + "_" + new File(new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getName();
                Files.write(uploads.resolve(saved), bytes);
                r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(url + "/files/up/" + saved);
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- signature (contract 4)

    /** Requests without sign pass (the app sends some unsigned); a given sign must match MD5(tail?sorted k=v) over the signed keys. */
    private static boolean signatureOk(Req r) {
        String sign = r.p.get("sign");
        if (sign == null) {
            return true;
        }
        List<Set<String>> candidates = new ArrayList<>();
        Set<String> only = SIGNED_ONLY.get(r.tail);
        if (only != null) {
            Set<String> keys = new HashSet<>(only);
            keys.add("timestamp");
            keys.retainAll(r.p.keySet());
            candidates.add(keys);
        }
        for (List<String> drop : Arrays.asList(Collections.<String>emptyList(), Arrays.asList("tokencard"),
                Arrays.asList("tokencard", "myphone"))) {
            Set<String> keys = new HashSet<>(r.p.keySet());
            keys.remove("sign");
            keys.removeAll(drop);
            candidates.add(keys);
        }
        for (Set<String> keys : candidates) {
            StringBuilder sb = new StringBuilder(r.tail).append('?');
            String sep = "";
            for (String k : new TreeMap<>(r.p).keySet()) {
                if (keys.contains(k)) {
                    sb.append(sep).append(k).append('=').append(r.p.get(k));
                    sep = "&";
                }
            }
            if (md5(sb.toString()).equalsIgnoreCase(sign)) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- reply helpers

    private static JsonObject ok(Object data) {
        return ok(data, "成功");
    }

    private static JsonObject ok(Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject aok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", GSON.toJsonTree(data));
        o.addProperty("error", "");
        return o;
    }

    /** appService: {code:0,message}; /api/: {status:false,error} (plus code/message so JSON callbacks show it too). */
    private static JsonObject fail(Req r, String msg) {
        JsonObject o = new JsonObject();
        if (r.api) {
            o.addProperty("status", false);
            o.add("data", null);
            o.addProperty("error", msg);
        }
        o.addProperty("code", 0);
        o.addProperty("message", msg);
        return o;
    }

    /** data {count, pageNo, pageSize, list} for the page asked for; a page past the end is empty. */
    private static JsonObject paged(List<JsonObject> all, Req r) {
        int no = Math.max(1, r.i("pageNo", 1));
        int size = Math.max(1, r.i("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
            list.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", String.valueOf(all.size()));
        d.addProperty("pageNo", String.valueOf(no));
        d.addProperty("pageSize", String.valueOf(size));
        d.add("list", list);
        return ok(d);
    }

    private static List<JsonObject> seedList(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The date so many days from today (yyyy-MM-dd). */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L * fromToday));
    }

    private static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    private static void failIf(boolean bad, String msg) {
        if (bad) {
            throw new Fail(msg);
        }
    }

    private static String require(Req r, String key, String msg) {
        String v = r.s(key);
        failIf(v.isEmpty(), msg);
        return v;
    }

    private static String abs(String relative) {
        return relative.isEmpty() || relative.startsWith("http") ? relative
                : url + (relative.startsWith("/") ? "" : "/") + relative;
    }

    private static boolean matches(JsonObject o, String q) {
        if (q.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(q)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- users and records

    /** The user the request names: token, user id, phone (several keys the app uses) or id-card number (fcard). */
    private static JsonObject user(Req r) {
        for (JsonObject u : USERS.values()) {
            if (!r.s("token").isEmpty() && r.s("token").equals(str(u, "token"))) {
                return u;
            }
        }
        for (String k : new String[]{"user_id", "userId"}) {
            for (JsonObject u : USERS.values()) {
                if (!r.s(k).isEmpty() && r.s(k).equals(str(u, "user_id"))) {
                    return u;
                }
            }
        }
        for (String k : new String[]{"myphone", "myPhone", "dianhua", "phone"}) {
            if (USERS.containsKey(r.s(k))) {
                return USERS.get(r.s(k));
            }
        }
        for (JsonObject u : USERS.values()) {
            if (!r.s("fcard").isEmpty() && r.s("fcard").equals(str(u, "usercard"))) {
                return u;
            }
        }
        return null;
    }

    /** Key of the records' owner: the user's id when known, else the phone the request gives. */
    private static String owner(Req r) {
        JsonObject u = user(r);
        if (u != null) {
            return str(u, "user_id");
        }
        for (String k : new String[]{"myphone", "myPhone", "dianhua", "phone"}) {
            if (!r.s(k).isEmpty()) {
                return r.s(k);
            }
        }
        return "";
    }

    /** The logged-in user of a token-checked (/api/) service. */
    private static JsonObject tokenUser(Req r) {
        JsonObject u = user(r);
        failIf(u == null || r.s("token").isEmpty() || !r.s("token").equals(str(u, "token")), "登录已失效,请重新登录");
        return u;
    }

    /** The records of one kind the users made (the tests read them too). */
    public static List<JsonObject> records(String kind) {
        return RECORDS.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject add(String kind, String owner, JsonObject rec) {
        rec.addProperty("id", newId());
        rec.addProperty("owner", owner);
        records(kind).add(0, rec);
        return rec;
    }

    private static List<JsonObject> mine(String kind, String owner) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (records(kind)) {
            for (JsonObject o : records(kind)) {
                if (str(o, "owner").equals(owner)) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static JsonObject byId(String kind, String id) {
        synchronized (records(kind)) {
            return find(records(kind), "id", id);
        }
    }

    private static JsonObject publicCopy(JsonObject rec) {
        JsonObject c = rec.deepCopy();
        c.remove("owner");
        return c;
    }

    private static List<JsonObject> publicCopies(List<JsonObject> recs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : recs) {
            out.add(publicCopy(o));
        }
        return out;
    }

    private static String code6() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    private static void checkPhone(String phone) {
        failIf(!phone.matches("1\\d{10}"), "请输入正确的手机号");
    }

    /** The request's verify_code is the last SMS code made for this phone. */
    private static void checkCode(Req r, String phone) {
        failIf(r.s("verify_code").isEmpty() || !r.s("verify_code").equals(YZM.get(phone)), "验证码错误");
    }

    private static void checkTokencard(Req r, JsonObject u) {
        failIf(!r.s("tokencard").isEmpty() && !r.s("tokencard").equals(str(u, "verify_code")), "登录已失效,请重新登录");
    }

    // ---------------------------------------------------------------- services

    private static void route(String tail, Handler h) {
        ROUTES.put(tail, h);
    }

    static {
        SIGNED_ONLY.put("reward/report/save", new HashSet<>(Arrays.asList("myPhone", "imei")));
        SIGNED_ONLY.put("report/prize/save", new HashSet<>(Arrays.asList("dianhua", "imei")));

        // ---- accounts
        route("validate/registe/validateCode/getYzm", r -> {
            String phone = r.s("phone");
            checkPhone(phone);
            String code = code6();
            YZM.put(phone, code);
            JsonObject o = ok(null, "验证码已发送:" + code);
            o.addProperty("verify_code", code);
            return o;
        });
        route("jnga/jnuser/jnUser/phoneReg", r -> {
            String phone = r.s("phone");
            checkPhone(phone);
            checkCode(r, phone);
            failIf(USERS.containsKey(phone), "该手机号已注册");
            String pwd = require(r, "password", "请输入密码");
            JsonObject u = obj("phone", phone, "password", pwd, "name", r.s("name"), "usercard", r.s("usercard"),
                    "jnarea", r.s("jnarea"), "user_id", "u" + newId());
            login(u);
            USERS.put(phone, u);
            YZM.remove(phone);
            JsonObject o = ok(null, "注册成功");
            o.addProperty("token", str(u, "token"));
            o.addProperty("user_id", str(u, "user_id"));
            return o;
        });
        route("jnga/jnuser/jnUser/phoneLogin", r -> {
            JsonObject u = USERS.get(r.s("phone"));
            failIf(u == null, "该手机号未注册");
            failIf(!str(u, "password").equals(r.s("password")), "密码错误");
            login(u);
            JsonObject d = obj("token", str(u, "token"), "user_id", str(u, "user_id"), "phone", str(u, "phone"),
                    "verify_code", str(u, "verify_code"), "code_id", str(u, "usercard"), "fname", str(u, "name"));
            JsonObject o = ok(null, "登录成功");
            for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            return o;
        });
        route("jnga/jnuser/jnUser/ChangePassword", r -> {
            JsonObject u = USERS.get(r.s("phone"));
            failIf(u == null || !r.s("token").equals(str(u, "token")), "登录已失效,请重新登录");
            checkTokencard(r, u);
            failIf(!str(u, "password").equals(r.s("origPwd")), "原密码错误");
            u.addProperty("password", require(r, "newPwd", "新密码不能为空"));
            u.remove("token");
            return ok(null, "修改成功");
        });
        route("jnga/jnuser/jnUser/ChangePhone", r -> {
            String old = r.s("oldPhone");
            JsonObject u = USERS.get(old);
            failIf(u == null, "原手机号未注册");
            checkTokencard(r, u);
            checkCode(r, old);
            String phone = r.s("newPhone");
            checkPhone(phone);
            failIf(USERS.containsKey(phone), "该手机号已被使用");
            USERS.remove(old);
            u.addProperty("phone", phone);
            u.remove("token");
            USERS.put(phone, u);
            YZM.remove(old);
            return ok(null, "手机号变更成功");
        });
        route("jnga/jnuser/jnUser/ForgotPassword", r -> {
            JsonObject u = USERS.get(r.s("phone"));
            failIf(u == null, "该手机号未注册");
            checkCode(r, r.s("phone"));
            u.addProperty("password", "123456");
            u.remove("token");
            YZM.remove(r.s("phone"));
            return ok(null, "密码已重置为123456");
        });

        // ---- dictionaries, notices, version, guides
        route("app/dict/getDict", r -> {
            JsonElement d = seed.getAsJsonObject("dicts").get(r.s("type"));
            failIf(d == null, "未找到字典:" + r.s("type"));
            return ok(d);
        });
        route("notice/appNotice/noticeList", r -> paged(seedList("notices"), r));
        route("notice/appNotice/getNotice", r -> {
            JsonObject n = find(seedList("notices"), "id", r.s("id"));
            failIf(n == null, "公告不存在");
            return ok(n);
        });
        route("app/version/getVersion", r -> {
            JsonObject v = seed.getAsJsonObject("version");
            return ok(obj("version", str(v, "version"), "description", str(v, "description"), "url", url + "/files/" + str(v, "apk")));
        });
        route("convenience/menu/menuTJn/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : seedList("guides")) {
                if (str(g, "parentId").equals(r.s("id"))) {
                    g.addProperty("imgUrl", abs(str(g, "imgUrl")));
                    out.add(g);
                }
            }
            failIf(out.isEmpty(), "未找到该分类");
            return ok(out);
        });
        route("convenience/menu/menuTJn/search", r -> {
            String q = r.s("name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : seedList("guides")) {
                if (g.has("itemName") && !q.isEmpty() && (str(g, "name").contains(q) || str(g, "itemName").contains(q))) {
                    out.add(g);
                }
            }
            return ok(out);
        });

        // ---- police map and /api/ arch look-ups
        route("convenience/policemap/policeMap/wrapList", r -> {
            List<JsonObject> all = seedList("stations");
            if (!r.s("latitude").isEmpty() && !r.s("longitude").isEmpty()) {
                double lat = Double.parseDouble(r.s("latitude"));
                double lng = Double.parseDouble(r.s("longitude"));
                for (JsonObject s : all) {
                    long m = Math.round(distance(lat, lng, Double.parseDouble(str(s, "latitude")), Double.parseDouble(str(s, "longitude"))));
                    s.addProperty("distance", String.valueOf(m));
                }
                all.sort((x, y) -> Long.compare(Long.parseLong(str(x, "distance")), Long.parseLong(str(y, "distance"))));
            }
            return paged(all, r);
        });
        route("arch/police", r -> aok(arch().get("police")));
        route("convenience/station", r -> aok(archItem("stations", r.s("id"), "请先选择公安局")));
        route("arch/busiclass", r -> aok(arch().get("busiclass")));
        route("arch/business", r -> aok(archItem("business", r.s("id"), "请先选择业务大类")));
        route("arch/period", r -> aok(arch().get("period")));

        // ---- household appointments and consultations (/api/, token checked)
        route("appoint/appoint", r -> {
            JsonObject u = tokenUser(r);
            String station = archText("stations", r.s("fstation"), "请选择派出所");
            String busi = archText("business", r.s("fbusi"), "请选择业务类型");
            String period = archText("period", r.s("fperiod"), "请选择时间段");
            String date = require(r, "fdate", "请选择预约日期");
            failIf(date.compareTo(day(0)) < 0, "预约日期不能早于今天");
            add("appoint", str(u, "user_id"), obj("fstation", station, "fbusioness", busi, "fdate", date, "fperiod", period,
                    "fstate", "待受理", "ftimeR", "", "fdetail", ""));
            return aok("预约成功");
        });
        route("appoint/myappoint", r -> aok(publicCopies(mine("appoint", str(tokenUser(r), "user_id")))));
        route("appoint/detail", r -> aok(publicCopy(mineById("appoint", str(tokenUser(r), "user_id"), r.s("id"), "未找到该预约"))));
        route("convenience/consult", r -> {
            JsonObject u = tokenUser(r);
            String station = archText("stations", r.s("id"), "请选择派出所");
            String detail = require(r, "fdetail", "请输入咨询内容");
            add("consult", str(u, "user_id"), obj("fdName", station, "faPersonN", str(u, "name"), "ftitle", r.s("ftitle"),
                    "fdetail", detail, "ftime", now(), "frPersonN", "", "frDetail", "", "ftimeR", ""));
            return aok("提交成功");
        });
        route("convenience/myconsult", r -> aok(publicCopies(mine("consult", str(tokenUser(r), "user_id")))));
        route("convenience/detail", r -> aok(publicCopy(mineById("consult", str(tokenUser(r), "user_id"), r.s("id"), "未找到该咨询"))));
        route("convenience/namenum", r -> {
            String name = require(r, "id", "请输入姓名");
            JsonElement n = seed.getAsJsonObject("names").get(name);
            failIf(n == null || n.getAsInt() <= 0, "未查询到姓名为" + name + "的人员");
            return aok(String.valueOf(n.getAsInt()));
        });
        route("convenience/uncommon", r -> {
            String text = require(r, "id", "请输入查询内容");
            String rare = seed.get("rareChars").getAsString();
            Set<String> found = new LinkedHashSet<>();
            text.codePoints().forEach(c -> {
                String ch = new String(Character.toChars(c));
                if (rare.contains(ch)) {
                    found.add(ch);
                }
            });
            return aok(String.join("", found));
        });
        for (String t : new String[]{"business/Index", "business/MyList", "business/MyListt"}) {
            route(t, Server::householdPage);
        }

        // ---- online bookings by business
        route("onlinebooking/bookingmanage/onlineBookingRecord/wrapBookingPageData", r -> {
            JsonObject b = booking(r.s("code"));
            JsonObject d = new JsonObject();
            d.addProperty("business_id", str(b, "business_id"));
            for (String k : new String[]{"compList", "departList", "departtimeList"}) {
                d.add(k, b.get(k));
            }
            return ok(d);
        });
        route("convenience/businessnotes/businessNotesTJn/businessList", r -> {
            JsonObject b = booking(r.s("keyword"));
            JsonArray a = new JsonArray();
            a.add(obj("keyword", r.s("keyword"), "businessname", str(b, "name"), "businesscontent", str(b, "notice")));
            return ok(a);
        });
        route("onlinebooking/bookingmanage/onlineBookingRecord/wrapsave", r -> {
            JsonObject u = user(r);
            failIf(u == null, "请先登录");
            checkTokencard(r, u);
            JsonObject b = null;
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("bookings").entrySet()) {
                if (str(e.getValue().getAsJsonObject(), "business_id").equals(r.s("business_id"))) {
                    b = e.getValue().getAsJsonObject();
                }
            }
            failIf(b == null, "未找到该预约业务");
            JsonObject depart = find(list(b, "departList"), "id", r.s("depart_id"));
            failIf(depart == null, "请选择部门");
            JsonObject time = find(list(b, "departtimeList"), "id", r.s("book_depart_time_id"));
            failIf(time == null || !str(time, "depart_id").equals(str(depart, "id")), "请选择预约时间段");
            String date = require(r, "book_date", "请选择预约日期");
            failIf(date.compareTo(day(0)) < 0, "预约日期不能早于今天");
            String ahead = str(time, "ahead_schedule_days");
            failIf(date.compareTo(day(Integer.parseInt(ahead))) > 0, "只能预约" + ahead + "天内的日期");
            String type = str(b, "name");
            JsonObject dicts = seed.getAsJsonObject("dicts");
            for (String dict : dicts.keySet()) {
                JsonObject t = find(list(dicts, dict), "value", r.s("func_classification"));
                type = t == null || r.s("func_classification").isEmpty() ? type : str(t, "label");
            }
            JsonObject comp = find(list(b, "compList"), "id", str(depart, "parent_id"));
            JsonObject rec = obj("status", "1", "businessType", type, "bookDate", date + " " + str(time, "start_time") + "-" + str(time, "end_time"),
                    "compName", str(comp, "name"), "createDate", now());
            rec.add("depart", obj("id", str(depart, "id"), "name", str(depart, "name")));
            rec.add("user", obj("name", str(u, "name"), "phone", str(u, "phone"), "usercard", str(u, "usercard")));
            add("booking", str(u, "user_id"), rec);
            return ok(null);
        });
        route("onlinebooking/bookingmanage/onlineBookingRecord/wrapMyBookingList", r -> paged(publicCopies(mine("booking", owner(r))), r));
        route("onlinebooking/bookingmanage/onlineBookingRecord/cancelBooking", r -> {
            JsonObject b = byId("booking", r.s("id"));
            failIf(b == null, "预约记录不存在");
            failIf(!"1".equals(str(b, "status")) && !"2".equals(str(b, "status")), "该预约无法取消");
            b.addProperty("status", "4");
            return ok(null);
        });
        route("onlinebooking/bookingmanage/onlineBookingRecord/delBooking", r -> remove("booking", r));

        // ---- query services over the seed data
        route("police/message/policeMessage/listByType", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : seedList("news")) {
                if (str(n, "type").equals(r.s("type"))) {
                    n.addProperty("image", abs(str(n, "image")));
                    n.remove("content");
                    out.add(n);
                }
            }
            return paged(out, r);
        });
        route("convenience/lostitem/lostItem/wrapList", r -> paged(filter(seedList("lostItems"), r.s("queryInfo")), r));
        route("convenience/strayman/strayMan/wrapList", r -> paged(filter(seedList("strayMen"), r.s("queryInfo")), r));
        route("convenience/highwaytrafficinfo/highwayTrafficInfo/queryHighwayTrafficInfo", r -> paged(seedList("traffic"), r));
        String office = "convenience/officeaddrestelinquiries/officeaddresTelinquiries/";
        route(office + "querySubdivisionProject", r -> ok(distinct(seedList("offices"), "subdivisionProject", null, null)));
        route(office + "queryCounties", r -> {
            List<String> c = distinct(seedList("offices"), "counties", "subdivisionProject", r.s("subdivisionProject"));
            failIf(c.isEmpty(), "未找到该类别");
            return ok(c);
        });
        route(office + "queryAddressTel", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : seedList("offices")) {
                if (str(o, "subdivisionProject").equals(r.s("subdivisionProject"))
                        && (r.s("counties").isEmpty() || str(o, "counties").equals(r.s("counties")))) {
                    out.add(obj("name", str(o, "name"), "address", str(o, "address"), "tel", str(o, "tel")));
                }
            }
            failIf(out.isEmpty(), "未找到相关单位");
            return ok(out);
        });
        route("lockpicking/getAll", r -> {
            String area = require(r, "area", "请选择区域");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : seedList("locks")) {
                if (str(o, "area").equals(area)) {
                    out.add(o);
                }
            }
            failIf(out.isEmpty(), "该区域暂无备案开锁企业");
            return ok(out);
        });
        route("convenience/motorvehice/motorvehiceIllegal/query", r -> {
            String plate = r.s("plateNumber").toUpperCase();
            String engine = r.s("engineNumber").toUpperCase();
            for (JsonObject v : seedList("violations")) {
                if (str(v, "type").equals(r.s("type")) && str(v, "plateNumber").equalsIgnoreCase(plate)
                        && engine.length() >= 4 && str(v, "engineNumber").toUpperCase().endsWith(engine)) {
                    return ok(v.get("records"));
                }
            }
            throw new Fail("未查询到该车辆信息,请核对车牌号和发动机号");
        });
        route("convenience/drivinglicense/drivinglicenseScore/query", r -> {
            for (JsonObject l : seedList("licences")) {
                if (str(l, "drivinglicenseNumber").equalsIgnoreCase(r.s("drivinglicenseNumber"))
                        && str(l, "drivinglinceseFilenumber").equals(r.s("drivinglinceseFilenumber"))) {
                    return ok(l.get("records"));
                }
            }
            throw new Fail("驾驶证号与档案编号不匹配");
        });
        route("convenience/awardreport/awardReport/query", r -> {
            JsonObject a = award(require(r, "verificationCode", "请输入受理密码"));
            return ok(obj("verificationCode", str(a, "verificationCode"), "auditOption", str(a, "auditOption")));
        });
        route("convenience/awardreport/awardReport/fillAwardInfo", r -> {
            JsonObject a = award(require(r, "verification_code", "请输入受理密码"));
            failIf(str(a, "auditOption").isEmpty(), "您的举报未被审核采纳,无法领取奖励");
            failIf(byId("award", str(a, "verificationCode")) != null, "奖励信息已提交,请勿重复提交");
            String way = r.s("award_way");
            String need = "1".equals(way) ? "recharge_phone" : "2".equals(way) ? "weixinnum" : "3".equals(way) ? "bankcard" : null;
            failIf(need == null, "请选择领奖方式");
            require(r, need, "1".equals(way) ? "请输入充值手机号" : "2".equals(way) ? "请输入微信号" : "请输入银行卡号");
            if ("3".equals(way)) {
                require(r, "name", "请输入开户人姓名");
            }
            JsonObject rec = obj("award_way", way, "recharge_phone", r.s("recharge_phone"), "weixinnum", r.s("weixinnum"),
                    "bankcard", r.s("bankcard"), "name", r.s("name"), "phone", r.s("phone"), "time", now());
            records("award").add(0, rec);
            rec.addProperty("id", str(a, "verificationCode"));
            return ok(null);
        });

        // ---- records users make
        for (String kind : new String[]{"move/car/moveCar|move/yiche/yiche|movecar", "alert/window|alert/window|window"}) {
            String[] k = kind.split("\\|");
            route(k[0] + "/getByApi", r -> {
                require(r, "cartype", "请选择车辆类型");
                String carnum = r.s("carnum");
                failIf(carnum.length() < 6, "请输入正确的车牌号码");
                List<String> pics = r.files.get("picfile");
                failIf(pics == null || pics.isEmpty(), "请上传图片");
                JsonObject rec = obj("cphm", carnum, "type", r.s("cartype"), "lat", r.s("lat"), "lng", r.s("lng"),
                        "myphone", r.s("myPhone"), "pic", pics.get(0), "createTime", now(), "address", near(r.s("lat"), r.s("lng")));
                add(k[2], owner(r), rec);
                return ok(publicCopy(rec), "已受理");
            });
            route(k[1] + "/wapList", r -> paged(publicCopies(mine(k[2], owner(r))), r));
            route(k[1] + "/delete", r -> remove(k[2], r));
        }
        route("feedback/answer/feedback/apiSave", r -> {
            String content = require(r, "content", "请输入反馈内容");
            List<String> pics = r.files.get("picfile");
            JsonObject rec = obj("content", content, "phone", r.s("phone"), "cjsj", now(), "answer", "", "answertime", "",
                    "imgpic", pics == null ? "" : pics.get(0), "ztdm", "0");
            rec.addProperty("isNewRecord", false);
            add("feedback", owner(r), rec);
            JsonObject o = ok(null, "提交成功");
            o.add("feedback", publicCopy(rec));
            return o;
        });
        route("feedback/answer/feedback/apiList", r -> {
            JsonObject d = new JsonObject();
            d.add("feedbackList", GSON.toJsonTree(publicCopies(mine("feedback", owner(r)))));
            return ok(d);
        });
        route("complaint/complaintInfo/apiSave", r -> {
            String content = require(r, "content", "请填写内容");
            String type = r.s("type");
            failIf(!type.matches("[1-7]"), "类型错误");
            JsonObject rec = obj("type", type, "name", r.s("name"), "phone", r.s("phone"), "title", r.s("title"),
                    "content", content, "score", r.s("score"), "cjsj", now(), "finishTime", "", "answer", "");
            add("complaint", owner(r), rec);
            return ok(null, "提交成功");
        });
        route("complaint/complaintInfo/apiList", r -> paged(publicCopies(mine("complaint", owner(r))), r));
        route("audit/presence/saveAudit", r -> {
            for (String[] f : new String[][]{{"unit", "请输入施工单位"}, {"principal", "请输入负责人"},
                    {"roadconstruction", "请输入施工路段"}, {"timeconstruction", "请选择施工时间"}}) {
                require(r, f[0], f[1]);
            }
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"unit", "principal", "phone", "content", "reason", "roadconstruction", "timeconstruction"}) {
                rec.addProperty(k, r.s(k));
            }
            rec.addProperty("createTime", now());
            add("audit", owner(r), rec);
            return ok(publicCopy(rec));
        });
        route("reward/report/save", r -> {
            require(r, "reporterName", "请填写举报人姓名");
            require(r, "reporterPhone", "请填写举报人电话");
            require(r, "reportContent", "请填写举报内容");
            JsonObject rec = new JsonObject();
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!e.getKey().matches("sign|timestamp|tokencard")) {
                    rec.addProperty(e.getKey(), r.s(e.getKey()));
                }
            }
            rec.addProperty("verificationCode", "JB" + code6());
            rec.addProperty("createTime", now());
            add("firearms", owner(r), rec);
            return ok(publicCopy(rec));
        });
        route("report/prize/save", r -> {
            require(r, "neirong", "请填写举报内容");
            require(r, "fenju", "请选择举报分局");
            JsonObject rec = obj("xm", r.s("xm"), "neirong", r.s("neirong"), "fenju", r.s("fenju"), "dianhua", r.s("dianhua"),
                    "verificationCode", "JB" + code6(), "createTime", now());
            for (Map.Entry<String, List<String>> e : r.files.entrySet()) {
                rec.add(e.getKey(), GSON.toJsonTree(e.getValue()));
            }
            add("prize", owner(r), rec);
            return ok(publicCopy(rec), "提交成功");
        });
        route("document/jeeves/jeeves/apiList", r -> {
            failIf(user(r) == null, "请先登录");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : seedList("documents")) {
                out.add(obj("id", str(d, "id"), "unit", str(d, "unit"), "createtime", str(d, "createtime"), "content", str(d, "content"),
                        "fileaddress", url + "/jnga/appService/document/file/" + str(d, "file")));
            }
            return ok(out);
        });
    }

    private static void login(JsonObject u) {
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("verify_code", md5(str(u, "token")).substring(0, 16));
    }

    private static JsonObject arch() {
        return seed.getAsJsonObject("arch");
    }

    private static JsonElement archItem(String group, String id, String msg) {
        JsonElement e = arch().getAsJsonObject(group).get(id);
        failIf(e == null, msg);
        return e;
    }

    /** Text of the arch entry with that value (stations and business are grouped by parent; period is flat). */
    private static String archText(String group, String value, String msg) {
        JsonElement g = arch().get(group);
        List<JsonElement> all = new ArrayList<>();
        if (g.isJsonArray()) {
            g.getAsJsonArray().forEach(all::add);
        } else {
            for (Map.Entry<String, JsonElement> e : g.getAsJsonObject().entrySet()) {
                e.getValue().getAsJsonArray().forEach(all::add);
            }
        }
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), "value").equals(value) && !value.isEmpty()) {
                return str(e.getAsJsonObject(), "text");
            }
        }
        throw new Fail(msg);
    }

    private static JsonObject booking(String code) {
        JsonElement b = seed.getAsJsonObject("bookings").get(code);
        failIf(b == null, "未找到该预约业务");
        return b.getAsJsonObject();
    }

    private static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        o.getAsJsonArray(k).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject award(String code) {
        JsonObject a = find(seedList("awards"), "verificationCode", code);
        failIf(a == null, "未查询到该受理密码的举报信息");
        return a;
    }

    private static JsonObject mineById(String kind, String owner, String id, String msg) {
        JsonObject o = byId(kind, id);
        failIf(o == null || !str(o, "owner").equals(owner), msg);
        return o;
    }

    /** Deletes the record by id (only the owner's, when the request names the owner). */
    private static JsonObject remove(String kind, Req r) {
        JsonObject o = byId(kind, r.s("id"));
        boolean named = !r.s("myphone").isEmpty();
        failIf(o == null || (named && !str(o, "owner").equals(owner(r))), "记录不存在");
        records(kind).remove(o);
        return ok(null, "删除成功");
    }

    private static List<JsonObject> filter(List<JsonObject> all, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (matches(o, q)) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<String> distinct(List<JsonObject> all, String key, String whereKey, String whereValue) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject o : all) {
            if (whereKey == null || str(o, whereKey).equals(whereValue)) {
                out.add(str(o, key));
            }
        }
        return new ArrayList<>(out);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Address of a reported car: the nearest police station's area, or the coordinates. */
    private static String near(String lat, String lng) {
        try {
            double la = Double.parseDouble(lat);
            double ln = Double.parseDouble(lng);
            JsonObject best = null;
            double bd = Double.MAX_VALUE;
            for (JsonObject s : seedList("stations")) {
                double d = distance(la, ln, Double.parseDouble(str(s, "latitude")), Double.parseDouble(str(s, "longitude")));
                if (d < bd) {
                    bd = d;
                    best = s;
                }
            }
            return str(best, "address") + "附近";
        } catch (RuntimeException e) {
            return "位置未知";
        }
    }

    // ---------------------------------------------------------------- pages and files

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static Object page(String path, Req r) {
        try {
            if (path.startsWith("/files/up/")) {
                Path f = uploads.resolve(path.substring("/files/up/".length())).normalize();
                if (f.startsWith(uploads) && Files.isRegularFile(f)) {
                    return new Raw("application/octet-stream", Files.readAllBytes(f));
                }
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        JsonObject v = seed.getAsJsonObject("version");
        if (path.equals("/files/" + str(v, "apk"))) {
            try {
                return new Raw("application/vnd.android.package-archive", Release.apk());
            } catch (Exception e) {
                return null;
            }
        }
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            return new Raw("image/png", PNG);
        }
        if (path.endsWith("pm_html5.html")) {
            JsonObject n = find(seedList("news"), "id", r.s("id"));
            return n == null ? html("未找到", "该资讯不存在") : html(str(n, "title"), str(n, "issueDate") + "<br/>" + str(n, "content"));
        }
        return html("济南公安", "页面 " + path);
    }

    private static Raw html(String title, String body) {
        String s = "<html><head><meta charset=\"utf-8\"/><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
        return new Raw("text/html;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** The household web pages (business/Index, MyList, MyListt) for the user named by fcard/token. */
    private static Object householdPage(Req r) {
        JsonObject u = user(r);
        if (u == null || !r.s("token").equals(str(u, "token"))) {
            return html("户政业务", "登录已失效,请重新登录");
        }
        StringBuilder sb = new StringBuilder(str(u, "name") + " 您好");
        if (!r.tail.endsWith("Index")) {
            for (JsonObject a : mine("appoint", str(u, "user_id"))) {
                sb.append("<br/>").append(str(a, "fbusioness")).append(' ').append(str(a, "fdate")).append(' ').append(str(a, "fstate"));
            }
        }
        return html("户政业务", sb.toString());
    }

    private static Object document(String name) {
        for (JsonObject d : seedList("documents")) {
            if (str(d, "file").equals(name)) {
                return new Raw("application/msword", str(d, "text").getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }
}
