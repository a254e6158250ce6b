/*
 * Tests the Orders tab of MainActivity and the screens reached from its cards, and provides static
 * helpers that OrderDetailJobsTest imports. Orders are created by posting to the order API and
 * moved between statuses with StandInState and an admin endpoint. MainActivity is then started and
 * the tab is driven by clicks, tab taps, refresh and load-more. RecyclerViews are measured and
 * laid out on demand before a card is fetched, and tap idles the main looper after each click.
 * Assertions compare list sizes, card texts and selected tabs with the backend's Store.
 */
package com.nordeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParser;
import com.nordeza.fragment.NewOrderFragment;
import com.nordeza.ui.order.OrderSearchActivity;
import com.nordeza.ui.publish.AddGoodsActivity2;
import com.nordeza.stub.backend.StandInState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

public class OrderJobsTest extends AppTestBase {

    /** A fixed-price order of the signed-in user, published through the stand-in; its id. */
    static int publish(AppTestBase t, String name) throws Exception {
        return publish(t, name, "type=1");
    }

    /** The same with other fields, e.g. "type=2" (a quote order) or an urgent fee code. */
    static int publish(AppTestBase t, String name, String fields) throws Exception {
        return publish(t, name, fields, 1);
    }

    /** The same with that many of the goods. */
    static int publish(AppTestBase t, String name, String fields, int quantity) throws Exception {
        // The two picture URLs on the test server are joined by a comma into one pic string.
        String pics = t.server.baseUrl() + "/static/a.png," + t.server.baseUrl() + "/static/b.png";
        // The JSON is built by hand, so the pictures and the spec must not contain quotes;
        // quantity is inserted as a number.
        String goods = "[{\"attributeId\":1001,\"quantity\":" + quantity + ",\"spc\":\"索菲亚\",\"pic\":\"" + pics + "\"}]";
        // The caller's fields come first, followed by a fixed phone, region, visit time and
        // address. The space in expectTime is written as %20 because that part bypasses
        // URLEncoder.
        String answer = t.post("/service/api/order/add", fields + "&tel=13912345678&countryId=110105&expectTime=2030-01-01%2010:00"
                + "&name=" + URLEncoder.encode(name, "UTF-8") + "&address=" + URLEncoder.encode("建国路1号", "UTF-8")
                + "&goodsList=" + URLEncoder.encode(goods, "UTF-8"));
        // Returns data.id; MessageJobsTest's publish reads data.code instead.
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
    }

    /** Pays the order as a gateway would (test state) and lets the worker side move it to status. */
    static void advanceTo(AppTestBase t, int id, String status) throws Exception {
        // The order is always marked paid first. The tests expect status "40" right after payment,
        // so advanceTo(id, "40") stops here.
        StandInState.markOrderPaid(t.store, id);
        // No admin step is posted for "40" or when the order already has the target status; every
        // other target goes through /admin/order/next.
        if (!status.equals("40") && !status.equals(t.store.order(id).status)) {
            t.post("/admin/order/next", "orderId=" + id + "&to=" + status);
        }
    }

    static RecyclerView list(View root) {
        return list(root, R.id.recyclerView);
    }

