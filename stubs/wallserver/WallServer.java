/*
 * Stands in for the app's wallpaper server (app.wallpaper.WallpaperConfig.baseUrl), which can't be
 * had. It serves every endpoint of app.api.WallApi over okhttp's MockWebServer on loopback, computing
 * each answer from stubs/wallserver/data.json, the request, and the state it keeps while it runs
 * (likes, counters, remarks, feedback, users, pay orders), plus the media files in
 * stubs/wallserver/media/. No user is ever a member: membership info answers "not a member" and a
 * pay order is created but never paid.
 */
package wallserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class WallServer {
    static final int OK = 200;
    /** Held so that the quieter level set in start() stays in force. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    /** A first- or second-level type; first is the parent of a second-level type. */
    static class Type {
        int id;
        String name;
        int first;
    }

    /** A wallpaper of one family. url may hold several comma-separated media paths (parallax layers). */
    static class Row {
        int detailId;
        String name;
        int typeId;
        List<Integer> secondTypeIds = new ArrayList<>();
        String url;
        String imageCover;
        int watchNum;
        int downloadNum;
        int likeNum;
        int adshowStatus;
        String remark = "";
        String createTime;
    }

    /** The 精品 tab's and the ranking's order. */
    static final Comparator<Row> MOST_LIKED = Comparator.comparingInt((Row r) -> r.likeNum).reversed();

    static class Banner {
        int id;
        String title;
        String imageUrl;
    }

    static class App {
        int id;
        String appName;
        String packageName;
        String imageUrl;
        String xiaomiShareUrl;
        String appDescribe;
    }

    static class Data {
        Map<String, List<Type>> types;
        Map<String, List<Type>> secondTypes;
        Map<String, List<Row>> rows;
        List<Banner> banners;
        List<App> newApps;
        List<String> adDisabledChannels;
        String payAppId;
    }

    static class User {
        int id;
        String name;
        String token;
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final File mediaDir;
    private final MockWebServer server = new MockWebServer();

    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** detailIds each user likes, in the order liked. */
    private final Map<Integer, LinkedHashSet<Integer>> likes = new HashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final Map<String, Map<String, Object>> payOrders = new LinkedHashMap<>();

    /** Reads data.json and media/ from dir. */
    public WallServer(File dir) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        mediaDir = new File(dir, "media");
    }

    /** Reads from the directory named by the system property wallserver.dir, else stubs/wallserver. */
    public WallServer() throws IOException {
        this(new File(System.getProperty("wallserver.dir", "stubs/wallserver")));
    }

    /** Listens on a free loopback port and returns the base URL (ending in "/") for WallpaperConfig.baseUrl. */
    public String start() throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> p = url.pathSegments();
        String method = request.getMethod();
        String body = request.getBody().readUtf8();
        User user = usersByToken.get(request.getHeader("token"));
        try {
            if (p.size() == 2 && p.get(0).equals("media") && "GET".equals(method)) {
                return media(p.get(1));
            }
            String head = p.get(0);
            if (data.rows.containsKey(head)) {
                return family(head, p.size() > 1 ? p.get(1) : "", p, url, method, body, user);
            }
            switch (String.join("/", p)) {
                case "getNewApplicationList":
                    return newApps();
                case "type/getWallType":
                case "typeHd/getWallType":
                case "typeLive/getWallType":
                    return ok(types(head.equals("type") ? "wall" : head.equals("typeHd") ? "wallHd" : "wallLive"));
                case "categoryHd/getWallPagerCategory":
                    return ok(categories());
                case "user/getMemberShipInfo":
                    return ok(memberShip(user));
                case "pay/getWeiXinPayMessage":
                    return payOrder(user, url);
                case "user/login/one_click":
                    return oneClick(body);
                case "getAdStatus":
                    return adStatus(url.queryParameter("channel"));
                case "sms/verify":
                    return smsVerify(body);
                case "sms/refresh":
                    return smsRefresh();
                case "feedback":
                    return feedback(body);
                default:
                    // ranking/{rankingRange}/{page}/{offset}: the video walls by like count.
                    if (head.equals("ranking") && p.size() == 4) {
                        List<Row> ranked = new ArrayList<>(data.rows.get("wall"));
                        ranked.sort(MOST_LIKED);
                        return page("wall", ranked, Integer.parseInt(p.get(2)), Integer.parseInt(p.get(3)));
                    }
            }
            return new MockResponse().setResponseCode(404);
        } catch (RuntimeException e) {
            return fail(400, "请求参数错误");
        }
    }

    private MockResponse family(String fam, String op, List<String> p, HttpUrl url, String method, String body, User user) {
        List<Row> rows = data.rows.get(fam);
        int n = p.size();
        if ("PUT".equals(method) && n == 2) {
            Row row = find(fam, Integer.parseInt(op));
            if (row == null) {
                return fail(404, "壁纸不存在");
            }
            String remark = str(body, "name");
            row.remark = remark == null ? "" : remark;
            return ok(null);
        }
        if ("POST".equals(method)) {
            switch (op) {
                case "like":
                    return like(fam, body);
                case "watch":
                case "downLoad":
                    Row row = findAny(str(body, op.equals("watch") ? "label" : "title"));
                    if (row == null) {
                        return fail(400, "缺少壁纸id");
                    }
                    if (op.equals("watch")) {
                        row.watchNum++;
                    } else {
                        row.downloadNum++;
                    }
                    return ok(null);
            }
            return new MockResponse().setResponseCode(404);
        }
        if (op.equals("search")) {
            String name = url.queryParameter("name");
            List<Row> found = new ArrayList<>();
            for (Row row : rows) {
                if (name != null && !name.isEmpty() && matches(fam, row, name.toLowerCase(Locale.ROOT))) {
                    found.add(row);
                }
            }
            return page(fam, found, Integer.parseInt(url.queryParameter("page")), Integer.parseInt(url.queryParameter("offset")));
        }
        if (op.equals("my_favorite") && n == 5) {
            List<Row> liked = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(likesOf(parseUser(p.get(2))));
            for (int i = ids.size() - 1; i >= 0; i--) {
                Row row = find(fam, ids.get(i));
                if (row != null) {
                    liked.add(row);
                }
            }
            return page(fam, liked, Integer.parseInt(p.get(3)), Integer.parseInt(p.get(4)));
        }
        if (op.equals("favorite") && n == 3) {
            int detailId = Integer.parseInt(p.get(2));
            if (find(fam, detailId) == null) {
                return fail(404, "壁纸不存在");
            }
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("detailId", detailId);
            like.put("status", user != null && likesOf(user.id).contains(detailId) ? 1 : 0);
            like.put("userId", user == null ? 0 : user.id);
            return ok(like);
        }
        if (op.startsWith("getWallPager")) {
            boolean second = op.endsWith("BySecondTypeId");
            List<Row> selected = new ArrayList<>();
            if (n == 7 && !second) {
                int typeId = Integer.parseInt(p.get(2));
                for (Row row : rows) {
                    if (typeId <= 0 || row.typeId == typeId) {
                        selected.add(row);
                    }
                }
                return page(fam, selected, Integer.parseInt(p.get(3)), Integer.parseInt(p.get(4)));
            }
            if (n == 8) {
                int typeId = Integer.parseInt(p.get(3));
                for (Row row : rows) {
                    if (second ? row.secondTypeIds.contains(typeId) : row.typeId == typeId) {
                        selected.add(row);
                    }
                }
                // currentIndex 0 is the 精品 tab (most liked first), 1 the 最新 tab (newest first).
                selected.sort(p.get(2).equals("0") ? MOST_LIKED : Comparator.comparingInt((Row r) -> -r.detailId));
                return page(fam, selected, Integer.parseInt(p.get(4)), Integer.parseInt(p.get(5)));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private boolean matches(String fam, Row row, String keyword) {
        if (row.name.toLowerCase(Locale.ROOT).contains(keyword)) {
            return true;
        }
        Type type = type(data.types.get(fam), row.typeId);
        return type != null && type.name.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private MockResponse like(String fam, String body) {
        JsonObject like = gson.fromJson(body, JsonObject.class);
        int userId = like.has("userId") ? like.get("userId").getAsInt() : 0;
        int detailId = like.has("detailId") ? like.get("detailId").getAsInt() : 0;
        int status = like.has("status") ? like.get("status").getAsInt() : 0;
        if (userId <= 0) {
            return fail(401, "请先登录");
        }
        Row row = find(fam, detailId);
        if (row == null) {
            return fail(404, "壁纸不存在");
        }
        Set<Integer> mine = likesOf(userId);
        if (status == 1 && mine.add(detailId)) {
            row.likeNum++;
        } else if (status != 1 && mine.remove(detailId)) {
            row.likeNum--;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("detailId", detailId);
        answer.put("status", mine.contains(detailId) ? 1 : 0);
        answer.put("userId", userId);
        answer.put("age", like.has("age") ? like.get("age").getAsInt() : 0);
        answer.put("sex", like.has("sex") ? like.get("sex").getAsInt() : 0);
        return ok(answer);
    }

    private Set<Integer> likesOf(int userId) {
        return likes.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private static int parseUser(String userId) {
        try {
            return Integer.parseInt(userId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private MockResponse page(String fam, List<Row> rows, int page, int offset) {
        if (page < 1 || offset < 1) {
            return fail(400, "分页参数错误");
        }
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * offset; i < Math.min(rows.size(), page * offset); i++) {
            out.add(rowJson(fam, rows.get(i)));
        }
        Map<String, Object> pageData = new LinkedHashMap<>();
        pageData.put("total", rows.size());
        pageData.put("code", OK);
        pageData.put("msg", "查询成功");
        pageData.put("rows", out);
        return ok(pageData);
    }

    private Map<String, Object> rowJson(String fam, Row row) {
        String suffix = fam.equals("wall") ? "" : fam.equals("wallHd") ? "Hd" : "Live";
        List<Type> seconds = data.secondTypes.get(fam);
        StringBuilder secIds = new StringBuilder();
        StringBuilder secNames = new StringBuilder();
        for (int id : row.secondTypeIds) {
            Type second = type(seconds, id);
            secIds.append(secIds.length() == 0 ? "" : ",").append(id);
            secNames.append(secNames.length() == 0 ? "" : ",").append(second == null ? "" : second.name);
        }
        Type type = type(data.types.get(fam), row.typeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("detailId", row.detailId);
        m.put("url", mediaUrls(row.url));
        m.put("imageCover", mediaUrls(row.imageCover));
        m.put("type" + suffix + "Name", type == null ? "" : type.name);
        m.put("type" + suffix + "Id", row.typeId);
        m.put("watchNum", row.watchNum);
        m.put("downloadNum", row.downloadNum);
        m.put("likeNum", row.likeNum);
        m.put("delFlag", 0);
        m.put("status", 1);
        m.put("secType" + suffix + "Id", secIds.toString());
        m.put("second" + (suffix.isEmpty() ? "Type" : "Type" + suffix) + "Name", secNames.toString());
        m.put("createBy", "admin");
        m.put("createTime", row.createTime);
        m.put("updateBy", "admin");
        m.put("updateTime", row.createTime);
        m.put("remark", row.remark);
        m.put("adshowStatus", row.adshowStatus);
        if (fam.equals("wall")) {
            m.put("remarked", row.remark.isEmpty() ? 0 : 1);
        }
        return m;
    }

    private Map<String, Object> types(String fam) {
        String suffix = fam.equals("wall") ? "" : fam.equals("wallHd") ? "Hd" : "Live";
        List<Object> firsts = new ArrayList<>();
        for (Type t : data.types.get(fam)) {
            int count = 0;
            for (Row row : data.rows.get(fam)) {
                count += row.typeId == t.id ? 1 : 0;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type" + suffix + "Id", t.id);
            m.put("type" + suffix + "Name", t.name);
            m.put("type" + suffix + "Num", count);
            m.put("delFlag", 0);
            firsts.add(m);
        }
        List<Object> seconds = new ArrayList<>();
        for (Type t : data.secondTypes.get(fam)) {
            Map<String, Object> m = new LinkedHashMap<>();
            String key = fam.equals("wall") ? "secondType" : fam.equals("wallHd") ? "typeHdSecond" : "secondTypeLive";
            m.put(key + "Id", t.id);
            m.put(key + "Name", t.name);
            seconds.add(m);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (fam.equals("wall")) {
            answer.put("typeList", firsts);
            answer.put("secondTypeList", seconds);
            List<Object> banners = new ArrayList<>();
            for (Banner banner : data.banners) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", banner.id);
                b.put("title", banner.title);
                b.put("imageUrl", mediaUrls(banner.imageUrl));
                banners.add(b);
            }
            answer.put("bannerList", banners);
        } else {
            answer.put("wallPaperTypeHdList", firsts);
            answer.put("wallPaperSecondTypeHdList", seconds);
        }
        return answer;
    }

    private List<Object> categories() {
        List<Object> out = new ArrayList<>();
        for (Type t : data.types.get("wallHd")) {
            List<Object> seconds = new ArrayList<>();
            for (Type s : data.secondTypes.get("wallHd")) {
                if (s.first == t.id) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("typeHdSecondId", s.id);
                    m.put("typeHdSecondName", s.name);
                    seconds.add(m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("typeHdId", t.id);
            m.put("typeHdName", t.name);
            m.put("wallPaperSecondTypeHdList", seconds);
            out.add(m);
        }
        return out;
    }

    private MockResponse newApps() {
        List<Object> apps = new ArrayList<>();
        for (App app : data.newApps) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", app.id);
            m.put("appName", app.appName);
            m.put("packageName", app.packageName);
            m.put("xiaomiShareUrl", app.xiaomiShareUrl);
            m.put("imageUrl", mediaUrls(app.imageUrl));
            m.put("appDescribe", app.appDescribe);
            m.put("status", 1);
            m.put("delFlag", 0);
            apps.add(m);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("count", apps.size());
        answer.put("mList", apps);
        return ok(answer);
    }

    private MockResponse adStatus(String channel) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("enable", channel != null && !data.adDisabledChannels.contains(channel));
        return ok(answer);
    }

    /** Every user is answered as not a member. */
    private Map<String, Object> memberShip(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isMember", false);
        m.put("userId", user == null ? null : (long) user.id);
        return m;
    }

    /** Creates an unpaid order; nothing here or elsewhere ever marks it paid. */
    private MockResponse payOrder(User user, HttpUrl url) {
        if (user == null) {
            return fail(401, "请先登录");
        }
        int total = Integer.parseInt(url.queryParameter("total"));
        int memberType = Integer.parseInt(url.queryParameter("memberType"));
        String orderNo = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("userId", user.id);
        order.put("total", total);
        order.put("description", url.queryParameter("description"));
        order.put("memberType", memberType);
        order.put("paid", false);
        payOrders.put(orderNo, order);
        long timestamp = System.currentTimeMillis() / 1000;
        String nonce = UUID.randomUUID().toString().substring(0, 16);
        String prepayId = "wx" + orderNo;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appId", data.payAppId);
        m.put("isMember", false);
        m.put("memberShipType", memberType);
        m.put("nonceStr", nonce);
        m.put("prepayId", prepayId);
        // WeChat Pay's v3 API signs a message of this same form with the merchant's RSA private
        // key (SHA256withRSA, Base64-encoded). This stub returns only an unkeyed SHA-256 hex
        // digest of the message instead.
        m.put("signature", sha256(data.payAppId + "\n" + timestamp + "\n" + nonce + "\nprepay_id=" + prepayId + "\n"));
        m.put("timestamp", timestamp);
        return ok(m);
    }

    private MockResponse smsVerify(String body) {
        String phone = str(body, "phoneNumber");
        String code = str(body, "smsCode");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(400, "手机号格式错误");
        }
        if (code == null || !code.matches("\\d{4,6}")) {
            return fail(400, "验证码错误");
        }
        return login("phone:" + phone, phone.substring(0, 3) + "****" + phone.substring(7));
    }

    private MockResponse oneClick(String body) {
        String token = str(body, "token");
        if (token == null || token.isEmpty()) {
            return fail(400, "一键登录失败");
        }
        return login("oneclick:" + token, null);
    }

    /** The user known by key (created on first login) with a fresh token, in the raw BaseBean fields. */
    private MockResponse login(String key, String name) {
        User user = usersByKey.get(key);
        if (user == null) {
            user = new User();
            user.id = usersByKey.size() + 1;
            user.name = name != null ? name : "用户" + user.id;
            usersByKey.put(key, user);
        }
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        Map<String, Object> answer = envelope(OK, "登录成功", null);
        answer.put("token", user.token);
        answer.put("userid", String.valueOf(user.id));
        answer.put("userName", user.name);
        answer.put("memberShip", memberShip(user));
        return json(answer);
    }

    private MockResponse smsRefresh() {
        Map<String, Object> tokenData = new LinkedHashMap<>();
        tokenData.put("bizToken", UUID.randomUUID().toString());
        tokenData.put("expireTime", System.currentTimeMillis() + 3600_000L);
        tokenData.put("stsAccessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 12));
        tokenData.put("stsAccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        tokenData.put("stsToken", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> smsToken = new LinkedHashMap<>();
        smsToken.put("code", "OK");
        smsToken.put("data", tokenData);
        return ok(smsToken);
    }

    private MockResponse feedback(String body) {
        String content = str(body, "content");
        if (content == null || content.trim().isEmpty()) {
            return fail(400, "反馈内容不能为空");
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("local", str(body, "local"));
        entry.put("content", content);
        entry.put("email", str(body, "email"));
        feedback.add(entry);
        return ok(null);
    }

    private MockResponse media(String name) {
        File file = new File(mediaDir, name);
        if (name.contains("..") || !file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
            return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** Each comma-separated media path made absolute against this server. */
    private String mediaUrls(String paths) {
        StringBuilder sb = new StringBuilder();
        for (String path : paths.split(",")) {
            sb.append(sb.length() == 0 ? "" : ",").append(server.url("/" + path.trim()));
        }
        return sb.toString();
    }

    private Row find(String fam, int detailId) {
        for (Row row : data.rows.get(fam)) {
            if (row.detailId == detailId) {
                return row;
            }
        }
        return null;
    }

    /** detailIds are unique across the three families. */
    private Row findAny(String detailId) {
        if (detailId == null) {
            return null;
        }
        for (String fam : data.rows.keySet()) {
            Row row = find(fam, parseUser(detailId));
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static Type type(List<Type> types, int id) {
        for (Type t : types) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private String str(String body, String key) {
        JsonObject o = body.isEmpty() ? null : gson.fromJson(body, JsonObject.class);
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("Message", message);
        m.put("Data", data);
        return m;
    }

    private MockResponse ok(Object data) {
        return json(envelope(OK, "操作成功", data));
    }

    private MockResponse fail(int code, String message) {
        return json(envelope(code, message, null));
    }

    private MockResponse json(Map<String, Object> answer) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(answer));
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
