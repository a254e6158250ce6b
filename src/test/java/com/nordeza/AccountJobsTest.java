package com.nordeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.bean.UserBean;
import com.nordeza.stub.backend.StandInState;
import com.nordeza.stub.backend.Store;
import com.nordeza.ui.LoginActivity;
import com.nordeza.ui.mine.AboutUsActivity;
import com.nordeza.ui.mine.AccountManageActivity;
import com.nordeza.ui.mine.CancelAccoutActivity;
import com.nordeza.ui.mine.ModifyPayPwdActivity;
import com.nordeza.util.CacheUtils;
import com.nordeza.util.SharedPreUtils;
import com.nordeza.util.Utils;

import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The start and the account jobs, from a fresh install (the first-run agreement not yet
 * confirmed), through the app's screens against the stand-in.
 */
public class AccountJobsTest extends AppTestBase {

    /**
     * Because this returns false, the first launch in every test here shows the agreement dialog.
     * That is why loginSetsThePushAliasToTheUser taps its confirm button before typing anything.
     */
    @Override
    protected boolean agreementConfirmed() {
        return false;
    }

    /** MainActivity as the launcher opens it, kept as a controller for the intents sent back to it. */
    private ActivityController<MainActivity> launch() {
        // setup() takes MainActivity through create, start and resume. settle() then lets the
        // tabs' first requests come back before the caller looks at the result.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main;
    }

