/*
 * Shows picked LocalMedia images as a grid of tiles, plus a trailing add tile while fewer than
 * selectMax pictures are held. The add tile calls onAddPicClickListener. A picture tile's delete
 * button tells the item listener, removes the picture from mDataList and animates the change. A
 * tap elsewhere on a picture tile is reported as a plain click. Each picture shows its cropped,
 * compressed or original file, whichever applies.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DebugUtil;
import com.nordeza.R;
import com.nordeza.util.ImageLoader;
import com.nordeza.util.ScreenUtil;

import java.io.File;

public class GridImageAdapter extends ListBaseAdapter<LocalMedia> {
    /**
     * Largest number of pictures; once mDataList holds this many, the add tile disappears.
     */
    private int selectMax = 9;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;

    private Context mContext;
    private LayoutInflater mInflater;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * getItemCount reads this on every call, so a change shows after the next redraw.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give four items, the last being the add tile; nine
        // pictures give nine items and no add tile.
        if (mDataList.size() < this.selectMax) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gridview_filter_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 判断是否显示加号图
     *
     * @param position 当前位置
     */
    private boolean isShowAddItem(int position) {
        // The add tile sits at index size, one past the last picture. When the grid is full that
        // index is never bound, so no add tile shows.
        int size = mDataList.size() == 0 ? 0 : mDataList.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        String path = "";
        ViewGroup.LayoutParams layoutParams = viewHolder.itemLayout.getLayoutParams();//获取当前控件的布局对象
        float dimension = mContext.getResources().getDimension(R.dimen.activity_horizontal_margin);
        // Tile height is the screen width minus three horizontal margins, divided by four. For
        // example, 1080 px with a 48 px margin gives (1080 - 144) / 4 = 234 px.
        layoutParams.height = (ScreenUtil.getScreenWidth(mContext) - (int) (3 * dimension)) / 4;
        viewHolder.itemLayout.setLayoutParams(layoutParams);
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.icon_add);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // INVISIBLE hides the delete button but, unlike GONE, keeps its space.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is the bind-time position and is not read again at click time.
                    int index = position;
                    if (index != RecyclerView.NO_POSITION) {
                        if (mItemClickListener != null) {
                            // The listener hears of the delete before removal, so it can still
                            // read the picture at index.
                            mItemClickListener.onItemClick(index, v, true);
                        }
                        mDataList.remove(index);
                        notifyItemRemoved(index);
                        // A full grid had no add tile; it comes back at the end.
                        if (mDataList.size() == selectMax - 1) {
                            notifyItemInserted(mDataList.size());
                        }
                        // Rebinds from index onward so later tiles capture their new, lower
                        // positions. For example, deleting index 1 of 4 leaves 3 pictures and
                        // rebinds indices 1 to 3.
                        notifyItemRangeChanged(index, mDataList.size());
                        DebugUtil.i("delete position:", index + "--->" +
                                "remove after:" + mDataList.size());
                    }
                }
            });
            LocalMedia media = mDataList.get(position);
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // Logs the compressed file's size in whole kilobytes, for example 153600 bytes as
                // 150k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            ImageLoader.load(viewHolder.itemView.getContext(), path, viewHolder.mImg, R.color.color_f6);
            // itemView 的点击事件
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(position, v, false);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Holds the image, the delete button and the outer layout whose height is set on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.fiv);
            ll_del = itemView.findViewById(R.id.ll_del);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v, boolean isDelete);
    }
}
