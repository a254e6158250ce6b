package com.nordeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nordeza.bean.LoginResult;
import com.nordeza.bean.UserBean;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpUtils;
import com.nordeza.net.ResponseCallback;
import com.nordeza.stub.backend.BackendServer;
import com.nordeza.stub.backend.StandInState;
import com.nordeza.stub.backend.Store;
import com.nordeza.util.SharedPreUtils;
import com.nordeza.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process on a free port
 * for each test; the nordeza.origin setting points the app's requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String TEL = "13800138000";
    protected static final String PASSWORD = "abc123";
    protected static final String PAY_PIN = "123456";

    protected BackendServer server;
    protected Store store;
    protected Application app;
    private final AtomicInteger inFlight = new AtomicInteger();
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void startStandIn() throws Exception {
        server = BackendServer.start(0);
        server.logRequests = false;
        store = server.store();
        System.setProperty("nordeza.origin", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // screens of earlier tests are never destroyed: events must reach this test's screens only
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        if (agreementConfirmed()) {
            SharedPreUtils.putInt(app, "app_agreement_pop", 1);
        }
        HttpUtils.getInstance(app).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                inFlight.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                inFlight.decrementAndGet();
            }
        });
    }

    /** Whether the first-run agreement was confirmed on an earlier start. */
    protected boolean agreementConfirmed() {
        return true;
    }

    @After
    public void stopStandIn() {
        server.stop();
        System.clearProperty("nordeza.origin");
    }

    /** The phone loses its connection: every later request of the app fails. */
    protected void goOffline() {
        System.setProperty("nordeza.origin", "http://127.0.0.1:1");
    }

    /** The connection is back. */
    protected void goOnline() {
        System.setProperty("nordeza.origin", server.baseUrl());
    }

    /** Runs the main looper until every request has been answered and delivered. */
    protected void settle() {
        waitUntil(() -> inFlight.get() == 0);
    }

    /** Runs the main looper (and so Volley's deliveries) until the condition holds, 10 s at most. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's delayed tasks (timers, postDelayed) run, then settles. */
    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** A registered user, logged in through the stand-in and stored as the app stores a login. */
    protected UserBean signIn() throws Exception {
        if (store.user(TEL) == null) {
            StandInState.addUser(store, TEL, PASSWORD);
        }
        String body = "tel=" + TEL + "&password=" + URLEncoder.encode(PASSWORD, "UTF-8");
        LoginResult result = new Gson().fromJson(post("/service/api/user/login", body), LoginResult.class);
        Utils.saveUserInfo(app, result.data);
        return result.data;
    }

    /** Posts a form to the stand-in and returns its answer. */
    protected String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        UserBean user = Utils.getUserInfo(app);
        if (user != null && user.token != null) {
            c.setRequestProperty("token", user.token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }

    /** Starts an activity as Android would, and lets its first requests come back. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** Brings a started screen back into view, as when the screen it opened closes. */
    protected void comeBack(Activity activity) {
        controllers.get(activity).pause().stop().restart().resume();
        settle();
    }

    /** Starts the activity that the given activity asked for. */
    protected Activity startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no activity was started");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    /** The signed-in user's MainActivity, with its tabs loaded. */
    protected MainActivity startMain() throws Exception {
        signIn();
        return start(MainActivity.class, null);
    }

    /** Taps a view of the screen and lets what it sends come back. */
    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            fail("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        settle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a row of the 请选择支付方式 dialog (0 支付宝, 1 微信, 2 余额) and confirms. */
    protected void choosePayType(int which) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请选择支付方式", dialog.getTitleView().getText().toString());
        dialog.setSelectedIndex(which);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** Types the pay password into the password dialog the app just opened. */
    protected void enterPayPassword(String pin) {
        ViewGroup box = ShadowDialog.getLatestDialog().findViewById(R.id.ppet);
        ((TextView) box.getChildAt(1)).setText(pin);
        settle();
    }

    /** The text of the last toast shown, or null. */
    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The app's callback as a screen uses it; keeps what came back. */
    protected static class Answer<T> extends ResponseCallback<T> {
        public T data;
        public ErrorBase error;
        public VolleyError transport;

        public Answer(Context context) {
            super(context);
        }

        @Override
        public void onRequestSuccess(T response) {
            data = response;
        }

        @Override
        public void onReuquestFailed(ErrorBase error) {
            this.error = error;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            transport = error;
        }
    }
}