    /** The LoginActivity the given screen opened (each tab's 301 asks for it: one is built). */
    private ActivityController<LoginActivity> loginFrom(Activity from) {
        // Only the first started activity is checked and built. Each tab that gets a 301 answer
        // queues another identical LoginActivity start, so there may be several.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // This drains the queued duplicates. Later getNextStartedActivity calls on the same screen
        // then see only starts made after this point, which is what logOut and cancelTheAccount
        // rely on when they call loginFrom a second time.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the other tabs' requests for the same screen
        }
        // The screen is built from the intent that was started, so LoginActivity reads the same
        // extras it would get in the app.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        settle();
        return login;
    }

    private Dialog shownDialog() {
        // getLatestDialog keeps returning the last dialog that was created, even after it has been
        // dismissed. The isShowing filter makes null mean that nothing is on screen, which the
        // asserts at 240 and 252 depend on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps a view outside the screen's own tree (a dialog, a popup) and lets what follows run. */
    private void tap(View view) {
        // Unlike click(from, id), this does not look the view up in an activity's own tree, so it
        // works for views inside dialogs and popups.
        view.performClick();
        settle();
    }

    /** A tab of the signed-in MainActivity, shown. */
    private View tab(MainActivity main, int tabId, String tag) {
        tap(main.findViewById(tabId));
        // Fragments are looked up on the platform FragmentManager by their tag. "tab4" is used
        // throughout as the Mine tab. If no fragment with that tag has been added, the getView()
        // call throws.
        return main.getFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The screen a view of the Mine tab opens. */
    private Activity fromMine(MainActivity main, int id) throws Exception {
        tap(tab(main, R.id.tv_tab_mine, "tab4").findViewById(id));
        // startNext builds the activity that tapping the Mine view started. That activity is what
        // the caller gets back.
        return startNext(main);
    }

    private Activity open(Activity from, int id) throws Exception {
        click(from, id);
        return startNext(from);
    }

    /** A picker result holding one picture file, landscape (3 x 2). */
    private Intent pickedPicture() throws Exception {
        // The picture is 3 by 2 pixels, so it is wider than it is tall. changeTheAvatar uses that
        // to tell the picked picture from the square default avatar.
        File file = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath(), 0, 1, "image/png"));
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
    }

    private void pick(Activity host) throws Exception {
        ShadowActivity.IntentForResult request;
        do {
            // Picking needs the start-for-result that the picture picker made. If the host made no
            // such request, the loop reaches a null request and fails with an exception.
            request = shadowOf(host).getNextStartedActivityForResult(); // skips plain starts (code -1)
        } while (request.requestCode < 0);
        // The result is delivered under the request's own code with RESULT_OK. The host's
        // onActivityResult therefore routes it exactly as it would route a real pick.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, pickedPicture());
        settle();
    }

    private void assertPage(Activity from, String title, String url) throws Exception {
        Activity page = startNext(from);
        assertEquals(WebviewActivity.class, page.getClass());
        assertEquals(title, text(page, R.id.tv_title));
        // ShadowWebView records the last URL that was loaded. This checks which page the screen
        // actually opened, not only the title it shows.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private String pushAlias() {
        return app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null);
    }

    @Test
    public void firstRunAgreementShowsUntilConfirmedAndCancellingExits() {
        ActivityController<MainActivity> main = launch();
        LoginActivity login = loginFrom(main.get()).get();
        // Cancelling the agreement must finish both LoginActivity and the MainActivity underneath
        // it, so the app exits.
        shownDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(login.isFinishing());
        assertTrue(main.get().isFinishing());

        // On the second launch the dialog shows again, because the cancel saved nothing.
        loginFrom(launch().get());
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming stores 1 under app_agreement_pop. Only after that are push registration and
        // Umeng started, as the next two asserts show.
        assertEquals(1, SharedPreUtils.getInt(app, "app_agreement_pop"));
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        assertTrue(UMConfigure.getInitStatus());

        // On the third launch the saved flag keeps the dialog away.
        loginFrom(launch().get());
        assertNull(shownDialog());
    }

    @Test
    public void logInWithPhoneAndPasswordAndTheTabsReload() {
        StandInState.addUser(store, TEL, PASSWORD);
        ActivityController<MainActivity> main = launch();
        LoginActivity login = loginFrom(main.get()).get();
        type(login, R.id.et_phone, TEL);
        type(login, R.id.et_psw, PASSWORD);
        // Going offline before the first tap checks the failure path. The loading dialog must not
        // stay open, and the toast reports the error. The same form then logs in once the network
        // is back.
        goOffline();
        click(login, R.id.tv_login);
        assertNull(shownDialog());
        assertEquals("网络异常！", toast());
        goOnline();
        click(login, R.id.tv_login);
        // A successful login starts MainActivity. That intent is handed back to the running main
        // below.
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertNotNull(Utils.getUserInfo(app).token);
        // No stored preference value may equal the typed password. The login keeps only the token,
        // never the password itself.
        assertFalse(app.getSharedPreferences("nordeza_prefs", Context.MODE_PRIVATE).getAll().containsValue(PASSWORD));

        // newIntent delivers the login's intent to the MainActivity that already exists, instead
        // of building a new one. This is how the test sees the tabs reload in place with the
        // signed-in phone.
        main.newIntent(back);
        settle();
        assertEquals(TEL, ((TextView) tab(main.get(), R.id.tv_tab_mine, "tab4").findViewById(R.id.tv_tel)).getText().toString());
    }

    @Test
    public void logInWithAnSmsCode() {
        StandInState.addUser(store, TEL, PASSWORD);
        LoginActivity login = loginFrom(launch().get()).get();
        // The SMS-code mode shows rl_login_yzm, and in that mode tv_login checks the code instead
        // of the password.
        click(login, R.id.tv_login_yzm);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_login_yzm).getVisibility());
        type(login, R.id.et_phone, TEL);
        click(login, R.id.tv_get_code);
        assertEquals("短信验证码已发送，请注意查收", toast());
        // While the countdown runs, the button reads like "59s" and cannot be tapped. Advancing
        // the clock by 60000 ms brings back the original label.
        assertTrue(text(login, R.id.tv_get_code).matches("\\d+s"));
        assertFalse(login.findViewById(R.id.tv_get_code).isClickable());
        advance(60000);
        assertEquals("获取验证码", text(login, R.id.tv_get_code));

        // The code is read from what the Store recorded as the last SMS sent to that phone.
        type(login, R.id.et_code, store.lastSmsCode(TEL));
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(Utils.getUserInfo(app).token);
    }

    @Test
    public void registerAMerchantAndComeBackToLoginWithThePhone() throws Exception {
        String phone = "13900139000";
        UserBean saved = new UserBean(); // an earlier account whose session has ended
        saved.username = TEL;
        saved.token = "0123456789abcdef0123456789abcdef";
        Utils.saveUserInfo(app, saved);
        ActivityController<LoginActivity> login = loginFrom(launch().get());
        // The phone field is filled from the saved user's username, even though that user's
        // session has ended.
        assertEquals(TEL, text(login.get(), R.id.et_phone));
        Activity reg = open(login.get(), R.id.tv_register);
        // The agreement box is ticked before tapping the code button. RegisterActivity refuses to
        // send a code until it is ticked, as AccountRulesTest shows.
        type(reg, R.id.et_phone, phone);
        ((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(true);
        click(reg, R.id.tv_get_code);
        type(reg, R.id.et_code, store.lastSmsCode(phone));
        type(reg, R.id.et_psw, "new123");
        click(reg, R.id.et_user_type);
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 in the user-type dialog shows as the second type's label, and it reaches the
        // Store as userType "2" (asserted at 330).
        types.setSelectedIndex(1);
        types.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("商家", text(reg, R.id.et_user_type));

        // The category popup has two levels. The first level's tap must settle so the second list
        // can fill. Confirming after picking the first item of each list fills et_nick_name and
        // sends categorySecondId "101".
        click(reg, R.id.et_nick_name);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.lv_one_category)).performItemClick(null, 0, 0);
        settle();
        ((ListView) popup.findViewById(R.id.lv_two_category)).performItemClick(null, 0, 0);
        tap(popup.findViewById(R.id.tv_confirm));
        assertEquals("家具安装柜类", text(reg, R.id.et_nick_name));

        type(reg, R.id.et_company_name, "诺德家居");
        type(reg, R.id.et_fuzeren, "王经理");
        type(reg, R.id.et_fanchang_address, "南宁市西乡塘区银泰城");
        type(reg, R.id.et_tel_jishu, "13700137000");
        // The first tap on the licence image runs with the storage permission denied, so it only
        // requests the permission. After granting exactly what was requested, the second tap opens
        // the picker, and pick() feeds it a picture.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(reg, R.id.iv_zhizhao);
        shadowOf(app).grantPermissions(shadowOf(reg).getLastRequestedPermission().requestedPermissions);
        click(reg, R.id.iv_zhizhao);
        pick(reg);
        // ll_del only becomes visible once a picture is attached, which shows the pick reached the
        // form.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_del).getVisibility());
        click(reg, R.id.tv_register);
        assertEquals("注册成功！", toast());

        Store.User user = store.user(phone);
        assertEquals("101", user.categorySecondId);
        assertEquals("2", user.userType);
        assertEquals("诺德家居", user.title);
        // The uploaded licence is saved under the business uploads folder, while the avatar at 488
        // goes under the personal one.
        assertTrue(user.license.contains("/uploads/business/"));
        // The login screen was left in the background while registering. It is stopped, receives
        // the intent that registration started, and then comes back to the front. When it returns,
        // the new phone is filled in.
        login.pause().stop().newIntent(shadowOf(reg).getNextStartedActivity()).restart().resume();
        assertEquals(phone, text(login.get(), R.id.et_phone));
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithIt() throws Exception {
        StandInState.addUser(store, TEL, PASSWORD);
        ActivityController<LoginActivity> login = loginFrom(launch().get());
        Activity forget = open(login.get(), R.id.tv_forget_psw);
        type(forget, R.id.et_phone, TEL);
        click(forget, R.id.tv_get_code);
        type(forget, R.id.et_code, store.lastSmsCode(TEL));
        type(forget, R.id.et_psw, "new456");
        type(forget, R.id.et_psw_repet, "new456");
        click(forget, R.id.tv_commit);
        // A successful commit finishes the reset screen and starts the login screen again with the
        // phone.
        assertTrue(forget.isFinishing());

        // The login screen receives the reset's intent through newIntent. The password typed next
        // is the new one, and it must log in.
        login.newIntent(shadowOf(forget).getNextStartedActivity());
        assertEquals(TEL, text(login.get(), R.id.et_phone));
        type(login.get(), R.id.et_psw, "new456");
        click(login.get(), R.id.tv_login);
        assertNotNull(Utils.getUserInfo(app).token);
    }

    @Test
    public void readTheAgreementsAndTheCancellationNotice() throws Exception {
        LoginActivity login = loginFrom(launch().get()).get();
        // The agreement dialog's text holds clickable spans. The first opens the service agreement
        // and the second opens the privacy policy, each in WebviewActivity.
        TextView hint = shownDialog().findViewById(R.id.tv_hint_text);
        ClickableSpan[] links = ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class);
        links[0].onClick(hint);
        assertPage(login, "服务协议", "http://www.agreements.example/fuwu.html");
        links[1].onClick(hint);
        assertPage(login, "隐私政策", "http://www.agreements.example/xieyi.html");

        Activity reg = open(login, R.id.tv_register);
        // The registration screen's links point at a different host from the dialog's links, so
        // each page is checked again here.
        click(reg, R.id.tv_fuwu);
        assertPage(reg, "服务协议", "http://www.portal.example/fuwu.html");
        click(reg, R.id.tv_yinsi);
        assertPage(reg, "隐私政策", "http://www.portal.example/xieyi.html");

        // signIn makes the cancellation screen reachable through the Mine tab's settings.
        signIn();
        Activity cancel = open(fromMine(start(MainActivity.class, null), R.id.tv_setting), R.id.tv_cancel_account);
        click(cancel, R.id.tv_xuzhi);
        assertPage(cancel, "注销须知", "http://www.app-host.example/logOutRule.html");
    }

    @Test
    public void settingsOpenAccountManagementAboutUsAndCancellationAndClearTheCache() throws Exception {
        Activity settings = fromMine(startMain(), R.id.tv_setting);
        // open() taps the view and builds the activity it started. Each of the three rows is
        // checked for the screen class it opens.
        assertEquals(AccountManageActivity.class, open(settings, R.id.tv_account_manage).getClass());
        Activity about = open(settings, R.id.tv_about_us);
        assertEquals(AboutUsActivity.class, about.getClass());
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertFalse(text(about, R.id.tv_content).isEmpty());
        assertEquals(CancelAccoutActivity.class, open(settings, R.id.tv_cancel_account).getClass());

        // A file is placed under CacheUtils.CACHE_PATH so that clearing the cache has something to
        // delete.
        File cached = new File(CacheUtils.CACHE_PATH, "licence.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(settings, R.id.tv_clear_cache);
        assertFalse(cached.exists());
        assertEquals("缓存已清除", toast());
    }

    @Test
    public void logOutDropsTheUserAndThePushAlias() throws Exception {
        signIn();
        // Push is set up and the alias is set to the user's id, so that logging out has an alias
        // to remove.
        JPushInterface.init(app);
        JPushInterface.setAlias(app, 1, String.valueOf(store.user(TEL).id));
        ActivityController<MainActivity> main = launch();
        Activity settings = fromMine(main.get(), R.id.tv_setting);
        click(settings, R.id.tv_logout);
        assertNull(Utils.getUserInfo(app));
        Intent back = shadowOf(settings).getNextStartedActivity();
        // Logging out starts MainActivity with exit_current_user set to true. It is MainActivity's
        // handling of this intent that removes the push alias.
        assertTrue(back.getBooleanExtra("exit_current_user", false));
        main.newIntent(back);
        assertNull(pushAlias());
        // With no user left, the tabs ask for the login screen again.
        loginFrom(main.get());
    }

    @Test
    public void cancelTheAccountOnceTheBoxIsTicked() throws Exception {
        signIn();
        JPushInterface.init(app);
        JPushInterface.setAlias(app, 1, String.valueOf(store.user(TEL).id));
        ActivityController<MainActivity> main = launch();
        Activity cancel = open(fromMine(main.get(), R.id.tv_setting), R.id.tv_cancel_account);
        // Without the box ticked, cancelling is refused and the account still exists in the Store.
        click(cancel, R.id.tv_cancel);
        assertEquals("请同意用户注册协议！", toast());
        assertNotNull(store.user(TEL));
        ((CheckBox) cancel.findViewById(R.id.checkBox1)).setChecked(true);
        click(cancel, R.id.tv_cancel);
        assertNull(store.user(TEL));
        assertNull(Utils.getUserInfo(app));
        // As with logging out, the alias is dropped only once MainActivity receives the intent
        // that the cancellation started.
        main.newIntent(shadowOf(cancel).getNextStartedActivity());
        assertNull(pushAlias());
        loginFrom(main.get());
    }

    @Test
    public void editPersonalInfo() throws Exception {
        MainActivity main = startMain();
        Activity manage = open(fromMine(main, R.id.tv_setting), R.id.tv_account_manage);
        Activity info = open(manage, R.id.tv_personal_info);
        assertEquals(TEL, text(info, R.id.tv_tel));
        // The nickname field starts from the signed-in user's profile. Six fields are then changed
        // and checked one by one in the Store.
        assertEquals("测试商家", text(info, R.id.et_nick_name));
        type(info, R.id.et_nick_name, "诺德");
        type(info, R.id.et_title, "诺德家居");
        type(info, R.id.et_address, "南宁市银泰城");
        type(info, R.id.et_technology, "13700137000");
        type(info, R.id.et_email, "a@b.example");
        type(info, R.id.et_service, "衣柜安装");
        click(info, R.id.tv_commit);
        assertEquals("保存成功", toast());
        Store.User user = store.user(TEL);
        assertEquals("诺德", user.nickname);
        assertEquals("诺德家居", user.title);
        assertEquals("南宁市银泰城", user.address);
        assertEquals("13700137000", user.technology);
        assertEquals("a@b.example", user.email);
        assertEquals("衣柜安装", user.service);
        comeBack(main); // back on the Mine tab
        View mine = main.getFragmentManager().findFragmentByTag("tab4").getView();
        // The Mine tab shows the new nickname after coming back, so it reloads the profile when it
        // is shown again.
        assertEquals("诺德", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void setThePayPasswordFromAccountManagementAndFromTheBalanceBranch() throws Exception {
        MainActivity main = startMain();
        // The join-VIP popup's first item opens the pay-method dialog. Choosing index 2 there
        // leads to ModifyPayPwdActivity, which is the balance branch named in the test.
        tap(tab(main, R.id.tv_tab_mine, "tab4").findViewById(R.id.tv_join_vip));
        PopupWindow vip = shadowOf(app).getLatestPopupWindow();
        ((ListView) vip.getContentView().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        MaterialDialog pay = (MaterialDialog) ShadowDialog.getLatestDialog();
        pay.setSelectedIndex(2);
        tap(pay.getActionButton(DialogAction.POSITIVE));
        assertEquals(ModifyPayPwdActivity.class, startNext(main).getClass());

        Activity manage = open(fromMine(main, R.id.tv_setting), R.id.tv_account_manage);
        // From account management the same screen opens with the signed-in phone already shown.
        Activity set = open(manage, R.id.tv_modify_jy_psw);
        assertEquals(TEL, text(set, R.id.tv_phone));
        click(set, R.id.tv_get_code);
        type(set, R.id.et_code, store.lastSmsCode(TEL));
        // The PIN is set as text on the last child EditText inside the ppet group.
        ViewGroup boxes = set.findViewById(R.id.ppet);
        ((EditText) boxes.getChildAt(boxes.getChildCount() - 1)).setText(PAY_PIN);
        click(set, R.id.tv_commit);
        assertEquals("交易密码设置成功", toast());
        // The user-info answer shows the stored pay password masked as six asterisks, which proves
        // that one was set.
        assertTrue(post("/service/api/user/info", "").contains("\"payPassword\":\"******\""));
    }

    @Test
    public void changeTheAvatar() throws Exception {
        MainActivity main = startMain();
        tap(tab(main, R.id.tv_tab_mine, "tab4").findViewById(R.id.iv_head));
        pick(main);
        assertEquals("修改成功", toast());
        // The Store records the new avatar path under the personal uploads folder.
        assertTrue(store.user(TEL).avatar.contains("/uploads/personal/"));
        advance(200); // the image loader hands its answers over in batches
        Drawable shown = ((ImageView) main.getFragmentManager().findFragmentByTag("tab4").getView().findViewById(R.id.iv_head)).getDrawable();
        // The 3 by 2 picked picture has a larger intrinsic width than height. A shown drawable of
        // that shape means the loaded picture replaced the square default.
        assertTrue(shown.getIntrinsicWidth() > shown.getIntrinsicHeight()); // the picture, not the square default
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the image's pixels, to scan it
    public void showMyQrCode() throws Exception {
        Activity qr = fromMine(startMain(), R.id.tv_my_qr_code);
        assertEquals("我的二维码", text(qr, R.id.tv_title));
        assertEquals(View.GONE, qr.findViewById(R.id.tv_empty).getVisibility());
        ImageView view = qr.findViewById(R.id.iv_qr_code);
        // Layer 1 of the TransitionDrawable is the loaded image, and layer 0 is what it fades
        // from. The loop waits until the fade drawable is in place.
        waitUntil(() -> view.getDrawable() instanceof TransitionDrawable); // the image loader fades the image in
        Bitmap image = ((BitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1)).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // The bitmap's pixels are passed to ZXing's QRCodeReader. The decoded text must be the
        // share URL carrying the signed-in user's id.
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        assertEquals(server.baseUrl() + "/share?userId=" + store.user(TEL).id, new QRCodeReader().decode(scanned).getText());
    }

    @Test
    public void sendFeedback() throws Exception {
        Activity feedback = fromMine(startMain(), R.id.tv_feed_back);
        type(feedback, R.id.et_content, "希望增加发票功能");
        click(feedback, R.id.tv_commit);
        assertEquals("反馈成功！", toast());
        // After a successful send the screen finishes, and the Store holds the text as its first
        // feedback entry.
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加发票功能", store.feedback.get(0).content);
    }

    @Test
    public void loginSetsThePushAliasToTheUser() {
        StandInState.addUser(store, TEL, PASSWORD);
        // Confirming the agreement starts push registration. Only after that is there a JPush
        // client for the login to set an alias on.
        LoginActivity login = loginFrom(launch().get()).get();
        shownDialog().findViewById(R.id.tv_confirm).performClick();
        type(login, R.id.et_phone, TEL);
        type(login, R.id.et_psw, PASSWORD);
        click(login, R.id.tv_login);
        assertEquals(String.valueOf(store.user(TEL).id), pushAlias());
    }
}
