/*
 * Shows a list of image paths as item_buzhu rows, each loading its path into a NetworkImageView
 * through HttpLoad. Tapping an image opens ImagePagerActivity over the whole list, starting at
 * that image. setDatas swaps the list and redraws every row.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;
import com.nordeza.net.HttpLoad;
import com.nordeza.widget.ImagePagerActivity;

import java.util.List;

public class BuzhuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<String> datas;

    OnItemClickListener onItemClickListener;
    public void setDatas(List<String> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick();
    }

    /**
     * datas is not checked here; getItemCount reads its size, so it must not be null.
     */
    public BuzhuAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buzhu, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The item's path doubles as the image URL handed to HttpLoad.
        String path = datas.get(position);
        HttpLoad.getImage(context, path, myViewHolder.ivIcon);
        // A new listener replaces the old one on each bind, so a recycled row opens the pager at
        // its current position.
        myViewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap also reads datas through the adapter at that moment, so after setDatas
                // the pager receives the new list.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(myViewHolder.ivIcon.getMeasuredWidth(), myViewHolder.ivIcon.getMeasuredHeight());
                // The pager opens at the tapped image. The tapped view's measured size is passed
                // along.
                ImagePagerActivity.startImagePagerActivity(context, datas, position, imageSize);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.networkImageView)
        NetworkImageView ivIcon;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
