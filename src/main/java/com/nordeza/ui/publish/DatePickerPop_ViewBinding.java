/*
 * Connects a DatePickerPop to its inflated layout. It finds the two lists and the header label by
 * id, stores them in the popup's fields, and routes the cancel and confirm views to onViewClicked.
 * unbind reverses this by nulling the fields and detaching both click listeners, and it may run
 * only once.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class DatePickerPop_ViewBinding implements Unbinder {
  private DatePickerPop target;

  /**
   * The cancel view is kept so unbind can remove its listener.
   */
  private View view2131296837;

  private View view2131296849;

  @UiThread
  public DatePickerPop_ViewBinding(final DatePickerPop target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lvProvince'", ListView.class);
    target.lvhours = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvhours'", ListView.class);
    target.tvSelcetName = Utils.findRequiredViewAsType(source, R.id.tv_selcet_name, "field 'tvSelcetName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131296837 = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131296849 = view;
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
    DatePickerPop target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProvince = null;
    target.lvhours = null;
    target.tvSelcetName = null;

    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
  }
}
