/*
 * Stand-in for the app's backend (written for this project, not the real service):
 * users, SMS codes, sessions, profile, wallet (ledger, recharge, withdrawal), VIP, account
 * binding, feedback, and the reference data (categories, service types, regions, dictionaries,
 * workers, version, announcements). Endpoint numbers Exx are those of notes/backend.md.
 */
package com.nordeza.stub.backend;

import com.google.gson.JsonObject;
import com.nordeza.stub.backend.BackendServer.Fail;
import com.nordeza.stub.backend.BackendServer.Ok;
import com.nordeza.stub.backend.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.nordeza.stub.backend.BackendServer.map;

final class UserApi {

    private UserApi() { }

    static final String PHONE = "^1\\d{10}$";

    static void register(BackendServer srv, Store s) {
        // ---------------------------------------------------------------- reference data (public)
        srv.route("/category", false, r -> { // E32
            int pid = r.num("pid");
            List<Map<String, Object>> rows = new ArrayList<>();
            s.categories.values().stream().filter(c -> c.pid == pid).sorted(Comparator.comparingInt(c -> -c.weigh)).forEach(c -> {
                rows.add(map("id", c.id, "pid", c.pid, "title", c.title, "weigh", c.weigh,
                        "icon", srv.url(c.icon != null ? c.icon : "/static/category/" + c.id + ".png")));
            });
            return rows;
        });
        srv.route("/attribute", false, r -> { // E33
            int cid = r.num("categoryId");
            List<Store.Attribute> rows = new ArrayList<>();
            for (Store.Attribute a : s.attributes.values()) if (a.category_id == cid) rows.add(a);
            return rows;
        });
        srv.route("/area", false, r -> { // E49: areaPid -1 (or level 1) = provinces
            int pid = r.num("areaPid");
            boolean top = pid <= 0 || ("1".equals(r.str("level")) && s.region(pid) == null);
            List<Store.Region> rows = new ArrayList<>();
            for (Store.Region g : s.regions.values()) if (top ? g.level == 1 : g.pid == pid) rows.add(g);
            return rows;
        });
        srv.route("/sys_dict_data", false, r -> s.dict(r.str("dictType"))); // E39
        srv.route("/version", false, r -> s.seed.version); // E59
        srv.route("/notice", false, r -> { // E21
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Msg m : s.messages) {
                if (m.type == 3) rows.add(map("notice_id", m.id, "notice_title", m.msgTitle, "notice_type", "1",
                        "notice_content", m.msgContent, "create_time", m.createTime, "status", "0"));
            }
            return rows;
        });
        srv.route("/user/workers", true, r -> { // E9
            int city = r.num("cityId"), cat = r.num("categorySecondId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Worker w : s.workers.values()) {
                if ((city == 0 || w.cityIds.contains(city)) && (cat == 0 || w.categorySecondIds.contains(cat))) rows.add(workerView(srv, s, w));
            }
            return OrderApi.page(r, rows);
        });

        // ---------------------------------------------------------------- SMS, registration, login
        srv.route("/sms/send", false, r -> { // E42
            String tel = r.str("mobile");
            if (!tel.matches(PHONE)) throw new Fail("请输入正确的手机号码");
            if (s.sendSms(tel) == null) throw new Fail("发送太频繁，请稍后再试");
            return new Ok("验证码已发送");
        });
        srv.route("/user/reg", false, r -> { // E41
            String tel = r.str("tel");
            if (!tel.matches(PHONE)) throw new Fail("请输入正确的手机号码");
            if (!r.has("password")) throw new Fail("请输入密码");
            if (s.user(tel) != null) throw new Fail("该手机号已注册");
            if (!r.has("captcha")) throw new Fail("请输入验证码");
            if (!s.useSms(tel, r.str("captcha"))) throw new Fail("验证码错误或已过期");
            User u = new User();
            u.id = s.id();
            u.tel = tel;
            u.name = r.str("name");
            u.nickname = u.name.isEmpty() ? tel : u.name;
            u.title = r.str("title");
            u.address = r.str("address");
            u.technology = r.str("technology");
            u.userType = r.str("userType");
            u.license = "1".equals(r.str("license")) ? "" : r.str("license");
            StringBuilder cats = new StringBuilder();
            for (String c : r.str("categorySecondIds").split(",")) {
                c = c.trim();
                if (!c.isEmpty() && s.category(parse(c)) != null && !("," + cats + ",").contains("," + c + ",")) cats.append(cats.length() > 0 ? "," : "").append(c);
            }
            u.categorySecondId = cats.toString();
            u.createTime = s.time();
            s.setPassword(u, r.str("password"));
            s.users.add(u);
            return new Ok("注册成功");
        });
        srv.route("/user/login", false, r -> { // E43
            User u = s.user(r.str("tel"));
            if (u == null || !s.checkPassword(u, r.str("password"))) throw new Fail("账号或密码错误");
            return new Ok("登录成功", userView(srv, s, u, s.newSession(u)));
        });
        srv.route("/user/login_code", false, r -> { // E44
            String tel = r.str("tel");
            User u = s.user(tel);
            if (u == null) throw new Fail("该手机号未注册");
            if (!s.useSms(tel, r.str("captcha"))) throw new Fail("验证码错误或已过期");
            return new Ok("登录成功", userView(srv, s, u, s.newSession(u)));
        });
        srv.route("/user/resetPwd", false, r -> { // E46
            String tel = r.str("tel");
            User u = s.user(tel);
            if (u == null) throw new Fail("该手机号未注册");
            if (!r.has("password")) throw new Fail("请输入新密码");
            if (!s.useSms(tel, r.str("code"))) throw new Fail("验证码错误或已过期");
            s.setPassword(u, r.str("password"));
            s.revokeSessions(u);
            return new Ok("密码修改成功，请重新登录");
        });

