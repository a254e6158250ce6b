/*
 * Lists remark templates, showing each name and its remark text in an edit field, with edit, use
 * and delete buttons. A tap on any button is passed by position to an optional
 * OnItemButtonClickListener. When no listener is set, taps do nothing.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.R;
import com.nordeza.bean.RemarkBean;

import java.util.List;

public class RemarkTemplateAdapter extends CommonRecyclerAdapter<RemarkBean, BaseViewHolder> {

    /**
     * May be null; every click checks it before calling.
     */
    private OnItemButtonClickListener listener;

    /**
     * Each callback receives the position the row had when it was last bound, not a position
     * looked up at tap time.
     */
    public interface OnItemButtonClickListener {
        void onEditClickListener(int position);
        void onUseClickListener(int position);
        void onDeleteClickListener(int position);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        this.listener = listener;
    }

    public RemarkTemplateAdapter(Context context, List<RemarkBean> list) {
        super(context, list);
        layoutId = R.layout.item_remark;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, RemarkBean remarkBean, final int position) {
        holder.setText(R.id.tv_name, remarkBean.name);
        holder.setEditText(R.id.et_remark, remarkBean.remark);
        TextView tvEdit = holder.getText(R.id.tv_edit);
        TextView tvSelect = holder.getText(R.id.tv_select);
        TextView tvDelete = holder.getText(R.id.tv_delete);

        // The listeners are replaced on every bind, so a recycled row reports the position of the
        // item it now shows.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onEditClickListener(position);
                }
            }
        });

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onUseClickListener(position);
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onDeleteClickListener(position);
                }
            }
        });



    }
}
