/*
 * Lists categories by title for a picker. The row whose title equals clickContent is drawn in the
 * highlight color and the others in the default color. setData changes that title and redraws the
 * list.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nordeza.R;
import com.nordeza.bean.Category;

import java.util.List;

public class SelectCategoryAdapter extends CommonAdapter<Category> {

    private List<Category> list;
    /**
     * The title to highlight, matched by exact, case-sensitive equals.
     */
    private String clickContent = "";
    public SelectCategoryAdapter(Context context, List<Category> list) {
        super(context, list);
        layoutId = R.layout.item_select_address;
        this.list = list;
    }

    public void setData(String clickContent) {
        this.clickContent = clickContent;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Category category, int position) {

        TextView tvAddress = holder.getView(R.id.tv_address);
        tvAddress.setText(category.title);
        // category.title must not be null, or equals throws.
        if (category.title.equals(clickContent)) {
            tvAddress.setTextColor(0xffEF6160);
        } else {
            tvAddress.setTextColor(0xff333333);
        }



    }




}
