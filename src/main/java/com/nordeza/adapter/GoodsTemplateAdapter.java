/*
 * Lists goods templates in item_goods_template rows showing the first picture, name, category and
 * attribute, specification and picture count. Each row's check box follows the item's isSelected
 * flag. Checking it, deleting or editing is reported by index to one OnViewClickListener, which
 * must be set before the user touches a row. The constructor records the index of the last
 * selected item.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;
import com.nordeza.bean.Goods;
import com.nordeza.net.HttpLoad;
import com.nordeza.widget.ImagePagerActivity;

import java.util.Arrays;
import java.util.List;

public class GoodsTemplateAdapter extends CommonRecyclerAdapter<Goods, BaseViewHolder> {
    /**
     * Index of the last item flagged isSelected when the adapter was built; 0 when none is
     * flagged.
     */
    private int mSelectedPos = 0;
    private List<Goods> list;
    public OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    public interface OnViewClickListener {
        void onCheckClick(int pos);

        void onDelClick(int pos);

        void onEditClick(int pos);
    }

    public GoodsTemplateAdapter(Context context, List<Goods> goodsList) {
        super(context, goodsList);
        layoutId = R.layout.item_goods_template;
        this.list = goodsList;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected) {
                mSelectedPos = i;
            }
        }
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, Goods goods, final int pos) {
        NetworkImageView image = holder.getImageView(R.id.image);
        TextView tv_name = holder.getText(R.id.tv_name);
        TextView tv_classfy = holder.getText(R.id.tv_classfy);
        TextView tv_spec = holder.getText(R.id.tv_spec);
        TextView tv_num = holder.getText(R.id.tv_num);
        CheckBox checkBox = holder.getCheckBox(R.id.checkBox);
        TextView tv_edit = holder.getText(R.id.tv_edit);
        TextView tv_del = holder.getText(R.id.tv_del);


        // pic holds comma-separated URLs: the first is the thumbnail and the count is shown beside
        // it. For example, "a.jpg,b.jpg" gives two entries, and an empty pic still gives one empty
        // entry. pic must not be null.
        final List<String> pics = Arrays.asList(goods.pic.split(","));
        HttpLoad.getImage(context, pics.get(0), image);
        tv_name.setText(goods.name);
        // Shown as category>attribute, for example "Shoes>Red".
        tv_classfy.setText(goods.categoryName + ">" + goods.attributeName);
        tv_spec.setText("商品规格：" + goods.spc);
        tv_num.setText(pics.size() + "张");

        //点击查看大图
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(image.getMeasuredWidth(), image.getMeasuredHeight());
                // The pager always opens at this item's first picture.
                ImagePagerActivity.startImagePagerActivity(context, pics, 0, imageSize);
            }
        });

        // The check box mirrors isSelected on every bind, since recycled rows keep the last state.
        // The previous row's listener is taken off first, so setting the state reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        if (goods.isSelected) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        //处理被选中事件
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a change to checked is reported; unchecking a box sends nothing.
                if (isChecked) {
                    // onViewClickListener is not null-checked here or in the buttons below, so a
                    // tap with none set throws.
                    onViewClickListener.onCheckClick(pos);
                }
            }
        });

        //删除
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClickListener.onDelClick(pos);
            }
        });

        //编辑
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClickListener.onEditClick(pos);
            }
        });
    }
}
