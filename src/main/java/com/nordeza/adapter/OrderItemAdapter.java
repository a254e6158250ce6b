/*
 * Shows a list of Goods as order rows in a RecyclerView. Each row is inflated from
 * item_inner_order and reached through MyViewHolder, whose view fields ButterKnife fills. Binding
 * loads the first of the comma-separated picture URLs as the thumbnail, and a tap on it opens the
 * image pager over all of them. It then fills the text fields, showing a per-unit price when the
 * quantity is above one. setDatas swaps the list and redraws every row.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;
import com.nordeza.bean.Goods;
import com.nordeza.net.HttpLoad;
import com.nordeza.widget.ImagePagerActivity;

import java.util.Arrays;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backs getItemCount and every bind, so it must not be null.
     */
    private List<Goods> datas;
    private Context context;
    OnItemClickListener onItemClickListener;

    public OrderItemAdapter(Context context, List<Goods> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Replaces the list as given and redraws all rows rather than diffing them; the new list must
     * not be null.
     */
    public void setDatas(List<Goods> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inner_order, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MyViewHolder instances.
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        Goods goods = datas.get(position);
        if (!TextUtils.isEmpty(goods.pic)) {
            // For example, pic "a.jpg,b.jpg" yields ["a.jpg","b.jpg"]; the thumbnail loads a.jpg
            // and a tap opens both, starting at index 0.
            final List<String> result = Arrays.asList(goods.pic.split(","));
            HttpLoad.getImage(context, result.get(0), myViewHolder.ivIcon);
            myViewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The size is read when the tap happens, so it is the thumbnail's laid-out
                    // size.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize
                            (myViewHolder.ivIcon.getMeasuredWidth(),
                                    myViewHolder.ivIcon.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(context, result, 0, imageSize);
                }
            });
        } else {
            // A recycled row drops the thumbnail and tap of the goods it showed before.
            HttpLoad.getImage(context, null, myViewHolder.ivIcon);
            myViewHolder.ivIcon.setOnClickListener(null);
        }

        myViewHolder.tvName.setText(goods.category);
        myViewHolder.tvType.setText(goods.categoryFirst);
        myViewHolder.tvGuige.setText(goods.spc);
        myViewHolder.tvSi.setText(goods.attribute);
        myViewHolder.tvCount.setText("x" + goods.quantity);
        // price is parsed as a number and divided by the quantity: "30" with quantity 3 shows
        // "10.0". A quantity of 1 or less shows the price text unchanged. A price that does not
        // parse throws at this point.
        if (goods.quantity > 1) {
            myViewHolder.tvPrice.setText(Double.parseDouble(goods.price) / goods.quantity + "");
        } else {
            myViewHolder.tvPrice.setText(goods.price);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * The constructor binds the annotated fields through the generated binding class, so they are
     * set before any onBindViewHolder call.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        NetworkImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_guige)
        TextView tvGuige;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_si)
        TextView tvSi;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
