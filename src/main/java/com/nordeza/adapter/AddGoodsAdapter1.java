/*
 * Binds a list of Goods through CommonRecyclerAdapter. The constructor passes the context and list
 * to the base class, which keeps them and measures the screen width. bindTheData leaves each row's
 * views as inflated. The category, attribute and name list fields belong to each adapter instance
 * and start empty.
 */
package com.nordeza.adapter;

import android.content.Context;

import com.nordeza.bean.Attribute;
import com.nordeza.bean.Category;
import com.nordeza.bean.Goods;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsAdapter1 extends CommonRecyclerAdapter<Goods, BaseViewHolder> {
    public static final int CHOOSE_REQUEST_MORE = 200;
    private int attributeId;
    private Category category;
    private int selectCategoryId;
    private List<Category> categoryList = new ArrayList<>();
    private List<String> categoryNameList = new ArrayList<>();
    private List<Attribute> attributeList = new ArrayList<>();
    private List<String> attrNameList = new ArrayList<>();
    private List<Goods> goodsList;
    private String oneId;
    private String oneName;

    private Context mContext;
    /**
     * Count starts at one for each adapter instance.
     */
    private int goodCount = 1;

    public AddGoodsAdapter1(Context context, List<Goods> goodsList) {
        super(context, goodsList);
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, Goods goods, final int pos) {
    }
}
