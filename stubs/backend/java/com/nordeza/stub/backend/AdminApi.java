/*
 * Stand-in for the app's backend (written for this project, not the real service):
 * the steps only a worker or the platform takes (backend.md section 10), as minimal form POSTs
 * without a token. None of them marks a payment paid.
 *   /admin/order/quote        orderId, workerId, price          a worker quotes a 报价 order (20/30 -> 30)
 *   /admin/order/next         orderId [to] [workerId] [marks]   moves a paid order on: 40->45->50->55->60->70, 95->100
 *   /admin/order/mark         orderId + marks                   abnormalMsg, postponeMsg, emptyRunMsg, supplementAmount,
 *                                                               supplementMsg, supplementImg, feedbackContent, feedbackImages
 *   /admin/refund/review      orderId, approve=1|0 [refuseRemark] [refuseImg]
 *   /admin/aftersales/answer  orderId, side=sf|pt, status [remark] [pic]
 *   /admin/notice             title, content                    posts an announcement
 */
package com.nordeza.stub.backend;

import com.nordeza.stub.backend.BackendServer.Fail;
import com.nordeza.stub.backend.BackendServer.Ok;
import com.nordeza.stub.backend.BackendServer.Req;
import com.nordeza.stub.backend.Store.Order;

import java.math.BigDecimal;

import static com.nordeza.stub.backend.BackendServer.map;

final class AdminApi {

    private AdminApi() { }

    private static final String[] MARKS = {"abnormalMsg", "postponeMsg", "emptyRunMsg", "supplementAmount", "supplementMsg",
            "supplementImg", "feedbackContent", "feedbackImages"};

    static void register(BackendServer srv, Store s) {
        srv.routeAbs("/admin/order/quote", r -> {
            Order o = order(s, r);
            if (!o.type.equals("2") || !o.status.matches("20|30")) throw new Fail("该订单不接受报价");
            Store.Worker w = s.worker(r.num("workerId"));
            if (w == null) throw new Fail("师傅不存在");
            BigDecimal price = r.dec("price");
            if (price == null || price.signum() <= 0) throw new Fail("报价金额不正确");
            Store.Quote q = new Store.Quote();
            q.id = s.id();
            q.orderId = o.id;
            q.workerId = w.id;
            q.price = price.setScale(2, java.math.RoundingMode.HALF_UP);
            q.createTime = s.time();
            s.quotes.add(q);
            o.status = "30";
            o.quoteNum++;
            s.notify(o, "师傅已报价", w.name + "为您的订单" + o.code + "报价" + Store.money(price) + "元，请尽快选择师傅。");
            return new Ok("报价成功", map("quoteId", String.valueOf(q.id)));
        });
        srv.routeAbs("/admin/order/next", r -> {
            Order o = order(s, r);
            marks(o, r);
            String to = r.str("to");
            do {
                step(s, o, r);
            } while (!to.isEmpty() && !to.equals(o.status));
            return new Ok("操作成功", map("status", o.status));
        });
        srv.routeAbs("/admin/order/mark", r -> {
            Order o = order(s, r);
            marks(o, r);
            return new Ok("操作成功", map("status", o.status));
        });
        srv.routeAbs("/admin/refund/review", r -> {
            Order o = order(s, r);
            if (!o.refundStatus.matches("1|-1")) throw new Fail("没有待审核的退款申请");
            Store.Refund f = o.orderRefund;
            if ("1".equals(r.str("approve")) || "true".equals(r.str("approve"))) {
                Store.User u = s.userById(o.userId);
                BigDecimal amount = Store.dec(f.amount);
                s.ledger(u, "订单退款", amount, o.code, o.name);
                f.status = "1";
                o.refundStatus = "2";
                if (f.type.equals("0") || amount.compareTo(Store.dec(o.price)) >= 0) o.status = "110";
                s.notify(o, "退款成功", "您的订单" + o.code + "退款" + f.amount + "元已退回账户余额。");
            } else {
                f.status = "2";
                f.refundTime = s.time();
                f.refuseRemark = r.str("refuseRemark");
                f.refuseImg = r.str("refuseImg");
                o.refundStatus = "3";
                s.notify(o, "退款申请被拒绝", "您的订单" + o.code + "退款申请未通过：" + f.refuseRemark);
            }
            return new Ok("操作成功", map("refundStatus", o.refundStatus));
        });
        srv.routeAbs("/admin/aftersales/answer", r -> {
            Order o = order(s, r);
            Store.Aftersale a = o.orderAftersales;
            if (a == null) throw new Fail("该订单没有售后申请");
            String st = r.str("status");
            if ("sf".equals(r.str("side"))) { // worker: 1 agree, 0 agree partly, 2 refuse
                if (!st.matches("0|1|2")) throw new Fail("处理结果不正确");
                a.sfStatus = st;
                a.sfRemark = r.str("remark");
                a.sfPic = r.str("pic");
                a.sfTime = s.time();
                a.status = st.equals("2") ? "2" : "1";
            } else if ("pt".equals(r.str("side"))) { // platform: 0 agree, 1 refuse
                if (!st.matches("0|1")) throw new Fail("处理结果不正确");
                if (!a.ptTime.isEmpty()) throw new Fail("平台已处理");
                a.ptStatus = st;
                a.ptRemark = r.str("remark");
                a.ptPic = r.str("pic");
                a.ptTime = s.time();
                a.status = st.equals("0") ? "1" : "2";
                if (st.equals("0") && a.payType.equals("1")) s.ledger(s.userById(o.userId), "售后退款", Store.dec(a.amount), o.code, o.name);
            } else {
                throw new Fail("side 须为 sf 或 pt");
            }
            s.notify(o, "售后处理结果", "您的订单" + o.code + "售后申请" + (a.status.equals("1") ? "已同意" : "被拒绝") + "。");
            return new Ok("操作成功", map("status", a.status));
        });
        srv.routeAbs("/admin/notice", r -> {
            if (!r.has("title")) throw new Fail("请输入标题");
            return new Ok("发布成功", map("id", String.valueOf(s.announce(r.str("title"), r.str("content")).id)));
        });
    }

