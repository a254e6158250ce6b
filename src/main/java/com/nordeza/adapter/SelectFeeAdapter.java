/*
 * Lists fee entries by dictLabel for a picker. The entry whose label equals clickContent is drawn
 * in the highlight color and the rest in the default color. setData sets that label and redraws.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nordeza.R;
import com.nordeza.bean.FeeBean;

import java.util.List;

public class SelectFeeAdapter extends CommonAdapter<FeeBean> {

    private List<FeeBean> list;
    /**
     * The label to highlight, matched by exact, case-sensitive equals against dictLabel.
     */
    private String clickContent = "";
    public SelectFeeAdapter(Context context, List<FeeBean> list) {
        super(context, list);
        layoutId = R.layout.item_select_address;
        this.list = list;
    }

    /**
     * Redraws all rows, so both the old and the new highlight are updated together.
     */
    public void setData(String clickContent) {
        this.clickContent = clickContent;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, FeeBean fee, int position) {

        TextView tvAddress = holder.getView(R.id.tv_address);
        tvAddress.setText(fee.dictLabel);
        // fee.dictLabel must not be null, or equals throws.
        if (fee.dictLabel.equals(clickContent)) {
            tvAddress.setTextColor(0xffEF6160);
        } else {
            tvAddress.setTextColor(0xff333333);
        }



    }




}
