/*
 * A RecyclerView holder shared by the CommonRecyclerAdapter subclasses. It finds child views by id
 * once, caches them per holder, and returns them through typed getters or sets text and images on
 * them. A tap anywhere on the item view goes to the adapter's item listener along with the
 * holder's position.
 */
package com.nordeza.adapter;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Cache from view id to child view, filled on first lookup so that rebinding a recycled row
     * skips the view-tree search.
     */
    private SparseArray<View> mViews;
    private CommonRecyclerAdapter.MyItemClickListener mListener;

    public BaseViewHolder(View itemView, CommonRecyclerAdapter.MyItemClickListener listener) {
        super(itemView);
        mViews = new SparseArray<>();
        this.mListener = listener;
        // The whole row is clickable, and its taps reach onClick below.
        itemView.setOnClickListener(this);
    }

    /**
     * Returns the cached view or finds and caches it. The cast is unchecked, so asking for the
     * wrong type throws ClassCastException only where the caller assigns the result.
     */
    public <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 通过viewId获取控件
     */
    public TextView getText(int viewId){
        return findViewById(viewId);
    }
    public ImageView getImage_view(int viewId){
        return findViewById(viewId);
    }
    public ImageView getIv(int viewId){
        return findViewById(viewId);
    }
    public NetworkImageView getImageView(int viewId){
        return findViewById(viewId);
    }
    public LinearLayout getll_Layout(int viewId){
        return findViewById(viewId);
    }
    public RelativeLayout getRl_layout(int viewId){
        return findViewById(viewId);
    }
    public RecyclerView getRecyclerView(int viewId){
        return findViewById(viewId);
    }
    public GridView getGridView(int viewId){
        return findViewById(viewId);
    }
    public EditText getEditText(int viewId){
        return findViewById(viewId);
    }
    public CheckBox getCheckBox(int viewId){
        return findViewById(viewId);
    }
    /**
     * 为TextView设置字符串
     */
    public TextView setText(int viewId, CharSequence text) {
        // Throws NullPointerException when the id is not in this row's layout, because the lookup
        // then returns null.
        TextView view = findViewById(viewId);
        view.setText(text);
        return view;
    }
    public EditText setEditText(int viewId, CharSequence text) {
        EditText view = findViewById(viewId);
        view.setText(text);
        return view;
    }

    /**
     * 为ImageView设置图片
     */
    public ImageView setImageResource(int viewId, @DrawableRes int drawableId) {
        ImageView view = findViewById(viewId);
        view.setImageResource(drawableId);

        return view;
    }

    @Override
    public void onClick(View view) {
        // With no item listener given to the constructor, row taps are ignored.
        if (mListener != null) {
            // The position is read when the tap happens, not when the row was bound.
            mListener.onItemClick(view, getPosition());
        }
    }
}
