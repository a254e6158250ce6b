/*
 * Drives the app's own HttpLoad modules against an in-process backend and checks the rules that
 * backend enforces. These cover order pricing on publish, balance payment behind a pay password,
 * pay-logs left unpaid by gateway requests, order-list filters and counts, the refund cycle, and
 * the answer to an unknown token. Every HttpLoad call goes through send, which hands a fresh
 * Answer to a lambda, waits with settle and fails on any transport or parse error. ok and refused
 * then split that answer into success data or a business-failure message. Between calls, tests
 * change server state directly through StandInState and the store, or by posting to admin
 * endpoints.
 */
package com.nordeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.nordeza.bean.BalanceItem;
import com.nordeza.bean.Goods;
import com.nordeza.bean.Order;
import com.nordeza.bean.PublishOrder;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseBalance;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseNum;
import com.nordeza.bean.ResponseOrder;
import com.nordeza.bean.ResponseRefund;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseWxPayInfo;
import com.nordeza.bean.UserBean;
import com.nordeza.net.HttpLoad.OrderModule;
import com.nordeza.net.HttpLoad.PublishModule;
import com.nordeza.net.HttpLoad.UserModule;
import com.nordeza.stub.backend.StandInState;
import com.nordeza.stub.backend.Store;
import com.nordeza.ui.LoginActivity;
import com.nordeza.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The server rules the jobs rest on, through the app's own HttpLoad calls and ResponseCallback
 * against the stand-in.
 */
public class StandInRulesTest extends AppTestBase {
    private static final String TAG = "StandInRulesTest";

    /**
     * One request with everything bound except its callback, so that send can supply the Answer
     * and then wait for the reply.
     */
    private interface Call<T> {
        void send(Answer<T> answer);
    }

    /**
     * The Answer is created under the given context, so the token test can pass an Activity and
     * later read the screen it started. settle runs before any check so the callback has already
     * fired, and a set transport field fails the test here. Callers therefore only ever see
     * business outcomes.
     */
    private <T> Answer<T> send(Context context, Call<T> call) {
        Answer<T> answer = new Answer<>(context);
        call.send(answer);
        settle();
        assertNull("transport or parse error: " + answer.transport, answer.transport);
        return answer;
    }

    /** The data of a success. */
    private <T> T ok(Class<T> type, Call<T> call) {
        Answer<T> answer = send(app, call);
        // On failure the assertion text is the server's message, so a broken test shows the
        // backend's reason.
        assertNull(answer.error == null ? null : answer.error.message, answer.error);
        assertNotNull(answer.data);
        return answer.data;
    }

    /** The msg of a business failure. */
    private <T> String refused(Class<T> type, Call<T> call) {
        // A refusal must carry no data and an error; the message is returned for exact comparison
        // with the backend's text.
        Answer<T> answer = send(app, call);
        assertNull(answer.data);
        assertNotNull(answer.error);
        return answer.error.message;
    }

    /** A one-price (1), quote (2) or reward (3) order of `quantity` wardrobe installs (80.00 each) in 天河区. */
    private Order publish(String customer, String type, int quantity, String urgentCode, String praiseCode, String reward) {
        // Builds a one-row goods list for attribute 1001. The remaining publishOrder arguments are
        // constant, so orders differ only in customer, type, fee codes, reward and quantity. The
        // data of the PublishOrder answer is the created Order.
        Goods goods = new Goods();
        goods.attributeId = 1001;
        goods.quantity = quantity;
        goods.price = "1.00"; // what the client says is not what the server charges
        goods.pic = "";
        String goodsList = new Gson().toJson(Collections.singletonList(goods));
        return ok(PublishOrder.class, a -> PublishModule.publishOrder(app, TAG, customer, "13600136000", "",
                "440000", "440100", "440106", "天河路1号", "明天上午", type, "1", "101", urgentCode, praiseCode,
                "", reward, "", "备注", goodsList, "0", a)).data;
    }

    /**
     * The detail endpoint answers with ResponseRefund, whose data is the full Order including its
     * orderRefund.
     */
    private Order detail(int id) {
        return ok(ResponseRefund.class, a -> OrderModule.getOrderDetail(app, TAG, String.valueOf(id), a)).data;
    }

