/*
 * Lists worker quotations: head image, phone, category, area and price, plus an employ button. The
 * button reports the row's position to an OnViewClickListener if one is set, and otherwise does
 * nothing.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;
import com.nordeza.bean.Worker;
import com.nordeza.net.HttpLoad;

import java.util.List;

public class WorkerwQuotationAdapter extends CommonRecyclerAdapter<Worker, BaseViewHolder> {

    private int mSelectedPos = 0;
    private List<Worker> list;
    /**
     * Can be set directly or through the setter; when it is null, taps on employ are ignored.
     */
    public OnViewClickListener onViewClickListener;

    public interface OnViewClickListener {
        /**
         * Receives the position the row had when it was last bound.
         */
        void onEmployListener(int position);

    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    public WorkerwQuotationAdapter(Context context, List<Worker> list) {
        super(context, list);
        layoutId = R.layout.item_workers;
        this.list = list;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, Worker item, final int position) {
        NetworkImageView networkImageView = holder.getImageView(R.id.iv_head);
        TextView tvTel = holder.getText(R.id.tv_tel);
        TextView tvCategoryName = holder.getText(R.id.tv_category_name);
        TextView tvCityName = holder.getText(R.id.tv_city_name);
        TextView tvPrice = holder.getText(R.id.tv_price);
        TextView tvEmploy = holder.getText(R.id.tv_employ);

        HttpLoad.getImage(context, item.headurl, networkImageView);
        tvTel.setText("联系电话： "+item.tel);
        tvCategoryName.setText("服务类目： " + item.categoryName);
        tvCityName.setText("服务区域： " + item.countryName);
        // The price is shown after a currency sign, e.g. price 120 becomes "¥ 120"; a null price
        // prints as "null".
        tvPrice.setText("¥ " + item.price);

        // The listener is replaced on every bind, so a recycled row reports the position of the
        // worker it now shows.
        tvEmploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onViewClickListener != null){
                    onViewClickListener.onEmployListener(position);
                }
            }
        });


    }


}
