/*
 * Checks the rules that the account screens rest on, one screen at a time and without following
 * the whole flow. The first test calls HttpLoad.UserModule directly with an Answer that collects
 * the callback's data or error. It checks that the session token travels with each request, that a
 * refusal reaches both the callback and a toast, and that a 301 opens the login screen with no
 * toast. The other tests tap a form's button repeatedly, each time filling one more field. They
 * assert that the toasts come in the order the code checks, and that nothing reaches the Store
 * before every check passes.
 */
package com.nordeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.nordeza.bean.LoginResult;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.UserBean;
import com.nordeza.net.HttpLoad;
import com.nordeza.stub.backend.StandInState;
import com.nordeza.ui.ForgetPswActivity;
import com.nordeza.ui.LoginActivity;
import com.nordeza.ui.RegisterActivity;
import com.nordeza.ui.mine.AboutUsActivity;
import com.nordeza.ui.mine.FeedBackActivity;
import com.nordeza.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the account jobs rest on: how an answer reaches a screen, the session token on each
 * request, and the forms' checks (each toast, in the order the code checks).
 */
public class AccountRulesTest extends AppTestBase {

    /** Taps the view and checks the toast it gave. */
    private void check(Activity screen, int id, String expectedToast) {
        // This overload looks the view up in the screen's own tree. The View overload also serves
        // views inside popups.
        check(screen.findViewById(id), expectedToast);
    }

    private void check(View view, String expectedToast) {
        ShadowToast.reset();
        view.performClick();
        settle();
        assertEquals(expectedToast, toast());
    }

    @Test
    public void answersReachTheCallbackAndEachRequestCarriesTheSessionToken() throws Exception {
        UserBean user = signIn();
        Activity screen = start(AboutUsActivity.class, null);
        // the request names the code's origin; the nordeza.origin setting sends it to the stand-in
        Answer<ResponseUser> info = new Answer<>(screen);
        HttpLoad.UserModule.getUserInfo(screen, "t", info);
        settle();
        assertEquals(user.token, info.data.data.token); // the stand-in read it from the request's header
        assertNull(info.error);

        Answer<LoginResult> refused = new Answer<>(screen);
        HttpLoad.UserModule.login(screen, "t", TEL, "wrong", refused);
        settle();
        assertNull(refused.data);
        // A refused login reaches the callback as an error with code 500 and the server's message.
        // The same message is also shown as a toast.
        assertEquals(500, refused.error.code);
        assertEquals("账号或密码错误", refused.error.message);
        assertEquals("账号或密码错误", toast());

        ShadowToast.reset();
        Utils.cleanUserInfo(app);
        Answer<ResponseUser> noSession = new Answer<>(screen);
        // With the user cleared, the request gets a 301. It shows no toast and starts
        // LoginActivity instead.
        HttpLoad.UserModule.getUserInfo(screen, "t", noSession);
        settle();
        assertEquals(301, noSession.error.code);
        assertNull(toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksThePhoneThenThePasswordOrCode() {
        StandInState.addUser(store, TEL, PASSWORD);
        LoginActivity login = start(LoginActivity.class, null);
        check(login, R.id.tv_login, "请输入手机号");
        // Three kinds of bad phone are tried. The first has only 10 digits, the second has 11
        // digits but starts with 12, and the third contains a letter. Each gets the same refusal.
        for (String bad : new String[]{"1380013800", "12800138000", "2380013800a"}) {
            type(login, R.id.et_phone, bad);
            check(login, R.id.tv_login, "请输入正确的手机号");
        }
        type(login, R.id.et_phone, TEL);
        check(login, R.id.tv_login, "请输入密码");

        click(login, R.id.tv_login_yzm);
        // The SMS mode checks for the code instead of the password. Its code button uses different
        // messages from the login button for the same two phone faults.
        check(login, R.id.tv_login, "请输入验证码");
        type(login, R.id.et_phone, "");
        check(login, R.id.tv_get_code, "请输入手机号码");
        type(login, R.id.et_phone, "1380013800");
        check(login, R.id.tv_get_code, "请输入正确的手机号码");
        // None of the refused taps sent an SMS or saved a user.
        assertNull(store.lastSmsCode("1380013800"));
        assertNull(Utils.getUserInfo(app));
    }

    @Test
    public void registerChecksEveryFieldInScreenOrder() {
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.et_phone, "13900139000");
        // Even with a valid phone, sending a code is refused first while the agreement box is
        // unticked.
        check(reg, R.id.tv_get_code, "请同意用户注册协议！");
        type(reg, R.id.et_phone, "");
        check(reg, R.id.tv_register, "请输入手机号码");
        type(reg, R.id.et_phone, "139001390");
        check(reg, R.id.tv_register, "请输入正确的手机号码");
        type(reg, R.id.et_phone, "13900139000");
        check(reg, R.id.tv_register, "请输入密码");
        type(reg, R.id.et_psw, "new123");
        check(reg, R.id.tv_register, "请选择我的品类");

        click(reg, R.id.et_nick_name);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.lv_one_category)).performItemClick(null, 0, 0);
        settle();
        // Confirming with only a first-level category picked is refused until a second-level item
        // is chosen.
        check(popup.findViewById(R.id.tv_confirm), "请选择二级分类");
        ((ListView) popup.findViewById(R.id.lv_two_category)).performItemClick(null, 0, 0);
        popup.findViewById(R.id.tv_confirm).performClick();
        settle();

