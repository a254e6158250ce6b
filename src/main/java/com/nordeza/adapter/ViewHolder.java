/*
 * Caches the child views of one list row. get either inflates a new row and tags it with a fresh
 * holder, or reuses the holder stored in a recycled view's tag and updates its position. getView
 * searches for a child by id once and then serves it from a SparseArray.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

 class ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    public int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.mViews = new SparseArray<View>();
        // The parent supplies layout params, but the row is not attached here because the list
        // attaches it itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get recovers this holder from the tag on reuse, so a convertView must have been created
        // by this class.
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A failed lookup stores null, so the next call for that id searches the row again.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // An unchecked cast: asking for the wrong type throws ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

}
