/*
 * Lists workers with a head image and three labelled lines for contact phone, service category and
 * service area. The image is loaded from headurl through HttpLoad.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;
import com.nordeza.bean.Worker;
import com.nordeza.net.HttpLoad;

import java.util.List;

public class WorkerAdapter extends CommonRecyclerAdapter<Worker, BaseViewHolder> {

    private int mSelectedPos = 0;
    private List<Worker> list;

    public WorkerAdapter(Context context, List<Worker> list) {
        super(context, list);
        layoutId = R.layout.item_query_work;
        this.list = list;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, Worker item, final int position) {
        NetworkImageView networkImageView = holder.getImageView(R.id.iv_head);
        TextView tvTel = holder.getText(R.id.tv_tel);
        TextView tvCategoryName = holder.getText(R.id.tv_category_name);
        TextView tvCityName = holder.getText(R.id.tv_city_name);
        holder.getText(R.id.tv_price);

        HttpLoad.getImage(context, item.headurl, networkImageView);
        // String concatenation prints a null field as "null", so a missing phone shows the label
        // followed by null.
        tvTel.setText("联系电话： " + item.tel);
        tvCategoryName.setText("服务类目： " + item.categoryName);
        // The service-area line shows countryName.
        tvCityName.setText("服务区域： " + item.countryName);

    }


}
