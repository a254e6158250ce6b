/*
 * Shows category titles as selectable chips. The highlight comes from each Category's isSelected
 * flag, so callers set that flag and refresh the adapter to move it.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordeza.R;
import com.nordeza.bean.Category;

import java.util.List;

public class PublishOneAdapter extends CommonRecyclerAdapter<Category, BaseViewHolder> {

    public PublishOneAdapter(Context context, List<Category> list) {
        super(context, list);
        layoutId = R.layout.item_one_new;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, Category category, int position) {
        TextView textView = holder.getText(R.id.tv_name);
        holder.setText(R.id.tv_name, category.title);

        //设置点击之后的状态
        RelativeLayout rl_layout = holder.getRl_layout(R.id.layout);
        // Both branches set the background and the text color, so a recycled row never keeps the
        // look of the item it showed before.
        if (category.isSelected) {
            rl_layout.setBackgroundResource(R.color.orange);
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            rl_layout.setBackgroundResource(R.drawable.background_radius_white);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }
}
