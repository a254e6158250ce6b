/*
 * Puts the brand template screen's RecyclerView into its recyclerView field and routes clicks on
 * tv_add to the activity's onViewClicked, which takes no argument here. unbind clears the field
 * and detaches the listener, and it throws if called a second time on the same binding. Because
 * the search root is the window's decor view, the content view must be set before this binding is
 * created.
 */
package com.nordeza.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class BrandTemplateActivity_ViewBinding implements Unbinder {
    private BrandTemplateActivity target;

    private View tvAddView;

    @UiThread
    public BrandTemplateActivity_ViewBinding(BrandTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandTemplateActivity_ViewBinding(final BrandTemplateActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, so this listener can serve only the add
                // button.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener stops the view from holding, through the anonymous listener, the
        // activity it captured.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
