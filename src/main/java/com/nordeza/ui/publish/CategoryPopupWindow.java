/*
 * Shows a two-level category picker in a popup. The left list loads the top categories under
 * parent id "0", and tapping one loads that entry's children into the right list using the same
 * request. The chosen titles are joined in one label, which confirm passes to the listener with
 * its spaces stripped; tapping a child also reports the parent and child entries. The popup never
 * dismisses itself. The constructor binds the views before wiring listeners and requesting data,
 * because the response callbacks write into the bound ListViews.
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
import com.nordeza.bean.ResponseCategory;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private View conentView;
    private Context context;
    private OnCategoryClickListener listener;
    /**
     * Parent entry last tapped, reported alongside the child on a right-list tap.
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
     * Parent id used for the top level; getTwoCategory's parameter of the same name shadows this
     * field inside that method.
     */
    private String pid = "0";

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
     * Each adapter stays null until its list first loads, and afterward it is refreshed through
     * setData instead of being rebuilt.
     */
    private SelectCategoryAdapter oneAdapter;
    private SelectCategoryAdapter twoAdapter;


    public CategoryPopupWindow(Context context, OnCategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        // 找到布局的引用
        LayoutInflater inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(R.layout.popup_two_category, null);
        setContentView(conentView);
        // Fills the bound fields; if this ran after the setOnItemClickListener calls below, those
        // calls would throw NullPointerException.
        ButterKnife.bind(this, conentView);
        // 设置弹出窗口的宽
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(770);
        this.update();
        // Color 0 is fully transparent.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        this.setBackgroundDrawable(colorDrawable);
        lvOneCategory.setOnItemClickListener(this);
        lvTwoCategory.setOnItemClickListener(this);
        getOneCategory();
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                listener.onCateoryCancelClick();
                break;
            case R.id.tv_confirm:
                // The label is the parent title directly followed by the child title, and
                // replaceAll drops every space from it, so parent "A" with child "B C" shows "AB
                // C" and is sent as "ABC".
                listener.onCategoryConfirmClick(tvSelcetName.getText().toString().replaceAll(" ", ""));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this handler and are told apart by reference.
        if (parent == lvOneCategory) {
            lvTwoCategory.setVisibility(View.VISIBLE);
            oneCategory = oneList.get(position);
            selectOneName = oneList.get(position).title;
            // The previous entry's children go until the new ones arrive.
            twoList.clear();
            if (twoAdapter != null)
                twoAdapter.setData(twoList);
            // The tapped entry's id becomes the parent id of the child request, so id 12 is sent
            // as "12".
            getTwoCategory(oneList.get(position).id + "");
            tvSelcetName.setText(selectOneName);
            // The String overload of setData receives the chosen title rather than a list.
            oneAdapter.setData(selectOneName);
        } else if (parent == lvTwoCategory) {
            selectTwoName = twoList.get(position).title;
            tvSelcetName.setText(selectOneName + selectTwoName);
            // twoAdapter is non-null here, since right-list rows exist only after getTwoCategory
            // has created it.
            twoAdapter.setData(selectTwoName);
            if (listener != null) {
                listener.onTwoCategoryClick(oneCategory, twoList.get(position));
            }
        }
    }

    private void getOneCategory(){
        // Requests the entries under pid and replaces oneList in place. A null data field or a
        // failed request leaves the list unchanged.
        HttpLoad.PublishModule.getOneCategory(context, context.getClass().getSimpleName(), pid, new ResponseCallback<ResponseCategory>(context) {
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
     * 获取二级分类
     */
    private void getTwoCategory(String pid) {
        // Uses the same request as getOneCategory with the tapped entry's id, so the children
        // arrive as Category objects and are added without conversion.
        HttpLoad.PublishModule.getOneCategory(context, context.getClass().getSimpleName(), pid, new ResponseCallback<ResponseCategory>(context) {
            @Override
            public void onRequestSuccess(ResponseCategory data) {
                if (data.data != null) {
                    twoList.clear();
                    twoList.addAll(data.data);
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
