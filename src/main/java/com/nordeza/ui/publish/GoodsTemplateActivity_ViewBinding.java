/*
 * Wires the add, cancel and commit views of GoodsTemplateActivity to its onViewClicked handler,
 * keeping each view so unbind can later detach its listener. Binding with just the activity uses
 * its window's decor view as the lookup root, so the content view must already be set. unbind
 * clears the target and the three listeners, and it throws if called twice.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class GoodsTemplateActivity_ViewBinding implements Unbinder {
  private GoodsTemplateActivity target;

  private View view2131296814;

  private View view2131296837;

  private View view2131296847;

  @UiThread
  public GoodsTemplateActivity_ViewBinding(GoodsTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTemplateActivity_ViewBinding(final GoodsTemplateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, naming the handler method in the message.
    view = Utils.findRequiredView(source, R.id.tv_add_template, "method 'onViewClicked'");
    view2131296814 = view;
    // The debouncing wrapper ignores a repeat click that arrives before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131296847 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}
