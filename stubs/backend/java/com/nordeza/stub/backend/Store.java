/*
 * Stand-in for the app's backend (written for this project, not the real service):
 * the in-memory store. Reference data comes from backend-seed.json; users, sessions, orders,
 * pay-logs, wallet logs, templates, gallery and messages live here while the server runs.
 * Methods whose names start with "test" exist for test code only; no HTTP call reaches them.
 */
package com.nordeza.stub.backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    // ------------------------------------------------------------------ reference data (seed)
    public static class Category { public int id, pid, weigh; public String title, icon; }
    public static class Attribute { public int id, category_id; public String title, price, vip_price, vvip_price, weigh, commission; }
    public static class Region { public int id, pid, level; public String name, shortname; }
    public static class Dict { public String dictCode, dictSort, dictLabel, dictValue, dictType, remark, isDefault = "N", status = "0"; }
    public static class Worker { public int id; public String name, tel, headurl; public List<Integer> cityIds, categorySecondIds; }
    public static class Version { public String versionCode, versionName, downloadurl, content, createTime; public boolean isForceUpdate; }
    static class Seed {
        List<Category> categories; List<Attribute> attributes; List<Region> regions; Map<String, List<Dict>> dicts;
        List<Worker> workers; Version version; List<Map<String, String>> announcements; Map<String, List<String>> pages;
    }

    // ------------------------------------------------------------------ runtime entities
    /** A user; the non-transient fields carry the names of bean/UserBean. */
    public static class User {
        public int id;
        public String tel, nickname = "", name = "", title = "", address = "", technology = "", license = "",
                categorySecondId = "", userType = "", avatar = "", email = "", service = "", level = "", vipTime = "",
                expiryDate = "", openid = "", wxNick = "", wxAvatar = "", aliUserId = "", aliNick = "", aliAvatar = "",
                createTime;
        public int urgent;
        public transient BigDecimal balance = BigDecimal.ZERO.setScale(2);
        public transient boolean deleted;
        transient String passwordHash, payPasswordHash;
    }

    /** Order in the JSON shape of bean/Order (internal fields are transient). */
    public static class Order {
        public int id, payLogId, categoryFirstId, categorySecondId, quantity, provinceId, cityId, countryId, urgFlag, quoteNum;
        public String code, categoryFirst = "", categorySecond = "", price = "0.00", urgentPrice = "0.00", commentsPrice = "0.00",
                name = "", tel = "", virtualPhone = "", province = "", city = "", country = "", address = "", expectTime = "",
                remark = "", type = "1", status = "10", refundStatus = "0", aftersales = "0", urgent = "0", urge = "",
                hasDeposit = "0", expectPrice = "", jr = "0", workerId = "", workername = "", workertel = "",
                createTime = "", payTime = "", payType = "", transactionId = "", designateTime = "", smTime = "",
                serviceTime = "", completeTime = "", refundTime = "", abnormalMsg = "", postponeMsg = "", emptyRunMsg = "",
                supplementAmount = "", supplementMsg = "", supplementImg = "", feedbackContent = "", feedbackImages = "",
                images = "", shareId = "";
        public Refund orderRefund;
        public Aftersale orderAftersales;
        public List<Line> orderDetails = new ArrayList<>();
        transient int userId;
        transient long urgeAt;
    }

    /** Order line / goods in the JSON shape of bean/Goods. price = line total. */
    public static class Line {
        public int id, orderId, quantity = 1, attributeId, attribute_id, categoryId, categoryFirstId, categorySecondId;
        public String price, pic = "", images = "", video = "", spc = "", remark = "", name = "", goodsType = "",
                attribute = "", attributeName = "", category = "", categoryName = "", categoryFirst = "", categorySecond = "";
    }

    public static class Refund {
        public int id;
        public String orderId, reason = "", amount, remark = "", refuseImg = "", refuseRemark = "", status = "0",
                refundTime = "", createTime, type = "0";
    }

    public static class Aftersale {
        public String id, orderId, userId, createTime, remark = "", pic = "", content = "", status = "0", amount = "",
                ltPic = "", gmPic = "", name = "", alicode = "", payType = "1", sfPic = "", sfTime = "", sfStatus = "",
                sfRemark = "", ptPic = "", ptTime = "", ptStatus = "", ptRemark = "";
    }

    public static class Quote { public int id, orderId, workerId; public BigDecimal price; public String status = "0", createTime; }

    public static class PayLog {
        public int id, userId;
        public String purpose, refId, tradetype = "", outTradeNo, createTime, payTime = "";
        public BigDecimal amount;
        public int status; // 0 pending, 1 paid, 2 void
    }

    /** Wallet ledger row in the JSON shape of bean/BalanceItem. */
    public static class WalletLog {
        public String title, time, money, nickname = "", from, to, note = "";
        transient int userId;
    }

    public static class Msg {
        public int id, userId, type; // type 2 order (userId = owner), 3 announcement (userId 0)
        public String orderNo, msgTitle, msgContent, notificationTitle, createTime;
        final Set<Integer> readBy = new HashSet<>();
    }

    /** A row that belongs to one user (templates, gallery). */
    public static class Owned { public int id; transient int userId; }
    public static class Remark extends Owned { public String name, remark; }
    public static class Brand extends Owned { public int weigh; public String title, company = ""; }
    public static class GoodsTpl extends Owned { public int attributeId; public String name, pic, spc, remark; }
    public static class Gallery extends Owned { public int adminId; public String img, createTime; }
    public static class Feedback { public int id, userId; public String content, createTime; }
    public static class Withdrawal { public int id, userId; public String payType, money, status = "0", createTime; }
    public static class Upload { public final String contentType; public final byte[] data; Upload(String t, byte[] d) { contentType = t; data = d; } }
    static class Sms { String code; long sentAt, expiresAt; }

    // ------------------------------------------------------------------ state
    final Seed seed;
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Attribute> attributes = new LinkedHashMap<>();
    final Map<Integer, Region> regions = new LinkedHashMap<>();
    final Map<Integer, Worker> workers = new LinkedHashMap<>();

    public final List<User> users = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Quote> quotes = new ArrayList<>();
    public final List<PayLog> payLogs = new ArrayList<>();
    public final List<WalletLog> walletLogs = new ArrayList<>();
    public final List<Msg> messages = new ArrayList<>();
    public final List<Remark> remarks = new ArrayList<>();
    public final List<Brand> brands = new ArrayList<>();
    public final List<GoodsTpl> goodsTemplates = new ArrayList<>();
    public final List<Gallery> gallery = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    private int nextId = 1;

    /** Seconds before the same phone may ask for another SMS code (tests may set 0). */
    public int smsResendSeconds = 60;
    /** Added to the clock, so tests can step past the 2-hour urge limit or an expiry. */
    public long clockOffsetMillis;

    final SecureRandom random = new SecureRandom();

    public Store() {
        Seed s;
        try (InputStream in = Store.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IllegalStateException("backend-seed.json not on the class path");
            s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        seed = s;
        for (Category c : s.categories) categories.put(c.id, c);
        for (Attribute a : s.attributes) {
            a.vip_price = a.vvip_price = a.price;
            a.weigh = "0";
            a.commission = "0.00";
            attributes.put(a.id, a);
        }
        for (Region r : s.regions) regions.put(r.id, r);
        for (Worker w : s.workers) workers.put(w.id, w);
        for (Map.Entry<String, List<Dict>> e : s.dicts.entrySet()) for (Dict d : e.getValue()) d.dictType = e.getKey();
        for (Map<String, String> a : s.announcements) announce(a.get("title"), a.get("content"));
    }

    // ------------------------------------------------------------------ helpers
    int id() { return nextId++; }

    public long now() { return System.currentTimeMillis() + clockOffsetMillis; }

    public String time() { return fmt("yyyy-MM-dd HH:mm:ss", now()); }

    static String fmt(String pattern, long t) { return new SimpleDateFormat(pattern).format(new Date(t)); }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static BigDecimal dec(String s) {
        try { return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim()); } catch (NumberFormatException e) { return BigDecimal.ZERO; }
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String hash(String salt, String secret) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + secret).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(User u, String pw) { u.passwordHash = hash("pw" + u.id, pw); }
    boolean checkPassword(User u, String pw) { return u.passwordHash != null && u.passwordHash.equals(hash("pw" + u.id, pw)); }
    void setPayPassword(User u, String pin) { u.payPasswordHash = hash("pay" + u.id, pin); }
    boolean checkPayPassword(User u, String pin) { return u.payPasswordHash != null && u.payPasswordHash.equals(hash("pay" + u.id, pin)); }

    // ------------------------------------------------------------------ users, sessions, SMS
    public User user(String tel) {
        for (User u : users) if (!u.deleted && u.tel.equals(tel)) return u;
        return null;
    }

    User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        User u = id == null ? null : userById(id);
        return u == null || u.deleted ? null : u;
    }

    String newSession(User u) {
        String t = hex(16);
        sessions.put(t, u.id);
        return t;
    }

    void revokeSessions(User u) { sessions.values().removeIf(v -> v == u.id); }

    /** Writes a new code to the log; null when the phone asked less than smsResendSeconds ago. */
    String sendSms(String phone) {
        Sms old = sms.get(phone);
        if (old != null && now() - old.sentAt < smsResendSeconds * 1000L) return null;
        Sms s = new Sms();
        s.code = digits(6);
        s.sentAt = now();
        s.expiresAt = s.sentAt + 5 * 60 * 1000L;
        sms.put(phone, s);
        lastCodes.put(phone, s.code);
        System.out.println("SMS code for " + phone + ": " + s.code);
        return s.code;
    }

    /** Checks and consumes a code (single use). */
    boolean useSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || code == null || now() > s.expiresAt || !s.code.equals(code.trim())) return false;
        sms.remove(phone);
        return true;
    }

    /** The last SMS code written to the log for this phone (also after it was used), or null. */
    public synchronized String lastSmsCode(String phone) { return lastCodes.get(phone); }

    // ------------------------------------------------------------------ reference look-ups
    Category category(int id) { return categories.get(id); }
    Attribute attribute(int id) { return attributes.get(id); }
    Region region(int id) { return regions.get(id); }
    Worker worker(int id) { return workers.get(id); }

    List<Dict> dict(String type) {
        List<Dict> l = seed.dicts.get(type);
        return l == null ? new ArrayList<>() : l;
    }

    Dict dictByCode(String type, String code) {
        for (Dict d : dict(type)) if (d.dictCode.equals(code)) return d;
        return null;
    }

    String regionName(int id) {
        Region r = regions.get(id);
        return r == null ? "" : r.name;
    }

    String categoryTitle(int id) {
        Category c = categories.get(id);
        return c == null ? "" : c.title;
    }

    // ------------------------------------------------------------------ orders, pay-logs, ledger, messages
    public Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    public PayLog payLog(int id) {
        for (PayLog p : payLogs) if (p.id == id) return p;
        return null;
    }

    PayLog newPayLog(User u, String purpose, String refId, BigDecimal amount) {
        PayLog p = new PayLog();
        p.id = id();
        p.userId = u.id;
        p.purpose = purpose;
        p.refId = refId;
        p.amount = amount.setScale(2, RoundingMode.HALF_UP);
        p.outTradeNo = fmt("yyyyMMddHHmmss", now()) + digits(6);
        p.createTime = time();
        payLogs.add(p);
        return p;
    }

    /** Moves the balance and writes the ledger row; signed amount (negative = out). */
    void ledger(User u, String title, BigDecimal signed, String note, String nickname) {
        WalletLog w = new WalletLog();
        w.userId = u.id;
        w.title = title;
        w.from = money(u.balance);
        u.balance = u.balance.add(signed).setScale(2, RoundingMode.HALF_UP);
        w.to = money(u.balance);
        w.money = (signed.signum() >= 0 ? "+" : "") + money(signed);
        w.time = time();
        w.note = note == null ? "" : note;
        w.nickname = nickname == null ? "" : nickname;
        walletLogs.add(0, w);
    }

    /** Effects of a completed payment (order moves on, recharge credits, VIP is granted). */
    void paid(PayLog p, String tradetype) {
        p.status = 1;
        p.tradetype = tradetype;
        p.payTime = time();
        User u = userById(p.userId);
        if ("order".equals(p.purpose)) {
            Order o = order(Integer.parseInt(p.refId));
            o.status = "2".equals(o.type) ? "50" : "40";
            o.payTime = p.payTime;
            o.payType = tradetype;
            o.transactionId = p.outTradeNo;
            notify(o, "订单已支付", "您的订单" + o.code + "已支付成功，金额" + money(p.amount) + "元，平台正在为您安排师傅。");
        } else if ("recharge".equals(p.purpose)) {
            ledger(u, "充值", p.amount, p.outTradeNo, "");
        } else if ("vip".equals(p.purpose)) {
            grantVip(u, p.refId);
        }
    }

    void grantVip(User u, String label) {
        u.level = label;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        c.add(Calendar.YEAR, 1);
        u.vipTime = fmt("yyyy-MM-dd HH:mm:ss", c.getTimeInMillis());
        u.urgent += "SVIP".equals(label) ? 10 : 3;
        c.setTimeInMillis(now());
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        u.expiryDate = fmt("yyyy-MM-dd", c.getTimeInMillis()) + " 23:59:59";
    }

    /** The user's level while the VIP time runs, "" otherwise. */
    String activeLevel(User u) {
        return u.level.isEmpty() || u.vipTime.compareTo(time()) < 0 ? "" : u.level;
    }

    Msg message(int userId, int type, String orderNo, String title, String content) {
        Msg m = new Msg();
        m.id = id();
        m.userId = userId;
        m.type = type;
        m.orderNo = orderNo;
        m.msgTitle = title;
        m.notificationTitle = title;
        m.msgContent = content;
        m.createTime = time();
        messages.add(0, m);
        return m;
    }

    void notify(Order o, String title, String content) { message(o.userId, 2, o.code, title, content); }

    Msg announce(String title, String content) { return message(0, 3, null, title, content); }

    void addGallery(User u, String urls) {
        if (urls == null) return;
        for (String url : urls.split(",")) {
            url = url.trim();
            if (url.isEmpty()) continue;
            boolean known = false;
            for (Gallery g : gallery) known |= g.userId == u.id && g.img.equals(url);
            if (known) continue;
            Gallery g = new Gallery();
            g.id = id();
            g.adminId = g.userId = u.id;
            g.img = url;
            g.createTime = time();
            gallery.add(0, g);
        }
    }

    /** JSON of any stored object, for assertions. */
    public String toJson(Object o) { return BackendServer.GSON.toJson(o); }
}
