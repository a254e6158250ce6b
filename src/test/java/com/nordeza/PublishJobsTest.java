/*
 * Robolectric tests that drive the publish flows end to end through the screens and check each
 * screen's validation toasts, its displayed totals, and the orders and templates left in the
 * store. The flows are the publish tab's fixed-price order, the quote and reward orders reached
 * from the home page's worker search, goods templates and the picture history. Each test starts
 * the main screen and seeds data through HTTP posts to the server or through StandInState and the
 * store. It then moves from screen to screen with startNext and asserts on the toasts, view texts
 * and records in store. The private helpers at the bottom wrap taps, list picks, photo results and
 * popup lookups. They call settle or advance so that queued work and server replies have run
 * before the next step reads the views.
 */
package com.nordeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordeza.bean.Goods;
import com.nordeza.stub.backend.StandInState;
import com.nordeza.stub.backend.Store;
import com.nordeza.ui.mine.ModifyPayPwdActivity;
import com.nordeza.ui.publish.AddGoodsActivity2;
import com.nordeza.ui.publish.CustomerInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

/** The jobs of the 发布 tab and of the home page's worker search. */
public class PublishJobsTest extends AppTestBase {

    /**
     * Walks the whole fixed-price flow: two goods rows, the customer form, the fees and then
     * payment. Payment fails by default and by 微信, is sent to set a pay password by balance, and
     * then succeeds with the PIN. The test ends on the orders tab.
     */
    @Test
    public void publishFixedPriceOrderWithTwoRowsAndPayFromBalance() throws Exception {
        MainActivity main = startMain();
        post("/service/api/trademark/add", "title=" + URLEncoder.encode("欧派", "UTF-8"));
        post("/service/api/remarkTemplate/add", "name=a&remark=" + URLEncoder.encode("请带工具", "UTF-8"));
        // A balance of 500 leaves 70.00 after the 430 payment checked near the end.
        StandInState.setBalance(store, TEL, "500");
        AddGoodsActivity2 goods = openGoodsFromPublishTab(main);
        assertEquals("下单模式：一口价下单", text(goods, R.id.tv_mode));
        // Next with no service chosen for the only row is rejected before the photo check.
        click(goods, R.id.tv_next);
        assertEquals("请完善商品信息", toast());
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        pickService(row(rows, 0), 0);
        // Goods type 0 with service 0 prices the row at 80.00 for quantity 1.
        assertEquals("80.00", text(goods, R.id.tv_total_price));
        click(goods, R.id.tv_next);
        assertEquals("请选择商品图片！", toast());
        addPhoto(goods, row(rows, 0), R.id.tv_xiangce);
        tap(row(rows, 0), R.id.tv_add);
        // Quantity 2 gives 2 × 80 = 160.00. The two subtractions after it go back to 1 and then
        // hit the floor of 1.
        assertEquals("160.00", text(goods, R.id.tv_total_price));
        tap(row(rows, 0), R.id.tv_sub);
        tap(row(rows, 0), R.id.tv_sub);
        assertEquals("数量最低为1！", toast());

        click(goods, R.id.tv_add_layout);
        addPhoto(goods, row(rows, 1), R.id.tv_paizhao);
        click(goods, R.id.tv_next);
        // The second row has a photo but no service, so next names the service as missing.
        assertEquals("请输服务类别！", toast());
        pickService(row(rows, 1), 1);
        // 80 + row 1's service 1 = 200.00, so that service costs 120.
        assertEquals("200.00", text(goods, R.id.tv_total_price));
        // A typed quantity of 0 is not rejected at once; it is caught only when next is pressed.
        type(row(rows, 0), R.id.et_goods_num, "0");
        click(goods, R.id.tv_next);
        assertEquals("请输入商品数量！", toast());
        type(row(rows, 0), R.id.et_goods_num, "1");
        tap(row(rows, 0), R.id.tv_add);
        tap(row(rows, 1), R.id.tv_add);
        // Row 0 goes to 1 and then 2 (160), row 1 goes to 2 (240), so the total is 160 + 240 =
        // 400.00.
        assertEquals("400.00", text(goods, R.id.tv_total_price));
        // Tapping the spec field opens the brand list seeded at the start; selecting its first row
        // fills row 1's spec.
        tap(row(rows, 1), R.id.et_goods_spec);
        Activity brands = startNext(goods);
        tap(row(brands.findViewById(R.id.recyclerView), 0), R.id.tv_select);
        assertEquals("欧派", text(row(rows, 1), R.id.et_goods_spec));

        click(goods, R.id.tv_next);
        // The goods total is passed on to the customer form, which shows it as ¥400.00.
        CustomerInfoActivity info = (CustomerInfoActivity) startNext(goods);
        assertEquals("¥400.00", text(info, R.id.tv_total_goods_price));
        // Each commit shows the first check that fails, in this order: name, phone present, phone
        // format, region, detail address, then remark.
        commit(info);
        assertEquals("请输入客户姓名！", toast());
        type(info, R.id.et_name, "张三");
        commit(info);
        assertEquals("请输入客户手机号！", toast());
        type(info, R.id.et_phone, "139");
        commit(info);
        assertEquals("请输入正确的手机号！", toast());
        type(info, R.id.et_phone, "13912345678");
        commit(info);
        assertEquals("请选择地址！", toast());
        // Recognising an address with an empty text box only toasts and fills nothing.
        click(info, R.id.tv_disting_address);
        assertEquals("请输入完整地址", toast());
        click(info, R.id.et_address);
        // The region popup will not confirm without a county. The indices 2, 1, 1 select 广东省深圳市南山区
        // from the store's region data.
        View region = popup();
        tap(region, R.id.tv_confirm);
        assertEquals("请选择县区", toast());
        pick(region, R.id.lv_province, 2);
        pick(region, R.id.lv_city, 1);
        pick(region, R.id.lv_county, 1);
        tap(region, R.id.tv_confirm);
        assertEquals("广东省深圳市南山区", text(info, R.id.et_address));
        commit(info);
        assertEquals("请输入详细地址！", toast());
        type(info, R.id.et_address_info, "李四 13900001111转123 广东省广州市天河区体育西路1号");
        // Recognition splits the pasted line into name, phone, the extension after 转 (into the
        // virtual-number field), region and street. It replaces the 张三 and 南山区 entered earlier.
        click(info, R.id.tv_disting_address);
        assertEquals("李四", text(info, R.id.et_name));
        assertEquals("广东省广州市天河区", text(info, R.id.et_address));
        assertEquals("体育西路1号", text(info, R.id.et_address_detail));
        assertEquals("123", text(info, R.id.et_virtual_num));
        commit(info);
        assertEquals("请您对服务进行备注！", toast());

        click(info, R.id.et_expected_time);
        // In this popup lv_province holds the dates and lv_city the times, as the toasts below
        // show.
        View date = popup();
        tap(date, R.id.tv_confirm);
        assertEquals("请选择日期", toast());
        // The reset makes the next assertion see a toast raised by picking a time while no date is
        // chosen, not the earlier one.
        ShadowToast.reset();
        pick(date, R.id.lv_city, 0);
        assertEquals("请选择日期", toast());
        pick(date, R.id.lv_province, 1);
        tap(date, R.id.tv_confirm);
        assertEquals("请选择时间", toast());
        // Time index 2 is the afternoon slot that the text check below expects.
        pick(date, R.id.lv_city, 2);
        pick(date, R.id.lv_province, 2);
        tap(date, R.id.tv_confirm);
        assertTrue(text(info, R.id.et_expected_time).endsWith("下午（14:00-18:00）"));
        click(info, R.id.tv_remark_template);
        Activity remarks = startNext(info);
        tap(row(remarks.findViewById(R.id.recyclerView), 0), R.id.tv_select);
        assertEquals("请带工具", text(info, R.id.et_remark));
        click(info, R.id.tv_select_praise_fee);
        pick(popup(), R.id.listview, 1);
        click(info, R.id.tv_urgent_fee);
        pick(popup(), R.id.listview, 0);
        // Praise fee 1 and urgent fee 0 add 30 to the 400 goods total. Going by the 100 = 80 + 20
        // case further down, that is 20 urgent plus 10 praise.
        assertEquals("¥430.0", text(info, R.id.tv_actual_price));
        ((CheckBox) info.findViewById(R.id.checkBox)).setChecked(true);
        // Ticking the urgent coupon box is refused with a toast because the user holds no urgent
        // coupons.
        settle();
        assertEquals("您没有加急券！", toast());

        // The order is saved in the store on commit, before any payment. Its price includes the
        // fees, and its district comes from the recognised address.
        commit(info);
        Store.Order order = store.orders.get(0);
        assertEquals("430.00", order.price);
        assertEquals("天河区", order.country);
        assertEquals(2, order.orderDetails.size());
        assertEquals(1002, order.orderDetails.get(1).attributeId);
        assertEquals("欧派", order.orderDetails.get(1).spc);
        // Both rows' photos were uploaded, so each detail's pic points into /uploads/goods/.
        assertTrue(order.orderDetails.get(0).pic.contains("/uploads/goods/"));
        assertTrue(order.orderDetails.get(1).pic.contains("/uploads/goods/"));
        View pay = popup();
        assertEquals("430.0", text(pay, R.id.tv_price));
        // The first attempt uses the popup's default method. Its failure arrives asynchronously,
        // so the test waits for the toast.
        tap(pay, R.id.tv_commit);
        waitUntil(() -> "支付失败".equals(toast()));
        // Clearing toasts here makes the 微信 failure's toast a new one, not the one already seen.
        ShadowToast.reset();
        ((CheckBox) pay.findViewById(R.id.weixin_pay_rb)).setChecked(true);
        tap(pay, R.id.tv_commit);
        assertEquals("支付失败", toast());
        // After both failures the order is still in its unpaid status 10.
        assertEquals("10", order.status);
        ((CheckBox) pay.findViewById(R.id.balance_pay_rb)).setChecked(true);
        tap(pay, R.id.tv_commit);
        // Balance payment without a pay password opens ModifyPayPwdActivity instead of paying.
        assertEquals(ModifyPayPwdActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        StandInState.setPayPassword(store, TEL, PAY_PIN);
        tap(pay, R.id.tv_commit);
        enterPayPassword(PAY_PIN);
        assertEquals("支付成功", toast());
        // Paying from the balance moves the order to status 40 and takes 430 from 500.
        assertEquals("40", order.status);
        assertEquals("70.00", store.user(TEL).balance.toPlainString());
        // After success the main screen is started again, and after 1.6 s its orders tab is shown
        // on 待派单 with the recognised customer first.
        MainActivity back = (MainActivity) startNext(info);
        advance(1600);
        View orders = back.getFragmentManager().findFragmentByTag("tab2").getView();
        assertTrue(orders.isShown());
        TabLayout tabs = orders.findViewById(R.id.tablayout);
        assertEquals("待派单", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertEquals("李四 13900001111", OrderJobsTest.cardText(orders, 0, R.id.tv_name));
    }

    /**
     * A quote order carries no goods total and is created without payment, as type 2 in status 20.
     */
    @Test
    public void publishQuoteOrderFromWorkerSearch() throws Exception {
        MainActivity main = startMain();
        AddGoodsActivity2 goods = chooseMode(main, R.id.rl_baojia_order);
        assertEquals("下单模式：报价下单", text(goods, R.id.tv_mode));
        CustomerInfoActivity info = fillOneRowAndGoOn(goods);
        // The goods-total row is hidden for quote orders.
        assertEquals(View.GONE, info.findViewById(R.id.rl_goods_total_price).getVisibility());
        fillCustomer(info);
        commit(info);
        assertEquals("报价下单成功！", toast());
        assertTrue(info.isFinishing());
        Store.Order order = store.orders.get(0);
        assertEquals("2", order.type);
        assertEquals("20", order.status);
        // The second-level category chosen in the worker search (柜类, id 101) is stored on the
        // order.
        assertEquals(101, order.categorySecondId);
    }

    /**
     * A reward order needs a typed reward price and goes to payment. One urgent coupon is spent
     * from the two the user holds.
     */
    @Test
    public void publishRewardOrderFromWorkerSearch() throws Exception {
        MainActivity main = startMain();
        AddGoodsActivity2 goods = chooseMode(main, R.id.rl_reward_order);
        assertEquals("下单模式：悬赏下单", text(goods, R.id.tv_mode));
        CustomerInfoActivity info = fillOneRowAndGoOn(goods);
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_reward_price).getVisibility());
        fillCustomer(info);
        commit(info);
        // Unlike the quote form, this form shows a reward-price field and refuses to commit while
        // it is empty.
        assertEquals("请输入悬赏价格！", toast());
        type(info, R.id.et_reward_price, "300");
        store.user(TEL).urgent = 2; // 加急券, as a VIP purchase gives them
        ((CheckBox) info.findViewById(R.id.checkBox)).setChecked(true);
        // With coupons held, ticking the urgent box is accepted, unlike in the fixed-price test.
        settle();
        commit(info);
        assertEquals("300", text(popup(), R.id.tv_price));
        Store.Order order = store.orders.get(0);
        assertEquals("3", order.type);
        // The order price is the typed reward of 300, formatted to two decimals, while the pay
        // popup shows it as typed.
        assertEquals("300.00", order.price);
        assertEquals("10", order.status);
        assertEquals("1", order.urgent);
        // Placing the urgent order lowered the user's coupons from 2 to 1.
        assertEquals(1, store.user(TEL).urgent);
    }

