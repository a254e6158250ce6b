/*
 * Lists strings in item_select_address rows and colours the row equal to the last value passed to
 * setData with the highlight colour, showing the others in dark grey. setData redraws every row so
 * that the old highlight clears.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nordeza.R;

import java.util.List;

public class DatePickerAdapter extends CommonAdapter<String> {
    private List<String> list;
    /**
     * Starts empty, so before setData is called only an empty list entry would match.
     */
    private String clickContent = "";

    public DatePickerAdapter(Context context, List<String> list) {
        super(context, list);
        layoutId = R.layout.item_select_address;
        this.list = list;
    }

    public void setData(String clickContent){
        this.clickContent = clickContent;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, String s, int pos) {
        TextView tv_address = holder.getView(R.id.tv_address);
        tv_address.setText(s);

        //判断是否被选中
        if(s.equals(clickContent)){
            tv_address.setTextColor(0xffEF6160);
        }else{
            tv_address.setTextColor(0xff333333);
        }
    }
}
