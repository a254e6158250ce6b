/*
 * Lists regions by name for a picker. The row whose name equals clickContent is drawn in the
 * highlight color and all others in the default color. setData sets that name and redraws the
 * list.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nordeza.R;
import com.nordeza.bean.Region;

import java.util.List;

public class SelectAddressAdapter extends CommonAdapter<Region> {

    private List<Region> list;
    /**
     * The name to highlight, compared with region.name by exact, case-sensitive equals.
     */
    private String clickContent = "";
    public SelectAddressAdapter(Context context, List<Region> list) {
        super(context, list);
        layoutId = R.layout.item_select_address;
        this.list = list;
    }

    /**
     * Redraws every row, so the previous highlight is cleared and the new one applied in one pass.
     */
    public void setData(String clickContent) {
        this.clickContent = clickContent;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Region region, int position) {

        TextView tvAddress = holder.getView(R.id.tv_address);
        tvAddress.setText(region.name);
        // region.name must not be null, or equals throws.
        if (region.name.equals(clickContent)) {
            tvAddress.setTextColor(0xffEF6160);
        } else {
            tvAddress.setTextColor(0xff333333);
        }



    }




}
