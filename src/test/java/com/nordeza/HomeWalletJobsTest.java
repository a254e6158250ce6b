package com.nordeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParser;
import com.nordeza.stub.backend.StandInState;
import com.nordeza.stub.backend.Store;
import com.nordeza.ui.mine.WalletActivity;
import com.nordeza.ui.wallet.BalanceDetailActivity;
import com.nordeza.ui.wallet.RechargeActivity;
import com.nordeza.ui.wallet.TixianActivity;
import com.nordeza.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.Predicate;

/** Home dashboard, wallet, recharge, ledger, withdrawal, VIP and the Mine entries. */
public class HomeWalletJobsTest extends AppTestBase {

    @Test
    public void homeShowsFiguresAndStatusCountsAndReloadsWhenShownAgain() throws Exception {
        // signIn registers TEL in the store if it is missing and saves the login, so the balance
        // and logs below attach to an existing user and post sends the user's token.
        signIn();
        StandInState.setBalance(store, TEL, "88.50");
        // One log from yesterday and one from five days ago: the test expects yesterday's earnings
        // of 12.00 from the first only, and a running total of 12.00 + 3.00 = 15.00.
        StandInState.addWalletLog(store, TEL, "推荐返现", "+12.00", day(-1) + " 10:00:00");
        StandInState.addWalletLog(store, TEL, "推荐返现", "+3.00", day(-5) + " 10:00:00");
        // Two paid orders are made and only the second is moved on, so the tv_dpd_num and
        // tv_ypd_num badges each start at 1 and tv_daiyuyue_num stays hidden.
        int first = paidOrder();
        post("/admin/order/next", "orderId=" + paidOrder()); // 40 -> 45
        // The screen starts only after all seeding, because start settles the first requests and
        // the home tab shows what they return.
        MainActivity main = start(MainActivity.class, null);
        // The same home view is checked again after the reload, so the later asserts pass only if
        // the tab updates these views in place.
        View home = tab(main, 0).getView();
        assertEquals("测试商家", text(home, R.id.tv_name));
        assertEquals("88.50", text(home, R.id.tv_account_balance));
        assertEquals("12.00", text(home, R.id.tv_yesterday_earnings));
        assertEquals("15.00", text(home, R.id.tv_leiji_earnings));
        assertBadge(home, R.id.tv_dpd_num, "1");
        assertBadge(home, R.id.tv_ypd_num, "1");
        assertBadge(home, R.id.tv_daiyuyue_num, null);

        // Moving the first order on as well empties the first count and raises the second to 2.
        post("/admin/order/next", "orderId=" + first);
        StandInState.setBalance(store, TEL, "60.00");
        click(main, R.id.tv_tab_mine);
        click(main, R.id.tv_tab_home);
        assertEquals("60.00", text(home, R.id.tv_account_balance));
        assertBadge(home, R.id.tv_dpd_num, null);
        assertBadge(home, R.id.tv_ypd_num, "2");
    }

    @Test
    public void walletShowsFiguresAndCouponsAndRefreshesAfterARecharge() throws Exception {
        MainActivity main = startMain();
        // The user's fields are written straight into the store after the login, and the wallet
        // reads them when it opens.
        Store.User u = store.user(TEL);
        u.level = "VIP";
        u.vipTime = "2099-12-31 23:59:59";
        u.urgent = 3;
        u.expiryDate = "2099-12-31 23:59:59";
        StandInState.setBalance(store, TEL, "20.00");
        StandInState.addWalletLog(store, TEL, "推荐返现", "+5.00", day(-1) + " 09:00:00");
        WalletActivity wallet = (WalletActivity) openFromMine(main, R.id.tv_wallet);
        assertEquals("我的钱包", text(wallet, R.id.tv_title));
        assertEquals("20.00", text(wallet, R.id.tv_account_balance));
        assertEquals("5.00", text(wallet, R.id.tv_yesterday_earnings));
        assertEquals("我的VIP", text(wallet, R.id.tv_my_vip));
        assertEquals("本月剩余3张", text(wallet, R.id.tv_jiaji_num));
        assertEquals("有效期至2099-12-31 23:59:59", text(wallet, R.id.tv_expirydate));

        click(wallet, R.id.tv_recharge);
        RechargeActivity recharge = (RechargeActivity) startNext(wallet);
        type(recharge, R.id.et_money, "50");
        click(recharge, R.id.tv_commit); // WeChat, the default, is not there to pay
        assertEquals("支付失败", toast());
        assertEquals("20.00", text(wallet, R.id.tv_account_balance));
        // WeChat pays later: the stand-in is told so, and WeChat's answer reaches the screen.
        Store.PayLog log = store.payLogs.get(store.payLogs.size() - 1);
        // The newest pay log is the one this recharge created; its purpose confirms it.
        assertEquals("recharge", log.purpose);
        StandInState.markPayLogPaid(store, log.id, "APP");
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // The entry activity is only created, not fully set up, so that onResp can be given
        // errCode 0 as the pay SDK would report a success.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        // Lets the requests that follow the success come back before the recharge and wallet
        // screens are checked.
        settle();
        assertTrue(recharge.isFinishing());
        assertEquals("70.00", text(wallet, R.id.tv_account_balance));
    }