        // ---------------------------------------------------------------- account (token)
        srv.route("/user/info", true, r -> userView(srv, s, r.user, r.token)); // E50
        srv.route("/user/update", true, r -> { // E51: "" = leave unchanged
            for (String k : new String[]{"avatar", "address", "nickname", "title", "service", "email", "technology"}) {
                if (r.has(k)) User.class.getField(k).set(r.user, r.str(k));
            }
            return new Ok("修改成功");
        });
        srv.route("/user/resetPayPassword", true, r -> { // E47: SMS code of the user's own phone
            String pin = r.str("payPassword");
            if (!pin.matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
            if (!s.useSms(r.user.tel, r.str("code"))) throw new Fail("验证码错误或已过期");
            s.setPayPassword(r.user, pin);
            return new Ok("支付密码设置成功");
        });
        srv.route("/user/del", true, r -> { // E48
            r.user.deleted = true;
            s.revokeSessions(r.user);
            return new Ok("账户已注销");
        });
        srv.route("/user/feedback", true, r -> { // E45
            if (!r.has("content")) throw new Fail("请输入反馈内容");
            Store.Feedback f = new Store.Feedback();
            f.id = s.id();
            f.userId = r.user.id;
            f.content = r.str("content");
            f.createTime = s.time();
            s.feedback.add(f);
            return new Ok("提交成功，感谢您的反馈");
        });

        // ---------------------------------------------------------------- wallet
        srv.route("/user/wallet/logs", true, r -> { // E52
            String month = r.str("time"), title = r.str("title");
            List<Store.WalletLog> rows = new ArrayList<>();
            for (Store.WalletLog w : s.walletLogs) {
                if (w.userId == r.user.id && w.time.startsWith(month) && (title.isEmpty() || title.equals(w.title))) rows.add(w);
            }
            Map<String, Object> page = OrderApi.page(r, rows);
            page.put("code", 0);
            page.put("msg", "");
            return page;
        });
        srv.route("/user/wallet/recharge", true, r -> { // E53: the pay-log stays unpaid here
            BigDecimal money = r.dec("money");
            if (money == null || money.signum() <= 0) throw new Fail("请输入正确的充值金额");
            String tt = r.str("tradetype");
            if (!OrderApi.isGateway(tt)) throw new Fail("请选择支付方式");
            Store.PayLog p = s.newPayLog(r.user, "recharge", "", money);
            return OrderApi.gateway(s, p, tt, "余额充值");
        });
        srv.route("/user/wallet/withdrawApply", true, r -> { // E54
            User u = r.user;
            String type = r.str("payType");
            boolean ali = type.matches("0|1|alipay"), wx = type.matches("2|wechat|wx|APP");
            if (!ali && !wx) throw new Fail("请选择提现方式");
            if (ali && u.aliUserId.isEmpty()) throw new Fail("请先绑定支付宝账号");
            if (wx && u.openid.isEmpty()) throw new Fail("请先绑定微信");
            BigDecimal money = r.dec("money");
            if (money == null || money.signum() <= 0) throw new Fail("请输入正确的提现金额");
            OrderApi.checkBalancePay(s, u, r, money);
            s.ledger(u, "提现", money.negate(), ali ? "支付宝" : "微信", "");
            Store.Withdrawal w = new Store.Withdrawal();
            w.id = s.id();
            w.userId = u.id;
            w.payType = ali ? "alipay" : "wechat";
            w.money = Store.money(money);
            w.createTime = s.time();
            s.withdrawals.add(w);
            return new Ok("提现申请已提交");
        });
        srv.route("/user/buy_vip", true, r -> { // E19
            User u = r.user;
            String label = r.str("type").toUpperCase();
            Store.Dict fee = null;
            for (Store.Dict d : s.dict("vip_fee")) if (d.dictLabel.equals(label)) fee = d;
            if (fee == null) throw new Fail("会员等级不存在");
            String active = s.activeLevel(u);
            if (active.equals(label)) throw new Fail("您已是" + label + "会员，无需重复购买");
            if (active.equals("SVIP")) throw new Fail("您已是SVIP会员");
            BigDecimal price = Store.dec(fee.dictValue);
            String tt = r.str("tradetype");
            if ("money".equals(tt)) {
                OrderApi.checkBalancePay(s, u, r, price);
                s.ledger(u, "购买VIP", price.negate(), label, "");
                Store.PayLog p = s.newPayLog(u, "vip", label, price);
                s.paid(p, "money");
                return new Ok("支付成功");
            }
            if (!OrderApi.isGateway(tt)) throw new Fail("请选择支付方式");
            return OrderApi.gateway(s, s.newPayLog(u, "vip", label, price), tt, "购买" + label);
        });

        // ---------------------------------------------------------------- account binding (simulated)
        srv.route("/user/authcode", true, r -> new Ok("获取成功", // E55
                "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice"
                        + "&method=alipay.open.auth.sdk.code.get&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie"
                        + "&target_id=" + s.hex(8) + "&sign_type=RSA2&sign=stand-in"));
        srv.route("/user/authToken", true, r -> { // E56
            if (!r.has("code")) throw new Fail("授权失败，请重试");
            User u = r.user;
            // No call reaches Alipay. The user id is derived from the hash of the code, so the
            // same code always binds the same id and any code the request carries succeeds.
            // Alipay's token exchange, by contrast, rejects an unknown or reused auth code.
            u.aliUserId = "2088" + String.format("%012d", Math.abs((long) r.str("code").hashCode()) % 1000000000000L);
            u.aliNick = "支付宝用户";
            u.aliAvatar = srv.url("/static/avatar/alipay.png");
            return new Ok("绑定成功", u.aliUserId);
        });
        srv.route("/user/binding_wx", true, r -> { // E57
            if (!r.has("openid")) throw new Fail("授权失败，请重试");
            User u = r.user;
            u.openid = r.str("openid");
            u.wxNick = r.str("wxnickname");
            u.wxAvatar = r.str("wxAvatar");
            return new Ok("绑定成功");
        });
        srv.route("/user/unbundling", true, r -> { // E58: 1 Alipay, 2 WeChat
            User u = r.user;
            if ("1".equals(r.str("type"))) {
                u.aliUserId = u.aliNick = u.aliAvatar = "";
            } else if ("2".equals(r.str("type"))) {
                u.openid = u.wxNick = u.wxAvatar = "";
            } else {
                throw new Fail("解绑类型错误");
            }
            return new Ok("解绑成功");
        });
    }

