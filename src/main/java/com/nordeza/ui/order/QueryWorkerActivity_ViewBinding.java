/*
 * Binds QueryWorkerActivity for ButterKnife. It binds no fields; it only sends clicks on tv_commit
 * to onViewClicked through a debouncing listener, and the one-argument constructor uses the
 * window's decor view. unbind removes that listener and throws IllegalStateException if called a
 * second time.
 */
package com.nordeza.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class QueryWorkerActivity_ViewBinding implements Unbinder {
  private QueryWorkerActivity target;

  private View tvCommitView;

  @UiThread
  public QueryWorkerActivity_ViewBinding(QueryWorkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryWorkerActivity_ViewBinding(final QueryWorkerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener.
    tvCommitView = view;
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
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
