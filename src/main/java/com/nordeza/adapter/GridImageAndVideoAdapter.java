/*
 * Binds LocalMedia items from the base adapter's list into tiles inflated from
 * gridview_filter_image. Each tile gets a fixed height, a hidden delete area and a centered play
 * icon that is added in code. Videos show a dark placeholder with the icon visible; pictures load
 * from their path with the icon hidden. A tap reports the bound position with isLongClick set to
 * false.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.R;
import com.nordeza.util.ImageLoader;
import com.nordeza.util.ScreenUtil;

/**
 * Display-only grid of an order's pictures and its video (pictureType "video", shown with a play
 * badge): up to selectMax items, no add tile, no delete button. A tap reports the position.
 */
public class GridImageAndVideoAdapter extends ListBaseAdapter<LocalMedia> {
    /**
     * Caps how many items are shown: with 12 items and the default 9, only the first 9 are bound,
     * while a shorter list shows every item.
     */
    private int selectMax = 9;
    private Context mContext;
    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;

    public GridImageAndVideoAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        return Math.min(mDataList.size(), selectMax);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gridview_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = viewHolder.itemLayout.getLayoutParams();
        float dimension = mContext.getResources().getDimension(R.dimen.activity_horizontal_margin);
        // Same tile size as GridImageAdapter: four tiles per row.
        layoutParams.height = (ScreenUtil.getScreenWidth(mContext) - (int) (3 * dimension)) / 4;
        viewHolder.itemLayout.setLayoutParams(layoutParams);
        viewHolder.ll_del.setVisibility(View.GONE);

        LocalMedia media = mDataList.get(position);
        if ("video".equals(media.getPictureType())) {
            // Clearing cancels any pending Glide load for a recycled tile, so an earlier picture
            // cannot land on top of the video placeholder.
            Glide.with(mContext).clear(viewHolder.mImg);
            viewHolder.mImg.setImageDrawable(new ColorDrawable(Color.DKGRAY));
            viewHolder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivVideo.setVisibility(View.GONE);
            ImageLoader.load(viewHolder.itemView.getContext(), media.getPath(), viewHolder.mImg, R.color.color_f6);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Uses the position captured at bind time, which stays accurate until the tile
                    // is bound again.
                    mItemClickListener.onItemClick(position, v, false);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        RelativeLayout itemLayout;
        ImageView ivVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.fiv);
            ll_del = itemView.findViewById(R.id.ll_del);
            itemLayout = itemView.findViewById(R.id.item_layout);
            // play badge in the middle of the tile
            ivVideo = new ImageView(itemView.getContext());
            ivVideo.setImageResource(android.R.drawable.ic_media_play);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            itemLayout.addView(ivVideo, params);
            ivVideo.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v, boolean isLongClick);
    }
}