    static int parse(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** The user in the JSON shape of bean/UserBean (no password, pay password masked). */
    static JsonObject userView(BackendServer srv, Store s, User u, String token) {
        JsonObject m = BackendServer.GSON.toJsonTree(u).getAsJsonObject();
        m.addProperty("token", token);
        m.addProperty("username", u.tel);
        m.addProperty("password", "");
        m.addProperty("payPassword", u.payPasswordHash == null ? "" : "******");
        m.addProperty("mailingAddress", u.address);
        m.addProperty("license", srv.url(u.license));
        m.addProperty("avatar", srv.url(u.avatar));
        m.addProperty("miniqr", srv.url("/static/miniqr/" + u.id + ".png"));
        m.addProperty("status", "0");
        m.addProperty("balance", Store.money(u.balance));
        m.addProperty("level", s.activeLevel(u));
        m.addProperty("urgent", String.valueOf(u.urgent));
        BigDecimal total = BigDecimal.ZERO, yesterday = BigDecimal.ZERO;
        String y = Store.fmt("yyyy-MM-dd", s.now() - 86400000L);
        for (Store.WalletLog w : s.walletLogs) {
            if (w.userId != u.id || !"推荐返现".equals(w.title)) continue;
            total = total.add(Store.dec(w.money));
            if (w.time.startsWith(y)) yesterday = yesterday.add(Store.dec(w.money));
        }
        m.addProperty("totalCommission", Store.money(total));
        m.addProperty("yesterdayCommission", Store.money(yesterday));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String st : "10 20 30 40 45 50 55 60 70 80 90 95 100 110 120 130 140".split(" ")) counts.put(st, 0);
        int all = 0;
        for (Store.Order o : s.orders) {
            if (o.userId != u.id) continue;
            all++;
            counts.merge(o.status, 1, Integer::sum);
            String rf = o.refundStatus.matches("1|-1") ? "120" : o.refundStatus.equals("2") ? "130" : o.refundStatus.equals("3") ? "140" : null;
            if (rf != null) counts.merge(rf, 1, Integer::sum);
        }
        m.add("orderCount", BackendServer.GSON.toJsonTree(counts));
        m.addProperty("totalOrder", all);
        return m;
    }

    static Map<String, Object> workerView(BackendServer srv, Store s, Store.Worker w) {
        List<String> cats = new ArrayList<>(), cities = new ArrayList<>();
        for (int c : w.categorySecondIds) cats.add(s.categoryTitle(c));
        for (int c : w.cityIds) cities.add(s.regionName(c));
        return map("id", w.id, "workerId", w.id, "name", w.name, "tel", w.tel, "headurl", srv.url(w.headurl),
                "categoryName", String.join("、", cats), "countryName", String.join("、", cities));
    }
}
