/*
 * Lists brand templates in item_brand rows, showing each title with edit, use and delete buttons.
 * Each bind attaches fresh click listeners that capture the row's bound position and report it to
 * one OnItemButtonClickListener. With no such listener set, button taps do nothing.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.R;
import com.nordeza.bean.BrandBean;

import java.util.List;

public class BrandTemplateAdapter extends CommonRecyclerAdapter<BrandBean, BaseViewHolder> {
    /**
     * May be null; each click checks it at that moment, so it can be set after rows are bound.
     */
    private OnItemButtonClickListener listener;

    public interface OnItemButtonClickListener{
        void onEditClickListener(int pos);
        void onUseClickListener(int pos);
        void onDeleteClickListener(int pos);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener listener){
        this.listener = listener;
    }

    public BrandTemplateAdapter(Context context, List<BrandBean> list) {
        super(context, list);
        layoutId = R.layout.item_brand;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, BrandBean brand, final int pos) {
        holder.setText(R.id.tv_name, brand.title);

        TextView tv_edit = holder.getText(R.id.tv_edit);
        TextView tv_select = holder.getText(R.id.tv_select);
        TextView tv_delete = holder.getText(R.id.tv_delete);

        // pos is fixed when the row is bound, so callers receive the index the row had at its last
        // bind.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onEditClickListener(pos);
                }
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onUseClickListener(pos);
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onDeleteClickListener(pos);
                }
            }
        });
    }
}
