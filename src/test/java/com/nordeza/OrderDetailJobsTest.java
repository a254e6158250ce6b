/*
 * Exercises the order detail screen and the forms opened from it or from an order card: copying,
 * calling, image viewers, refunds, customer service, address edits and after-sales applications.
 * Each test builds one order with publish and advanceTo, imported from OrderJobsTest, and may
 * change it further through admin endpoints. It then opens the screen from the first card of the
 * Orders tab and drives it with clicks, typing, popups and dialogs. Results are checked both in
 * the UI (texts, toasts, visibility, finishing) and on the backend's Store.Order record, whose
 * fields change after the app's requests.
 */
package com.nordeza;

import static com.nordeza.OrderJobsTest.advanceTo;
import static com.nordeza.OrderJobsTest.card;
import static com.nordeza.OrderJobsTest.list;
import static com.nordeza.OrderJobsTest.publish;
import static com.nordeza.OrderJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.nordeza.stub.backend.Store;
import com.nordeza.widget.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;

public class OrderDetailJobsTest extends AppTestBase {

    /** Opens the Orders tab of a signed-in MainActivity; orders are set up before. */
    private View orders(MainActivity main) {
        click(main, R.id.tv_tab_order);
        return OrderJobsTest.ordersTab(main).getView();
    }

    /** The detail screen of the list's first order, opened from its card. */
    private Activity detail() throws Exception {
        // Starts a fresh MainActivity on each call, so the first card is always used; in these
        // tests that is the single order made by order().
        MainActivity main = start(MainActivity.class, null);
        tap(card(orders(main), 0), R.id.layout);
        return startNext(main);
    }

    /** An order of the signed-in user moved on to the given status. */
    private Store.Order order(String status) throws Exception {
        signIn();
        // The remark is sent so that the detail screen has a note to show under tv_beizhu.
        int id = publish(this, "王先生", "type=1&remark=" + URLEncoder.encode("请带梯子", "UTF-8"));
        // The returned Store.Order is the backend's own record, so later assertions on its fields
        // see what the app's requests changed.
        advanceTo(this, id, status);
        return store.order(id);
    }

    private void applyRefund(Store.Order o) throws Exception {
        // Applies for a refund of 30 with a fixed reason straight through the API, so the detail
        // tests start from an order already in refund. type=1 is the value the form's part-refund
        // option is shown to store.
        post("/service/api/order/cancle", "id=" + o.id + "&type=1&amount=30&reason=" + URLEncoder.encode("不想要了", "UTF-8"));
    }