    private static Order order(Store s, Req r) {
        Order o = s.order(r.num("orderId"));
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    private static void marks(Order o, Req r) throws ReflectiveOperationException {
        for (String k : MARKS) if (r.params.containsKey(k)) Order.class.getField(k).set(o, r.str(k));
    }

    /** One step of the worker/platform side on a paid order. */
    private static void step(Store s, Order o, Req r) {
        switch (o.status) {
            case "40": {
                Store.Worker w = s.worker(r.num("workerId"));
                for (Store.Worker x : s.workers.values()) {
                    if (w == null && x.cityIds.contains(o.cityId) && x.categorySecondIds.contains(o.categorySecondId)) w = x;
                }
                if (w == null) w = s.workers.values().iterator().next();
                o.workerId = String.valueOf(w.id);
                o.workername = w.name;
                o.workertel = w.tel;
                o.designateTime = s.time();
                o.status = "45";
                s.notify(o, "已派单", "您的订单" + o.code + "已派给" + w.name + "（" + w.tel + "）。");
                break;
            }
            case "45":
                o.status = "50";
                s.notify(o, "师傅已接单", "师傅已接单，将尽快与客户预约上门时间。");
                break;
            case "50":
                o.smTime = s.time();
                o.status = "55";
                s.notify(o, "已预约", "师傅已与客户预约，订单" + o.code + "待上门。");
                break;
            case "55":
                o.serviceTime = s.time();
                o.status = "60";
                s.notify(o, "师傅已上门", "师傅已上门，订单" + o.code + "施工中。");
                break;
            case "60":
                if (o.feedbackContent.isEmpty()) o.feedbackContent = "施工已完成";
                o.status = "70";
                s.notify(o, "施工完成", "订单" + o.code + "已施工完成，请验收。");
                break;
            case "95":
                o.completeTime = s.time();
                o.status = "100";
                s.notify(o, "订单已完结", "订单" + o.code + "已结算完结。");
                break;
            default:
                throw new Fail(o.status.matches("10|20|30") ? "订单未支付" : "当前订单状态不能推进");
        }
    }
}
