/*
 * Binds the nine views of one goods row to the fields of an AddGoodsAdapter.MyViewHolder, and
 * clears them again on unbind. The constructor looks up each view by id inside the row's root
 * view. findRequiredViewAsType fails when a view is missing or has another type, so the layout
 * must contain every id with the expected view class. unbind works only once per binding.
 */
package com.nordeza.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.R;

public class AddGoodsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private AddGoodsAdapter.MyViewHolder target;

  @UiThread
  public AddGoodsAdapter$MyViewHolder_ViewBinding(AddGoodsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.detailImageGridview = Utils.findRequiredViewAsType(source, R.id.detail_image_gridview, "field 'detailImageGridview'", RecyclerView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.etGoodsType = Utils.findRequiredViewAsType(source, R.id.et_goods_type, "field 'etGoodsType'", TextView.class);
    target.etServiceType = Utils.findRequiredViewAsType(source, R.id.et_service_type, "field 'etServiceType'", TextView.class);
    target.etGoodsSpec = Utils.findRequiredViewAsType(source, R.id.et_goods_spec, "field 'etGoodsSpec'", TextView.class);
    target.etGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_goods_num, "field 'etGoodsNum'", EditText.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvAddGoodsTemplate = Utils.findRequiredViewAsType(source, R.id.tv_add_goods_template, "field 'tvAddGoodsTemplate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsAdapter.MyViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.detailImageGridview = null;
    target.ivDel = null;
    target.etGoodsType = null;
    target.etServiceType = null;
    target.etGoodsSpec = null;
    target.etGoodsNum = null;
    target.tvSub = null;
    target.tvAdd = null;
    target.tvAddGoodsTemplate = null;
  }
}
