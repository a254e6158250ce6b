/*
 * Connects HistoryImageActivity's annotated fields to the views in its layout, and routes clicks
 * on the four clickable views to its onViewClicked. Each clickable view is kept in a field of its
 * own so that unbind can remove its listener later. unbind clears every field and listener, and it
 * can run only once per binding.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class HistoryImageActivity_ViewBinding implements Unbinder {
  private HistoryImageActivity target;

  private View view2131296614;

  private View view2131296621;

  private View view2131296881;

  private View view2131296847;

  @UiThread
  public HistoryImageActivity_ViewBinding(HistoryImageActivity target) {
    // With no root given, views are searched for from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryImageActivity_ViewBinding(final HistoryImageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // fails at bind time instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.picture_tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.picture_tv_ok, "field 'tvOk'", TextView.class);
    view2131296621 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, so a
    // double tap does not post or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.picture_tv_img_num, "field 'tvImgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.picture_id_preview, "field 'tvPicturePreview' and method 'onViewClicked'");
    target.tvPicturePreview = Utils.castView(view, R.id.picture_id_preview, "field 'tvPicturePreview'", TextView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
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
    HistoryImageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.tvOk = null;
    target.tvImgNum = null;
    target.tvPicturePreview = null;
    target.tvEdit = null;
    target.tvCommit = null;

    // Removing the listeners keeps the views from holding the activity through the click closures
    // once the bindings are cleared.
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}
