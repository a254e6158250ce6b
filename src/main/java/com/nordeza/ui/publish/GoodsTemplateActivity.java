/*
 * Screen listing the goods templates for one category, where the user can pick, edit, delete or
 * add a template. The category and a position arrive in the launch extras. Templates are fetched
 * into datas; edits, deletions and refresh events all reload through getData with isRefresh set,
 * so the list is replaced. Checking a row makes it the only selected template, and commit posts
 * that template with the launch position on EventBus and closes the screen. Adding with no
 * category first opens a category popup, whose confirmation launches the template editor with the
 * picked second-level category.
 */
package com.nordeza.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.GoodsTemplateAdapter;
import com.nordeza.bean.Category;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.Goods;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseGoodsTemplate;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName {@link GoodsTemplateActivity}
 * @Description 商品模板列表
 */
public class GoodsTemplateActivity extends BaseActivity implements CategoryPopupWindow.OnCategoryClickListener {

    /**
     * Backing list for the adapter; row positions from the adapter callbacks index it directly.
     */
    private List<Goods> datas = new ArrayList<>();
    private GoodsTemplateAdapter adapter;
    /**
     * Stays "" when the screen starts without extras; otherwise it holds the category id as text.
     */
    private String categoryId = "";
    private CategoryPopupWindow categoryPopupWindow;
    /**
     * Second-level category last picked in the popup. It is cleared on cancel and sent to the
     * editor on confirm.
     */
    private Category twoCategory;
    private Category category;
    /**
     * Launch position, defaulting to 0, which is sent back in the committed template.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_template);
        // Paired with unregister in onDestroy; until then this activity receives the refresh
        // events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setSwipeLayout();
        setTitle("商品模板");
        initView();
    }

    private void initView() {
        // When extras are present, "bean" must hold a Category, because its id is read
        // immediately.
        if (getIntent().getExtras() != null) {
            position = getIntent().getExtras().getInt("position", 0);
            category = (Category) getIntent().getExtras().getSerializable("bean");
            categoryId = String.valueOf(category.id);
        }
        getData();
    }

    @Override
    protected void getData() {
        HttpLoad.PublishModule.getGoodsTemplateList(mContext, TAG, categoryId, new ResponseCallback<ResponseGoodsTemplate>(mContext) {
            @Override
            public void onRequestSuccess(ResponseGoodsTemplate responseBase) {
                if (responseBase.data != null) {
                    // isRefresh comes from the base activity. When it is true the old rows are
                    // dropped; otherwise the response is appended.
                    if (isRefresh) {
                        datas.clear();
                    }
                    datas.addAll(responseBase.data);
                    // The first response creates the adapter, the layout manager and the row
                    // callbacks; later ones only push the updated list.
                    if (adapter == null) {
                        adapter = new GoodsTemplateAdapter(mContext, datas);
                        listView.setAdapter(adapter);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter.setOnViewClickListener(new GoodsTemplateAdapter.OnViewClickListener() {
                            @Override
                            public void onEditClick(int position) {
                                //编辑
                                Intent intent = new Intent(mContext, AddTemplateActivity.class);
                                Bundle bundle = new Bundle();
                                // The editor gets the template, its category and type 1, which the
                                // add paths below do not set.
                                bundle.putSerializable("goods",  datas.get(position));
                                bundle.putSerializable("bean", category);
                                bundle.putInt("type", 1);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onDelClick(int position) {
                                //删除
                                delTemplate(position);
                            }

                            @Override
                            public void onCheckClick(int position) {
                                // Clears every flag before setting one, so after any check click
                                // exactly one template is selected.
                                for (int i = 0; i < datas.size(); i++) {
                                    datas.get(i).isSelected = false;
                                }
                                datas.get(position).isSelected = true;
                                adapter.setData(datas);
                            }
                        });
                    } else {
                        adapter.setData(datas);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        String type = event.getType();
        switch (type) {
            case "type_refresh_goods_template":
                //刷新模板列表
                isRefresh = true;
                getData();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the template id as a string. On success it reloads with isRefresh set; on failure
     * nothing changes.
     */
    private void delTemplate(int position){
        HttpLoad.PublishModule.delGoodsTemplate(mContext, TAG, ""+datas.get(position).id, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    @OnClick({R.id.tv_add_template, R.id.tv_cancel, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_template:
                //添加模板
                if (category == null){
                    showCategoryPop();
                }else{
                    Intent intent = new Intent(mContext, AddTemplateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", category);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_commit:
                // Looks through the list for the selected template, copies attribute_id into
                // attributeId and stamps the launch position before posting it as a receive event.
                // If nothing is selected, no event is posted and the screen stays open.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isSelected) {
                        Goods goods = datas.get(i);
                        goods.attributeId = goods.attribute_id;
                        goods.position=position;
                        EventBus.getDefault().post(new EventEntity("type_receive_template",goods));
                        finish();
                    }
                }
                break;
        }
    }


    private void showCategoryPop() {
        // Dims the window to 60% opacity while the popup is up; the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.6f);
        if (categoryPopupWindow == null) {
            // Created once and reused on later opens.
            categoryPopupWindow = new CategoryPopupWindow(this, this);
        }
        categoryPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
        categoryPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCateoryCancelClick() {
        categoryPopupWindow.dismiss();
        twoCategory = null;
    }

    @Override
    public void onCategoryConfirmClick(String data) {
        Intent intent = new Intent(mContext, AddTemplateActivity.class);
        Bundle bundle = new Bundle();
        // The data string is not used; the editor receives the twoCategory stored by
        // onTwoCategoryClick.
        bundle.putSerializable("bean", twoCategory);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        if (categoryPopupWindow.isShowing()) {
            categoryPopupWindow.dismiss();
        }
    }

    @Override
    public void onTwoCategoryClick(Category oneCategory, Category twoCategory) {
        this.twoCategory = twoCategory;
    }
}