    static RecyclerView list(View root, int id) {
        // Measures the view with the given id at 1080 by 4000 and lays it out, so holders exist
        // for the rows that fit. The same view is returned for reading its adapter or holders.
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The card of the list's row pos. */
    static View card(View root, int pos) {
        // Throws NullPointerException when pos has no laid-out holder.
        return list(root).findViewHolderForAdapterPosition(pos).itemView;
    }

    static String cardText(View root, int pos, int id) {
        return ((TextView) card(root, pos).findViewById(id)).getText().toString();
    }

    static NewOrderFragment ordersTab(MainActivity main) {
        // The Orders tab is the fragment tagged "tab2" in the platform FragmentManager.
        return (NewOrderFragment) main.getFragmentManager().findFragmentByTag("tab2");
    }

    /** Signs in, publishes one order per name (the last is newest, row 0) and opens the Orders tab. */
    NewOrderFragment openOrders(String... names) throws Exception {
        signIn();
        for (String name : names) {
            publish(this, name);
        }
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        return ordersTab(main);
    }

    void tapTab(NewOrderFragment f, int index) {
        // The TabLayout's first child is its tab strip, and clicking the child at index selects
        // that tab; settle runs before the list is read.
        ViewGroup strip = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.tablayout)).getChildAt(0);
        strip.getChildAt(index).performClick();
        settle();
    }

    /** Taps a view of a fragment or dialog; idling lets ButterKnife's debounce take the next tap. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the date picker the app just opened on the given date. */
    static void pickDate(int year, int month, int day) {
        // month is 1-based here and turned into DatePickerDialog's 0-based month, so
        // pickDate(2021, 12, 31) sets month 11.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        // Idling after the positive button runs the work the app's date listener posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesOrdersByStatusTabWithRefreshAndLoadMore() throws Exception {
        signIn();
        // 21 unpaid orders plus one moved to "50" make 22: the first page shows 20, and a
        // load-more adds the last 2.
        for (int i = 0; i < 21; i++) {
            publish(this, "客户" + i);
        }
        int paid = publish(this, "王先生");
        advanceTo(this, paid, "50");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        NewOrderFragment f = ordersTab(main);
        View root = f.getView();
        assertEquals(20, list(root).getAdapter().getItemCount());
        // Row 0 is the newest order, the one advanced to "50".
        assertEquals("待预约", cardText(root, 0, R.id.tv_status));

        ((SmartRefreshLayout) root.findViewById(R.id.swipe_refresh)).autoLoadMore();
        settle();
        assertEquals(22, list(root).getAdapter().getItemCount());
        click(main, R.id.tv_tab_home);
        click(main, R.id.tv_tab_order); // reloads from the first page
        assertEquals(20, list(root).getAdapter().getItemCount());

        // Tab indexes follow the strip order: tab 3 lists only the order at "50", and tab 1 lists
        // nothing until an order is paid.
        tapTab(f, 3); // 待预约
        assertEquals(1, list(root).getAdapter().getItemCount());
        assertEquals("王先生 13912345678", cardText(root, 0, R.id.tv_name));
        tapTab(f, 1); // 待派单
        assertEquals(0, list(root).getAdapter().getItemCount());

        // A newly paid order shows up in tab 1 only after autoRefresh, and refreshing keeps tab 1
        // selected.
        advanceTo(this, publish(this, "李女士"), "40");
        ((SmartRefreshLayout) root.findViewById(R.id.swipe_refresh)).autoRefresh();
        settle();
        assertEquals(1, list(root).getAdapter().getItemCount());
        assertEquals("李女士 13912345678", cardText(root, 0, R.id.tv_name));
        assertTrue(((TabLayout) root.findViewById(R.id.tablayout)).getTabAt(1).isSelected());
    }

    @Test
    public void filtersInTheDrawerByStatusAndCreationDates() throws Exception {
        signIn();
        int old = publish(this, "老客户");
        advanceTo(this, old, "40");
        // The backend record's createTime is rewritten so this order falls inside the 2021 range
        // picked below; the other paid order is expected to fall outside it.
        store.order(old).createTime = "2021-03-05 09:00:00";
        advanceTo(this, publish(this, "新客户"), "40");
        publish(this, "未付款");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        View root = ordersTab(main).getView();

        // iv_image opens the filter drawer. Row 0 of recyclerView1 picks a status, and then both
        // creation dates are set with pickDate.
        tap(root, R.id.iv_image);
        list(root, R.id.recyclerView1).findViewHolderForAdapterPosition(0).itemView.performClick(); // 待派单
        tap(root, R.id.tv_create_start);
        pickDate(2021, 1, 1);
        tap(root, R.id.tv_create_end);
        pickDate(2021, 12, 31);
        assertEquals("2021-12-31", ((TextView) root.findViewById(R.id.tv_create_end)).getText().toString());
        tap(root, R.id.tv_confirm);
        Activity search = startNext(main);
        // Confirming starts a search screen whose condition line shows the status followed by two
        // empty slash-separated parts.
        assertEquals("待派单//", text(search, R.id.tv_condition));
        View sroot = search.getWindow().getDecorView();
        assertEquals(1, list(sroot).getAdapter().getItemCount());
        assertEquals("老客户 13912345678", cardText(sroot, 0, R.id.tv_name));
    }

    @Test
    public void searchesOrdersByKeyword() throws Exception {
        View root = openOrders("王先生", "李女士", "张先生").getView();
        MainActivity main = (MainActivity) root.getContext();
        tap(root, R.id.rl_search);
        OrderSearchActivity search = (OrderSearchActivity) startNext(main);
        View sroot = search.getWindow().getDecorView();
        assertEquals(3, list(sroot).getAdapter().getItemCount());
        // The keyword is padded with spaces, yet one row matches, so the padding does not hinder
        // the search.
        type(search, R.id.et_search, " 李女士 ");
        click(search, R.id.tv_search);
        assertEquals(1, list(sroot).getAdapter().getItemCount());
        assertEquals("李女士 13912345678", cardText(sroot, 0, R.id.tv_name));

        // A balance of 500 and a pay PIN are set first. A wrong PIN gives an error toast and
        // leaves the order unpaid; the right PIN pays it.
        StandInState.setBalance(store, TEL, "500");
        StandInState.setPayPassword(store, TEL, PAY_PIN);
        tap(card(sroot, 0), R.id.tv_pay);
        choosePayType(2);
        enterPayPassword("654321");
        assertEquals("支付密码错误", toast());
        tap(card(sroot, 0), R.id.tv_pay);
        choosePayType(2);
        enterPayPassword(PAY_PIN);
        assertEquals("支付成功", toast());
        // orders.get(1) is the second published order; 500 minus its 80.00 leaves 420.00.
        assertEquals("40", store.orders.get(1).status);
        assertEquals("420.00", store.user(TEL).balance.toString());
    }

    @Test
    public void searchesFromTheFirstPageAfterLoadingMore() throws Exception {
        signIn();
        // Names run from 客户0 to 客户20. After the load-more all 21 are shown, and the keyword 客户2
        // then matches 客户2 and 客户20, so the two rows show that the search restarts from the first
        // page.
        for (int i = 0; i < 21; i++) {
            publish(this, "客户" + i);
        }
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        tap(ordersTab(main).getView(), R.id.rl_search);
        Activity search = startNext(main);
        View sroot = search.getWindow().getDecorView();
        ((SmartRefreshLayout) sroot.findViewById(R.id.swipe_refresh)).autoLoadMore();
        settle();
        assertEquals(21, list(sroot).getAdapter().getItemCount());
        type(search, R.id.et_search, "客户2");
        click(search, R.id.tv_search);
        assertEquals(2, list(sroot).getAdapter().getItemCount());
    }

    @Test
    public void paysAnUnpaidOrderWithTheBalanceAfterTheGatewaysAnswerUnpaid() throws Exception {
        signIn();
        StandInState.setBalance(store, TEL, "500");
        NewOrderFragment f = openOrders("王先生");
        View root = f.getView();
        // The signed-in user's only order is index 0 of the backend list.
        int id = store.orders.get(0).id;
        assertEquals("立即付款", cardText(root, 0, R.id.tv_pay));
        tap(card(root, 0), R.id.tv_pay);
        // Pay type 0 fails asynchronously, so the test waits for the toast and resets toasts
        // before trying type 1, whose failure is read directly. The order stays at "10" after
        // both.
        choosePayType(0);
        waitUntil(() -> "支付失败".equals(toast()));
        ShadowToast.reset();
        tap(card(root, 0), R.id.tv_pay);
        choosePayType(1);
        assertEquals("支付失败", toast());
        assertEquals("10", store.order(id).status);

        // With the PIN set, balance payment (type 2) succeeds: status "40", and 500 − 80.00 leaves
        // 420.00.
        StandInState.setPayPassword(store, TEL, PAY_PIN);
        tap(card(root, 0), R.id.tv_pay);
        choosePayType(2);
        enterPayPassword(PAY_PIN);
        assertEquals("支付成功", toast());
        assertEquals("40", store.order(id).status);
        assertEquals("420.00", store.user(TEL).balance.toString());
        // After advance(1600) tab 1 is selected and the card shows the paid status.
        advance(1600);
        assertTrue(((TabLayout) root.findViewById(R.id.tablayout)).getTabAt(1).isSelected());
        assertEquals("待派单", cardText(root, 0, R.id.tv_status));
    }

    @Test
    public void expeditesAnUnpaidOrder() throws Exception {
        View root = openOrders("王先生").getView();
        // Expediting sets urgent to "1" and raises the price from 80.00 to 100.00; the card then
        // hides the button and shows the urgent sign.
        tap(card(root, 0), R.id.tv_jiaji);
        settle();
        assertEquals("1", store.orders.get(0).urgent);
        assertEquals("100.00", store.orders.get(0).price);
        assertEquals(View.GONE, card(root, 0).findViewById(R.id.tv_jiaji).getVisibility());
        assertEquals(View.VISIBLE, card(root, 0).findViewById(R.id.tv_sign_jiaji).getVisibility());
    }

    @Test
    public void urgesTheWorkerWithItsNotice() throws Exception {
        signIn();
        advanceTo(this, publish(this, "王先生"), "55");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        View root = ordersTab(main).getView();
        // The label has spaces around it, so it is trimmed. After confirming, the relabelled text
        // is compared as it is.
        assertEquals("催 单", cardText(root, 0, R.id.tv_cuidan).trim());
        tap(card(root, 0), R.id.tv_cuidan);
        settle();
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("平台已催促师傅尽快上门并短信通知了师傅，2小时后可再次催单！", notice.getContentView().getText().toString());
        notice.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals("已 催 单", cardText(root, 0, R.id.tv_cuidan));
        assertFalse(card(root, 0).findViewById(R.id.tv_cuidan).isEnabled());
    }

    @Test
    public void acceptsFinishedWorkIntoFinishedOrAwaitingReview() throws Exception {
        signIn();
        // Both orders reach "70", but only the second gets a supplement amount. Accepting that one
        // moves it to "95" and tab 6, while the plain one goes to "100" and tab 7.
        int plain = publish(this, "王先生");
        advanceTo(this, plain, "70");
        int subsidised = publish(this, "李女士");
        advanceTo(this, subsidised, "70");
        post("/admin/order/mark", "orderId=" + subsidised + "&supplementAmount=30.00&supplementMsg=" + URLEncoder.encode("楼层高", "UTF-8"));
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        View root = ordersTab(main).getView();
        TabLayout tabs = root.findViewById(R.id.tablayout);
        // The button label can contain spaces, so they are removed before comparing.
        assertEquals("验收", cardText(root, 0, R.id.tv_pay).replace(" ", ""));
        assertEquals("待验收", cardText(root, 0, R.id.tv_status));
        tap(card(root, 0), R.id.tv_pay); // 李女士
        settle();
        assertEquals("95", store.order(subsidised).status);
        assertTrue(tabs.getTabAt(6).isSelected());
        assertEquals("李女士 13912345678", cardText(root, 0, R.id.tv_name));

        // Back on tab 0 the plain order is row 1, behind the newer one.
        tapTab(ordersTab(main), 0);
        tap(card(root, 1), R.id.tv_pay); // 王先生
        settle();
        assertEquals("100", store.order(plain).status);
        assertTrue(tabs.getTabAt(7).isSelected());
        assertEquals(1, list(root).getAdapter().getItemCount());
        assertEquals("已完结", cardText(root, 0, R.id.tv_status));
    }

    @Test
    public void hiresAWorkerFromTheQuotesAndListsTheOrderToPay() throws Exception {
        signIn();
        // The quote order (type=2) gets one quote from worker 4 at 150. A newer paid order takes
        // row 0, so the quote order sits at row 1.
        int id = publish(this, "王先生", "type=2");
        post("/admin/order/quote", "orderId=" + id + "&workerId=4&price=150");
        advanceTo(this, publish(this, "李女士"), "40");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        View root = ordersTab(main).getView();
        assertEquals("1人报价", cardText(root, 1, R.id.tv_baojia_num));
        assertEquals("待雇佣", cardText(root, 1, R.id.tv_status));
        tap(card(root, 1), R.id.tv_pay); // 去 雇 佣
        Activity quotes = startNext(main);
        View row = card(quotes.getWindow().getDecorView(), 0);
        row.findViewById(R.id.tv_employ).performClick();
        settle();
        assertEquals("雇佣成功！", toast());
        assertTrue(quotes.isFinishing());
        // Hiring sets status "10" and the worker's name. After advance(1600) the list holds only
        // the order awaiting payment.
        assertEquals("10", store.order(id).status);
        assertEquals("刘师傅", store.order(id).workername);
        advance(1600);
        assertEquals(1, list(root).getAdapter().getItemCount()); // 待付款 only
        assertEquals("立即付款", cardText(root, 0, R.id.tv_pay));
        // At "60", tab 5 shows the card with its pay button hidden.
        advanceTo(this, id, "60");
        tapTab(ordersTab(main), 5); // 施工验收
        assertEquals(View.GONE, card(root, 0).findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void reordersWithTheGoodsFilledIn() throws Exception {
        signIn();
        // The first order's goods are cleared on the backend record, so reordering it has nothing
        // to copy.
        store.order(publish(this, "无商品")).orderDetails.clear();
        // The second order, with quantity 2 and finished at "100", is row 0.
        advanceTo(this, publish(this, "王先生", "type=1", 2), "100");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        View root = ordersTab(main).getView();
        tap(card(root, 1), R.id.tv_order_again); // nothing to copy, and no crash
        tap(card(root, 0), R.id.tv_order_again);
        Activity goods = startNext(main);
        assertEquals(AddGoodsActivity2.class, goods.getClass());
        // advance(600) runs before the goods form is read; the total is 2 × 80.00 = 160.00.
        advance(600);
        assertEquals("索菲亚", text(goods, R.id.et_goods_spec));
        assertEquals("2", text(goods, R.id.et_goods_num));
        assertEquals("160.00", text(goods, R.id.tv_total_price));
    }

    @Test
    public void homeFlagShortcutOpensTheOrdersTabFilteredByThatFlag() throws Exception {
        signIn();
        // urgentPrice_dict_code=201 publishes an urgent order. Both orders are paid into "40", so
        // tab 1 holds two.
        advanceTo(this, publish(this, "加急客户", "type=1&urgentPrice_dict_code=201"), "40");
        advanceTo(this, publish(this, "普通客户"), "40");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        NewOrderFragment f = ordersTab(main);
        tapTab(f, 1);
        assertEquals(2, list(f.getView()).getAdapter().getItemCount());
        click(main, R.id.tv_tab_home);
        // The home tab's urgent shortcut switches to the Orders tab with tab 0 selected and a
        // visible condition bar, and only the urgent order is listed.
        tap(main.getFragmentManager().findFragmentByTag("tab0").getView(), R.id.tv_jiaji);
        advance(1600);
        View root = f.getView();
        assertTrue(root.isShown());
        assertTrue(((TabLayout) root.findViewById(R.id.tablayout)).getTabAt(0).isSelected());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_condition).getVisibility());
        assertEquals("加急单", ((TextView) root.findViewById(R.id.tv_condition)).getText().toString());
        assertEquals(1, list(root).getAdapter().getItemCount());
        assertEquals("加急客户 13912345678", cardText(root, 0, R.id.tv_name));
    }
}