    /**
     * The worker search needs both a district and a second-level category. A typed address
     * submitted with the search key can fill the district instead.
     */
    @Test
    public void findWorkersByCityAndCategoryOrByTypedAddress() throws Exception {
        MainActivity main = startMain();
        View home = main.getFragmentManager().findFragmentByTag("tab0").getView();
        tap(home, R.id.tv_query);
        assertEquals("请选择城市和服务类目", toast());
        tap(home, R.id.tv_city);
        // Confirming the city popup with nothing picked is refused for the missing district.
        tap(popup(), R.id.tv_confirm);
        assertEquals("请选择县区", toast());
        chooseCityAndCategory(home);
        assertEquals("广东省广州市天河区", text(home, R.id.tv_city));
        assertEquals("家具安装柜类", text(home, R.id.tv_classfy));
        tap(home, R.id.tv_query);
        Activity workers = startNext(main);
        assertEquals("联系电话： 13900000001", text(row(workers.findViewById(R.id.recyclerView), 0), R.id.tv_tel));
        // Only one worker matches 天河区 with 柜类.
        assertEquals(1, ((RecyclerView) workers.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Clearing resets both choices, so the query is refused again.
        tap(home, R.id.tv_clear_query);
        tap(home, R.id.tv_query);
        assertEquals("请选择城市和服务类目", toast());
        tap(home, R.id.tv_city); // a district picked, then cancelled, is not chosen
        View city = popup();
        pick(city, R.id.lv_province, 2);
        pick(city, R.id.lv_city, 0);
        pick(city, R.id.lv_county, 3);
        tap(city, R.id.tv_cancel);
        tap(home, R.id.tv_classfy);
        View category = popup();
        // The category popup will not confirm without a second-level category.
        tap(category, R.id.tv_confirm);
        assertEquals("请选择二级分类", toast());
        pick(category, R.id.lv_one_category, 2);
        pick(category, R.id.lv_two_category, 0);
        tap(category, R.id.tv_confirm);
        ShadowToast.reset();
        // A category alone is not enough; the district is still missing after the cancelled popup.
        tap(home, R.id.tv_query);
        assertEquals("请选择城市和服务类目", toast());
        TextView address = home.findViewById(R.id.et_address);
        address.setText("广东省深圳市福田区深南大道1号");
        // The search action on the address field sets the district from the typed text, here 福田区,
        // which leads to a different worker.
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("广东省深圳市福田区", text(home, R.id.tv_city));
        tap(home, R.id.tv_query);
        workers = startNext(main);
        assertEquals("联系电话： 13900000006", text(row(workers.findViewById(R.id.recyclerView), 0), R.id.tv_tel));
    }

    /**
     * A template chosen for row 1 sets that row's type, spec, service and picture. The next
     * screen's extras carry both rows.
     */
    @Test
    public void fillTheSecondGoodsRowFromATemplate() throws Exception {
        MainActivity main = startMain();
        // The template names service 1003 and spec B2, with one picture served from the test
        // server.
        post("/service/api/order/add_goodsTemplate", "name=" + URLEncoder.encode("书柜A", "UTF-8")
                + "&attributeId=1003&spc=B2&pic=" + URLEncoder.encode(server.baseUrl() + "/static/a.png", "UTF-8"));
        AddGoodsActivity2 goods = openGoodsFromPublishTab(main);
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        pickService(row(rows, 0), 0);
        addPhoto(goods, row(rows, 0), R.id.tv_xiangce);
        click(goods, R.id.tv_add_layout);
        tap(row(rows, 1), R.id.tv_add_goods_template);
        Activity templates = startNext(goods);
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        click(templates, R.id.tv_commit);
        // Commit with no template ticked leaves the template list open.
        assertFalse(templates.isFinishing());
        ((CheckBox) row(list, 0).findViewById(R.id.checkBox)).setChecked(true);
        click(templates, R.id.tv_commit);
        assertTrue(templates.isFinishing());
        assertEquals("书柜", text(row(rows, 1), R.id.et_goods_type));
        assertEquals("B2", text(row(rows, 1), R.id.et_goods_spec));
        // Row 0 at 80 plus the template's service 1003 gives 130.00, so that service costs 50.
        assertEquals("130.00", text(goods, R.id.tv_total_price));
        click(goods, R.id.tv_next);
        // The goods list reaches the customer form as JSON in the goodsList extra, decoded here
        // into Goods.
        Intent next = shadowOf(goods).getNextStartedActivity();
        Goods[] sent = new Gson().fromJson(next.getStringExtra("goodsList"), Goods[].class);
        assertEquals(2, sent.length);
        assertEquals(1001, sent[0].attributeId);
        assertEquals(1003, sent[1].attributeId);
        assertEquals("130.00", next.getStringExtra("goodsTotalPrice"));
    }

    /**
     * Checks that a ticked template is still the one applied after its row scrolled out of view
     * and back.
     */
    @Test
    public void chooseAGoodsTemplateInAScrolledList() throws Exception {
        MainActivity main = startMain();
        for (int i = 0; i < 10; i++) {
            post("/service/api/order/add_goodsTemplate", "name=t&attributeId=1003&spc=S" + i + "&pic="
                    + URLEncoder.encode(server.baseUrl() + "/static/a.png", "UTF-8"));
        }
        AddGoodsActivity2 goods = openGoodsFromPublishTab(main);
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        tap(row(rows, 0), R.id.tv_add_goods_template);
        Activity templates = startNext(goods);
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        ((CheckBox) row(list, 0).findViewById(R.id.checkBox)).setChecked(true);
        // The commit below should fill row 0 with the spec of list row 0, the one ticked before
        // scrolling.
        for (int dy : new int[]{300, 300, 300, -300, -300, -300}) {
            list.scrollBy(0, dy); // rows leave and come back in recycled holders
        }
        click(templates, R.id.tv_commit);
        assertEquals(text(row(list, 0), R.id.tv_spec), "商品规格：" + text(row(rows, 0), R.id.et_goods_spec));
    }

    /**
     * Five rows are filled from templates and photos, one middle row is deleted, and a picture is
     * removed while its upload is still pending.
     */
    @Test
    public void fillRowsFromTemplatesAndPhotosThenDeleteAMiddleRow() throws Exception {
        MainActivity main = startMain();
        String base = server.baseUrl() + "/static/";
        post("/service/api/order/add_goodsTemplate", "name=a&attributeId=1003&pic=" + URLEncoder.encode(base + "a.png", "UTF-8"));
        // Template b holds two pictures joined by a comma; template a holds one.
        post("/service/api/order/add_goodsTemplate", "name=b&attributeId=1003&pic="
                + URLEncoder.encode(base + "b.png," + base + "c.png", "UTF-8"));
        AddGoodsActivity2 goods = openGoodsFromPublishTab(main);
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        // Four adds give five rows, and the add further down makes six.
        for (int i = 0; i < 4; i++) {
            click(goods, R.id.tv_add_layout);
        }
        pickService(row(rows, 0), 0);
        assertEquals("80.00", text(goods, R.id.tv_total_price));
        useTemplate(goods, row(rows, 1), 0);
        useTemplate(goods, row(rows, 2), 1);
        // 80 + 50 + 50 = 180.00, as each template uses service 1003.
        assertEquals("180.00", text(goods, R.id.tv_total_price));
        // Row 2 got the list's second template and shows 2 tiles: one picture plus the "+" tile.
        // Row 1, given the first, shows 3, so template b is listed first.
        assertEquals(2, tiles(row(rows, 2)));
        click(goods, R.id.tv_add_layout);
        // Adding a row must not change row 1's pictures.
        assertEquals(3, tiles(row(rows, 1)));
        pickService(row(rows, 3), 0);
        addPhoto(goods, row(rows, 3), R.id.tv_paizhao);
        addPhoto(goods, row(rows, 3), R.id.tv_paizhao);
        pickService(row(rows, 4), 0);
        addPhoto(goods, row(rows, 4), R.id.tv_paizhao);
        // Deleting row 3 (two photos, 3 tiles) moves the old row 4, with one photo, into its
        // place, so that position now shows 2 tiles.
        tap(row(rows, 3), R.id.iv_del);
        assertEquals(2, tiles(row(rows, 3)));
        View last = row(rows, 4);
        // Row 4 is now the last, empty row; its photo is picked without waiting for the upload.
        pickPhoto(goods, last, R.id.tv_paizhao);
        RecyclerView grid = OrderJobsTest.list(last, R.id.detail_image_gridview); // laid out before the upload answers
        // The new picture tile is at position 0. Deleting it before the upload answers must leave
        // just the "+" tile once the reply arrives.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del).performClick();
        settle();
        assertEquals(1, tiles(last));
    }

    /**
     * The history gallery lists the pictures known to the store. Picked pictures join the row's
     * pic list, and edit mode deletes pictures from the gallery itself.
     */
    @Test
    public void pickImagesFromTheHistoryGalleryForTheSecondRowAndDeleteOne() throws Exception {
        MainActivity main = startMain();
        String base = server.baseUrl() + "/static/";
        // A single template with three pictures fills the gallery with three entries.
        post("/service/api/order/add_goodsTemplate", "name=a&attributeId=1003&pic="
                + URLEncoder.encode(base + "1.png," + base + "2.png," + base + "3.png", "UTF-8"));
        AddGoodsActivity2 goods = openGoodsFromPublishTab(main);
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        click(goods, R.id.tv_add_layout);
        Activity history = openHistory(goods, row(rows, 1));
        RecyclerView images = history.findViewById(R.id.recyclerView);
        assertEquals(3, images.getAdapter().getItemCount());
        ((ViewGroup) row(images, 0)).getChildAt(1).performClick();
        ((ViewGroup) row(images, 1)).getChildAt(1).performClick();
        // Child 1 of a gallery cell is its select control; the counter shows the two selected.
        assertEquals("2", text(history, R.id.picture_tv_img_num));
        click(history, R.id.tv_commit);
        assertTrue(history.isFinishing());
        pickService(row(rows, 0), 0);
        addPhoto(goods, row(rows, 0), R.id.tv_xiangce);
        pickService(row(rows, 1), 0);
        click(goods, R.id.tv_next);
        Goods[] sent = new Gson().fromJson(shadowOf(goods).getNextStartedActivity().getStringExtra("goodsList"), Goods[].class);
        // Row 0's camera-roll photo was uploaded, so its pic is an upload path with no .png name.
        assertTrue(sent[0].pic.contains("/uploads/goods/") && !sent[0].pic.contains(".png"));
        // The first two gallery cells are 3.png and 2.png, so the gallery lists the newest first.
        // Row 1's pic holds those two but not 1.png.
        assertTrue(sent[1].pic.contains("3.png") && sent[1].pic.contains("2.png") && !sent[1].pic.contains("1.png"));
        // Joining the two picked pictures leaves no empty item between commas.
        assertFalse(sent[1].pic.contains(",,"));

        history = openHistory(goods, row(rows, 0));
        images = history.findViewById(R.id.recyclerView);
        // Row 0's uploaded photo has joined the gallery, making four.
        assertEquals(4, images.getAdapter().getItemCount());
        // In edit mode the commit button deletes the selected pictures instead of choosing them.
        click(history, R.id.tv_edit);
        assertEquals("删除", text(history, R.id.tv_commit));
        ((ViewGroup) row(images, 0)).getChildAt(1).performClick();
        click(history, R.id.tv_commit);
        assertEquals(3, images.getAdapter().getItemCount());
        // The delete removes the picture from the store's gallery as well as from the list.
        assertEquals(3, store.gallery.size());
        for (int i = 0; i < 3; i++) {
            ((ViewGroup) row(images, i)).getChildAt(1).performClick();
        }
        click(history, R.id.tv_commit);
        // Selecting all three remaining pictures and deleting them empties the gallery.
        assertEquals(0, images.getAdapter().getItemCount());
    }

    /**
     * When the second goods type's service list cannot load, the first type's services must not
     * stay on show.
     */
    @Test
    public void aGoodsTypeOffersOnlyItsOwnServiceTypes() throws Exception {
        AddGoodsActivity2 goods = openGoodsFromPublishTab(startMain());
        tap(row(goods.findViewById(R.id.recyclerView), 0), R.id.et_goods_type);
        View popup = popup();
        pick(popup, R.id.lv_one_category, 0);
        // The first type's services are loaded before going offline, so the second request fails.
        goOffline();
        pick(popup, R.id.lv_one_category, 1);
        assertEquals(0, ((ListView) popup.findViewById(R.id.lv_two_category)).getAdapter().getCount());
    }

    /**
     * A template is added from the 我的 tab with its checks, then edited and deleted. A photo whose
     * upload failed does not count as a picture.
     */
    @Test
    public void manageGoodsTemplatesFromMine() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.tv_tab_mine);
        tap(main.getFragmentManager().findFragmentByTag("tab4").getView(), R.id.tv_goods_template);
        Activity templates = startNext(main);
        click(templates, R.id.tv_add_template);
        View category = popup();
        pick(category, R.id.lv_one_category, 0);
        pick(category, R.id.lv_two_category, 0);
        tap(category, R.id.tv_confirm);
        Activity add = startNext(templates);
        assertEquals("添加模板", text(add, R.id.tv_title));
        goOffline();
        // This photo is picked while offline and then removed, so no picture is left when the
        // commit below runs.
        addPhoto(add, add.findViewById(android.R.id.content), R.id.tv_paizhao);
        row(add.findViewById(R.id.detail_image_gridview), 0).findViewById(R.id.ll_del).performClick();
        goOnline();
        click(add, R.id.tv_commit);
        // Checks run in this order: picture, name, goods type, service type.
        assertEquals("请上传图片！", toast());
        addPhoto(add, add.findViewById(android.R.id.content), R.id.tv_paizhao);
        click(add, R.id.tv_commit);
        assertEquals("请输入模板名称！", toast());
        type(add, R.id.et_template_name, "衣柜模板");
        click(add, R.id.tv_commit);
        assertEquals("请选择商品类别！", toast());
        // A service type cannot be chosen before a goods type.
        click(add, R.id.et_service_type);
        assertEquals("请选择商品类型", toast());
        click(add, R.id.et_goods_type);
        chooseInDialog(1);
        click(add, R.id.et_service_type);
        chooseInDialog(1);
        // Changing the goods type clears the service chosen for the previous one, so commit asks
        // for it again.
        click(add, R.id.et_goods_type);
        chooseInDialog(0);
        click(add, R.id.tv_commit);
        assertEquals("请选择服务类别！", toast());
        click(add, R.id.et_service_type);
        chooseInDialog(1);
        click(add, R.id.tv_commit);
        assertEquals("添加成功！", toast());
        assertTrue(add.isFinishing());
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        // Goods type 1 with its service 1 shows as 衣柜>拆装.
        assertEquals("衣柜>拆装", text(row(list, 0), R.id.tv_classfy));

        tap(row(list, 0), R.id.tv_edit);
        Activity edit = startNext(templates);
        assertEquals("编辑模板", text(edit, R.id.tv_title));
        // Editing requires a spec, which adding did not.
        click(edit, R.id.tv_commit);
        assertEquals("请输入商品规格！", toast());
        type(edit, R.id.et_goods_spec, "2米");
        click(edit, R.id.tv_commit);
        assertEquals("修改成功！", toast());
        assertEquals("商品规格：2米", text(row(list, 0), R.id.tv_spec));
        // After the goods type was changed to 0 with service 1, the saved template's attributeId
        // is 1002, the same id that service 1 gave in the fixed-price test.
        assertEquals(1002, store.goodsTemplates.get(0).attributeId);

        tap(row(list, 0), R.id.tv_del);
        // Deleting removes the template from both the list and the store.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, store.goodsTemplates.size());
    }