    @Test
    public void rechargeChecksTheAmountAndSaysWhenTheGatewayLeavesItUnpaid() throws Exception {
        MainActivity main = startMain();
        // Recharge is reached from the home tab here, not from the wallet.
        click(main, R.id.tv_recharge);
        RechargeActivity recharge = (RechargeActivity) startNext(main);
        assertEquals("充值", text(recharge, R.id.tv_title));
        // The three inputs check the validation in turn (empty, zero, then "." which is no
        // number), each with its own toast.
        click(recharge, R.id.tv_commit);
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.et_money, "0.00");
        click(recharge, R.id.tv_commit);
        assertEquals("充值金额必须大于0", toast());
        type(recharge, R.id.et_money, ".");
        click(recharge, R.id.tv_commit);
        assertEquals("请输入正确的充值金额", toast());

        type(recharge, R.id.et_money, "30");
        // Picks the cb_zfb option instead of the default.
        click(recharge, R.id.cb_zfb);
        click(recharge, R.id.tv_commit);
        // Polls for the failure toast itself, for up to 10 s, rather than settling on the request
        // count alone.
        waitUntil(() -> "支付失败".equals(toast()));
        Store.PayLog log = store.payLogs.get(store.payLogs.size() - 1);
        // The unpaid log keeps status 0, the balance stays at 0.00 and the recharge screen stays
        // open.
        assertEquals("alipay", log.tradetype);
        assertEquals(0, log.status);
        assertEquals("0.00", store.user(TEL).balance.toPlainString());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void balanceDetailsPageByMonthAndTab() throws Exception {
        MainActivity main = startMain();
        // Formats the month as yyyy-MM, the text tv_time_month is expected to show.
        String month = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        // 24 entries plus the one below make 25 this month; the list shows 20 at first and all 25
        // after one load-more, so the test expects pages of 20.
        for (int i = 0; i < 24; i++) {
            StandInState.addWalletLog(store, TEL, "充值", "+1.00", month + "-01 08:00:00");
        }
        StandInState.addWalletLog(store, TEL, "推荐返现", "+2.00", month + "-01 09:00:00");
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // The only entry of the previous month, on its second day.
        StandInState.addWalletLog(store, TEL, "推荐返现", "+7.00", new SimpleDateFormat("yyyy-MM").format(last.getTime()) + "-02 09:00:00");
        WalletActivity wallet = (WalletActivity) openFromMine(main, R.id.tv_wallet);
        click(wallet, R.id.tv_account_detail);
        BalanceDetailActivity detail = (BalanceDetailActivity) startNext(wallet);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals(month, text(detail, R.id.tv_time_month));
        assertEquals(20, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) detail.findViewById(R.id.swipe_refresh)).autoLoadMore();
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
        pickMonth(detail, last); // from its first page
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("+7.00", rowText(list, 0, R.id.tv_money));
        // Returns to the current month before the tab changes, so tab 1 is checked against this
        // month's entries.
        pickMonth(detail, Calendar.getInstance());

        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(1).select();
        // With tab 1 selected, only this month's 推荐返现 entry remains: 1 row, +2.00.
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("+2.00", rowText(list, 0, R.id.tv_money));

