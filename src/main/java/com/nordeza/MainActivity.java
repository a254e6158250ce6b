/*
 * Hosts five tab fragments in one container and switches between them with show/hide transactions,
 * keeping the tab labels' selected state in step. onCreate wires the labels, adds or recovers the
 * fragments and registers with EventBus. On a fresh start it also acts on the launching intent.
 * onNewIntent handles later intents the same way, or rebuilds every tab when no extra is present.
 * EventBus events and picker results are cast to the order, message and mine fragments, so the
 * fragments array must be filled before any of them arrive.
 */
package com.nordeza;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.nordeza.Jpush.TagAliasOperatorHelper;
import com.nordeza.bean.EventEntity;
import com.nordeza.fragment.MessageFragment;
import com.nordeza.fragment.MineFragment;
import com.nordeza.fragment.NewHomePagerFragment;
import com.nordeza.fragment.NewOrderFragment;
import com.nordeza.fragment.NewPublishFragment;
import com.nordeza.ui.LoginActivity;
import com.nordeza.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、发布、订单、消息、我的 five tabs. Each tab is added once and switched by show/hide,
 * because the tabs reload in onHiddenChanged.
 */
public class MainActivity extends BaseActivity {
    /**
     * These values index tabIds, tabs and fragments, and form the suffix of each fragment's
     * "tab"+index tag, so their order must match tabIds.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_PUBLISH = 1;
    private static final int TAB_ORDER = 2;
    private static final int TAB_MESSAGE = 3;
    private static final int TAB_MINE = 4;

    private int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_publish, R.id.tv_tab_order, R.id.tv_tab_message, R.id.tv_tab_mine};
    private TextView[] tabs = new TextView[tabIds.length];
    private Fragment[] fragments = new Fragment[tabIds.length];
    /**
     * Kept only in memory. After a recreation it starts again at TAB_HOME, and initFragments shows
     * the home tab.
     */
    private int currentIndex = TAB_HOME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            tabs[i] = findViewById(tabIds[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        initFragments();
        // Registered after initFragments, so the event handlers that cast fragments[...] never
        // find an empty slot.
        EventBus.getDefault().register(this);
        // After a recreation the launching intent was already handled, so its extras are not acted
        // on a second time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return these newest extras instead of the launching ones.
        setIntent(intent);
        // Without one of the extras this is the return from LoginActivity (singleTask): the tabs
        // loaded while the session was missing, so they are built again.
        if (!handleIntent(intent)) {
            reloadTabs();
        }
    }

    @Override
    protected void getData() {

    }

    /**
     * Handles the extras the other screens send (CLEAR_TOP). Returns false when there is none.
     */
    private boolean handleIntent(Intent intent) {
        if (intent.getBooleanExtra(MineFragment.EXIT_CURRENT_USER, false)) {
            // 退出当前用户（退出登录、注销账户）：删除推送别名、清除登录信息，回到首页并打开登录页
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
            tagAliasBean.isAliasAction = true;
            // Bumps the shared counter so this delete request gets a number different from earlier
            // alias requests.
            TagAliasOperatorHelper.sequence++;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
            Utils.cleanUserInfo(mContext);
            // Home is shown before the login screen opens, so closing the login screen returns the
            // user to the first tab.
            showTab(TAB_HOME);
            startActivity(new Intent(mContext, LoginActivity.class));
            return true;
        }
        // Example: "order_ypd" opens the orders tab filtered by that key. An empty or missing
        // value falls through to false.
        String orderStatus = intent.getStringExtra("orderStatus");
        if (!TextUtils.isEmpty(orderStatus)) {
            showOrders(orderStatus);
            return true;
        }
        return false;
    }

    /**
     * Adds the five tabs (or takes back the ones the system restored) and shows the current one.
     * The transaction runs at once, so NewOrderFragment exists before any event reaches it.
     */
    private void initFragments() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Fragments that the system restored after a recreation still carry their tag. Reusing
            // them avoids a second copy in fl_content.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (fragment == null) {
                fragment = newTab(i);
                ft.add(R.id.fl_content, fragment, "tab" + i);
            }
            fragments[i] = fragment;
            if (i == currentIndex) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            tabs[i].setSelected(i == currentIndex);
        }
        // Allows the commit even after the state was saved, as can happen from onNewIntent. The
        // cost is that this transaction is not part of the saved state.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case TAB_HOME:
                return new NewHomePagerFragment();
            case TAB_PUBLISH:
                return new NewPublishFragment();
            case TAB_ORDER:
                return new NewOrderFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            default:
                // Covers TAB_MINE and any index outside 0 to 3.
                return new MineFragment();
        }
    }

    /**
     * Drops the tabs and adds new ones, which load everything again.
     */
    private void reloadTabs() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            // All tabs are removed and the removal is executed before initFragments. Otherwise
            // findFragmentByTag would still return the old fragments and no new ones would be
            // created.
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        initFragments();
    }

    /**
     * The commit is not executed at once, but fragments[] is already filled, so the casts
     * elsewhere still work. Storing currentIndex lets reloadTabs restore this same tab.
     */
    private void showTab(int index) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        ft.commitAllowingStateLoss();
        currentIndex = index;
    }

    /**
     * 切换到订单页，并按 key 筛选（如 order_ypd、sign_haoping；"" 只刷新当前列表）
     */
    private void showOrders(String key) {
        // Example: a pay success event whose str is null passes "", which only refreshes the
        // current order list.
        showTab(TAB_ORDER);
        ((NewOrderFragment) fragments[TAB_ORDER]).refreshData(key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity eventEntity) {
        // Events without a type are ignored, and unknown types fall through the switch with no
        // effect.
        if (eventEntity.getType() == null) {
            return;
        }
        switch (eventEntity.getType()) {
            case "type_ali_pay_success":
                showOrders(eventEntity.getStr() == null ? "" : eventEntity.getStr());
                break;
            case "type_refresh_order_nums":
                ((MessageFragment) fragments[TAB_MESSAGE]).refreshData();
                break;
            case "type_go_to_mine":
                showTab(TAB_MINE);
                break;
        }
    }

    /**
     * MineFragment opens the picture picker with this activity, so the picked avatar lands here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result forwards nothing. The requestCode is passed through
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            ((MineFragment) fragments[TAB_MINE]).refreshImage(PictureSelector.obtainMultipleResult(data), requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so BaseActivity's check finds this activity no
        // longer registered and skips its own unregister.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
