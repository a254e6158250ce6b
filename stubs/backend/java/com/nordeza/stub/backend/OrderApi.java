/*
 * Stand-in for the app's backend (written for this project, not the real service):
 * orders and their status rules, payments through pay-logs (the balance is real work; Alipay
 * and WeChat pay-logs stay unpaid), refunds, after-sales, quotes and hiring, goods/remark/brand
 * templates, the image gallery, messages and the address analysis (E40 and E60).
 * Endpoint numbers Exx are those of notes/backend.md.
 */
package com.nordeza.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordeza.stub.backend.BackendServer.Fail;
import com.nordeza.stub.backend.BackendServer.Ok;
import com.nordeza.stub.backend.BackendServer.Req;
import com.nordeza.stub.backend.Store.Order;
import com.nordeza.stub.backend.Store.User;

import static com.nordeza.stub.backend.BackendServer.map;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {

    private OrderApi() { }

    static final String STATE = "当前订单状态不允许该操作";

    static void register(BackendServer srv, Store s) {
        srv.route("/order/add", true, r -> publish(s, r)); // E34
        srv.route("/order/payInit", true, r -> payInit(s, r)); // E1
        srv.route("/order/orders", true, r -> list(s, r)); // E2
        srv.route("/order/orderDetail", true, r -> view(s, own(s, r))); // E3
        srv.route("/order/cancle", true, r -> cancel(s, r)); // E4
        srv.route("/order/cancle_cancle", true, r -> { // E6
            Order o = own(s, r);
            if (!o.refundStatus.equals("1") && !o.refundStatus.equals("-1")) throw new Fail("当前没有待处理的退款申请");
            o.refundStatus = "0";
            o.orderRefund.status = "3";
            s.notify(o, "退款申请已撤销", "您已撤销订单" + o.code + "的退款申请。");
            return new Ok("已撤销退款申请");
        });
        srv.route("/order/jr", true, r -> { // E5
            Order o = own(s, r);
            if ("1".equals(o.jr)) throw new Fail("客服已介入，请耐心等待");
            if (o.status.equals("110")) throw new Fail(STATE);
            o.jr = "1";
            s.notify(o, "客服已介入", "您的订单" + o.code + "已申请客服介入，客服将尽快与您联系。");
            return new Ok("已申请客服介入");
        });
        srv.route("/order/edit", true, r -> { // E7: 加急
            Order o = own(s, r);
            need(o, "10");
            if ("1".equals(o.urgent)) throw new Fail("订单已加急");
            if (r.user.urgent > 0) {
                r.user.urgent--;
            } else {
                BigDecimal fee = Store.dec(s.dict("sb_jj_list").get(0).dictValue);
                o.urgentPrice = Store.money(Store.dec(o.urgentPrice).add(fee));
                o.price = Store.money(Store.dec(o.price).add(fee));
                Store.PayLog p = s.payLog(o.payLogId);
                if (p != null) p.amount = p.amount.add(fee);
            }
            o.urgent = "1";
            return new Ok("加急成功");
        });
        srv.route("/order/quotes", true, r -> { // E8
            Order o = own(s, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Quote q : s.quotes) {
                if (q.orderId != o.id) continue;
                Map<String, Object> m = UserApi.workerView(srv, s, s.worker(q.workerId));
                m.putAll(map("id", q.id, "orderId", q.orderId, "price", q.price.doubleValue(), "status", q.status, "createTime", q.createTime));
                rows.add(m);
            }
            return page(r, rows);
        });
        srv.route("/order/employ", true, r -> { // E10: id = quote id
            Store.Quote q = null;
            for (Store.Quote x : s.quotes) if (x.id == r.num("id")) q = x;
            if (q == null) throw new Fail("报价不存在");
            Order o = own(s, r, q.orderId);
            need(o, "30");
            if (!q.status.equals("0")) throw new Fail("该报价已失效");
            Store.Worker w = s.worker(q.workerId);
            o.status = "10";
            o.price = Store.money(q.price.add(Store.dec(o.urgentPrice)).add(Store.dec(o.commentsPrice)));
            o.workerId = String.valueOf(w.id);
            o.workername = w.name;
            o.workertel = w.tel;
            o.payLogId = s.newPayLog(r.user, "order", String.valueOf(o.id), Store.dec(o.price)).id;
            for (Store.Quote x : s.quotes) if (x.orderId == o.id) x.status = x == q ? "1" : "2";
            s.notify(o, "雇佣成功", "您已雇佣" + w.name + "，订单" + o.code + "待支付" + o.price + "元。");
            return new Ok("雇佣成功");
        });
        srv.route("/order/complete", true, r -> { // E11: 验收
            Order o = own(s, r);
            need(o, "70");
            boolean review = Store.dec(o.supplementAmount).signum() > 0 || (o.orderAftersales != null && o.orderAftersales.status.equals("0"));
            o.status = review ? "95" : "100";
            if (!review) o.completeTime = s.time();
            s.notify(o, "订单已验收", "您的订单" + o.code + (review ? "已验收，等待平台结算。" : "已验收完成。"));
            return new Ok("验收成功", map("status", o.status));
        });
        srv.route("/order/urge", true, r -> { // E12
            Order o = own(s, r);
            need(o, "50", "55", "60");
            if (s.now() - o.urgeAt < 2 * 3600 * 1000L) throw new Fail("2小时内只能催单一次，请稍后再试");
            o.urgeAt = s.now();
            o.urge = s.time();
            s.notify(o, "催单成功", "已通知师傅尽快处理您的订单" + o.code + "。");
            return new Ok("催单成功");
        });
        srv.route("/order/orderNum", true, r -> counts(s, r.user)); // E13
        srv.route("/order/edit_address", true, r -> { // E14
            Order o = own(s, r);
            need(o, "10", "20", "30", "40", "45", "50", "55");
            Store.Region[] reg = regions(s, r);
            if (reg != null) setRegion(o, reg);
            if (r.has("name")) o.name = r.str("name");
            if (r.has("tel")) o.tel = r.str("tel");
            if (r.has("address")) o.address = stripRegion(o, r.str("address"));
            if (r.has("expectTime")) o.expectTime = r.str("expectTime");
            if (r.params.containsKey("remark")) o.remark = r.str("remark");
            return new Ok("修改成功");
        });
        srv.route("/order/apply_aftersales", true, r -> { // E15
            Order o = own(s, r);
            need(o, "50", "55", "60", "70", "100");
            if (o.orderAftersales != null) throw new Fail("该订单已申请过售后");
            if (!r.has("remark")) throw new Fail("请选择售后原因");
            BigDecimal amount = r.dec("amount");
            if (amount == null || amount.signum() <= 0 || amount.compareTo(Store.dec(o.price)) > 0) throw new Fail("请输入正确的金额");
            String payType = "0".equals(r.str("payType")) ? "0" : "1";
            if (payType.equals("0") && (!r.has("alicode") || !r.has("name"))) throw new Fail("请填写支付宝账号和真实姓名");
            Store.Aftersale a = new Store.Aftersale();
            a.id = String.valueOf(s.id());
            a.orderId = String.valueOf(o.id);
            a.userId = String.valueOf(r.user.id);
            a.createTime = s.time();
            a.remark = r.str("remark");
            a.content = r.str("content");
            a.pic = r.str("pic");
            a.ltPic = r.str("ltPic");
            a.gmPic = r.str("gmPic");
            a.payType = payType;
            a.amount = Store.money(amount);
            a.alicode = r.str("alicode");
            a.name = r.str("name");
            o.orderAftersales = a;
            o.aftersales = "1";
            s.notify(o, "售后申请已提交", "您的订单" + o.code + "售后申请已提交，等待师傅处理。");
            return new Ok("售后申请已提交");
        });
        srv.route("/order/cancle_aftersales", true, r -> { // E16: id = order id
            Order o = own(s, r);
            Store.Aftersale a = o.orderAftersales;
            if (a == null) throw new Fail("没有可取消的售后申请");
            if (!a.status.equals("0") || !a.sfTime.isEmpty() || !a.ptTime.isEmpty()) throw new Fail("售后已处理，不能取消");
            o.orderAftersales = null;
            o.aftersales = "0";
            return new Ok("已取消售后申请");
        });

        // ---------------------------------------------------------------- gallery, templates (rows of the user)
        srv.route("/order/gallery", true, r -> mine(s.gallery, r)); // E17
        srv.route("/order/removeGallery", true, r -> remove(s.gallery, r, "请选择要删除的图片")); // E18
        srv.route("/order/add_goodsTemplate", true, r -> { // E35
            add(s, s.goodsTemplates, r, fillTemplate(s, r, new Store.GoodsTpl()));
            return new Ok("添加成功");
        });
        srv.route("/order/edit_goodsTemplate", true, r -> { // E36
            fillTemplate(s, r, find(s.goodsTemplates, r, "模板不存在"));
            return new Ok("修改成功");
        });
        srv.route("/order/del_goodsTemplate", true, r -> { // E37
            s.goodsTemplates.remove(find(s.goodsTemplates, r, "模板不存在"));
            return new Ok("删除成功");
        });
        srv.route("/order/goodsTemplate", true, r -> { // E38: categoryId = level-2 id, "" = all
            int c2 = r.num("categoryId");
            List<Store.Line> rows = new ArrayList<>();
            for (Store.GoodsTpl t : mine(s.goodsTemplates, r)) {
                Store.Line l = line(s, t.attributeId, 1);
                if (c2 != 0 && l.categorySecondId != c2) continue;
                l.id = t.id;
                l.name = t.name;
                l.pic = l.images = t.pic;
                l.spc = t.spc;
                l.remark = t.remark;
                rows.add(l);
            }
            return rows;
        });
        srv.route("/remarkTemplate/add", true, r -> { // E24
            add(s, s.remarks, r, fillRemark(r, new Store.Remark()));
            return new Ok("添加成功");
        });
        srv.route("/remarkTemplate/remarks", true, r -> page(r, mine(s.remarks, r))); // E25
        srv.route("/remarkTemplate/remove", true, r -> remove(s.remarks, r, "模板不存在")); // E26
        srv.route("/remarkTemplate/edit", true, r -> { // E27
            fillRemark(r, find(s.remarks, r, "模板不存在"));
            return new Ok("修改成功");
        });
        srv.route("/trademark/add", true, r -> { // E28
            add(s, s.brands, r, fillBrand(r, new Store.Brand()));
            return new Ok("添加成功");
        });
        srv.route("/trademark/list", true, r -> page(r, mine(s.brands, r))); // E29
        srv.route("/trademark/remove", true, r -> remove(s.brands, r, "品牌不存在")); // E30
        srv.route("/trademark/edit", true, r -> { // E31
            fillBrand(r, find(s.brands, r, "品牌不存在"));
            return new Ok("修改成功");
        });

        // ---------------------------------------------------------------- messages
        srv.route("/message/list", true, r -> { // E20: messageType 2 order, 3 announcements
            String type = r.str("messageType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Msg m : s.messages) {
                if (visible(m, r.user) && (type.isEmpty() || type.equals(String.valueOf(m.type)))) rows.add(msgView(m, r.user));
            }
            Map<String, Object> d = page(r, rows);
            d.put("code", 0);
            d.put("msg", 0);
            return d;
        });
        srv.route("/message/nums", true, r -> { // E22
            int order = 0, system = 0;
            for (Store.Msg m : s.messages) {
                if (!visible(m, r.user) || m.readBy.contains(r.user.id)) continue;
                if (m.type == 3) system++; else order++;
            }
            return map("total", order + system, "order", order, "system", system);
        });
        srv.route("/message/info", true, r -> { // E23: marks read
            for (Store.Msg m : s.messages) {
                if (m.id == r.num("id") && visible(m, r.user)) {
                    m.readBy.add(r.user.id);
                    return msgView(m, r.user);
                }
            }
            throw new Fail("消息不存在");
        });

        // ---------------------------------------------------------------- address analysis
        srv.route("/order/auto_address", false, r -> { // E40
            AddressParser.Result a = AddressParser.parse(s, addressParam(r));
            if (a == null) throw new Fail("未能识别地址");
            return new Ok("识别成功", map("name", a.name, "phone", a.phone, "virtualPhone", a.virtualPhone,
                    "provinceId", id(a.province), "provinceName", name(a.province), "cityId", id(a.city), "cityName", name(a.city),
                    "countryId", id(a.county), "countryName", name(a.county), "townId", 0, "detail", a.detail));
        });
        srv.routeAbs("/OrderCenter/AnalyzeAdress", r -> { // E60: a JSON string literal holding escaped JSON
            AddressParser.Result a = AddressParser.parse(s, addressParam(r));
            if (a == null) a = new AddressParser.Result();
            Object addr = map("province", name(a.province), "city", name(a.city), "district", name(a.county), "detail", clean(a.detail));
            String json = BackendServer.GSON.toJson(map("result", a.province == null ? "0" : "1",
                    "data", map("phone", a.phone, "name", clean(a.name), "address", addr)));
            return new BackendServer.Raw(BackendServer.JSON, "\"" + json.replace("\"", "\\\"") + "\"");
        });
    }

    // ------------------------------------------------------------------ publishing (E34)
    private static Object publish(Store s, Req r) {
        User u = r.user;
        int type = r.num("type");
        if (type < 1 || type > 3) throw new Fail("请选择下单方式");
        if (!r.has("name")) throw new Fail("请填写客户姓名");
        if (!r.has("tel")) throw new Fail("请填写客户电话");
        Store.Region[] reg = regions(s, r);
        if (reg == null) throw new Fail("请选择服务地区");
        if (!r.has("address")) throw new Fail("请填写详细地址");
        JsonArray goods;
        try {
            goods = new JsonParser().parse(r.str("goodsList")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail("请添加商品");
        }
        if (goods.size() == 0) throw new Fail("请添加商品");
        Store.Dict urgent = fee(s, "sb_jj_list", r.str("urgentPrice_dict_code"));
        Store.Dict praise = fee(s, "sb_cu_list", r.str("commentsPrice_dict_code"));
        boolean coupon = "1".equals(r.str("urgent")); // 加急券
        if (coupon && u.urgent <= 0) throw new Fail("您没有加急券");

        Order o = new Order();
        o.id = s.id();
        o.userId = u.id;
        o.code = Store.fmt("yyyyMMddHHmmss", s.now()) + s.digits(4);
        o.type = String.valueOf(type);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            int aid = optInt(g, "attributeId");
            if (aid == 0) aid = optInt(g, "attribute_id");
            Store.Line l = line(s, aid, Math.max(1, optInt(g, "quantity")));
            l.id = s.id();
            l.orderId = o.id;
            l.pic = joinUrls(optStr(g, "pic"));
            l.images = l.pic;
            l.spc = optStr(g, "spc");
            l.remark = optStr(g, "remark");
            l.name = optStr(g, "name");
            o.orderDetails.add(l);
            o.quantity += l.quantity;
            sum = sum.add(Store.dec(l.price));
            s.addGallery(u, l.pic);
        }
        Store.Line first = o.orderDetails.get(0);
        o.categoryFirstId = s.category(r.num("categoryFirstId")) != null ? r.num("categoryFirstId") : first.categoryFirstId;
        o.categorySecondId = s.category(r.num("categorySecondId")) != null ? r.num("categorySecondId") : first.categorySecondId;
        o.categoryFirst = s.categoryTitle(o.categoryFirstId);
        o.categorySecond = s.categoryTitle(o.categorySecondId);
        BigDecimal uf = urgent == null ? BigDecimal.ZERO : Store.dec(urgent.dictValue);
        BigDecimal pf = praise == null ? BigDecimal.ZERO : Store.dec(praise.dictValue);
        o.urgentPrice = Store.money(uf);
        o.commentsPrice = Store.money(pf);
        o.urgent = urgent == null && !coupon ? "0" : "1";
        if (type == 1) {
            o.price = Store.money(sum.add(uf).add(pf));
        } else if (type == 3) {
            BigDecimal reward = r.dec("price");
            if (reward == null || reward.signum() <= 0) throw new Fail("请填写悬赏金额");
            o.price = Store.money(reward);
        }
        o.status = type == 2 ? "20" : "10";
        o.name = r.str("name");
        o.tel = r.str("tel");
        o.virtualPhone = r.str("virtualPhone");
        setRegion(o, reg);
        o.address = r.str("address");
        o.expectTime = r.str("expectTime");
        o.remark = r.str("remark");
        o.expectPrice = r.str("expectPrice");
        o.hasDeposit = r.has("hasDeposit") ? r.str("hasDeposit") : "0";
        o.shareId = r.str("shareId");
        o.createTime = s.time();
        if (type != 2) o.payLogId = s.newPayLog(u, "order", String.valueOf(o.id), Store.dec(o.price)).id;
        if (coupon) u.urgent--;
        s.orders.add(0, o);
        s.notify(o, "订单发布成功", type == 2 ? "您的订单" + o.code + "已发布，等待师傅报价。" : "您的订单" + o.code + "已发布，请尽快完成支付。");
        return new Ok(type == 2 ? "报价下单成功" : "下单成功", view(s, o));
    }

    // ------------------------------------------------------------------ payments (E1)
    private static Object payInit(Store s, Req r) {
        Store.PayLog p = s.payLog(r.num("payLogId"));
        if (p == null || p.userId != r.user.id) throw new Fail("支付单不存在");
        if (p.status == 1) throw new Fail("该订单已支付");
        if (p.status == 2) throw new Fail("支付单已失效");
        Order o = "order".equals(p.purpose) ? s.order(Integer.parseInt(p.refId)) : null;
        if (o != null) need(o, "10");
        String tt = r.str("tradetype");
        if ("money".equals(tt)) {
            if ("recharge".equals(p.purpose)) throw new Fail("余额不能用于充值");
            checkBalancePay(s, r.user, r, p.amount);
            s.ledger(r.user, o != null ? "订单支付" : "购买VIP", p.amount.negate(), o != null ? o.code : p.refId, o != null ? o.name : "");
            s.paid(p, "money");
            return new Ok("支付成功");
        }
        if (!isGateway(tt)) throw new Fail("请选择支付方式");
        return gateway(s, p, tt, o != null ? "订单" + o.code : "支付");
    }

    /** Pay password and balance rules of every balance payment. */
    static void checkBalancePay(Store s, User u, Req r, BigDecimal amount) {
        if (u.payPasswordHash == null) throw new Fail("请先设置支付密码");
        String pin = r.str("payPassword");
        if (pin.isEmpty()) {
            throw new Fail("请输入支付密码");
        } else if (!s.checkPayPassword(u, pin)) {
            throw new Fail("支付密码错误");
        }
        if (u.balance.compareTo(amount) < 0) throw new Fail("余额不足");
    }

    static boolean isGateway(String tt) { return tt.matches("alipay|APP|wechat|wx"); }

    /** Well-formed but unsigned gateway parameters; the pay-log stays unpaid. */
    static Ok gateway(Store s, Store.PayLog p, String tt, String subject) {
        p.tradetype = tt;
        if (tt.equals("alipay")) {
            // In this stub the order string ends in a fixed sign value, whereas Alipay's app
            // payment needs an RSA2 signature computed over these parameters with the merchant
            // key, so Alipay would refuse it and the pay-log is never settled this way.
            return new Ok("获取成功", map("data", "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + p.outTradeNo + "\",\"total_amount\":\""
                    + Store.money(p.amount) + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + s.time() + "&version=1.0&sign=stand-in-unsigned"));
        }
        // These WeChat Pay app parameters carry a fixed appid, partnerid and sign string, whereas
        // WeChat Pay needs a sign computed with the merchant key, so the payment cannot go
        // through; in this class only the balance branch of payInit calls s.paid.
        return new Ok("获取成功", map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + p.outTradeNo,
                "package", "Sign=WXPay", "noncestr", s.hex(16), "timestamp", String.valueOf(s.now() / 1000), "sign", "STAND-IN-UNSIGNED"));
    }

    // ------------------------------------------------------------------ list, counts, cancel
    private static Object list(Store s, Req r) {
        String status = r.str("status"), refund = r.str("refundStatus"), flage = r.str("flage"), kw = r.str("keywords");
        String bt = r.str("beginTime"), et = r.str("endTime"), bct = r.str("beginCompleteTime"), ect = r.str("endCompleteTime");
        List<Order> rows = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.userId != r.user.id) continue;
            if (!status.isEmpty() && !status.equals(o.status)) continue;
            if (!refund.isEmpty() && !(refund.equals("1") ? o.refundStatus.matches("1|-1") : refund.equals(o.refundStatus))) continue;
            if (!flage.isEmpty() && !flag(o, flage)) continue;
            if (!kw.isEmpty() && !(o.code.contains(kw) || o.name.contains(kw) || o.tel.contains(kw) || o.address.contains(kw))) continue;
            if (!inRange(o.createTime, bt, et) || !inRange(o.completeTime, bct, ect)) continue;
            rows.add(o);
        }
        rows.sort((a, b) -> Boolean.compare(b.code.equals(kw), a.code.equals(kw))); // stable: newest first otherwise
        List<Order> views = new ArrayList<>();
        for (Order o : rows) views.add(view(s, o));
        return page(r, views);
    }

    static boolean flag(Order o, String f) {
        switch (f) {
            case "0": return "1".equals(o.urgent);
            case "1": return Store.dec(o.commentsPrice).signum() > 0;
            case "2": return !o.abnormalMsg.isEmpty();
            case "3": return !o.postponeMsg.isEmpty();
            case "5": return !o.emptyRunMsg.isEmpty();
            case "6": return !o.refundStatus.equals("0");
            case "8": return "1".equals(o.aftersales);
            default: return true;
        }
    }

    private static boolean inRange(String time, String from, String to) {
        if (from.isEmpty() && to.isEmpty()) return true;
        if (time.length() < 10) return false;
        String d = time.substring(0, 10);
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    private static Map<String, Integer> counts(Store s, User u) {
        Map<String, Integer> d = new LinkedHashMap<>();
        for (String k : new String[]{"s40", "s45", "s50", "s55", "s60", "s95", "s100", "s110", "urgent", "comments", "abnormal",
                "postpone", "emptyRun", "refundStatus", "aftersales", "supplement", "urge", "reject"}) d.put(k, 0);
        for (Order o : s.orders) {
            if (o.userId != u.id) continue;
            view(s, o);
            if (d.containsKey("s" + o.status)) d.merge("s" + o.status, 1, Integer::sum);
            String[][] flags = {{"urgent", "0"}, {"comments", "1"}, {"abnormal", "2"}, {"postpone", "3"}, {"emptyRun", "5"}, {"aftersales", "8"}};
            for (String[] f : flags) if (flag(o, f[1])) d.merge(f[0], 1, Integer::sum);
            if (o.refundStatus.matches("1|-1")) d.merge("refundStatus", 1, Integer::sum);
            if (o.refundStatus.equals("3")) d.merge("reject", 1, Integer::sum);
            if (Store.dec(o.supplementAmount).signum() > 0) d.merge("supplement", 1, Integer::sum);
            if (o.urgFlag == 1) d.merge("urge", 1, Integer::sum);
        }
        return d;
    }

    private static Object cancel(Store s, Req r) {
        Order o = own(s, r);
        if (o.status.matches("10|20|30")) { // unpaid: close
            o.status = "110";
            Store.PayLog p = s.payLog(o.payLogId);
            if (p != null && p.status == 0) p.status = 2;
            for (Store.Quote q : s.quotes) if (q.orderId == o.id && q.status.equals("0")) q.status = "2";
            s.notify(o, "订单已取消", "您的订单" + o.code + "已取消。");
            return new Ok("订单已取消");
        }
        if (o.status.equals("110")) throw new Fail("订单已关闭");
        if (!r.has("reason") && !r.has("amount")) throw new Fail("订单已支付，请申请退款");
        if (o.refundStatus.matches("1|-1")) throw new Fail("退款申请处理中，请勿重复提交");
        if (o.refundStatus.equals("2")) throw new Fail("订单已退款");
        if (!r.has("reason")) throw new Fail("请选择退款原因");
        BigDecimal amount = r.dec("amount");
        if (amount == null || amount.signum() <= 0 || amount.compareTo(Store.dec(o.price)) > 0) throw new Fail("退款金额不正确");
        Store.Refund f = new Store.Refund();
        f.id = s.id();
        f.orderId = String.valueOf(o.id);
        f.reason = r.str("reason");
        f.remark = r.str("remark");
        f.amount = Store.money(amount);
        f.type = "1".equals(r.str("type")) ? "1" : "0";
        f.createTime = s.time();
        o.orderRefund = f;
        o.refundStatus = "1";
        s.notify(o, "退款申请已提交", "您的订单" + o.code + "已申请退款" + f.amount + "元，等待平台审核。");
        return new Ok("退款申请已提交");
    }

    // ------------------------------------------------------------------ helpers
    static Order own(Store s, Req r) { return own(s, r, r.num("id")); }

    static Order own(Store s, Req r, int id) {
        Order o = s.order(id);
        if (o == null || o.userId != r.user.id) throw new Fail("订单不存在");
        return o;
    }

    static void need(Order o, String... statuses) {
        if (!Arrays.asList(statuses).contains(o.status)) throw new Fail(STATE);
    }

    /** The order as the app reads it (urgFlag = urged within the last 2 hours). */
    static Order view(Store s, Order o) {
        o.urgFlag = o.urgeAt > 0 && s.now() - o.urgeAt < 2 * 3600 * 1000L ? 1 : 0;
        return o;
    }

    /** {total, rows} of 1-based page pageNum (at most pageSize rows). */
    static <T> Map<String, Object> page(Req r, List<T> rows) {
        int num = Math.max(1, r.num("pageNum")), size = r.num("pageSize");
        if (size <= 0) size = 20;
        int from = Math.min(rows.size(), (num - 1) * Math.min(size, 100));
        return map("total", rows.size(), "rows", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Math.min(size, 100)))));
    }

    /** Province, city, county from provinceId/cityId/countryId (the county decides), or null. */
    static Store.Region[] regions(Store s, Req r) {
        Store.Region county = s.region(r.num("countryId"));
        if (county == null || county.level != 3) return null;
        Store.Region city = s.region(county.pid), prov = city == null ? null : s.region(city.pid);
        return prov == null ? null : new Store.Region[]{prov, city, county};
    }

    static void setRegion(Order o, Store.Region[] reg) {
        o.provinceId = reg[0].id;
        o.province = reg[0].name;
        o.cityId = reg[1].id;
        o.city = reg[1].name;
        o.countryId = reg[2].id;
        o.country = reg[2].name;
    }

    /** The edit screen sends "region label + detail"; keep the detail only. */
    static String stripRegion(Order o, String address) {
        String a = address.replace(" ", "");
        String label = o.province + o.city + o.country;
        return a.startsWith(label) && a.length() > label.length() ? a.substring(label.length()) : address;
    }

    private static Store.Dict fee(Store s, String type, String code) {
        if (code.isEmpty()) return null;
        Store.Dict d = s.dictByCode(type, code);
        if (d == null) throw new Fail("费用选项不存在");
        return d;
    }

    /** An order line / template row for a service type: names from the tree, price = quantity x price. */
    static Store.Line line(Store s, int attributeId, int quantity) {
        Store.Attribute a = s.attribute(attributeId);
        Store.Category c3 = a == null ? null : s.category(a.category_id);
        Store.Category c2 = c3 == null ? null : s.category(c3.pid);
        if (c2 == null) throw new Fail("请选择服务类型");
        Store.Line l = new Store.Line();
        l.attributeId = l.attribute_id = a.id;
        l.attribute = l.attributeName = a.title;
        l.categoryId = c3.id;
        l.category = l.categoryName = l.goodsType = c3.title;
        l.categorySecondId = c2.id;
        l.categorySecond = c2.title;
        l.categoryFirstId = c2.pid;
        l.categoryFirst = s.categoryTitle(c2.pid);
        l.quantity = quantity;
        l.price = Store.money(Store.dec(a.price).multiply(BigDecimal.valueOf(quantity)));
        return l;
    }

    private static Store.GoodsTpl fillTemplate(Store s, Req r, Store.GoodsTpl t) {
        if (!r.has("name")) throw new Fail("请输入商品名称");
        line(s, r.num("attributeId"), 1);
        t.name = r.str("name");
        t.attributeId = r.num("attributeId");
        t.pic = joinUrls(r.str("pic"));
        t.spc = r.str("spc");
        t.remark = r.str("remark");
        s.addGallery(r.user, t.pic);
        return t;
    }

    private static Store.Remark fillRemark(Req r, Store.Remark m) {
        if (!r.has("name")) throw new Fail("请输入模板名称");
        if (!r.has("remark")) throw new Fail("请输入备注内容");
        m.name = r.str("name");
        m.remark = r.str("remark");
        return m;
    }

    private static Store.Brand fillBrand(Req r, Store.Brand b) {
        if (!r.has("title")) throw new Fail("请输入品牌名称");
        b.title = r.str("title");
        if (r.has("weigh")) b.weigh = r.num("weigh");
        return b;
    }

    static <T extends Store.Owned> List<T> mine(List<T> rows, Req r) {
        List<T> l = new ArrayList<>();
        for (T t : rows) if (t.userId == r.user.id) l.add(t);
        return l;
    }

    static <T extends Store.Owned> T find(List<T> rows, Req r, String missing) {
        for (T t : rows) if (t.userId == r.user.id && t.id == r.num("id")) return t;
        throw new Fail(missing);
    }

    static <T extends Store.Owned> T add(Store s, List<T> rows, Req r, T t) {
        t.id = s.id();
        t.userId = r.user.id;
        rows.add(0, t);
        return t;
    }

    /** Removes the user's rows named by the comma list ids. */
    static <T extends Store.Owned> Ok remove(List<T> rows, Req r, String missing) {
        List<String> ids = ids(r);
        if (!rows.removeIf(t -> t.userId == r.user.id && ids.contains(String.valueOf(t.id)))) throw new Fail(missing);
        return new Ok("删除成功");
    }

    private static List<String> ids(Req r) {
        List<String> ids = new ArrayList<>();
        for (String id : r.str("ids").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    static boolean visible(Store.Msg m, User u) { return m.type == 3 || m.userId == u.id; }

    static Map<String, Object> msgView(Store.Msg m, User u) {
        return map("id", m.id, "type", m.type, "orderNo", m.orderNo, "msgTitle", m.msgTitle, "notificationTitle", m.notificationTitle,
                "msgContent", m.msgContent, "status", m.readBy.contains(u.id) ? "2" : "1", "createTime", m.createTime);
    }

    private static int id(Store.Region g) { return g == null ? 0 : g.id; }

    private static String name(Store.Region g) { return g == null ? "" : g.name; }

    /** Comma list without empty entries ("a,,b," -> "a,b"). */
    static String joinUrls(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return String.join(",", l);
    }

    /** The address text; for a GET the whole rest of the query, so an unencoded "&" survives. */
    private static String addressParam(Req r) {
        if (r.rawQuery.startsWith("address=") && !r.params.containsKey("token")) return BackendServer.percentDecode(r.rawQuery.substring(8));
        return r.str("address");
    }

    /** No backslash or quote may reach E60's unwrapped JSON (AddressMatchUtils strips backslashes). */
    private static String clean(String s) { return s.replaceAll("[\\\\\"\\p{Cntrl}\\u2028\\u2029]", " ").trim(); }

    private static int optInt(JsonObject g, String k) {
        try { return g.has(k) && !g.get(k).isJsonNull() ? g.get(k).getAsInt() : 0; } catch (RuntimeException e) { return 0; }
    }

    private static String optStr(JsonObject g, String k) {
        return g.has(k) && !g.get(k).isJsonNull() ? g.get(k).getAsString().trim() : "";
    }
}
