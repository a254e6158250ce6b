package com.nordeza.adapter;

import android.content.Context;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;
import com.nordeza.net.HttpLoad;
import com.nordeza.widget.ImagePagerActivity;

import java.util.List;

/**
 * Each item is one image URL.
 */
public class SfAttitudeAdapter extends CommonRecyclerAdapter<String, BaseViewHolder> {

    public SfAttitudeAdapter(Context context, List<String> list) {
        super(context, list);
        layoutId = R.layout.item_pf_img;
    }

    /**
     * A tap on any thumbnail opens the pager over the adapter's whole list, starting at the tapped
     * image. The thumbnail's measured size is passed along with it.
     */
    @Override
    protected void bindTheData(BaseViewHolder holder, final String item, final int position) {
        final NetworkImageView imageView = holder.getImageView(R.id.networkImageView);
        HttpLoad.getImage(context,item, imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize
                        (imageView.getMeasuredWidth(),
                                imageView.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(context, datas, position, imageSize);
            }
        });
    }
}
