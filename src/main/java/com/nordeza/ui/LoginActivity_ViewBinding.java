/*
 * Wires LoginActivity's views and click handling for ButterKnife.bind: the constructor finds each
 * required view under the source view, casts it into the activity's field and, for seven clickable
 * ids, installs a DebouncingOnClickListener that forwards to onViewClicked. The clickable views
 * are also kept in private fields so unbind can detach their listeners later. unbind clears the
 * activity's fields and those listeners, and a second call throws because target is already null.
 */
package com.nordeza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove listeners; for tv_login, tv_register and tv_forget_psw these
     * are the only references, since the activity has no field for them.
     */
    private View tvLoginYzmView;
    private View btnGetYzmView;
    private View ivEyeView;
    private View ivEyeHideView;
    private View tvLoginView;
    private View tvRegisterView;
    private View tvForgetPswView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so setContentView must already have run, as it
        // does in LoginActivity.onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing or the
        // view has another type.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.rlLoginYzm = Utils.findRequiredViewAsType(source, R.id.rl_login_yzm, "field 'rlLoginYzm'", RelativeLayout.class);
        // For a view that is both a field and a click target, it is found once, cast into the
        // field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_login_yzm, "field 'tvLoginYzm' and method 'onViewClicked'");
        target.tvLoginYzm = Utils.castView(view, R.id.tv_login_yzm, "field 'tvLoginYzm'", TextView.class);
        tvLoginYzmView = view;
        // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so
        // a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llLoginPsw = Utils.findRequiredViewAsType(source, R.id.ll_login_psw, "field 'llLoginPsw'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'btnGetYzm' and method 'onViewClicked'");
        target.btnGetYzm = Utils.castView(view, R.id.tv_get_code, "field 'btnGetYzm'", TextView.class);
        btnGetYzmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
        target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
        ivEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye_hide, "field 'ivEyeHide' and method 'onViewClicked'");
        target.ivEyeHide = Utils.castView(view, R.id.iv_eye_hide, "field 'ivEyeHide'", ImageView.class);
        ivEyeHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views only take clicks and are not stored into LoginActivity.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_psw, "method 'onViewClicked'");
        tvForgetPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Throws on a second call rather than touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the guard above.
        this.target = null;

        target.etPhone = null;
        target.etPsw = null;
        target.etCode = null;
        target.rlLoginYzm = null;
        target.tvLoginYzm = null;
        target.llLoginPsw = null;
        target.btnGetYzm = null;
        target.ivEye = null;
        target.ivEyeHide = null;

        // Removing listeners drops each anonymous listener's hold on the activity through the
        // captured target.
        tvLoginYzmView.setOnClickListener(null);
        tvLoginYzmView = null;
        btnGetYzmView.setOnClickListener(null);
        btnGetYzmView = null;
        ivEyeView.setOnClickListener(null);
        ivEyeView = null;
        ivEyeHideView.setOnClickListener(null);
        ivEyeHideView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvForgetPswView.setOnClickListener(null);
        tvForgetPswView = null;
    }
}
