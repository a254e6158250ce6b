/*
 * A multi-select picture grid built entirely in code. Each cell is a FrameLayout holding a
 * centre-cropped image and a check box in the top-end corner. selectImages keeps the chosen items
 * across scrolling and rebinding. Every toggle and every new list passes that same list object to
 * the listener's onChange. A tap on the image itself only reports the item and its position for
 * previewing.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.R;
import com.nordeza.util.ImageLoader;
import com.nordeza.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Multi-select grid of the history gallery: a tap on the picture previews it, the check box adds
 * it to or removes it from the selection, which is reported through onChange.
 */
public class HistoryImageAdapter extends ListBaseAdapter<LocalMedia> {
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Membership is tested with contains and remove, so matching follows LocalMedia's equals.
     * Rebinding reads this list, which is why the selection survives scrolling.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();

    public HistoryImageAdapter(Context context, OnItemClickListener listener, List<LocalMedia> images) {
        this.mContext = context;
        this.mListener = listener;
        // A null list leaves the grid empty.
        if (images != null) {
            mDataList.addAll(images);
        }
    }

    /**
     * A new list (a reload after deleting) starts with nothing selected.
     */
    @Override
    public void setDataList(Collection<LocalMedia> list) {
        super.setDataList(list);
        // Cleared after the base adapter has replaced the data. The listener then receives the
        // empty selection, so any count shown from it resets.
        selectImages.clear();
        if (mListener != null) {
            mListener.onChange(selectImages);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // square cell of a 4-column grid
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getScreenWidth(mContext) / 4));
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        CheckBox check = new CheckBox(mContext);
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final LocalMedia media = mDataList.get(position);
        ImageLoader.load(mContext, media.getPath(), viewHolder.ivPicture, R.color.color_f6);
        viewHolder.check.setOnClickListener(null);
        // A recycled cell still shows the previous item's state, so the box is reset from
        // selectImages for this item.
        viewHolder.check.setChecked(selectImages.contains(media));
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectImages.contains(media)) {
                    selectImages.remove(media);
                } else {
                    selectImages.add(media);
                }
                // Resets the box from the list after the toggle, so what is shown always matches
                // the selection even if the two had drifted apart.
                viewHolder.check.setChecked(selectImages.contains(media));
                if (mListener != null) {
                    mListener.onChange(selectImages);
                }
            }
        });
        viewHolder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports the position captured when this cell was bound.
                    mListener.onPictureClick(media, position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        CheckBox check;

        ViewHolder(View itemView, ImageView ivPicture, CheckBox check) {
            super(itemView);
            this.ivPicture = ivPicture;
            this.check = check;
        }
    }

    public interface OnItemClickListener {
        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }
}
