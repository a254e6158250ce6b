/*
 * Connects LevelThreePopupWindow's annotated lists, panels and label to views under the given root
 * view, and routes clicks on its cancel and confirm views to onViewClicked. Those two views are
 * kept only here, with no popup field, so that unbind can detach their listeners. unbind clears
 * the popup's fields and listeners and can run only once.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class LevelThreePopupWindow_ViewBinding implements Unbinder {
  private LevelThreePopupWindow target;

  private View view2131296837;

  private View view2131296849;

  @UiThread
  public LevelThreePopupWindow_ViewBinding(final LevelThreePopupWindow target, View source) {
    this.target = target;

    View view;
    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lvProvince'", ListView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    target.lvCounty = Utils.findRequiredViewAsType(source, R.id.lv_county, "field 'lvCounty'", ListView.class);
    target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.llCounty = Utils.findRequiredViewAsType(source, R.id.ll_county, "field 'llCounty'", LinearLayout.class);
    target.tvSelcetName = Utils.findRequiredViewAsType(source, R.id.tv_selcet_name, "field 'tvSelcetName'", TextView.class);
    // Found only for its click; the popup has no field for cancel or confirm.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131296837 = view;
    // Debounced so a quick double tap does not notify the listener twice.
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
    LevelThreePopupWindow target = this.target;
    // A repeated unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProvince = null;
    target.lvCity = null;
    target.lvCounty = null;
    target.llProvince = null;
    target.llCity = null;
    target.llCounty = null;
    target.tvSelcetName = null;

    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
  }
}