    private UserBean user() {
        return ok(ResponseUser.class, a -> UserModule.getUserInfo(app, TAG, a)).data;
    }

    /**
     * Fetches only the first 20 balance rows of the current calendar month.
     */
    private List<BalanceItem> ledger() {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        return ok(ResponseBalance.class, a -> UserModule.getBalanceDetail(app, TAG, "1", "20", month, "", a)).data.rows;
    }

    /**
     * Sorted so that assertions do not depend on the order in which the backend lists orders.
     */
    private List<String> customers(String status, String refundStatus, String flage) {
        List<String> names = new ArrayList<>();
        for (Order o : ok(ResponseOrder.class, a -> OrderModule.getOrderList(app, TAG, "1", "20", "", refundStatus,
                status, flage, "", "", "", "", a)).data.rows) {
            names.add(o.name);
        }
        Collections.sort(names);
        return names;
    }

    /**
     * The seven-argument cancelOrder is a refund request; the three-argument form used in the list
     * test closes an unpaid order instead.
     */
    private Call<ResponseBase> refund(Order o, String remark, String reason, String type, String amount) {
        return a -> OrderModule.cancelOrder(app, TAG, String.valueOf(o.id), remark, reason, type, amount, a);
    }

    @Test
    public void publishingPricesTheOrderFromServiceTypesAndChosenFees() throws Exception {
        signIn();
        Order fixed = publish("一口价", "1", 2, "201", "101", "");
        assertEquals("185.00", fixed.price); // 2 x 80.00 + 加急 20.00 + 好评 5.00
        assertEquals("20.00", fixed.urgentPrice);
        assertEquals("5.00", fixed.commentsPrice);
        assertEquals("1", fixed.urgent);
        assertEquals("10", fixed.status);
        // The goods row holds the line total, 2 × 80.00 = 160.00, without the fees.
        assertEquals("160.00", fixed.orderDetails.get(0).price);
        assertEquals(2, fixed.quantity);
        assertEquals("185.00", store.payLog(fixed.payLogId).amount.toPlainString());

        // A reward order's price is the reward alone, 66 scaled to 66.00, even though an urgent
        // code is given. It waits for payment in status 10, like a one-price order.
        Order reward = publish("悬赏", "3", 2, "201", "", "66");
        assertEquals("66.00", reward.price);
        assertEquals("10", reward.status);

        // A quote order is not payable yet, so it is in status 20 with payLogId 0.
        Order quote = publish("报价", "2", 1, "", "", "");
        assertEquals("20", quote.status);
        assertEquals(0, quote.payLogId);
    }

    @Test
    public void balancePaymentNeedsThePayPasswordAndTheBalanceThenWritesTheLedger() throws Exception {
        signIn();
        Order o = publish("张三", "1", 1, "", "", "");
        String payLogId = String.valueOf(o.payLogId);
        // Before a pay password exists, payment is refused whatever pin is sent.
        assertEquals("请先设置支付密码", refused(ResponseBase.class,
                a -> OrderModule.banlancePay(app, TAG, payLogId, "money", PAY_PIN, a)));
        StandInState.setPayPassword(store, TEL, PAY_PIN);
        StandInState.setBalance(store, TEL, "50.00");
        // The checks run in order: empty pin, then wrong pin, then balance. With the right pin,
        // 50.00 against the 80.00 order fails only on balance.
        for (String[] pinAndMsg : new String[][]{{"", "请输入支付密码"}, {"654321", "支付密码错误"}, {PAY_PIN, "余额不足"}}) {
            assertEquals(pinAndMsg[1], refused(ResponseBase.class,
                    a -> OrderModule.banlancePay(app, TAG, payLogId, "money", pinAndMsg[0], a)));
        }
        // None of the refusals touched the balance or wrote a ledger row.
        assertEquals("50.00", user().balance);
        assertTrue(ledger().isEmpty());

        // With 100.00 the payment succeeds, leaving 100.00 − 80.00 = 20.00.
        StandInState.setBalance(store, TEL, "100.00");
        assertEquals("支付成功", ok(ResponseBase.class,
                a -> OrderModule.banlancePay(app, TAG, payLogId, "money", PAY_PIN, a)).msg);
        // Payment moves the order from 10 to 40 and records the pay type that was sent.
        Order paid = detail(o.id);
        assertEquals("40", paid.status);
        assertEquals("money", paid.payType);
        assertEquals("20.00", user().balance);
        // The ledger row stores a negative amount, the order code as note and the balance after
        // payment in to.
        BalanceItem row = ledger().get(0);
        assertEquals("订单支付", row.title);
        assertEquals("-80.00", row.money);
        assertEquals(o.code, row.note);
        assertEquals("张三", row.nickname);
        assertEquals("20.00", row.to);
    }

