// Stand-in backend's state and replies (stubs/server, test side only, not part of the app): users, projects, card
// numbers, SMS records, needs, dockings, charges and mail in memory, seeded from stubs/server/seed.json. Every reply
// is computed here from the request and this state; the public methods below are the device, billing and mail
// stand-ins that tests drive and read.
package com.bridador.yspt.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Platform {

    static final String SEED = "stubs/server/seed.json";
    private static final int PAGE = 10;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private JSONObject seed;
    private Map<String, Set<String>> collects;
    private Set<String> blacklist;
    private Map<String, String> mailCodes;
    private Map<String, Double> paid;
    private Set<String> credited;
    private Map<String, byte[]> icons;
    private final Map<String, WebSocket> holders = new HashMap<>();
    private final Map<WebSocket, String> connUser = new HashMap<>();
    private int nextId;

    /** Back to the seed: every change, mail, payment and login binding is dropped. */
    public synchronized void reset() {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tables.clear();
        for (String name : new String[]{"users", "projects", "cards"}) {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : seed.getJSONArray(name)) {
                rows.add((JSONObject) o);
            }
            tables.put(name, rows);
        }
        for (String name : new String[]{"records", "sent", "needs", "dockings", "charges", "applications", "outbox"}) {
            tables.put(name, new ArrayList<>());
        }
        collects = new HashMap<>();
        blacklist = new HashSet<>();
        mailCodes = new HashMap<>();
        paid = new HashMap<>();
        credited = new HashSet<>();
        icons = new HashMap<>();
        rawHttp.clear();
        holders.clear();
        connUser.clear();
        nextId = 1000;
    }

    // ---- for tests: the stand-ins of the card merchants' phones, the billing side and the mail box ----

    /** An SMS reaches a card: pushes M_GG_SV_005 to its holder and records it; false when nobody holds the card. */
    public synchronized boolean deliverSms(String telphone, String content) {
        JSONObject c = find("cards", "telphone", telphone);
        JSONObject u = c == null ? null : find("users", "userid", c.getString("holder"));
        if (u == null) {
            return false;
        }
        JSONObject p = find("projects", "id", c.getString("item_id"));
        boolean more = c.getBooleanValue("is_more");
        Matcher m = Pattern.compile("\\d{4,}").matcher(content);
        JSONObject msg = obj("content", content, "verify", m.find() ? m.group() : "", "telphoneid", c.getString("id"),
                "item_id", p.getString("id"), "is_release", more ? "0" : "1");
        rows("records").add(obj("userid", u.getString("userid"), "item_name", p.getString("item_name"),
                "telphone", telphone, "addtime", now(), "balance_money", p.getString("single_price"), "content", content));
        u.put("phone_num", u.getIntValue("phone_num") + 1);
        u.put("points", u.getIntValue("points") + 1);
        if (!more) {
            release(c);
        }
        push(u.getString("userid"), reply("M_GG_SV_005", 0, "收到短信", arr(msg)));
        return true;
    }

    /** The merchant takes these cards offline: they go free, leave the pool, and each holder gets M_GG_SV_006. */
    public synchronized void takeOffline(String... telphones) {
        Map<String, List<String>> byHolder = new LinkedHashMap<>();
        for (String t : telphones) {
            JSONObject c = find("cards", "telphone", t);
            c.put("offline", true);
            if (c.containsKey("holder")) {
                byHolder.computeIfAbsent(c.getString("holder"), k -> new ArrayList<>()).add(c.getString("id"));
            }
            release(c);
        }
        byHolder.forEach((uid, ids) -> push(uid,
                reply("M_GG_SV_006", 0, "卡商已下线", arr(obj("telphoneid", String.join(",", ids))))));
    }

    /** Sends text as it is over the user's connection, as the platform's pushes go. */
    public synchronized void pushRaw(String userid, String text) {
        push(userid, text);
    }

    /** The billing side reports the trade as paid; M_GG_CZ_001 for it then credits the money once. */
    public synchronized void markPaid(String tradeNo, double money) {
        paid.put(tradeNo, money);
    }

    /**
     * A copy of a table: users, projects, cards (holder, item_id, offline), records (SMS received), sent (SMS sent),
     * needs, dockings, charges, applications, outbox (mail: to, text).
     */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> copy = new ArrayList<>();
        for (JSONObject row : rows(name)) {
            copy.add(row.clone());
        }
        return copy;
    }

    /** The avatar last uploaded for that user, or null. */
    public synchronized byte[] icon(String userid) {
        return icons.get(userid);
    }

    // ---- the transports' entry points ----

    synchronized String onSocket(WebSocket conn, String text) {
        JSONObject q = JSON.parseObject(text);
        String type = q.getString("message_type");
        String uid = s(q, "userid");
        JSONObject u = find("users", "userid", uid);
        switch (String.valueOf(type)) {
            case "M_GG_DL_001":
                return login(conn, q, type);
            case "M_PC_DL_001":
                return register(q, type);
            case "M_GG_DL_003":
                return reply(type, 0, "查询成功", seed.getJSONArray("notices"));
            case "M_GG_GX_001":
                JSONObject v = seed.getJSONObject("version");
                return reply(type, 0, "查询成功", arr(obj("version", v.getDoubleValue("version"), "version_url",
                        "http://" + StubServer.HTTP_HOST + ":" + StubServer.PORT + "/" + v.getString("apk"))));
            case "m_gg_xm_001":
                return projects(q, type);
            case "M_GG_XM_008":
                return collect(q, type);
            case "M_GG_XM_002":
                return reply(type, 0, "查询成功", seed.getJSONArray("types"));
            case "M_PC_XM_001":
                return apply(conn, q, type);
            case "M_GG_XM_007":
                JSONArray items = new JSONArray();
                rows("projects").forEach(p -> items.add(obj("id", p.get("id"), "item_name", p.get("item_name"))));
                return reply(type, 0, "查询成功", items);
            case "M_GG_SF_001":
                return reply(type, 0, "查询成功", named("op", seed.getJSONArray("channels")));
            case "M_GG_SF_003":
                return reply(type, 0, "查询成功", named("name", seed.getJSONArray("operators")));
            case "M_GG_SF_002":
                JSONArray provinces = new JSONArray();
                for (Object o : seed.getJSONArray("provinces")) {
                    provinces.add(obj("cityid", ((JSONObject) o).get("cityid"), "cityname", ((JSONObject) o).get("cityname")));
                }
                return reply(type, 0, "查询成功", provinces);
            case "M_GG_SF_010":
                for (Object o : seed.getJSONArray("provinces")) {
                    if (s(q, "fatherid").equals(((JSONObject) o).getString("cityid"))) {
                        return reply(type, 0, "查询成功", ((JSONObject) o).getJSONArray("cities"));
                    }
                }
                return reply(type, 0, "查询成功", new JSONArray());
            case "M_GG_SF_009":
            case "M_GG_SF_011":
                return number(q, type, u);
            case "M_GG_SF_007":
                return free(q, type, "id", false);
            case "M_GG_SF_008":
                return free(q, type, "phoneid", true);
            case "M_GG_SF_006":
                return send(q, type);
            case "M_PC_ZH_001":
                if (u == null) {
                    return reply(type, 1, "用户不存在", new JSONArray());
                }
                JSONObject view = u.clone();
                view.remove("password");
                view.putAll(rank(u));
                return reply(type, 0, "查询成功", arr(view, rank(u)));
            case "M_GG_CZ_001":
                return charge(q, type, u);
            case "M_GG_XM_015":
                List<JSONObject> mine = mine("records", uid);
                Collections.reverse(mine);
                return reply(type, 0, "查询成功", mine);
            case "M_GG_XQ_001":
                return reply(type, 0, "查询成功", mine("needs", uid));
            case "M_GG_DJ_001":
                return reply(type, 0, "查询成功", mine("dockings", uid));
            default:
                return reply(type, 1, "未知的请求", new JSONArray());
        }
    }

    synchronized void closed(WebSocket conn) {
        String uid = connUser.remove(conn);
        if (uid != null) {
            holders.remove(uid, conn);
        }
    }

    /** The HTTP API: q is the form field param's JSON (or the upload's fields); null for an unknown path. */
    synchronized String onHttp(String path, JSONObject q) {
        String uid = s(q, "userid");
        JSONObject u = find("users", "userid", uid);
        if (rawHttp.containsKey(path)) {
            return rawHttp.remove(path);
        }
        switch (path) {
            case "/index.php/Ajax/Member/sendemail":
                String email = s(q, "email");
                if (email.isEmpty() || find("users", "email", email) == null) {
                    return reply(null, 1, "该邮箱未注册", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                mailCodes.put(email, code);
                rows("outbox").add(obj("to", email, "text", "您正在找回密码，验证码：" + code));
                return reply(null, 0, "验证码已发送", null);
            case "/api.php/Member/modify_password":
                if (!s(q, "vf_code").equals(mailCodes.get(s(q, "email")))) {
                    return reply(null, 1, "验证码错误", null);
                }
                mailCodes.remove(s(q, "email"));
                find("users", "email", s(q, "email")).put("password", s(q, "password1"));
                return reply(null, 0, "密码重置成功", null);
            case "/api.php/Member/password_update":
                if (u == null || !u.getString("password").equals(s(q, "old_password"))) {
                    return reply(null, 1, "原密码错误", null);
                }
                u.put("password", s(q, "new_password"));
                return reply(null, 0, "修改成功", null);
            case "/api.php/Member/member_info":
                return u == null ? reply(null, 1, "用户不存在", null) : reply(null, 0, "查询成功",
                        arr(pick(u, "userid", "user_name", "qq", "telphone", "phone", "email", "alipay_number")));
            case "/api.php/Member/edit_member_info":
                if (u == null) {
                    return reply(null, 1, "用户不存在", null);
                }
                for (String k : new String[]{"qq", "telphone", "phone", "email", "alipay_number"}) {
                    u.put(k, s(q, k));
                }
                return reply(null, 0, "修改成功", null);
            case "/api.php/Member/transf_money":
                return transfer(q, u);
            case "/api.php/Member/integral":
                return u == null ? reply(null, 1, "用户不存在", null) : reply(null, 0, "查询成功", rank(u));
            case "/api.php/Recordalipay/recharge_list":
                return reply(null, 0, "查询成功", mine("charges", uid));
            case "/api.php/Butt/set_butt":
                JSONObject p = find("projects", "id", s(q, "code"));
                if (u == null || p == null) {
                    return reply(null, 1, "对接码不存在", null);
                }
                rows("dockings").add(obj("id", next(), "userid", uid, "user_name", u.getString("user_name"),
                        "item_id", p.getString("id"), "single_price", p.getString("single_price"), "status", "对接中"));
                return reply(null, 0, "加入对接成功", null);
            case "/api.php/Butt/user_butt_delete":
                boolean gone = rows("dockings").removeIf(d -> uid.equals(d.getString("userid"))
                        && s(q, "id").equals(d.getString("id")));
                return gone ? reply(null, 0, "取消对接成功", null) : reply(null, 1, "对接不存在", null);
            case "/api.php/Publish/publish_insert1":
                JSONObject need = pick(q, "userid", "item_name", "nums", "single_price", "butt", "require");
                need.put("id", next());
                need.put("status", "审核中");
                rows("needs").add(need);
                return reply(null, 0, "发布成功", null);
            case "/api.php/Item/selname":
                Map<String, JSONObject> pairs = new LinkedHashMap<>();
                for (JSONObject r : mine("records", uid)) {
                    pairs.putIfAbsent(r.getString("item_name") + "/" + r.getString("telphone"),
                            pick(r, "item_name", "telphone"));
                }
                return reply(null, 0, "查询成功", pairs.values());
            case "/api.php/Message/sear_msg":
                return reply(null, 0, "查询成功", search(q, uid));
            case "/api.php/Upload/api":
                if (u == null) {
                    return reply(null, 1, "用户不存在", null);
                }
                icons.put(uid, (byte[]) q.get("icon"));
                u.put("icon", s(q, "icon.filename"));
                return reply(null, 0, "上传成功", null);
            default:
                return null;
        }
    }

    /** The apk the version reply points at, or null for any other path. */
    synchronized byte[] apk(String path) {
        JSONObject v = seed.getJSONObject("version");
        return path.equals("/" + v.getString("apk"))
                ? ("apk of version " + v.getString("version")).getBytes(StandardCharsets.UTF_8) : null;
    }

    // ---- replies ----

    private String login(WebSocket conn, JSONObject q, String type) {
        JSONObject u = find("users", "user_name", s(q, "user_name"));
        if (u == null || !u.getString("password").equals(s(q, "password"))) {
            return reply(type, 1, "用户名或密码错误", new JSONArray());
        }
        if (!u.getString("user_type").equals(s(q, "user_type"))) {
            return reply(type, 1, "用户类型不正确", new JSONArray());
        }
        closed(conn);
        connUser.put(conn, u.getString("userid"));
        holders.put(u.getString("userid"), conn);
        return reply(type, 0, "登录成功", arr(pick(u, "userid", "user_name")));
    }

    private String register(JSONObject q, String type) {
        if (find("users", "user_name", s(q, "user_name")) != null) {
            return reply(type, 1, "用户名已存在", new JSONArray());
        }
        JSONObject u = pick(q, "user_name", "password", "email", "qq", "phone", "alipay_name", "alipay_number");
        u.putAll(obj("userid", next(), "user_type", s(q, "type"), "telphone", "", "money", 0.0, "per_money", 0.0,
                "points", 0, "phone_num", 0, "icon", ""));
        rows("users").add(u);
        return reply(type, 0, "注册成功", arr(pick(u, "userid")));
    }

    private String projects(JSONObject q, String type) {
        String name = s(q, "item_name");
        String typeId = s(q, "item_type_id");
        int page = s(q, "page").isEmpty() ? 1 : Integer.parseInt(s(q, "page"));
        Set<String> collected = collects.getOrDefault(s(q, "userid"), Collections.emptySet());
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : rows("projects")) {
            if (p.getString("item_name").contains(name) && (typeId.isEmpty() || typeId.equals(p.getString("item_type_id")))) {
                hits.add(obj("id", p.get("id"), "item_id", p.get("id"), "item_name", p.get("item_name"),
                        "item_type", p.get("item_type_id"), "item_type_name", typeName(p), "single_price",
                        p.get("single_price"), "address", p.get("address"),
                        "is_Collect", collected.contains(p.getString("id")) ? "已收藏" : "未收藏"));
            }
        }
        int from = Math.min((page - 1) * PAGE, hits.size());
        return reply(type, 0, "查询成功", hits.subList(from, Math.min(from + PAGE, hits.size())));
    }

    private String collect(JSONObject q, String type) {
        if (find("projects", "id", s(q, "item_id")) == null) {
            return reply(type, 1, "项目不存在", null);
        }
        Set<String> mine = collects.computeIfAbsent(s(q, "userid"), k -> new HashSet<>());
        if ("0".equals(s(q, "status"))) {
            mine.add(s(q, "item_id"));
            return reply(type, 0, "收藏成功", null);
        }
        mine.remove(s(q, "item_id"));
        return reply(type, 0, "取消收藏成功", null);
    }

    private String apply(WebSocket conn, JSONObject q, String type) {
        String uid = connUser.get(conn);
        if (uid == null) {
            return reply(type, 1, "请先登录", new JSONArray());
        }
        JSONObject a = q.clone();
        a.remove("message_type");
        a.put("userid", uid);
        rows("applications").add(a);
        return reply(type, 0, "申请成功", new JSONArray());
    }

    private String number(JSONObject q, String type, JSONObject u) {
        String itemId = s(q, "item_id").split(",")[0];
        JSONObject p = find("projects", "id", itemId);
        if (u == null || p == null) {
            return reply(type, 1, u == null ? "用户不存在" : "请选择项目", new JSONArray());
        }
        boolean directed = "M_GG_SF_011".equals(type);
        String channel = seed.getJSONArray("channels").getString("1".equals(s(q, "op")) ? 1 : 0);
        for (JSONObject c : rows("cards")) {
            if (c.containsKey("holder") || c.getBooleanValue("offline")
                    || blacklist.contains(u.getString("userid") + "/" + itemId + "/" + c.getString("id"))) {
                continue;
            }
            boolean fits = directed ? c.getString("telphone").equals(s(q, "telphone"))
                    : matches(c, "operator", s(q, "provider")) && matches(c, "provinceid", s(q, "provinceid"))
                    && matches(c, "cityid", s(q, "cityid")) && c.getString("telphone").startsWith(s(q, "phone_code"))
                    && channel.equals(c.getString("channel"));
            if (fits) {
                c.putAll(obj("holder", u.getString("userid"), "item_id", itemId, "is_more", "1".equals(s(q, "is_more"))));
                return reply(type, 0, "获取号码成功", arr(obj("telphone", c.get("telphone"), "phoneid", c.get("id"),
                        "item_id", itemId, "item_name", p.get("item_name"), "single_price", p.get("single_price"),
                        "item_type_name", typeName(p), "is_release", "0")));
            }
        }
        return reply(type, 1, "暂无可用号码", new JSONArray());
    }

    private String free(JSONObject q, String type, String idKey, boolean black) {
        String uid = s(q, "userid");
        JSONObject c = find("cards", "id", s(q, idKey));
        if (c == null || !uid.equals(c.getString("holder"))) {
            return reply(type, 1, "号码不存在或已释放", new JSONArray());
        }
        String itemId = c.getString("item_id");
        if (black) {
            blacklist.add(uid + "/" + itemId + "/" + c.getString("id"));
        }
        release(c);
        return reply(type, 0, black ? "加黑成功" : "释放成功", arr(obj("item_id", itemId)));
    }

    private String send(JSONObject q, String type) {
        JSONObject c = find("cards", "id", s(q, "phoneid"));
        JSONObject p = c == null ? null : find("projects", "id", c.getString("item_id"));
        if (p == null || !s(q, "userid").equals(c.getString("holder")) || !"发送".equals(typeName(p))) {
            return reply(type, 1, "该号码不能发送短信", new JSONArray());
        }
        rows("sent").add(obj("userid", s(q, "userid"), "telphone", c.get("telphone"), "item_id", p.get("id"),
                "content", s(q, "content"), "addtime", now()));
        return reply(type, 0, "发送成功", new JSONArray());
    }

    private String charge(JSONObject q, String type, JSONObject u) {
        String no = s(q, "trade_no");
        if (u == null || !paid.containsKey(no)) {
            return reply(type, 1, "未查询到该订单的付款", null);
        }
        if (!credited.add(no)) {
            return reply(type, 1, "该订单已充值", null);
        }
        u.put("money", u.getDoubleValue("money") + paid.get(no));
        rows("charges").add(obj("userid", u.getString("userid"), "trade_no", no, "username", u.getString("user_name"),
                "type", "支付宝", "money", String.valueOf(paid.get(no))));
        return reply(type, 0, "充值成功", null);
    }

    private String transfer(JSONObject q, JSONObject u) {
        if (u == null) {
            return reply(null, 1, "用户不存在", null);
        }
        double amount;
        try {
            amount = Double.parseDouble(s(q, "free_money"));
        } catch (NumberFormatException e) {
            return reply(null, 1, "请输入正确的金额", null);
        }
        if (amount <= 0 || amount > u.getDoubleValue("per_money")) {
            return reply(null, 132, "提现金额不足", null);
        }
        u.put("per_money", u.getDoubleValue("per_money") - amount);
        u.put("money", u.getDoubleValue("money") + amount);
        return reply(null, 0, "提现成功", null);
    }

    private List<JSONObject> search(JSONObject q, String uid) {
        List<JSONObject> hits = new ArrayList<>();
        String[] ymd = s(q, "date").split("/");
        for (JSONObject r : mine("records", uid)) {
            LocalDate day = LocalDate.parse(r.getString("addtime").substring(0, 10));
            if ((ymd.length < 3 || day.equals(LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]),
                    Integer.parseInt(ymd[2])))) && matches(r, "item_name", s(q, "item_name"))
                    && matches(r, "telphone", s(q, "phone"))) {
                hits.add(r);
            }
        }
        return hits;
    }

    /** The user's standing: rank by points from the thresholds, with the counts it rests on. */
    private JSONObject rank(JSONObject u) {
        JSONObject best = null;
        for (Object o : seed.getJSONArray("ranks")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("points") <= u.getIntValue("points")
                    && (best == null || r.getIntValue("points") > best.getIntValue("points"))) {
                best = r;
            }
        }
        return obj("rank_name", best.get("rank_name"), "discount", best.get("discount"),
                "points", u.getIntValue("points"), "phone_num", u.getIntValue("phone_num"));
    }

    // ---- helpers ----

    private void push(String uid, String message) {
        WebSocket conn = holders.get(uid);
        if (conn != null && conn.isOpen()) {
            conn.send(message);
        }
    }

    private static void release(JSONObject card) {
        card.remove("holder");
        card.remove("item_id");
        card.remove("is_more");
    }

    private String typeName(JSONObject project) {
        for (Object o : seed.getJSONArray("types")) {
            if (project.getString("item_type_id").equals(((JSONObject) o).getString("id"))) {
                return ((JSONObject) o).getString("typename");
            }
        }
        return "";
    }

    private List<JSONObject> rows(String table) {
        return tables.get(table);
    }

    private JSONObject find(String table, String key, String value) {
        for (JSONObject row : rows(table)) {
            if (value != null && value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    private List<JSONObject> mine(String table, String uid) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (uid.equals(row.getString("userid"))) {
                hits.add(row);
            }
        }
        return hits;
    }

    private String next() {
        return String.valueOf(++nextId);
    }

    private static boolean matches(JSONObject row, String key, String wanted) {
        return wanted.isEmpty() || wanted.equals(row.getString(key));
    }

    /** A request value, "" when absent (the app sends "null" for unset ids). */
    private static String s(JSONObject q, String key) {
        String v = q.getString(key);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JSONArray named(String key, JSONArray names) {
        JSONArray rows = new JSONArray();
        names.forEach(n -> rows.add(obj(key, n)));
        return rows;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, from.get(k) == null ? "" : from.get(k));
        }
        return o;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        Collections.addAll(a, items);
        return a;
    }

    /** Every reply: the request's message_type (none over HTTP), code, message and, when given, data. */
    static String reply(String type, int code, String message, Object data) {
        JSONObject r = obj("message_type", type, "code", code, "message", message, "data", data);
        return JSON.toJSONString(r);
    }

    // ---- for tests: a failing server ----

    private final Map<String, String> rawHttp = new HashMap<>();

    /** The next HTTP reply to path is body as it is (an empty body or an error page), with status 200. */
    public synchronized void answerRaw(String path, String body) {
        rawHttp.put(path, body);
    }
}
