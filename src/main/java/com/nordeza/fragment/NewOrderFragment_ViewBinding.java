/*
 * Binds the order screen's tab layout, filter drawer, three lists and condition bar to fields of
 * the fragment. It attaches click forwarding, all to onViewClicked, for the four date fields, the
 * search area, two icons and three buttons. The binding keeps the ten clickable views so that
 * unbind() can detach them and null the fragment's eleven fields.
 */
package com.nordeza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

/**
 * Wires NewOrderFragment's tabs, filter drawer and condition bar, and the drawer's click targets,
 * to one inflated layout. unbind() must run exactly once when that layout is released.
 */
public class NewOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(), whose null check relies on it.
   */
  private NewOrderFragment target;

  /**
   * References to the ten clickable views, kept only so unbind() can remove their listeners.
   */
  private View tvCreateStartView;

  private View tvCreateEndView;

  private View tvFinishStartView;

  private View tvFinishEndView;

  /**
   * The six views from here on are not fields of the fragment; the binding holds the only
   * reference to them.
   */
  private View rlSearchView;

  private View ivImageView;

  private View ivDelView;

  private View tvClearView;

  private View tvConfirmView;

  private View tvResetConditionView;

  /**
   * Must run on the UI thread with source containing every id below. A lookup that throws leaves
   * the earlier fields assigned and listeners attached, with no binding to undo them.
   */
  @UiThread
  public NewOrderFragment_ViewBinding(final NewOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each id must exist in the layout, or this constructor throws, naming the field or method.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // Found once, then cast to TextView for the fragment's field and stored for unbind(); a view
    // of the wrong type fails with the field named.
    view = Utils.findRequiredView(source, R.id.tv_create_start, "field 'tvCreateStart' and method 'onViewClicked'");
    target.tvCreateStart = Utils.castView(view, R.id.tv_create_start, "field 'tvCreateStart'", TextView.class);
    tvCreateStartView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClicked with the clicked view, so the fragment
        // must branch on its id; they capture the final target parameter.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_end, "field 'tvCreateEnd' and method 'onViewClicked'");
    target.tvCreateEnd = Utils.castView(view, R.id.tv_create_end, "field 'tvCreateEnd'", TextView.class);
    tvCreateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_start, "field 'tvFinishStart' and method 'onViewClicked'");
    target.tvFinishStart = Utils.castView(view, R.id.tv_finish_start, "field 'tvFinishStart'", TextView.class);
    tvFinishStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_end, "field 'tvFinishEnd' and method 'onViewClicked'");
    target.tvFinishEnd = Utils.castView(view, R.id.tv_finish_end, "field 'tvFinishEnd'", TextView.class);
    tvFinishEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three lists and the condition bar are only assigned; the binding attaches no listener to
    // them.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    // The id rl_condition is bound to the field rlConditon, spelled as it stands.
    target.rlConditon = Utils.findRequiredViewAsType(source, R.id.rl_condition, "field 'rlConditon'", RelativeLayout.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    // Method-only targets: the description omits a field, and a missing id reports only
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onViewClicked'");
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_reset_condition, "method 'onViewClicked'");
    tvResetConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Afterwards the fragment's eleven view fields are null, so any later use of them must check for
   * null first.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewOrderFragment target = this.target;
    // A second unbind() throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eleven fields, in the same order, as the constructor assigned them.
    target.tabLayout = null;
    target.drawerLayout = null;
    target.tvCreateStart = null;
    target.tvCreateEnd = null;
    target.tvFinishStart = null;
    target.tvFinishEnd = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.rlConditon = null;
    target.tvCondition = null;

    // Removing the listeners stops the views from keeping the target reachable.
    tvCreateStartView.setOnClickListener(null);
    // The pattern of detaching and then nulling repeats for all ten clickable views; none can be
    // null here, since a second call throws earlier.
    tvCreateStartView = null;
    tvCreateEndView.setOnClickListener(null);
    tvCreateEndView = null;
    tvFinishStartView.setOnClickListener(null);
    tvFinishStartView = null;
    tvFinishEndView.setOnClickListener(null);
    tvFinishEndView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvResetConditionView.setOnClickListener(null);
    tvResetConditionView = null;
  }
}