        // Changing month keeps the tab's filter; last month's single entry is a 推荐返现, so it still
        // shows as 1 row.
        pickMonth(detail, last);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("+7.00", rowText(list, 0, R.id.tv_money));
    }

    @Test
    public void withdrawFromTheWalletWithThePayPassword() throws Exception {
        MainActivity main = startMain();
        // Balance and pay PIN are set after the login but before the wallet opens, which loads
        // them.
        StandInState.setBalance(store, TEL, "100.00");
        StandInState.setPayPassword(store, TEL, PAY_PIN);
        WalletActivity wallet = (WalletActivity) openFromMine(main, R.id.tv_wallet);
        click(wallet, R.id.tv_tixian);
        TixianActivity tixian = (TixianActivity) startNext(wallet);
        assertEquals("100.00", text(tixian, R.id.tv_balance));
        assertEquals("未绑定", text(tixian, R.id.tv_zfb_account));
        click(tixian, R.id.tv_zfb_account); // binds the Alipay payout account
        // Binding is finished once the text changes; waitUntil polls the view until then.
        waitUntil(() -> "支付宝用户".equals(text(tixian, R.id.tv_zfb_account)));
        type(tixian, R.id.et_money, "30");
        click(tixian, R.id.tv_commit);
        // The commit opens the pay password dialog; after the correct PIN, 100.00 - 30 = 70.00
        // remains.
        enterPayPassword(PAY_PIN);
        assertEquals("提现申请已提交", toast());
        assertTrue(tixian.isFinishing());
        // The wallet shows the new balance without being brought back through comeBack.
        assertEquals("70.00", text(wallet, R.id.tv_account_balance));
        assertEquals("alipay", store.withdrawals.get(0).payType);
    }

    @Test
    public void withdrawalChecksAmountPayoutAccountAndPayPassword() throws Exception {
        MainActivity main = startMain();
        StandInState.setBalance(store, TEL, "100.00");
        StandInState.setPayPassword(store, TEL, PAY_PIN);
        TixianActivity tixian = (TixianActivity) openFromWallet(main, R.id.tv_tixian);
        click(tixian, R.id.tv_zfb_account);
        waitUntil(() -> "支付宝用户".equals(text(tixian, R.id.tv_zfb_account)));
        // Each row pairs an input with its toast; 100.01 is one cent above the 100.00 balance.
        String[][] cases = {{"", "请输入提现金额"}, {"0", "提现金额必须大于0"}, {"100.01", "提现金额不能大于可提现余额"}};
        for (String[] c : cases) {
            type(tixian, R.id.et_money, c[0]);
            click(tixian, R.id.tv_commit);
            assertEquals(c[1], toast());
        }
        type(tixian, R.id.et_money, "10");
        // With cb_wx chosen, the unbound account is only reported after the pay password has been
        // entered.
        click(tixian, R.id.cb_wx);
        click(tixian, R.id.tv_commit);
        enterPayPassword(PAY_PIN);
        assertEquals("请先绑定微信", toast());
        click(tixian, R.id.cb_zfb);
        click(tixian, R.id.tv_commit);
        // A wrong PIN is rejected; the asserts below show nothing was deducted and no withdrawal
        // was recorded.
        enterPayPassword("654321");
        assertEquals("支付密码错误", toast());
        assertEquals("100.00", store.user(TEL).balance.toPlainString());
        assertTrue(store.withdrawals.isEmpty());
    }

    @Test
    public void buyVipFromMineUnpaidByGatewaysThenWithTheBalanceAndThePayPassword() throws Exception {
        MainActivity main = startMain();
        StandInState.setBalance(store, TEL, "300.00");
        StandInState.setPayPassword(store, TEL, PAY_PIN);
        click(main, R.id.tv_tab_mine);
        View mine = tab(main, 4).getView();
        // No VIP badge is shown before the purchase.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_vip).getVisibility());
        click(main, R.id.tv_join_vip);
        ListView levels = latestPopup().getContentView().findViewById(R.id.listview);
        assertEquals("VIP（199.00元）", levels.getAdapter().getItem(0));
        assertEquals("SVIP（499.00元）", levels.getAdapter().getItem(1));
        // ShadowToast.reset clears the previous round's 支付失败, so each wait sees only this round's
        // toast.
        for (int payType = 0; payType < 2; payType++) { // Alipay, WeChat: unpaid here
            ShadowToast.reset();
            levels.performItemClick(null, 0, 0);
            choosePayType(payType);
            waitUntil(() -> "支付失败".equals(toast()));
            // Reopens the tier popup; the same ListView reference is reused, so the popup is
            // expected to show the same list again, and the last reopen serves the balance
            // purchase below.
            click(main, R.id.tv_join_vip);
        }
        levels.performItemClick(null, 0, 0);
        choosePayType(2); // 余额
        // Paying 199.00 from the balance leaves 300.00 - 199.00 = 101.00.
        enterPayPassword(PAY_PIN);
        assertEquals("支付成功", toast());
        assertEquals("VIP", store.user(TEL).level);
        assertEquals("101.00", store.user(TEL).balance.toPlainString());
        // The Mine view held since the start now shows the badge, so it updated in place.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void buyVipFromTheWalletUnpaidByGatewaysThenWithTheBalance() throws Exception {
        MainActivity main = startMain();
        StandInState.setBalance(store, TEL, "500.00");
        StandInState.setPayPassword(store, TEL, PAY_PIN);
        WalletActivity wallet = (WalletActivity) openFromMine(main, R.id.tv_wallet);
        assertEquals("购买VIP", text(wallet, R.id.tv_my_vip));
        // Rounds 0 and 1 use the gateways and must leave the level empty; round 2 picks the
        // balance, whose password is entered after the loop.
        for (int payType = 0; payType < 3; payType++) { // 支付宝, 微信, 余额
            ShadowToast.reset();
            click(wallet, R.id.tv_my_vip);
            ListView levels = latestPopup().getContentView().findViewById(R.id.listview);
            // Position 1 is the SVIP tier.
            levels.performItemClick(null, 1, 1); // SVIP
            choosePayType(payType);
            if (payType < 2) {
                waitUntil(() -> "支付失败".equals(toast()));
                assertEquals("", store.user(TEL).level);
            }
        }
        enterPayPassword(PAY_PIN);
        assertEquals("支付成功", toast());
        // The two gateway rounds leave two unpaid vip pay logs behind.
        assertEquals(2, store.payLogs.stream().filter(p -> "vip".equals(p.purpose) && p.status == 0).count());
        assertEquals("SVIP", store.user(TEL).level);
        // Paying 499.00 from 500.00 leaves 1.00.
        assertEquals("1.00", text(wallet, R.id.tv_account_balance));
        assertEquals("我的VIP", text(wallet, R.id.tv_my_vip));
    }

    @Test
    public void mineShowsTheVipBadgeAndTheBenefits() throws Exception {
        signIn();
        Store.User u = store.user(TEL);
        u.level = "SVIP";
        u.vipTime = "2099-12-31 23:59:59";
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_mine);
        View mine = tab(main, 4).getView();
        // An SVIP with a future vipTime gets the iv_vvip badge and not iv_vip.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_vvip).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_vip).getVisibility());
        click(main, R.id.iv_vvip);
        MaterialDialog benefits = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("加入vip/svip的好处", benefits.getTitleView().getText().toString());
        String content = ((TextView) benefits.getCustomView().findViewById(R.id.tv_vip_content)).getText().toString();
        assertTrue(content.startsWith("VIP会员：") && content.contains("\nSVIP会员："));
        // With a single tier offered, the dialog content below has no second section, which shows
        // the benefits are fetched again for each dialog.
        StandInState.offerOneVipTier(store);
        click(main, R.id.tv_vip_intro);
        benefits = (MaterialDialog) ShadowDialog.getLatestDialog();
        content = ((TextView) benefits.getCustomView().findViewById(R.id.tv_vip_content)).getText().toString();
        assertTrue(content.startsWith("VIP会员：") && !content.contains("\n"));
        click(main, R.id.tv_join_vip);
        // Joining while already SVIP only shows a toast.
        assertEquals("您已经是svip", toast());

        u.vipTime = "2000-01-01 00:00:00"; // membership ran out
        // Switching away and back reloads Mine, and the expired vipTime now hides the badge.
        click(main, R.id.tv_tab_home);
        click(main, R.id.tv_tab_mine);
        assertEquals(View.GONE, mine.findViewById(R.id.iv_vvip).getVisibility());
    }

    @Test
    public void mineEntriesOpenTheirScreens() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.tv_tab_mine);
        // entries and screens are parallel arrays; each click must start the activity named at the
        // same index.
        int[] entries = {R.id.tv_wallet, R.id.tv_goods_template, R.id.tv_remark_template, R.id.tv_brand_template,
                R.id.tv_feed_back, R.id.tv_setting, R.id.tv_my_qr_code};
        String[] screens = {"WalletActivity", "GoodsTemplateActivity", "RemarkTemplateActivity", "BrandTemplateActivity",
                "FeedBackActivity", "SettingActivity", "MyQrCodeActivity"};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Activity screen = startNext(main);
            assertEquals(screens[i], screen.getClass().getSimpleName());
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String day(int offset) {
        // Shifts today by offset days and formats it as yyyy-MM-dd; callers append a time, e.g.
        // day(-1) + " 10:00:00" for yesterday.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A fixed-price order published through the stand-in and paid as if by a gateway (status 40). */
    private int paidOrder() throws Exception {
        // The phone number changes with each order: with an empty store the first order uses
        // 13900001000 and the second 13900001001.
        String form = "type=1&name=" + URLEncoder.encode("王五", "UTF-8") + "&tel=1390000" + (1000 + store.orders.size()) + "&countryId=110101&address="
                + URLEncoder.encode("长安街1号", "UTF-8") + "&goodsList=" + URLEncoder.encode("[{\"attributeId\":1001,\"quantity\":1}]", "UTF-8");
        // Reads data.id from the JSON answer of the order request.
        int id = new JsonParser().parse(post("/service/api/order/add", form)).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsInt();
        StandInState.markOrderPaid(store, id);
        return id;
    }

    /**
     * Tabs are found by tag, e.g. index 4 looks up "tab4", which these tests use as Mine.
     */
    private static Fragment tab(MainActivity main, int index) {
        return main.getFragmentManager().findFragmentByTag("tab" + index);
    }

    /**
     * A View-rooted version of the base text, for fragment views and list rows.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A null count means the badge must be INVISIBLE (not GONE); any other count means visible
     * with exactly that text.
     */
    private static void assertBadge(View root, int id, String count) {
        TextView badge = root.findViewById(id);
        assertEquals(count == null ? View.INVISIBLE : View.VISIBLE, badge.getVisibility());
        if (count != null) {
            assertEquals(count, badge.getText().toString());
        }
    }

    /**
     * Taps the Mine tab first, then the entry, then starts whatever activity that asked for.
     */
    private Activity openFromMine(MainActivity main, int entry) throws Exception {
        click(main, R.id.tv_tab_mine);
        click(main, entry);
        return startNext(main);
    }

    private Activity openFromWallet(MainActivity main, int entry) throws Exception {
        Activity wallet = openFromMine(main, R.id.tv_wallet);
        click(wallet, entry);
        return startNext(wallet);
    }

    /**
     * Opens the month picker dialog and finds its pickers by content description; Calendar.MONTH
     * counts from 0, so January (0) is set as 1 before 确定 is tapped.
     */
    private void pickMonth(BalanceDetailActivity detail, Calendar month) {
        click(detail, R.id.tv_time_month);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, v -> "年".contentEquals(String.valueOf(v.getContentDescription())))).setValue(month.get(Calendar.YEAR));
        ((NumberPicker) find(picker, v -> "月".contentEquals(String.valueOf(v.getContentDescription())))).setValue(month.get(Calendar.MONTH) + 1);
        find(picker, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
        settle();
    }

    private static PopupWindow latestPopup() {
        // Asks the application's shadow for the popup window shown last.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Depth-first search in pre-order: the root is tested before its children, and the first match
     * wins; null if none matches.
     */
    private static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Measures and lays the list out at a fixed 1080x1920 so holders exist for the first rows;
        // findViewHolderForAdapterPosition returns null for a position with no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }
}
