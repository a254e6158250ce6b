/*
 * Lets the user build a list of goods rows for one order and go on to CustomerInfoActivity. It
 * reads a category, an order mode and ids from the intent extras, then shows the rows in a
 * RecyclerView through AddGoodsAdapter. EventBus messages from the adapter and from other screens
 * replace rows, recompute the total and set adapterGoodsList, the list that is later checked and
 * submitted. That list starts empty and only events fill it, so pressing next before any event
 * shows "请完善商品信息". The category popup writes its choice into the row that opened it and posts a
 * price event back to this activity.
 */
package com.nordeza.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.AddGoodsAdapter;
import com.nordeza.bean.Attribute;
import com.nordeza.bean.Category;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.Goods;
import com.nordeza.bean.ResponseCategory;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class takes the delete-icon clicks inside layoutSpec, the adapter's category-field clicks
 * and the popup's selection callbacks.
 */
public class AddGoodsActivity2 extends BaseActivity implements View.OnClickListener, AddGoodsAdapter.CategoryTypeListener, CaPopupWindow.OnCategoryClickListener {
    @BindView(R.id.layout_spec)
    LinearLayout layoutSpec;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_total_price)
    LinearLayout llTotalPrice;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_goods_total_num)
    TextView tvGoodsTotalNum;
    /**
     * Category from the "bean" extra; its id becomes twoId, and it is handed to the adapter, the
     * popup and the template screen.
     */
    private Category bean;
    /**
     * Order mode code from the "type" extra; "1", "2" and "3" pick the mode text in initView.
     */
    private String type;
    private String oneId;
    private String oneName;
    private String twoId;
    /**
     * Filled by getCategory, with categoryNameList holding the titles at the same indices.
     */
    private List<Category> categoryList = new ArrayList<>();
    private List<String> categoryNameList = new ArrayList<>();
    private List<Attribute> attributeList = new ArrayList<>();
    private List<String> attrNameList = new ArrayList<>();
    private int attributeId;
    private int selectCategoryId;
    private int goodCount = 1;
    private AddGoodsAdapter addGoodsAdapter;
    /**
     * Rows shown by the adapter; initLayout starts it with one blank Goods.
     */
    private List<Goods> goodsList = new ArrayList<>();
    /**
     * Rows that judgeGoodsList checks and sends; events replace the reference rather than copying
     * rows into it.
     */
    private List<Goods> adapterGoodsList = new ArrayList<>();
    private CaPopupWindow caPopupWindow;
    /**
     * Fields of the row that last opened the category popup, set in onCategoryTypeClick before the
     * popup shows.
     */
    TextView etCategoryType, etServiceType;

    @Override
    protected void getData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods2);
        // Views must be bound before initView and initLayout touch them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("添加商品");
        // initView must run first because initLayout hands bean to the new adapter.
        initView();
        initLayout();
    }

    /**
     * Resets to exactly one blank row and shows "共1个商品"; the adapter is built on the first call
     * and later calls only pass it the new list.
     */
    private void initLayout() {
        Goods goods = new Goods();
        goodsList.clear();
        goodsList.add(goods);
        calculNum();
        if (addGoodsAdapter == null) {
            addGoodsAdapter = new AddGoodsAdapter(mContext, goodsList, bean, this);
            recyclerView.setAdapter(addGoodsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            addGoodsAdapter.setDatas(goodsList);
        }
    }

    private void initView() {
        bean = (Category) getIntent().getExtras().getSerializable("bean");
        // Hidden by default, so modes "2", "3" and unknown codes keep the total hidden; only "1"
        // shows it.
        llTotalPrice.setVisibility(View.INVISIBLE);
        type = getIntent().getExtras().getString("type");
        if (type.equals("3")) {
            tvMode.setText("下单模式：悬赏下单");
        } else if (type.equals("2")) {
            llTotalPrice.setVisibility(View.INVISIBLE);
            tvMode.setText("下单模式：报价下单");
        } else if (type.equals("1")) {
            llTotalPrice.setVisibility(View.VISIBLE);
            tvMode.setText("下单模式：一口价下单");
        }
        oneId = getIntent().getExtras().getString("oneId");
        twoId = String.valueOf(bean.id);
        oneName = getIntent().getExtras().getString("oneName");
        if (bean != null) {
            tvName.setText(bean.title);
        }
    }

    /**
     * Loads the sub-categories of the given category; on success both lists are replaced together,
     * a null data leaves them as they were, and failures are ignored.
     */
    private void getCategory(Category category) {
        HttpLoad.PublishModule.getOneCategory(mContext, TAG, String.valueOf(category.id), new ResponseCallback<ResponseCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCategory data) {
                if (data.data != null) {
                    categoryList.clear();
                    categoryNameList.clear();
                    categoryList.addAll(data.data);
                    for (int i = 0; i < categoryList.size(); i++) {
                        categoryNameList.add(categoryList.get(i).title);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        });
    }

    /**
     * The ViewBinding routes these four ids here.
     */
    @OnClick({R.id.tv_add_layout, R.id.tv_reselect_category, R.id.tv_reselect_order_type, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_layout:
                Goods goods = new Goods();
                // Appends a blank row; with one row already, the count becomes "共2个商品".
                goodsList.add(goods);
                addGoodsAdapter.setDatas(goodsList);
                calculNum();
                break;
            case R.id.tv_reselect_category:
                // The screen closes and then posts "type_reselect_category" for other subscribers.
                finish();
                EventBus.getDefault().post(new EventEntity("type_reselect_category"));
                break;
            case R.id.tv_reselect_order_type:
                finish();
                break;
            case R.id.tv_next:
                judgeGoodsList();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                for (int i = 0; i < layoutSpec.getChildCount(); i++) {
                    View childView = layoutSpec.getChildAt(i);
                    ImageView imageView = childView.findViewById(R.id.iv_del);
                    if (view == imageView) {
                        layoutSpec.removeViewAt(i);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results reach the adapter; cancelled or failed results are dropped.
        if (Activity.RESULT_OK == resultCode) {
            Log.v("111", "3333");
            addGoodsAdapter.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void calculNum() {
        tvGoodsTotalNum.setText("共" + goodsList.size() + "个商品");
    }

    /**
     * Delivered on the main thread because the handlers change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            // Total = sum of quantity × price, rounded half-up to 2 places. For example, quantity
            // 3 at "19.995" gives 59.985, shown as "59.99". A row with no service type yet has
            // no price and adds nothing.
            case "type_calcul_price":
                // The event object must be a List of Goods; the cast is unchecked.
                List<Goods> goodsList1 = (List<Goods>) event.getObj();
                adapterGoodsList = goodsList1;
                BigDecimal price = new BigDecimal("0.00");
                for (int i = 0; i < goodsList1.size(); i++) {
                    if (TextUtils.isEmpty(goodsList1.get(i).price)) {
                        continue;
                    }
                    BigDecimal bigDecimal = new BigDecimal(goodsList1.get(i).quantity);
                    // price must be a plain decimal string, since new BigDecimal(String) throws
                    // NumberFormatException for other text.
                    BigDecimal mul = bigDecimal.multiply(new BigDecimal(goodsList1.get(i).price));
                    price = price.add(mul);
                }
                tvTotalPrice.setText(price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                break;
            // The received goods replaces the row at goods.position. Every row is then counted
            // in the total and submitted.
            case "type_receive_template":
                Log.v("Goods", "收到信息了");
                Goods goods = (Goods) event.getObj();
                // goods.position must be a valid index into goodsList or set throws.
                goodsList.set(goods.position,goods);
                addGoodsAdapter.setDatas(goodsList);
                Log.v("Goods", goods.toString());

                adapterGoodsList = goodsList;
                BigDecimal price2 = new BigDecimal("0.00");
                for (int i = 0; i < goodsList.size(); i++) {
                    if (TextUtils.isEmpty(goodsList.get(i).price)) {
                        continue;
                    }
                    BigDecimal bigDecimal = new BigDecimal(goodsList.get(i).quantity);
                    BigDecimal mul = bigDecimal.multiply(new BigDecimal(goodsList.get(i).price));
                    price2 = price2.add(mul);
                }
                tvTotalPrice.setText(price2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                break;
            case "type_add_goods_template":
                // arg1 is the row index; it goes to GoodsTemplateActivity together with bean.
                int position = event.getArg1();
                Intent intent = new Intent(mContext, GoodsTemplateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putInt("position",position);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case "type_refresh_net_gallery":
                // Passes the media list and the row index in arg1 on to the adapter.
                List<LocalMedia> ticketList = (List<LocalMedia>) event.getObj();
                addGoodsAdapter.refreshImage1(ticketList, event.getArg1());
                break;

        }
    }

    /**
     * Writes a blank Goods at that new Goods's own position, makes it the only submitted row and
     * clears the total text.
     */
    private void resetView() {
        Goods goods = new Goods();
        goodsList.set(goods.position,goods);
        addGoodsAdapter.setDatas(goodsList);
        List<Goods> goodsList2 = new ArrayList<>();
        goodsList2.add(goods);
        adapterGoodsList = goodsList2;
        tvTotalPrice.setText("");
    }

    /**
     * Puts the given goods in row 0 and makes it the only submitted row. Its total has no
     * empty-price skip, so goods.price must hold a number; quantity 2 at "5.5" shows "11.00".
     */
    private void againOrder(Goods goods) {
        Log.v("Goods11111", goods.toString());
        goodsList.set(0, goods);
        addGoodsAdapter.setDatas(goodsList);
        List<Goods> goodsList1 = new ArrayList<>();
        goodsList1.add(goods);
        adapterGoodsList = goodsList1;
        BigDecimal price = new BigDecimal("0.00");
        for (int i = 0; i < goodsList1.size(); i++) {

            Log.v("aaaa", goodsList1.get(i).price);
            BigDecimal bigDecimal = new BigDecimal(goodsList1.get(i).quantity);
            BigDecimal mul = bigDecimal.multiply(new BigDecimal(goodsList1.get(i).price));
            price = price.add(mul);
        }
        tvTotalPrice.setText(price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    /**
     * Checks in order: a non-empty list, then for each row a picture, a service type and a
     * quantity. The first failure shows its toast and stops; a row with a picture but attributeId
     * 0 gives "请输服务类别！".
     */
    private void judgeGoodsList() {
        if (adapterGoodsList.size() == 0) {
            ToastUtils.show(mContext, "请完善商品信息");
            return;
        }
        for (int i = 0; i < adapterGoodsList.size(); i++) {
            if (TextUtils.isEmpty(adapterGoodsList.get(i).pic)) {
                ToastUtils.show(mContext, "请选择商品图片！");
                return;
            }
            if (adapterGoodsList.get(i).attributeId == 0) {
                ToastUtils.show(mContext, "请输服务类别！");
                return;
            }
            if (adapterGoodsList.get(i).quantity == 0) {
                ToastUtils.show(mContext, "请输入商品数量！");
                return;
            }
        }


        Gson gson = new Gson();
        // Rows are sent as one JSON array string.
        String s = gson.toJson(adapterGoodsList);


        Intent intent = new Intent(mContext, CustomerInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oneId", oneId);
        bundle.putString("twoId", twoId);
        bundle.putString("type", type);
        bundle.putString("goodsList", s);
        // The total is sent as displayed text, a 2-decimal string.
        bundle.putString("goodsTotalPrice", tvTotalPrice.getText().toString());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus drops this finished activity.
        EventBus.getDefault().unregister(this);
    }

    // 展示分类pop
    private void showCategoryPop() {
        // Dims the window to 0.6 while the popup is open; the dismiss listener sets it back to
        // 1.0.
        backgroundAlpha(0.6f);
        // One popup is built and reused, so its bean is the one present on the first call.
        if (caPopupWindow == null) {
            caPopupWindow = new CaPopupWindow(this, this, bean);
        }
        caPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
        // Needs etCategoryType, which onCategoryTypeClick sets just before calling here.
        caPopupWindow.showAtLocation(etCategoryType, Gravity.BOTTOM, 0, 0);
        caPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Sets the whole window's alpha, from 0.0 (clear) to 1.0 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCategoryTypeClick(TextView etCategoryType, TextView etServiceType) {
        this.etCategoryType = etCategoryType;
        this.etServiceType = etServiceType;
        showCategoryPop();
    }

    @Override
    public void onCategoryConfirmClick(String message) {

    }

    @Override
    public void onCateoryCancelClick() {
        if (caPopupWindow != null && caPopupWindow.isShowing()) {
            caPopupWindow.dismiss();
        }
    }

    @Override
    public void onTwoCategoryClick(Category oneCategory, Category twoCategory) {
        // Acts only while the popup is showing. The choice is written into the row that opened it.
        if (caPopupWindow != null && caPopupWindow.isShowing()) {
            etCategoryType.setText(oneCategory.title);
            etServiceType.setText(twoCategory.title);
            // The row is the adapter position of the item view holding the popup's anchor field.
            int row = recyclerView.getChildAdapterPosition(recyclerView.findContainingItemView(etCategoryType));
            goodsList.get(row).attributeId = twoCategory.id;
            // The chosen category's temp becomes the row's price for the total.
            goodsList.get(row).price = twoCategory.temp;
            // This activity is registered, so its own type_calcul_price handler recomputes the
            // total and makes goodsList the submitted list.
            EventBus.getDefault().post(new EventEntity("type_calcul_price",goodsList));
            caPopupWindow.dismiss();
        }
    }
}