    @Test
    public void alipayAndWechatAnswersLeaveEveryPayLogUnpaid() throws Exception {
        signIn();
        Order o = publish("张三", "1", 1, "", "", "");
        String payLogId = String.valueOf(o.payLogId);
        // The Alipay answer string embeds the order pay-log's outTradeNo.
        assertTrue(ok(ResponseAliPayInfo.class, a -> OrderModule.getAlipayInfo(app, TAG, payLogId, "alipay", a)).data.data
                .contains(store.payLog(o.payLogId).outTradeNo));
        assertNotNull(ok(ResponseWxPayInfo.class, a -> OrderModule.getWxpayInfo(app, TAG, payLogId, "APP", a)).data.prepayid);
        ok(ResponseAliPayInfo.class, a -> UserModule.aliRecharge(app, TAG, "alipay", "100", a));
        ok(ResponseWxPayInfo.class, a -> UserModule.weixinRecharge(app, TAG, "APP", "100", a));
        ok(ResponseAliPayInfo.class, a -> OrderModule.getVipAlipayInfo(app, TAG, "vip", a));
        ok(ResponseWxPayInfo.class, a -> OrderModule.getVipWxpayInfo(app, TAG, "svip", a));
        // "alipay" is not a VIP level code, so it is refused and adds no pay-log, which keeps the
        // count at five.
        assertEquals("会员等级不存在", refused(ResponseAliPayInfo.class, a -> OrderModule.getVipAlipayInfo(app, TAG, "alipay", a)));

        assertEquals(5, store.payLogs.size()); // the order's, two recharges, two VIP purchases
        // Every pay-log is still at status 0 after its payment parameters were requested. The
        // order, balance, level and ledger below are unchanged too.
        for (Store.PayLog p : store.payLogs) {
            assertEquals(p.purpose + " " + p.tradetype, 0, p.status);
        }
        assertEquals("10", detail(o.id).status);
        UserBean u = user();
        assertEquals("0.00", u.balance);
        assertEquals("", u.level);
        assertTrue(ledger().isEmpty());
    }

    @Test
    public void orderListFiltersByStatusAndTheCountsFollowEachStatus() throws Exception {
        signIn();
        publish("甲", "1", 1, "", "", "");
        Order paid = publish("乙", "1", 1, "", "", "");
        // markOrderPaid moves 乙 to 40, as a gateway payment would.
        StandInState.markOrderPaid(store, paid.id);
        Order booked = publish("丙", "1", 1, "", "", "");
        StandInState.markOrderPaid(store, booked.id);
        // The admin endpoint moves the paid 丙 on from 40 to 50.
        post("/admin/order/next", "orderId=" + booked.id + "&to=50");
        publish("丁", "2", 1, "", "", "");
        Order closed = publish("戊", "1", 1, "", "", "");
        // The three-argument cancelOrder closes the unpaid 戊 into 110.
        ok(ResponseBase.class, a -> OrderModule.cancelOrder(app, TAG, String.valueOf(closed.id), a));
        // Asking for a refund keeps 乙 in status 40 but sets refundStatus 1, which the refundStatus
        // 1 / flage 6 filter below matches.
        ok(ResponseBase.class, refund(paid, "", "其他", "0", "80.00"));

        // String sort is by code point: 丁, 丙, 乙, 戊, 甲.
        assertEquals(Arrays.asList("丁", "丙", "乙", "戊", "甲"), customers("", "", ""));
        assertEquals(Arrays.asList("甲"), customers("10", "", ""));
        assertEquals(Arrays.asList("丁"), customers("20", "", ""));
        assertEquals(Arrays.asList("乙"), customers("40", "", ""));
        assertEquals(Arrays.asList("丙"), customers("50", "", ""));
        assertEquals(Arrays.asList("戊"), customers("110", "", ""));
        assertEquals(Arrays.asList("乙"), customers("", "1", "6"));

        // No order reached 100, so s100 is 0, and the refunding 乙 counts in refundStatus.
        ResponseNum.Data num = ok(ResponseNum.class, a -> OrderModule.getOrderNum(app, TAG, a)).data;
        assertEquals(1, num.s40);
        assertEquals(1, num.s50);
        assertEquals(1, num.s110);
        assertEquals(0, num.s100);
        assertEquals(1, num.refundStatus);

        // All five orders count in the profile, with one in each bucket, including tkz for the
        // pending refund.
        UserBean u = user();
        assertEquals(5, u.totalOrder);
        assertEquals(1, u.orderCount.dzfNum);
        assertEquals(1, u.orderCount.dbjNum);
        assertEquals(1, u.orderCount.dpdNum);
        assertEquals(1, u.orderCount.dyyNum);
        assertEquals(1, u.orderCount.ygbNum);
        assertEquals(1, u.orderCount.tkz);
    }