        check(reg, R.id.tv_register, "请输入公司名称");
        type(reg, R.id.et_company_name, "诺德家居");
        check(reg, R.id.tv_register, "请输入负责人姓名");
        type(reg, R.id.et_fuzeren, "王经理");
        check(reg, R.id.tv_register, "请输入返厂地址");
        type(reg, R.id.et_fanchang_address, "南宁市银泰城");
        check(reg, R.id.tv_register, "请输入技术电话");
        type(reg, R.id.et_tel_jishu, "13700137000");
        // Every field is filled, and the unticked agreement still blocks registration, so the
        // Store never gets the user.
        check(reg, R.id.tv_register, "请同意用户注册协议！");
        assertNull(store.user("13900139000"));
    }

    @Test
    public void resetPasswordChecksEveryFieldAndTheRepeat() throws Exception {
        StandInState.addUser(store, TEL, PASSWORD);
        ForgetPswActivity forget = start(ForgetPswActivity.class, null);
        check(forget, R.id.tv_get_code, "请输入手机号码");
        // Both buttons check the phone first, with the same messages.
        check(forget, R.id.tv_commit, "请输入手机号码");
        type(forget, R.id.et_phone, "1380013800");
        check(forget, R.id.tv_get_code, "请输入正确的手机号码");
        check(forget, R.id.tv_commit, "请输入正确的手机号码");
        type(forget, R.id.et_phone, TEL);
        check(forget, R.id.tv_commit, "请填写短信验证码");
        type(forget, R.id.et_code, "123456");
        check(forget, R.id.tv_commit, "请输入密码");
        type(forget, R.id.et_psw, "new456");
        check(forget, R.id.tv_commit, "请再次输入密码");
        type(forget, R.id.et_psw_repet, "new457");
        // "new456" and "new457" differ, so the repeat check refuses. The next assert shows that
        // the old password still logs in with code 0.
        check(forget, R.id.tv_commit, "两次输入的密码不一致");
        assertTrue(post("/service/api/user/login", "tel=" + TEL + "&password=" + PASSWORD).contains("\"code\":0"));
    }

    @Test
    public void feedbackRefusesBlankText() throws Exception {
        signIn();
        FeedBackActivity feedback = start(FeedBackActivity.class, null);
        // Content made only of spaces counts as empty, and the Store receives no feedback.
        type(feedback, R.id.et_content, "   ");
        check(feedback, R.id.tv_commit, "请输入您要反馈的内容！");
        assertTrue(store.feedback.isEmpty());
    }
}
