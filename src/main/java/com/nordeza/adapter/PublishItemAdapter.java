/*
 * Shows categories as rows from the item layout, loading each category's icon by URL into a
 * NetworkImageView and its title beside it.
 */
package com.nordeza.adapter;

import android.content.Context;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;
import com.nordeza.bean.Category;
import com.nordeza.net.HttpLoad;

import java.util.List;

public class PublishItemAdapter extends CommonRecyclerAdapter<Category, BaseViewHolder> {

    public PublishItemAdapter(Context context, List<Category> categories) {
        super(context, categories);
        layoutId = R.layout.item;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, Category category, int position) {
        NetworkImageView imageView = holder.getImageView(R.id.iv_goods);
        HttpLoad.getImage(context,category.icon,-1,imageView);
        // The title is set on every bind, so a recycled row shows the current category's title.
        holder.setText(R.id.tv_name, category.title);
    }

}
