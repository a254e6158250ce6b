/*
 * Connects an ApplyRefundActivity to views in its layout and sends clicks back to it, then undoes
 * both. The constructor looks up each required view by id under a source view. It stores the typed
 * views in the activity's fields and gives four clickable views a debouncing listener that calls
 * the activity's onViewClicked with the clicked view. The binding keeps its own references to
 * those four views so unbind can detach their listeners after it clears the activity's fields.
 */
package com.nordeza.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
    private ApplyRefundActivity target;

    /**
     * These references exist only so unbind can remove the click listeners; the activity's own
     * fields are cleared separately.
     */
    private View etRefundReasonView;
    private View tvApplyPlatformView;
    private View tvConfirmView;
    private View tvCancelView;

    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
        // The search root is the window's decor view, so the activity's content view must already
        // be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
        this.target = target;

        View view;
        // etRefundReason is both a field and a click target. The raw view is found once, cast to
        // TextView for the field, and kept for its listener.
        view = Utils.findRequiredView(source, R.id.et_refund_reason, "field 'etRefundReason' and method 'onViewClicked'");
        target.etRefundReason = Utils.castView(view, R.id.et_refund_reason, "field 'etRefundReason'", TextView.class);
        etRefundReasonView = view;
        // All four listeners call the same onViewClicked with the clicked view, so the activity
        // must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etRefundInstruciton = Utils.findRequiredViewAsType(source, R.id.et_refund_instruciton, "field 'etRefundInstruciton'", EditText.class);
        target.etRefundMoney = Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'etRefundMoney'", EditText.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        // tv_apply_platform, tv_confirm and tv_cancel only get listeners; the activity has no
        // field for them.
        view = Utils.findRequiredView(source, R.id.tv_apply_platform, "method 'onViewClicked'");
        tvApplyPlatformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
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
        ApplyRefundActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing. Nulling target first marks
        // this binding as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRefundReason = null;
        target.etRefundInstruciton = null;
        target.etRefundMoney = null;
        target.tvOrderNum = null;
        target.radiogroup = null;

        // The anonymous listeners capture target, so removing them stops the views from holding on
        // to the activity.
        etRefundReasonView.setOnClickListener(null);
        etRefundReasonView = null;
        tvApplyPlatformView.setOnClickListener(null);
        tvApplyPlatformView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
