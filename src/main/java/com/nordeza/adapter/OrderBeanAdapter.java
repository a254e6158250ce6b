/*
 * Shows each OrderBean's name in a list row and highlights at most one row, the one whose index
 * equals selectPosition, in blue on an orange background. While selectPosition is 1000, no row is
 * highlighted and all rows use grey. Callers set the selection and must refresh the list
 * themselves for the new highlight to appear.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.nordeza.R;
import com.nordeza.bean.OrderBean;

import java.util.List;

public class OrderBeanAdapter extends CommonRecyclerAdapter<OrderBean, BaseViewHolder> {

  /**
   * 1000 means no selection; any other value highlights only the row at that index.
   */
  private int selectPosition = 1000;

  public OrderBeanAdapter(Context context, List<OrderBean> data) {
    super(context, data);
    layoutId = R.layout.item_order_bean;
  }

  @Override
  protected void bindTheData(BaseViewHolder holder, OrderBean data, int postion) {
    holder.setText(R.id.tv_name, data.name);
    TextView tvName = holder.getText(R.id.tv_name);
    if (selectPosition == 1000) {
      tvName.setTextColor(Color.parseColor("#575757"));
      tvName.setBackgroundResource(R.drawable.rectangle_gray);
    } else {
      if (postion == selectPosition) {
        tvName.setTextColor(Color.parseColor("#0077DF"));
        tvName.setBackgroundResource(R.drawable.bg_radius_orange);
      } else {
        tvName.setTextColor(Color.parseColor("#575757"));
        tvName.setBackgroundResource(R.drawable.rectangle_gray);
      }
    }
  }

  public int getSelectPosition() {
    return selectPosition;
  }

  /**
   * Does not notify the adapter, so rows change colour only after the caller triggers a redraw.
   */
  public void setSelectPosition(int selectPosition) {
    this.selectPosition = selectPosition;
  }
}