    @Test
    public void aRefundCanBeWithdrawnAndReappliedForAfterARefusal() throws Exception {
        signIn();
        Order o = publish("张三", "1", 1, "", "", "");
        StandInState.markOrderPaid(store, o.id);

        // A refund may not exceed the 80.00 paid: 80.01 is refused.
        assertEquals("退款金额不正确", refused(ResponseBase.class, refund(o, "", "其他", "1", "80.01")));
        // The amount 30 is stored scaled as 30.00, and refundStatus is 1 while the refund is
        // pending.
        ok(ResponseBase.class, refund(o, "师傅来不了", "其他", "1", "30"));
        Order pending = detail(o.id);
        assertEquals("1", pending.refundStatus);
        assertEquals("30.00", pending.orderRefund.amount);
        assertEquals("1", pending.orderRefund.type);
        assertEquals("退款申请处理中，请勿重复提交", refused(ResponseBase.class, refund(o, "", "其他", "0", "80")));

        // Withdrawing resets refundStatus to 0, so a new request is accepted afterwards.
        ok(ResponseBase.class, a -> OrderModule.cancelApplyRefund(app, TAG, String.valueOf(o.id), a));
        assertEquals("0", detail(o.id).refundStatus);

        ok(ResponseBase.class, refund(o, "师傅来不了", "其他", "1", "30"));
        // An admin refusal sets refundStatus 3, keeps the remark and stamps a refund time.
        post("/admin/refund/review", "orderId=" + o.id + "&approve=0&refuseRemark=" + URLEncoder.encode("师傅已上门", "UTF-8"));
        Order refusedOrder = detail(o.id);
        assertEquals("3", refusedOrder.refundStatus);
        assertEquals("师傅已上门", refusedOrder.orderRefund.refuseRemark);
        assertFalse(refusedOrder.orderRefund.refundTime.isEmpty());

        // 重新申请 sends the refused request's own values again
        ok(ResponseBase.class, refund(o, refusedOrder.orderRefund.remark, refusedOrder.orderRefund.reason,
                refusedOrder.orderRefund.type, refusedOrder.orderRefund.amount));
        // Reapplying returns the refund to 1 and clears refuseRemark. The order stays at 40, and
        // nothing was credited to the balance.
        Order again = detail(o.id);
        assertEquals("1", again.refundStatus);
        assertEquals("", again.orderRefund.refuseRemark);
        assertEquals("40", again.status);
        assertEquals("0.00", user().balance);
    }

    @Test
    public void anUnknownTokenGets301AndOpensLoginWithoutAToast() {
        UserBean stale = new UserBean();
        // Any 32-character token the backend has no session for gets the same answer.
        stale.token = "0123456789abcdef0123456789abcdef";
        Utils.saveUserInfo(app, stale);
        // A real Activity is the context, so the LoginActivity it starts can be read from its
        // shadow.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Answer<ResponseUser> answer = send(screen, a -> UserModule.getUserInfo(screen, TAG, a));
        assertNull(answer.data);
        // The 301 reaches the callback as an error with the server's message, yet no toast is
        // shown.
        assertEquals(301, answer.error.code);
        assertEquals("token 不存在", answer.error.message);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(toast());
    }
}