    /**
     * The additional-services icon on the customer form opens the page titled 附加服务.
     */
    @Test
    public void viewTheAdditionalServicesPage() throws Exception {
        CustomerInfoActivity info = openCustomerInfo();
        click(info, R.id.iv_additional_services);
        assertEquals("附加服务", text(startNext(info), R.id.tv_title));
    }

    @Test
    public void aPraiseFeeEntryWithoutAValueCountsAsNoFee() throws Exception {
        // The praise-fee dictionary entry 0 is given a null value before the form loads.
        StandInState.setDictValue(store, "sb_cu_list", 0, null);
        CustomerInfoActivity info = openCustomerInfo();
        click(info, R.id.tv_select_praise_fee);
        pick(popup(), R.id.listview, 0);
        click(info, R.id.tv_urgent_fee);
        pick(popup(), R.id.listview, 0);
        // The null praise fee adds nothing: 80 goods + 20 urgent fee 0 = ¥100.0.
        assertEquals("¥100.0", text(info, R.id.tv_actual_price));
    }

    /**
     * Switching to a province with no cities must empty the city list, not keep the previous
     * province's cities.
     */
    @Test
    public void aProvinceWithoutCitiesLeavesNoCityOfAnotherToPick() throws Exception {
        // The added province has no cities, and the assertion on the last entry relies on it being
        // listed last.
        StandInState.addRegion(store, 710000, 0, 1, "台湾省");
        CustomerInfoActivity info = openCustomerInfo();
        click(info, R.id.et_address);
        View region = popup();
        pick(region, R.id.lv_province, 0);
        ListView cities = region.findViewById(R.id.lv_city);
        assertEquals(1, cities.getAdapter().getCount());
        ListView provinces = region.findViewById(R.id.lv_province);
        pick(region, R.id.lv_province, provinces.getAdapter().getCount() - 1); // 台湾省
        // One city is shown for province 0, and none after the picker moves to the added province.
        assertEquals(0, cities.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ steps of the screens

    /** The customer form of a fixed-price order of one 80.00 row, opened straight away. */
    private CustomerInfoActivity openCustomerInfo() throws Exception {
        // The form is started directly with its extras, so a signed-in user is needed that no main
        // screen provides.
        signIn();
        Intent intent = new Intent(app, CustomerInfoActivity.class);
        intent.putExtra("oneId", "1");
        intent.putExtra("twoId", "101");
        intent.putExtra("type", "1");
        // An empty goods list with a total of 80.00 is enough for the fee and page checks that use
        // this form.
        intent.putExtra("goodsList", "[]");
        intent.putExtra("goodsTotalPrice", "80.00");
        return start(CustomerInfoActivity.class, intent);
    }

    /** 发布 tab: the first child category of the first top-level one (家具安装 › 柜类). */
    private AddGoodsActivity2 openGoodsFromPublishTab(MainActivity main) throws Exception {
        // The publish tab's fragment is found by its tag, and its first category row opens the
        // goods screen.
        click(main, R.id.tv_tab_publish);
        View publish = main.getFragmentManager().findFragmentByTag("tab1").getView();
        row(publish.findViewById(R.id.recyclerView), 0).performClick();
        return (AddGoodsActivity2) startNext(main);
    }

    /** Home page: 广东省广州市天河区 and 家具安装 › 柜类 from the popups. */
    private void chooseCityAndCategory(View home) {
        // Indices 2, 0, 3 give 广东省广州市天河区, and category indices 0, 0 give 家具安装 › 柜类, as the search
        // test asserts.
        tap(home, R.id.tv_city);
        View city = popup();
        pick(city, R.id.lv_province, 2);
        pick(city, R.id.lv_city, 0);
        pick(city, R.id.lv_county, 3);
        tap(city, R.id.tv_confirm);
        tap(home, R.id.tv_classfy);
        View category = popup();
        pick(category, R.id.lv_one_category, 0);
        pick(category, R.id.lv_two_category, 0);
        tap(category, R.id.tv_confirm);
    }

    /** Worker search on the home page, then the order mode on AddGoodsActivity. */
    private AddGoodsActivity2 chooseMode(MainActivity main, int mode) throws Exception {
        // The home fragment is found by its tag; the worker list's commit button leads to the
        // order-mode screen for the chosen category.
        View home = main.getFragmentManager().findFragmentByTag("tab0").getView();
        chooseCityAndCategory(home);
        tap(home, R.id.tv_query);
        Activity workers = startNext(main);
        click(workers, R.id.tv_commit);
        Activity modes = startNext(workers);
        assertEquals("柜类", text(modes, R.id.tv_name));
        click(modes, mode);
        return (AddGoodsActivity2) startNext(modes);
    }

    /**
     * Fills row 0 with service 0 and one gallery photo, which are the least the goods screen
     * accepts, and moves to the customer form.
     */
    private CustomerInfoActivity fillOneRowAndGoOn(AddGoodsActivity2 goods) throws Exception {
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        pickService(row(rows, 0), 0);
        addPhoto(goods, row(rows, 0), R.id.tv_xiangce);
        click(goods, R.id.tv_next);
        return (CustomerInfoActivity) startNext(goods);
    }

    /**
     * Recognition fills name, phone, region and street from one line. A typed remark then passes
     * the remark check, so only order-type checks remain.
     */
    private void fillCustomer(CustomerInfoActivity info) {
        type(info, R.id.et_address_info, "王五 13912345678 广东省广州市天河区天河路2号");
        click(info, R.id.tv_disting_address);
        type(info, R.id.et_remark, "上门前电话联系");
    }

    /** Submits the customer form, past its guard against taps within 100 ms (wall clock). */
    private void commit(Activity info) {
        // The wait is on the wall clock, not Robolectric's clock, because the form's guard
        // compares real time between taps.
        long at = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - at > 100);
        click(info, R.id.tv_commit);
    }

    /** Goods type (the first) and service type (at attribute) from the row's CaPopupWindow. */
    private void pickService(View row, int attribute) {
        // Goods type 0 is used in every row; the service index chooses the price, for example 0 →
        // 80.00 and 1 → 120.00.
        tap(row, R.id.et_goods_type);
        View popup = popup();
        pick(popup, R.id.lv_one_category, 0);
        pick(popup, R.id.lv_two_category, attribute);
    }

    /** A photo from the gallery or the camera through the "+" tile's PhotoPopupWindow, uploaded. */
    private void addPhoto(Activity screen, View parent, int source) throws Exception {
        // settle lets the upload reply arrive, so the picture counts as uploaded afterwards.
        pickPhoto(screen, parent, source);
        settle();
    }

    /** The same, its upload not yet answered. */
    private void pickPhoto(Activity screen, View parent, int source) throws Exception {
        RecyclerView grid = parent.findViewById(R.id.detail_image_gridview);
        // The "+" tile is the last item of the picture grid, so its index is the item count minus
        // one.
        tap(row(grid, grid.getAdapter().getItemCount() - 1), R.id.fiv);
        tap(popup(), source);
        // The intent the screen started for camera or gallery is answered below with a made-up
        // result.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Intent data = new Intent();
        // A camera result carries a small 8 × 8 bitmap in the data extra; a gallery result carries
        // a file Uri instead.
        if (source == R.id.tv_paizhao) {
            data.putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        } else {
            // The nanoTime suffix gives each picked file its own name, so repeated picks in one
            // test never overwrite one another.
            File file = new File(app.getCacheDir(), "sofa" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
            }
            data.setData(Uri.fromFile(file));
        }
        // The result is delivered as if the camera or gallery had returned OK to the request that
        // was started.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, data);
    }

    /** Fills the row from the goods template at pos of GoodsTemplateActivity's list. */
    private void useTemplate(Activity goods, View row, int pos) throws Exception {
        // The template list opens from the row's own button, so the chosen template fills that
        // row.
        tap(row, R.id.tv_add_goods_template);
        Activity templates = startNext(goods);
        ((CheckBox) row(templates.findViewById(R.id.recyclerView), pos).findViewById(R.id.checkBox)).setChecked(true);
        click(templates, R.id.tv_commit);
    }

    /** Tiles of the row's picture grid: its pictures and the "+" tile. */
    private int tiles(View row) {
        // One tile is the "+" tile, so a row with n pictures counts n + 1.
        return ((RecyclerView) row.findViewById(R.id.detail_image_gridview)).getAdapter().getItemCount();
    }

    /** 图库 in the PhotoPopupWindow of the row's "+" tile. */
    private Activity openHistory(Activity screen, View row) throws Exception {
        // Goes through the "+" tile's popup as pickPhoto does, but picks 图库 to open the history
        // gallery.
        RecyclerView grid = row.findViewById(R.id.detail_image_gridview);
        tap(row(grid, grid.getAdapter().getItemCount() - 1), R.id.fiv);
        tap(popup(), R.id.tv_tuku);
        return startNext(screen);
    }

    /** Picks the item at pos of the MaterialDialog list shown last. */
    private void chooseInDialog(int pos) {
        // The dialog list is read only after the clock advances, so its rows have been laid out.
        advance(50);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.md_contentRecyclerView);
        row(items, pos).performClick();
        settle();
    }

    // ------------------------------------------------------------------ views

    private void tap(View parent, int id) {
        // Each tap is followed by settle, so the work it starts has run before the next assertion.
        parent.findViewById(id).performClick();
        settle();
    }

    /**
     * No settle follows: the text is only read when a later click or commit checks the field.
     */
    private void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /**
     * Reads the text as shown, for example with the ¥ sign or the 联系电话 prefix included.
     */
    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void pick(View popup, int list, int pos) {
        ((ListView) popup.findViewById(list)).performItemClick(null, pos, 0);
        settle();
    }

    /** The content of the popup window shown last, once it is attached and its requests answered. */
    private View popup() {
        // The clock advances before the lookup, so a popup opened by the previous tap is already
        // shown.
        advance(50);
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** The row's view at pos, once the screen is laid out. */
    private View row(RecyclerView list, int pos) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the
        // assertion names the missing position.
        advance(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, holder);
        return holder.itemView;
    }
}
