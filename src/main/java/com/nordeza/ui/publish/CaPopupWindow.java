/*
 * Shows a two-column picker in a popup. The left list loads the entries under the category passed
 * in, and tapping one fetches its service types into the right list. The chosen titles are run
 * together in one label, and confirm hands that label, stripped of spaces, to the listener. Every
 * user action ends in an OnCategoryClickListener call, and the popup never dismisses itself. The
 * constructor must bind the views before wiring listeners and starting the first request, because
 * the response callbacks write into the bound ListViews.
 */
package com.nordeza.ui.publish;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.R;
import com.nordeza.adapter.SelectCategoryAdapter;
import com.nordeza.bean.Category;
import com.nordeza.bean.ResponseAttribute;
import com.nordeza.bean.ResponseCategory;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Both ListViews report to the one onItemClick below, which tells them apart by comparing the
 * parent reference.
 */
public class CaPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private View conentView;
    private Context context;
    private OnCategoryClickListener listener;
    private Category category;
    /**
     * Left-list entry last tapped, kept so a right-list tap can report both entries together.
     */
    private Category oneCategory;
    @BindView(R.id.tv_selcet_name)
    TextView tvSelcetName;

    /**
     * 选择的一级分类
     */
    private String selectOneName;

    /**
     * 选择的二级分类
     */
    private String selectTwoName;

    /**
     * Implementations decide whether cancel or confirm closes the popup, since nothing in this
     * class calls dismiss.
     */
    public interface OnCategoryClickListener {

        void onTwoCategoryClick(Category category1, Category category2);

        void onCategoryConfirmClick(String selectedCategory);

        void onCateoryCancelClick();
    }


    @BindView(R.id.lv_one_category)
    ListView lvOneCategory;
    @BindView(R.id.lv_two_category)
    ListView lvTwoCategory;

    /**
     * 一级分类
     */
    List<Category> oneList = new ArrayList<>();
    /**
     * 二级分类
     */
    List<Category> twoList = new ArrayList<>();

    /**
     * Each adapter is created on the first successful response for its list and reused afterward
     * through setData, so it stays null until then.
     */
    private SelectCategoryAdapter oneAdapter;
    private SelectCategoryAdapter twoAdapter;


    public CaPopupWindow(Context context, OnCategoryClickListener listener, Category category) {
        this.context = context;
        this.listener = listener;
        this.category = category;
        // 找到布局的引用
        LayoutInflater inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(R.layout.popup_two_category, null);
        setContentView(conentView);
        // Must run before the setOnItemClickListener calls below, since it fills lvOneCategory,
        // lvTwoCategory and tvSelcetName; called later, those fields would still be null.
        ButterKnife.bind(this, conentView);
        // 设置弹出窗口的宽
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(770);
        this.update();
        // Color 0 is fully transparent, so the popup gets a background drawable that draws
        // nothing.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        this.setBackgroundDrawable(colorDrawable);
        lvOneCategory.setOnItemClickListener(this);
        lvTwoCategory.setOnItemClickListener(this);
        // Needs a non-null category, because its id selects which entries the left list loads.
        getOneCategory();
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                listener.onCateoryCancelClick();
                break;
            case R.id.tv_confirm:
                // The label holds the left and right titles joined with no separator; replaceAll
                // with a single space removes every space, so a label of "Home Repair" is sent as
                // "HomeRepair".
                listener.onCategoryConfirmClick(tvSelcetName.getText().toString().replaceAll(" ", ""));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == lvOneCategory) {
            lvTwoCategory.setVisibility(View.VISIBLE);
            oneCategory = oneList.get(position);
            selectOneName = oneList.get(position).title;
            // The previous entry's service types go until the new ones arrive.
            twoList.clear();
            if (twoAdapter != null)
                twoAdapter.setData(twoList);
            getServiceType(oneList.get(position).id + "");
            tvSelcetName.setText(selectOneName);
            // Passes the chosen title, not a list, to the adapter's String overload of setData.
            oneAdapter.setData(selectOneName);
        } else if (parent == lvTwoCategory) {
            selectTwoName = twoList.get(position).title;
            tvSelcetName.setText(selectOneName + selectTwoName);
            // twoAdapter is non-null here, because the right list only has rows after
            // getServiceType has created it.
            twoAdapter.setData(selectTwoName);
            if (listener != null) {
                // oneCategory was set by the left-list tap that filled this list, so the pair
                // reported always matches what the label shows.
                listener.onTwoCategoryClick(oneCategory, twoList.get(position));
            }
        }
    }

    private void getOneCategory(){
        // Loads the entries whose parent is category.id and replaces oneList in place, so an
        // adapter already built on that list sees the new rows. A null data field or a failed
        // request leaves the list as it was.
        HttpLoad.PublishModule.getOneCategory(context, context.getClass().getSimpleName(), String.valueOf(category.id),
                new ResponseCallback<ResponseCategory>(context) {
            @Override
            public void onRequestSuccess(ResponseCategory data) {
                if (data.data != null) {
                    oneList.clear();
                    oneList.addAll(data.data);
                    if (oneAdapter == null) {
                        oneAdapter = new SelectCategoryAdapter(context, oneList);
                        lvOneCategory.setAdapter(oneAdapter);
                    } else {
                        oneAdapter.setData(oneList);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }


    /**
     * 获取服务类型
     */
    private void getServiceType(String id) {
        // Each returned attribute is copied into a new Category so both lists can use
        // SelectCategoryAdapter, with the price kept in temp. For example, an attribute with title
        // T, id 7 and price P becomes a Category with title T, id 7 and temp P.
        HttpLoad.PublishModule.getServiceType(context, context.getClass().getSimpleName(), id, new ResponseCallback<ResponseAttribute>(context) {
            @Override
            public void onRequestSuccess(ResponseAttribute data) {
                if (data.data != null) {
                    twoList.clear();
                    for (int i = 0; i < data.data.size(); i++) {
                        Category category = new Category();
                        category.title = data.data.get(i).title;
                        category.id = data.data.get(i).id;
                        category.temp = data.data.get(i).price;
                        twoList.add(category);
                    }

                    if (twoAdapter == null) {
                        twoAdapter = new SelectCategoryAdapter(context, twoList);
                        lvTwoCategory.setAdapter(twoAdapter);
                    } else {
                        twoAdapter.setData(twoList);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

}