    /**
     * Depth-first search that returns root if it is a ListView, otherwise the first ListView among
     * its descendants, and null if none exists.
     */
    private static ListView listIn(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        // The instanceof check sits in the loop condition, so a view that is not a ViewGroup ends
        // the loop at once and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheOrderDetailAndItsCopyCallAndImageActions() throws Exception {
        Store.Order o = order("45");
        // The admin mark adds an abnormal message and two supplement images. Their URLs are built
        // from server.baseUrl() and joined by a comma into one field.
        post("/admin/order/mark", "orderId=" + o.id + "&abnormalMsg=" + URLEncoder.encode("客户不在家", "UTF-8")
                + "&supplementImg=" + URLEncoder.encode(server.baseUrl() + "/static/a.png," + server.baseUrl() + "/static/b.png", "UTF-8"));
        Activity detail = detail();
        assertEquals("王先生 13912345678", text(detail, R.id.tv_name));
        assertEquals("北京市北京市朝阳区建国路1号", text(detail, R.id.tv_address));
        assertEquals("已派单", text(detail, R.id.tv_status));
        assertEquals("一口价", text(detail, R.id.tv_order_type));
        // One goods entry at quantity 1 costs 80.00; the reorder test in OrderJobsTest gets 160.00
        // for quantity 2.
        assertEquals("¥ 80.00", text(detail, R.id.tv_total_price));
        assertEquals("请带梯子", text(detail, R.id.tv_beizhu));
        assertEquals("异常订单信息：客户不在家", text(detail, R.id.tv_yichang_order_info));
        assertEquals("刘师傅师傅：13900000004", text(detail, R.id.tv_worker_tel));
        View root = detail.getWindow().getDecorView();
        assertEquals(1, list(root).getAdapter().getItemCount());

        // The clipboard is read after each copy. The address copy joins name, phone and street
        // with no separators and leaves out the region shown in tv_address.
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        click(detail, R.id.tv_copy_order_num);
        assertEquals(o.code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(detail, R.id.tv_copy_address);
        assertEquals("王先生13912345678建国路1号", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(detail, R.id.tv_worker_tel);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000004", call.getDataString());

        // The goods card's icon opens ImagePagerActivity at the first of the two pictures publish
        // sent, hence "1/2".
        card(root, 0).findViewById(R.id.iv_icon).performClick();
        Activity pager = startNext(detail);
        assertEquals(ImagePagerActivity.class, pager.getClass());
        assertEquals("1/2", text(pager, R.id.tv_indicator));
        // Position 1 of detail_image_gridview opens the picture library's preview, and the
        // position extra carries the tapped index 1.
        list(root, R.id.detail_image_gridview).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
        // The second supplement image opens the pager on the second picture, so the indicator
        // reads "2/2".
        View second = list(root, R.id.buzhu_pic).findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.networkImageView).performClick();
        assertEquals("2/2", text(startNext(detail), R.id.tv_indicator));
    }

    @Test
    public void appliesForAPartRefundWithAReasonFromTheList() throws Exception {
        Store.Order o = order("50");
        MainActivity main = start(MainActivity.class, null);
        // At status "50" the card offers the refund form through tv_cancel; the form prefills the
        // full 80.00.
        tap(card(orders(main), 0), R.id.tv_cancel);
        Activity form = startNext(main);
        assertEquals(o.code, text(form, R.id.tv_order_num));
        assertEquals("80.00", text(form, R.id.et_refund_money));
        click(form, R.id.rb_part);
        // Each confirm stops at the first missing field with its own toast: the amount first, then
        // the reason.
        click(form, R.id.tv_confirm);
        assertEquals("请输入退款金额！", toast());
        type(form, R.id.et_refund_money, "30");
        click(form, R.id.tv_confirm);
        assertEquals("请选择退款理由！", toast());
        // The reason field opens a PopupWindow, not a dialog. Its list is found with listIn, and
        // row 0 must match the first entry of R.array.refund_reason.
        click(form, R.id.et_refund_reason);
        PopupWindow reasons = shadowOf(app).getLatestPopupWindow();
        ListView rows = listIn(reasons.getContentView());
        // A null view is passed, so the test expects the item listener to use only the position.
        rows.performItemClick(null, 0, 0);
        String reason = app.getResources().getStringArray(R.array.refund_reason)[0];
        assertEquals(reason, text(form, R.id.et_refund_reason));
        type(form, R.id.et_refund_instruciton, "尺寸不对");
        click(form, R.id.tv_confirm);
        assertEquals("申请成功！", toast());
        assertTrue(form.isFinishing());
        // The backend record now holds the application: refundStatus and type "1", the amount
        // formatted with two decimals (30 becomes "30.00"), plus the chosen reason and the typed
        // note.
        assertEquals("1", o.refundStatus);
        assertEquals("1", o.orderRefund.type);
        assertEquals("30.00", o.orderRefund.amount);
        assertEquals(reason, o.orderRefund.reason);
        assertEquals("尺寸不对", o.orderRefund.remark);
    }

    @Test
    public void withdrawsARefundApplication() throws Exception {
        Store.Order o = order("50");
        applyRefund(o);
        Activity detail = detail();
        assertEquals("退款中", text(detail, R.id.tv_status));
        // The amount shown is the 30 that applyRefund sent, formatted as 30.00.
        assertEquals("申请退款金额：30.00", text(detail, R.id.tv_refund_money));
        click(detail, R.id.tv_cancel_apply);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定撤销退款申请吗？", confirm.getContentView().getText().toString());
        // settle runs after the positive button and before the toast is read; the withdrawal then
        // sets refundStatus back to "0" and finishes the detail.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals("撤销退款成功！", toast());
        assertTrue(detail.isFinishing());
        assertEquals("0", o.refundStatus);
    }

    @Test
    public void reappliesAfterARefusedRefund() throws Exception {
        Store.Order o = order("50");
        applyRefund(o);
        // approve=0 refuses the refund and stores the refusal remark. The detail shows that remark
        // next to the original reason from applyRefund.
        post("/admin/refund/review", "orderId=" + o.id + "&approve=0&refuseRemark=" + URLEncoder.encode("已上门安装", "UTF-8"));
        Activity detail = detail();
        assertEquals("退款拒绝", text(detail, R.id.tv_status));
        assertEquals("申请退款原因：不想要了", text(detail, R.id.tv_refund_reason));
        assertEquals("拒绝原因：已上门安装", text(detail, R.id.tv_refuse_reason));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_apply_refund_again).getVisibility());
        // Reapplying opens no form: the record's refundStatus returns to "1", and the same screen
        // switches to the refund status and hides the button.
        click(detail, R.id.tv_apply_refund_again);
        assertEquals("申请退款成功！", toast());
        assertEquals("1", o.refundStatus);
        assertEquals("退款中", text(detail, R.id.tv_status));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_apply_refund_again).getVisibility());
    }

    @Test
    public void asksForCustomerService() throws Exception {
        Store.Order o = order("55");
        Activity detail = detail();
        // After the request the button is relabelled and disabled, and the record's jr field
        // becomes "1".
        click(detail, R.id.tv_apply_customer_service);
        assertEquals("申请成功，请耐心等候！", toast());
        assertEquals("1", o.jr);
        assertEquals("客服接入中", text(detail, R.id.tv_apply_customer_service));
        assertFalse(detail.findViewById(R.id.tv_apply_customer_service).isEnabled());
        assertEquals(2, list(detail.getWindow().getDecorView(), R.id.detail_image_gridview).getAdapter().getItemCount());
    }

    @Test
    public void ignoresTheButtonsWhenTheDetailCannotLoad() throws Exception {
        order("45");
        MainActivity main = start(MainActivity.class, null);
        tap(card(orders(main), 0), R.id.layout);
        // Going offline between the tap and the start makes the detail request fail, so the screen
        // has no order. The copy and edit clicks then do nothing and start no activity.
        goOffline();
        Activity detail = startNext(main);
        click(detail, R.id.tv_copy_address);
        click(detail, R.id.tv_edit_address);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void editsTheContactAddressAndVisitTime() throws Exception {
        Store.Order o = order("45");
        Activity detail = detail();
        click(detail, R.id.tv_edit_address);
        Activity edit = startNext(detail);
        assertEquals("王先生", text(edit, R.id.et_name));
        assertEquals("北京市北京市朝阳区", text(edit, R.id.et_address));
        // A seven-digit phone fails validation: the form stays open and shows a toast.
        type(edit, R.id.et_phone, "1391234");
        click(edit, R.id.tv_commit);
        assertEquals("请输入正确的手机号！", toast());
        type(edit, R.id.et_name, "王小明");
        type(edit, R.id.et_phone, "13700001111");
        type(edit, R.id.et_address_detail, "建国路88号");
        // The visit-time popup holds a day list under lv_province and a second list under lv_city.
        // Day 1 and row 0 are picked before confirming.
        click(edit, R.id.et_expected_time);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView days = pop.findViewById(R.id.lv_province);
        days.performItemClick(null, 1, 1);
        ((ListView) pop.findViewById(R.id.lv_city)).performItemClick(null, 0, 0);
        tap(pop, R.id.tv_confirm);
        // The chosen day's adapter text is the prefix of both the field and the saved expectTime,
        // so only that prefix is compared.
        String visit = days.getAdapter().getItem(1).toString();
        assertTrue(text(edit, R.id.et_expected_time).startsWith(visit));
        click(edit, R.id.tv_commit);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        assertEquals("王小明", o.name);
        assertEquals("13700001111", o.tel);
        assertEquals("建国路88号", o.address);
        assertTrue(o.expectTime.startsWith(visit));
        // Back on the detail, the edited name, phone and street are shown.
        comeBack(detail);
        assertEquals("王小明 13700001111", text(detail, R.id.tv_name));
        assertTrue(text(detail, R.id.tv_address).endsWith("建国路88号"));
    }

    /** Taps a grid's add tile and answers the picker with one picture file. */
    private void addPicture(Activity screen, int grid) throws Exception {
        // Before any picture is added, position 0 of the grid is the add tile.
        View tile = list(screen.getWindow().getDecorView(), grid).findViewHolderForAdapterPosition(0).itemView;
        tile.findViewById(R.id.fiv).performClick();
        // The picker is started for a result. Its request intent is kept so that the result is
        // delivered to that same request.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A small temporary .png file is written, so the returned LocalMedia points at a real file
        // that can be uploaded.
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath(), 0, 1, "image/png"));
        // The selection travels under PictureConfig.EXTRA_RESULT_SELECTION, the key the picture
        // library uses for picked media.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        settle();
    }

    @Test
    public void appliesForAfterSalesAndViewsTheAnswers() throws Exception {
        Store.Order o = order("55");
        MainActivity main = start(MainActivity.class, null);
        View list = orders(main);
        // At status "55" the card offers after-sales; once an answer exists, the same button
        // changes to the details label.
        assertEquals("申请售后", OrderJobsTest.cardText(list, 0, R.id.tv_apply_aftersales));
        tap(card(list, 0), R.id.tv_apply_aftersales);
        Activity form = startNext(main);
        // Validation runs in this order: reason, then chat-record pictures, then the payout
        // account; each confirm shows only the first problem.
        click(form, R.id.tv_confirm);
        assertEquals("请选择售后原因！", toast());
        click(form, R.id.et_apply_reason);
        MaterialDialog reasons = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The reason chooser is a MaterialDialog list, and row 0 of its md_contentRecyclerView is
        // clicked.
        list(reasons.getView(), R.id.md_contentRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        String reason = app.getResources().getStringArray(R.array.apply_aftersales_reason)[0];
        assertEquals(reason, text(form, R.id.et_apply_reason));
        addPicture(form, R.id.gridview_cpxc);
        click(form, R.id.tv_confirm);
        assertEquals("请上传聊天记录图片！", toast());
        addPicture(form, R.id.gridview_ltjl);
        addPicture(form, R.id.gridview_gmjl);
        type(form, R.id.et_reason_escription, "柜门装歪了");
        type(form, R.id.et_money, "50");
        click(form, R.id.tv_confirm);
        assertEquals("请输入支付宝账号！", toast());
        // Ticking cb_balance in place of an account lets the application through, and the record's
        // payType becomes "1".
        click(form, R.id.cb_balance);
        click(form, R.id.tv_confirm);
        assertEquals("申请成功！", toast());
        assertTrue(form.isFinishing());
        Store.Aftersale a = o.orderAftersales;
        assertEquals(reason, a.remark);
        assertEquals("50.00", a.amount);
        assertEquals("1", a.payType);
        // Each picture field holds an uploaded path, with the product pictures under
        // /uploads/goods/.
        assertTrue(a.pic.contains("/uploads/goods/") && a.ltPic.contains("/uploads/") && a.gmPic.contains("/uploads/"));

        // The admin answer from side sf with status=1 is shown as a fixed attitude label, while
        // its remark fills the description field. advance(1600) runs before the card is read
        // again.
        post("/admin/aftersales/answer", "orderId=" + o.id + "&side=sf&status=1&remark=" + URLEncoder.encode("同意返工", "UTF-8"));
        advance(1600);
        assertEquals("售后详情", OrderJobsTest.cardText(list, 0, R.id.tv_apply_aftersales));
        tap(card(list, 0), R.id.tv_apply_aftersales);
        Activity answers = startNext(main);
        assertEquals("已同意", text(answers, R.id.tv_status));
        assertEquals("同意退款", text(answers, R.id.et_sf_attitude));
        assertEquals("同意返工", text(answers, R.id.et_sf_attitude_description));
        assertEquals(View.GONE, answers.findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void deletesAPictureWhoseUploadFailed() throws Exception {
        order("55");
        MainActivity main = start(MainActivity.class, null);
        tap(card(orders(main), 0), R.id.tv_apply_aftersales);
        Activity form = startNext(main);
        // Going offline before picking makes the upload fail. The failed picture can still be
        // removed through ll_del, which leaves one item in the grid.
        goOffline();
        addPicture(form, R.id.gridview_cpxc);
        assertEquals("图片上传失败，请重新上传！", toast());
        RecyclerView grid = list(form.getWindow().getDecorView(), R.id.gridview_cpxc);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void cancelsAPendingAfterSalesApplication() throws Exception {
        Store.Order o = order("100");
        // The application is posted straight to the API with prepared paths, so the answers screen
        // opens in its pending state with a cancel button.
        post("/service/api/order/apply_aftersales", "id=" + o.id + "&remark=" + URLEncoder.encode("质量问题", "UTF-8")
                + "&pic=/uploads/a.png&ltPic=/uploads/b.png&gmPic=/uploads/c.png&payType=1&amount=20");
        MainActivity main = start(MainActivity.class, null);
        tap(card(orders(main), 0), R.id.tv_apply_aftersales);
        Activity answers = startNext(main);
        assertEquals("待处理", text(answers, R.id.tv_status));
        assertEquals("质量问题", text(answers, R.id.et_apply_reason));
        // Cancelling clears orderAftersales on the record and sets aftersales back to "0".
        click(answers, R.id.tv_cancel);
        assertEquals("取消申请成功", toast());
        assertTrue(answers.isFinishing());
        assertEquals(null, o.orderAftersales);
        assertEquals("0", o.aftersales);
    }
}
