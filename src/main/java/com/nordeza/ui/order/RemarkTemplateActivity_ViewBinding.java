/*
 * Connects RemarkTemplateActivity to its layout by finding the required recyclerView and tv_add
 * views under a root view. Clicks on tv_add go to onViewClicked through a debouncing listener.
 * unbind reverses all of this and may be called only once.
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

public class RemarkTemplateActivity_ViewBinding implements Unbinder {
  private RemarkTemplateActivity target;

  private View tvAddView;

  @UiThread
  public RemarkTemplateActivity_ViewBinding(RemarkTemplateActivity target) {
    // Uses the window's decor view as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkTemplateActivity_ViewBinding(final RemarkTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkTemplateActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
