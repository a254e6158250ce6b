/*
 * Base for the list adapters here. A subclass sets layoutId, and onCreateViewHolder inflates that
 * layout into a BaseViewHolder carrying the current item click listener. onBindViewHolder hands
 * each item and its index to the subclass's bindTheData. The class also owns one lazily built
 * progress dialog that showPD opens and canclePD closes.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordeza.util.Utils;
import com.nordeza.widget.CustomProgress;

import java.util.List;

public abstract class CommonRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    public LayoutInflater inflater;
    public List<T> datas;
    /**
     * Must be set, usually in the subclass constructor, before the first holder is created;
     * inflating resource id 0 throws.
     */
    public int layoutId;
    public MyItemClickListener mItemClickListener;

    public int screenWidth;
    CustomProgress progressDialog;

    public CommonRecyclerAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
        screenWidth = Utils.getScreenWidth(context);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Every subclass must declare BaseViewHolder as VH, or this unchecked cast fails later.
        // The listener is read when the holder is made, so rows created before
        // setOnItemClickListener keep the earlier one.
        return (VH) new BaseViewHolder(view, mItemClickListener);
    }

    public static interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindTheData(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public void setData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    protected abstract void bindTheData(VH holder, T type, int postion);

    /**
     * 对话框
     */
    public void showPD(String msg) {
        // The dialog is built once. msg matters only on that first call, and an empty msg gives
        // the default loading text. Later calls reshow the same dialog.
        if(progressDialog==null){
            if(TextUtils.isEmpty(msg)){
                progressDialog = CustomProgress.show(context, "载入中……", true, null);
            }else{
                progressDialog = CustomProgress.show(context,msg, true, null);
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void canclePD() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

}
