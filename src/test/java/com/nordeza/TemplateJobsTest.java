/*
 * Exercises the remark-template and brand-template screens through their UI, and checks that a
 * selected template lands back on the calling screen. The screens add, edit, delete, page and
 * select templates. goodsScreen reaches the goods screen by publishing an order and tapping
 * re-order on its card in the orders tab. row, rowText and rows read a screen's list through
 * OrderJobsTest helpers. Brands are seeded by posting to the backend, then changed through
 * MaterialDialog forms that brandDialog fills.
 */
package com.nordeza;

import static com.nordeza.OrderJobsTest.card;
import static com.nordeza.OrderJobsTest.list;
import static com.nordeza.OrderJobsTest.publish;
import static com.nordeza.OrderJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordeza.ui.order.RemarkTemplateActivity;
import com.nordeza.ui.publish.AddGoodsActivity2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

public class TemplateJobsTest extends AppTestBase {

    /** The goods screen of a re-ordered order, its row filled in. */
    private AddGoodsActivity2 goodsScreen() throws Exception {
        signIn();
        publish(this, "王先生");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_order);
        tap(card(OrderJobsTest.ordersTab(main).getView(), 0), R.id.tv_order_again);
        AddGoodsActivity2 goods = (AddGoodsActivity2) startNext(main);
        // Advancing 600 ms lets the goods row fill in before callers read it.
        advance(600);
        return goods;
    }

    /**
     * The card at pos in the list found in the screen's window.
     */
    private static View row(Activity screen, int pos) {
        return card(screen.getWindow().getDecorView(), pos);
    }

    private static String rowText(Activity screen, int pos, int id) {
        return ((TextView) row(screen, pos).findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not the views laid out on screen.
     */
    private static int rows(Activity screen) {
        return list(screen.getWindow().getDecorView()).getAdapter().getItemCount();
    }

    @Test
    public void managesRemarkTemplatesAndUsesOneForTheCustomerInfo() throws Exception {
        AddGoodsActivity2 goods = goodsScreen();
        click(goods, R.id.tv_next);
        Activity info = startNext(goods);
        click(info, R.id.tv_remark_template);
        Activity remarks = startNext(info);
        // A freshly signed-in user has no remark templates.
        assertEquals(0, rows(remarks));

        click(remarks, R.id.tv_add);
        Activity add = startNext(remarks);
        // The name is validated before the remark, each with its own toast.
        click(add, R.id.tv_add);
        assertEquals("请输入模版名称！", toast());
        type(add, R.id.et_name, "梯子");
        click(add, R.id.tv_add);
        assertEquals("请输入备注内容！", toast());
        type(add, R.id.et_remark, "请带梯子");
        click(add, R.id.tv_add);
        assertEquals("新增模版成功！", toast());
        assertTrue(add.isFinishing());
        click(remarks, R.id.tv_add);
        add = startNext(remarks);
        type(add, R.id.et_name, "工具");
        type(add, R.id.et_remark, "请带工具");
        click(add, R.id.tv_add);
        // The newest template is listed first, so 梯子 is now row 1.
        assertEquals(2, rows(remarks));
        assertEquals("工具", rowText(remarks, 0, R.id.tv_name));

        row(remarks, 1).findViewById(R.id.tv_edit).performClick();
        Activity edit = startNext(remarks);
        assertEquals("请带梯子", text(edit, R.id.et_remark));
        type(edit, R.id.et_remark, "请带三米梯子");
        click(edit, R.id.tv_add);
        assertEquals("修改成功！", toast());
        assertEquals("请带三米梯子", rowText(remarks, 1, R.id.et_remark));

        // Deleting row 0 removes 工具 and leaves only the edited 梯子 template.
        row(remarks, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("删除成功！", toast());
        assertEquals(1, rows(remarks));

        // Selecting finishes the list and copies the remark into the customer info screen.
        row(remarks, 0).findViewById(R.id.tv_select).performClick();
        assertTrue(remarks.isFinishing());
        assertEquals("请带三米梯子", text(info, R.id.et_remark));
    }

    @Test
    public void remarkTemplatesLoadPageByPage() throws Exception {
        signIn();
        // 21 templates make one full page of 20 plus one row left for page 2.
        for (int i = 0; i < 21; i++) {
            post("/service/api/remarkTemplate/add", "name=t" + i + "&remark=r" + i);
        }
        Activity remarks = start(RemarkTemplateActivity.class, null);
        assertEquals(20, rows(remarks));
        ((SmartRefreshLayout) remarks.findViewById(R.id.swipe_refresh)).autoLoadMore();
        settle();
        assertEquals(21, rows(remarks));
    }

    /** Fills and confirms the brand dialog the screen just opened. */
    private void brandDialog(String title) {
        // Takes the most recent dialog, which must be the brand form the screen just opened.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.getCustomView().findViewById(R.id.et_name)).setText(title);
        dialog.getCustomView().findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    @Test
    public void managesBrandTemplatesAndUsesOneInAGoodsRow() throws Exception {
        AddGoodsActivity2 goods = goodsScreen();
        // Brands also list newest first, so 索菲亚, added last, is row 0.
        post("/service/api/trademark/add", "title=" + URLEncoder.encode("欧派", "UTF-8"));
        post("/service/api/trademark/add", "title=" + URLEncoder.encode("索菲亚", "UTF-8"));
        tap(row(goods, 0), R.id.et_goods_spec);
        Activity brands = startNext(goods);
        assertEquals(2, rows(brands));
        assertEquals("索菲亚", rowText(brands, 0, R.id.tv_name));

        row(brands, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("删除成功！", toast());
        assertEquals(1, rows(brands));

        // Adding 全友 puts it on top, pushing 欧派 down to row 1.
        click(brands, R.id.tv_add);
        brandDialog("全友");
        assertEquals("新增成功！", toast());
        assertEquals(2, rows(brands));

        row(brands, 1).findViewById(R.id.tv_edit).performClick();
        brandDialog("欧派家居");
        assertEquals("更改成功！", toast());
        assertEquals("欧派家居", rowText(brands, 1, R.id.tv_name));

        // Selecting finishes the list and writes the brand into the goods row's spec field.
        row(brands, 1).findViewById(R.id.tv_select).performClick();
        assertTrue(brands.isFinishing());
        assertEquals("欧派家居", rowText(goods, 0, R.id.et_goods_spec));
    }
}
