/*
 * Tests the messages tab end to end: orders are published over HTTP so that each one yields a
 * work-order message, and announcements are added through an admin endpoint. The screens are then
 * opened by clicking through MainActivity. Each test checks the UI, meaning badge counts, list
 * rows, red dots and started intents. For announcements it also checks the unread count that the
 * backend reports. The row helper forces a measure and layout before looking up a view holder,
 * because a RecyclerView binds holders only after layout.
 */
package com.nordeza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.nordeza.bean.Order;
import com.nordeza.ui.mine.MessageActivity;
import com.nordeza.ui.mine.MessageDetailActivity;
import com.nordeza.ui.order.GoodsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.net.URLEncoder;

/** The 消息 tab: work-order messages and platform announcements. */
public class MessageJobsTest extends AppTestBase {

    @Test
    public void workOrderMessagesShowTheirCountAndOpenTheLinkedOrder() throws Exception {
        signIn();
        // The two orders are published oldest first, so the newer message lands in row 0 and the
        // older one in row 1; the later assertions rely on that order.
        String older = publish("张三"), newer = publish("李四"); // each publish writes a work-order message
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_message);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_order_msg_num).getVisibility());
        assertEquals("2", text(main, R.id.tv_order_msg_num));

        click(main, R.id.rl_order_msg);
        MessageActivity messages = (MessageActivity) startNext(main);
        assertEquals("工单消息", text(messages, R.id.tv_title));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("订单发布成功[" + older + "]", ((TextView) row.findViewById(R.id.tv_memo)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_red).getVisibility());

        // The started intent is inspected rather than the activity, so the test can check that the
        // serialized Order extra carries the older order's code.
        row.performClick();
        settle();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(older, ((Order) next.getSerializableExtra("order")).code);
        // Opening a message marks only that one read: its red dot goes, the badge on MainActivity
        // drops from 2 to 1, and the newer row keeps its dot.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_red).getVisibility());
        assertEquals("1", text(main, R.id.tv_order_msg_num));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_red).getVisibility());
        assertEquals("订单发布成功[" + newer + "]", ((TextView) row(list, 0).findViewById(R.id.tv_memo)).getText().toString());
    }

    @Test
    public void aWorkOrderMessageOnALaterPageOpensItsOrder() throws Exception {
        signIn();
        String oldest = publish("张三");
        // One publish plus twenty more make 21 messages. All 21 are expected only after a
        // load-more, so the oldest one sits on a later page.
        for (int i = 0; i < 20; i++) {
            publish("李四" + i);
        }
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_message);
        click(main, R.id.rl_order_msg);
        MessageActivity messages = (MessageActivity) startNext(main);
        ((SmartRefreshLayout) messages.findViewById(R.id.swipe_refresh)).autoLoadMore();
        settle();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertEquals(21, list.getAdapter().getItemCount());
        // The oldest row is at position 20. Scrolling there first lets the layout inside row()
        // bind its holder; otherwise no holder exists and .itemView would throw.
        list.scrollToPosition(20);
        row(list, 20).performClick();
        settle();
        assertEquals(oldest, ((Order) shadowOf(messages).getNextStartedActivity().getSerializableExtra("order")).code);
    }

    @Test
    public void announcementsOpenTheirHtmlDetailAndReadingOneLowersTheUnreadCount() throws Exception {
        signIn();
        // The content is HTML. The detail screen is expected to show only its text with the tags
        // removed, and the list is expected to hold two announcements with this one in row 0.
        post("/admin/notice", "title=" + URLEncoder.encode("春节安排", "UTF-8") + "&content="
                + URLEncoder.encode("<p>春节期间<b>暂停</b>派单。</p>", "UTF-8"));
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_message);
        assertEquals(2, unreadAnnouncements());
        click(main, R.id.rl_app_msg);
        MessageActivity messages = (MessageActivity) startNext(main);
        assertEquals("平台公告", text(messages, R.id.tv_title));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("春节安排", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());

        row(list, 0).performClick();
        MessageDetailActivity detail = (MessageDetailActivity) startNext(messages);
        assertEquals("平台公告", text(detail, R.id.tv_title));
        // trim keeps the check independent of leading or trailing whitespace in the rendered text.
        assertEquals("春节期间暂停派单。", text(detail, R.id.tv_content).trim());
        // Opening one detail lowers the backend's unread count right away, from 2 to 1, and the
        // second detail lowers it to 0.
        assertEquals(1, unreadAnnouncements());
        row(list, 1).performClick();
        startNext(messages);
        assertEquals(0, unreadAnnouncements());
    }

    // ------------------------------------------------------------------ helpers

    /** An order published through the stand-in for this customer; returns its number. */
    private String publish(String customer) throws Exception {
        // The form is URL-encoded by hand. The goods list is a JSON array sent as one encoded
        // field.
        String form = "type=1&name=" + URLEncoder.encode(customer, "UTF-8") + "&tel=13900001111&countryId=110101&address="
                + URLEncoder.encode("长安街1号", "UTF-8") + "&goodsList=" + URLEncoder.encode("[{\"attributeId\":1001,\"quantity\":1}]", "UTF-8");
        // Reads data.code from the JSON reply; a reply without a data object makes the chained
        // calls throw.
        return new JsonParser().parse(post("/service/api/order/add", form)).getAsJsonObject()
                .getAsJsonObject("data").get("code").getAsString();
    }

    /** The stand-in's count of the user's unread announcements. */
    private int unreadAnnouncements() throws Exception {
        // Posts type=1 and reads data.system as an int.
        return new JsonParser().parse(post("/service/api/message/nums", "type=1")).getAsJsonObject()
                .getAsJsonObject("data").get("system").getAsInt();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring at exactly 1080 by 1920 and laying out makes the RecyclerView bind the rows
        // that fit. Without this, findViewHolderForAdapterPosition returns null and .itemView
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
