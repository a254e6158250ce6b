/*
 * Connects AddTemplateActivity to its layout. The constructor finds each view by id, stores it in
 * the matching activity field, and sends clicks on the goods-type, service-type and commit views
 * to onViewClicked. unbind undoes this: it clears the fields and removes the three click
 * listeners, using the views kept in the view fields.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class AddTemplateActivity_ViewBinding implements Unbinder {
  private AddTemplateActivity target;

  private View view2131296377;

  private View view2131296395;

  private View view2131296847;

  @UiThread
  public AddTemplateActivity_ViewBinding(AddTemplateActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTemplateActivity_ViewBinding(final AddTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.detailImageGridview = Utils.findRequiredViewAsType(source, R.id.detail_image_gridview, "field 'detailImageGridview'", RecyclerView.class);
    target.etTemplateName = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'etTemplateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_goods_type, "field 'etGoodsType' and method 'onViewClicked'");
    target.etGoodsType = Utils.castView(view, R.id.et_goods_type, "field 'etGoodsType'", TextView.class);
    view2131296377 = view;
    // DebouncingOnClickListener drops a second click that comes right after one it has handled, so
    // a double tap does not open two dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_service_type, "field 'etServiceType' and method 'onViewClicked'");
    target.etServiceType = Utils.castView(view, R.id.et_service_type, "field 'etServiceType'", TextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsSpec = Utils.findRequiredViewAsType(source, R.id.et_goods_spec, "field 'etGoodsSpec'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Commit gets a listener but no field, since the activity only needs its clicks.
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
    AddTemplateActivity target = this.target;
    // A second unbind fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailImageGridview = null;
    target.etTemplateName = null;
    target.etGoodsType = null;
    target.etServiceType = null;
    target.etGoodsSpec = null;
    target.etRemark = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // closures that point back to the activity.
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}
