/*
 * Runs the screen that creates a goods template or edits an existing one. The template has
 * pictures, a name, a category, a service type, a spec and a remark. Picked images go into
 * selectList, which the grid shows. Their URLs or paths collect in urlList, kept in the same
 * order, and are joined into the comma-separated pic string that submit checks and sends. Category
 * and service-type options are fetched over HTTP into paired id and title lists that back the two
 * pick dialogs; choosing a category clears the service type and fetches its options again. A
 * successful submit posts an EventBus event and closes the screen, while pictures arriving as a
 * type_refresh_net_gallery event are added without upload.
 */
package com.nordeza.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.GridImageAdapter;
import com.nordeza.bean.Attribute;
import com.nordeza.bean.Category;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.Goods;
import com.nordeza.bean.ResponseAttribute;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseCategory;
import com.nordeza.listener.UpLoadImage2OssListener;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.UpLoadImageUtils;
import com.nordeza.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTemplateActivity extends BaseActivity implements UpLoadImage2OssListener, PhotoPopupWindow.OnButtonClickListener {
    private int themeId = R.style.picture_default_style;

    /**
     * Cap handed to the grid adapter; the gallery picker itself is opened below with its own cap
     * of 20.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter dataAdapter = null;
    /**
     * Media shown in the grid, in display order; delete and preview index into it by adapter
     * position, and it must stay in step with urlList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Nothing in this class adds to it; while it is empty the album button opens the gallery
     * picker instead of a preview.
     */
    List<LocalMedia> tempSelectList = new ArrayList<>();

    /**
     * Request code for both the gallery and the camera picker; onActivityResult acts only on this
     * code.
     */
    private static final int REQUEST_ADD_TEMPLATE_CODE = 28673;
    /**
     * Remote URLs or local compressed paths of the pictures, in grid order. Entries are appended
     * as uploads or outside picks arrive, removed by grid position, and joined into pic.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Comma-separated form of urlList, sent as the template's pictures; in edit mode it starts as
     * the stored value, and empty means no picture yet.
     */
    private String pic;
    private List<LocalMedia> selectMainImage;
    /**
     * Built on the first showPop call and reused afterwards.
     */
    private PhotoPopupWindow photoPopupWindow;

    @BindView(R.id.detail_image_gridview)
    RecyclerView detailImageGridview;
    @BindView(R.id.et_template_name)
    TextView etTemplateName;
    @BindView(R.id.et_goods_type)
    TextView etGoodsType;
    @BindView(R.id.et_service_type)
    TextView etServiceType;
    @BindView(R.id.et_goods_spec)
    EditText etGoodsSpec;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * categoryList and categoryNameList are filled together, so item i of the category dialog maps
     * to categoryList.get(i).
     */
    private List<Category> categoryList = new ArrayList<>();
    private List<String> categoryNameList = new ArrayList<>();
    /**
     * Same pairing as the category lists: attrNameList.get(i) is the title of
     * attributeList.get(i).
     */
    private List<Attribute> attributeList = new ArrayList<>();
    private List<String> attrNameList = new ArrayList<>();
    /**
     * Parent id sent when fetching categories. It comes from the bean extra if present, else from
     * the goods being edited, and stays null if neither is given.
     */
    private String categorySecondId;
    private String categoryOneId;

    /**
     * 0 means no category chosen yet; the service-type dialog will not open until it is set.
     */
    private int selectCategoryId;
    /**
     * Sent as the template's attribute; reset to 0 whenever the category changes.
     */
    private int attributeId;
    /**
     * 1 means edit the goods passed in; any other value, including the default 0, adds a new
     * template.
     */
    private int type;
    private Goods goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_template);
        ButterKnife.bind(this);
        // Registered so eventBusListener receives type_refresh_net_gallery events.
        EventBus.getDefault().register(this);
        setTitle("添加模板");
        // Must run before initView, because edit mode calls dataAdapter.setDataList and would find
        // no adapter otherwise.
        initGridView();
        initView();
        // In edit mode initView has already requested categories, so this is a second request over
        // the same lists.
        getCategory();
    }

    private void initView() {
        // Expects the intent to carry extras; goods may be absent when adding, and the bean extra
        // wins over goods for categorySecondId.
        goods = (Goods) getIntent().getExtras().getSerializable("goods");
        if(getIntent().getExtras().getSerializable("bean")!=null){
            Category c= (Category) getIntent().getExtras().getSerializable("bean");
            categorySecondId=c.id+"";
        }else {
            if(goods!=null){
                categorySecondId=""+goods.categorySecondId;
            }
        }
        type = getIntent().getExtras().getInt("type", 0);
        if(type==1){
            setTitle("编辑模板");
            // The stored pic is split on commas so that each URL becomes both a urlList entry and
            // a grid item; for example, "u1,u2" gives two of each, aligned by index.
            List<String> pictureList = Arrays.asList(goods.pic.split(","));
            urlList.addAll(pictureList);
            for (int i = 0; i < pictureList.size(); i++) {
                LocalMedia lm = new LocalMedia(pictureList.get(i), 0, 0, "");
                selectList.add(lm);
            }
            dataAdapter.setDataList(selectList);
            etTemplateName.setText(goods.name);
            etGoodsType.setText(goods.categoryName);
            etServiceType.setText(goods.attributeName);
            etGoodsSpec.setText(goods.spc);
            etRemark.setText(goods.remark);

            // Ids are restored so that an unchanged form resends the same category and attribute,
            // and so getServiceType can load options for this category.
            selectCategoryId=goods.categoryId;
            attributeId=goods.attribute_id;
            pic=goods.pic;
            getCategory();
            getServiceType();
        }
    }

    private void initGridView() {
        // Four columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        detailImageGridview.setLayoutManager(manager);
        GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                showPop(detailImageGridview, selectList, 0);
            }
        };

        dataAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        dataAdapter.setDataList(selectList);
        dataAdapter.setSelectMax(maxSelectNum);
        detailImageGridview.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, boolean isDelete) {
                if (isDelete) {
                    // The same index is removed from both lists, which relies on them lining up;
                    // an image whose upload has not come back has no URL yet. pic is then
                    // rebuilt; for example, [a,b,c] with index 1 deleted gives "a,c". Deleting
                    // the last item leaves pic empty, so submit asks for an image again.
                    selectList.remove(position);
                    if (position < urlList.size())
                        urlList.remove(position);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < urlList.size(); i++) {
                        if (i < urlList.size() - 1) {
                            stringBuilder.append(urlList.get(i) + ",");
                        } else {
                            stringBuilder.append(urlList.get(i));
                        }
                    }
                    Log.v("555440", stringBuilder.toString());
                    Log.v("5554401", selectList.toString());
                    pic = stringBuilder.toString();
                } else {
                    // Only media whose mapped type is 1 is previewed; a click on any other type
                    // does nothing.
                    if (selectList.size() > 0) {
                        int pictureType = PictureMimeType.pictureToVideo(selectList.get(position).getPictureType());
                        if (pictureType == 1) {
                            // 预览图片
                            PictureSelector.create((AddTemplateActivity) mContext).externalPicturePreview(position, selectList);
                        }
                    }
                }
            }
        });
    }

    /**
     * Dims the window to 60% while the popup is shown and restores it on dismiss. The popup is
     * built once, so the list and position passed here take effect only on the first call.
     */
    private void showPop(RecyclerView dataGridview, List<LocalMedia> selectList, int position) {
        backgroundAlpha(0.6f);
        if (photoPopupWindow == null) {
            photoPopupWindow = new PhotoPopupWindow(mContext, this, selectList, position);
        }
        photoPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
        photoPopupWindow.showAtLocation(dataGridview, Gravity.BOTTOM, 0, 0);
        // The listener is set on every show, and each call replaces the one before.
        photoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the window's alpha through its layout params; 1f restores full opacity. It casts
     * mContext, so mContext must be this activity.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((AddTemplateActivity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((AddTemplateActivity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick brings nothing to add.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case REQUEST_ADD_TEMPLATE_CODE:
                    //是刷新图库还是拍照等操作
                    refreshImage(localMedia, REQUEST_ADD_TEMPLATE_CODE);
                    break;
            }
        }
    }

    /**
     * 二次刷新图片
     */
    public void refreshImage(List<LocalMedia> selectList, int requestCode) {
        // Only the picker request code is handled; any other code leaves both lists untouched.
        switch (requestCode) {
            case REQUEST_ADD_TEMPLATE_CODE:
                // The grid updates at once from the local items; their URLs join urlList only when
                // onUpLoadSuccess fires, so for a while the grid can hold more items than urlList.
                this.selectList.addAll(selectList);
                dataAdapter.setDataList(this.selectList);
                //上传图片，分为正在本地上传，否则从图库中选择的则不需要上传
                UpLoadImageUtils.uploadImg(mContext, "goods", this, selectList, requestCode);
                break;
        }
    }

    /**
     * 刷新图片
     */
    public void refreshImage1(List<LocalMedia> selectList, int requestCode) {

        // Takes pictures that need no upload: they are shown in the grid, and their compressed
        // paths go straight into urlList and pic.
        this.selectList.addAll(selectList);
        dataAdapter.setDataList(this.selectList);

        //组合路径，以逗号分隔
        List<String> offLineImageUrlList = new ArrayList<>();
        // Both branches add the compressed path, so each item of a non-empty list adds exactly one
        // entry, and an empty list adds none.
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.size() == 1) {
                offLineImageUrlList.add(selectList.get(i).getCompressPath());
            } else if (selectList.size() > 1) {
                offLineImageUrlList.add(selectList.get(i).getCompressPath());
            }
        }
        urlList.addAll(offLineImageUrlList);
        // Rebuilds pic from all of urlList; for example, [a,b] plus a new [c] gives "a,b,c", with
        // no trailing comma.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < urlList.size(); i++) {
            if (i < urlList.size() - 1) {
                stringBuilder.append(urlList.get(i) + ",");
            } else {
                stringBuilder.append(urlList.get(i));
            }
        }
        pic = stringBuilder.toString();
        Log.v("4334344", pic + "");

    }


    @OnClick({R.id.tv_commit, R.id.et_goods_type, R.id.et_service_type,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // In edit mode the existing template is updated; otherwise a new one is created.
                if(type==1){
                    modifyGoodsTemplate();
                }else {
                    add();
                }
                break;
            case R.id.et_goods_type:
                // The array is sized by categoryList, which matches categoryNameList because the
                // two are filled together.
                String[] categoryStrings = categoryNameList.toArray(new String[categoryList.size()]);
                new MaterialDialog.Builder(mContext)
                        .title("请选择商品类别")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(categoryStrings)
                        .dividerColor(mContext.getResources().getColor(R.color.bg_grey))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence s) {
                                // The dialog items come from categoryNameList, so i picks the
                                // matching category id.
                                selectCategoryId = categoryList.get(i).id;
                                etGoodsType.setText(categoryNameList.get(i)+"-"+s);
                                // A service type belongs to its category, so it is chosen again.
                                attributeId = 0;
                                etServiceType.setText("");
                                getServiceType();
                            }
                        })
                        .show();
                break;
            case R.id.et_service_type:
                // Service types can only be loaded once a category is chosen.
                if(selectCategoryId==0){
                    ToastUtils.show(mContext,"请选择商品类型");
                    return;
                }
                // Also stops the dialog when the service-type fetch returned nothing or has not
                // come back yet.
                if (attrNameList == null || attrNameList.size() == 0) {
                    ToastUtils.show(mContext, "服务类型为空");
                    return;
                }

                String[] attrNameStrings = attrNameList.toArray(new String[attrNameList.size()]);
                new MaterialDialog.Builder(mContext)
                        .title("请选择服务类别")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(attrNameStrings)
                        .dividerColor(mContext.getResources().getColor(R.color.bg_grey))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence s) {
                                // i indexes attrNameList, which was built in step with
                                // attributeList, so the matching id is taken.
                                attributeId = attributeList.get(i).id;
                                etServiceType.setText(s);
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onUpLoadSuccess(String imageUrls, int requestCode) {
        //组合路径，以逗号分隔
        List<String> offLineImageUrlList = Arrays.asList(imageUrls.split(","));

        urlList.addAll(offLineImageUrlList);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < urlList.size(); i++) {
            if (i < urlList.size() - 1) {
                stringBuilder.append(urlList.get(i) + ",");
            } else {
                stringBuilder.append(urlList.get(i));
            }
        }
        pic = stringBuilder.toString();
        Log.v("4334344", pic + "");
    }

    private void add() {
        String name = etTemplateName.getText().toString().trim();
        String categoryName = etGoodsType.getText().toString().trim();
        String attrName = etServiceType.getText().toString().trim();
        String spc = etGoodsSpec.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        // Checks run in this order and stop at the first failure; spec and remark may be empty
        // when adding.
        if (TextUtils.isEmpty(pic)){
            ToastUtils.show(mContext, "请上传图片！");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入模板名称！");
            return;
        }
        if (TextUtils.isEmpty(categoryName)) {
            ToastUtils.show(mContext, "请选择商品类别！");
            return;
        }
        if (TextUtils.isEmpty(attrName)) {
            ToastUtils.show(mContext, "请选择服务类别！");
            return;
        }

        // Only the attribute id is sent for classification; the chosen category serves only to
        // load the service types.
        HttpLoad.PublishModule.addGoodsTemplate(mContext, TAG, name, String.valueOf(attributeId), pic, spc, remark, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                ToastUtils.show(mContext, "添加成功！");
                // Lets subscribers of type_refresh_goods_template reload before this screen
                // closes.
                EventBus.getDefault().post(new EventEntity("type_refresh_goods_template"));
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    private void getCategory() {
        // Fetches the categories under categorySecondId; a response with null data keeps the
        // previous lists.
        HttpLoad.PublishModule.getOneCategory(mContext, mContext.getClass().getSimpleName(), categorySecondId, new ResponseCallback<ResponseCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCategory response) {
                if (response.data == null) {
                    return;
                } else {
                    // Both lists are cleared and refilled together so their indexes stay matched
                    // for the dialog.
                    categoryList.clear();
                    categoryNameList.clear();
                    categoryList.addAll(response.data);
                    for (int i = 0; i < categoryList.size(); i++) {
                        categoryNameList.add(categoryList.get(i).title);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }
    private void getServiceType() {
        // Loads the service types of selectCategoryId; a non-null response replaces the lists the
        // service dialog reads.
        HttpLoad.PublishModule.getServiceType(mContext, mContext.getClass().getSimpleName(), String.valueOf(selectCategoryId), new ResponseCallback<ResponseAttribute>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAttribute response) {
                if (response.data == null) {
                    return;
                } else {
                    attributeList.clear();
                    attrNameList.clear();
                    attributeList.addAll(response.data);
                    for (int i = 0; i < attributeList.size(); i++) {
                        attrNameList.add(attributeList.get(i).title);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }
    private void modifyGoodsTemplate() {
        String name = etTemplateName.getText().toString().trim();
        String categoryName = etGoodsType.getText().toString().trim();
        String attrName = etServiceType.getText().toString().trim();
        String spc = etGoodsSpec.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        // Same checks as add, plus a required spec; goods.id names the template to update, so edit
        // mode needs goods.
        if (TextUtils.isEmpty(pic)) {
            ToastUtils.show(mContext, "请上传图片！");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入模板名称！");
            return;
        }
        if (TextUtils.isEmpty(categoryName)) {
            ToastUtils.show(mContext, "请选择商品类别！");
            return;
        }
        if (TextUtils.isEmpty(attrName)) {
            ToastUtils.show(mContext, "请选择服务类别！");
            return;
        }
        if (TextUtils.isEmpty(spc)) {
            ToastUtils.show(mContext, "请输入商品规格！");
            return;
        }

        HttpLoad.PublishModule.modifyGoodsTemplate(mContext, TAG, String.valueOf(goods.id), name, String.valueOf(attributeId), pic, spc, remark, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                ToastUtils.show(mContext, "修改成功！");
                EventBus.getDefault().post(new EventEntity("type_refresh_goods_template"));
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    @Override
    public void onButtonClick(View v, List<LocalMedia> selectList, int position) {
        // Handles the photo popup's buttons; every branch except cancel first starts a picker, a
        // preview or a screen, then closes the popup.
        switch (v.getId()) {
            case R.id.tv_cancel:
                popDismiss();
                break;
            case R.id.tv_xiangce:
                if (tempSelectList.size() == 0) {
                    // Gallery picks return through onActivityResult with REQUEST_ADD_TEMPLATE_CODE
                    // and are then uploaded by refreshImage.
                    PictureSelector.create((AddTemplateActivity) mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(20)
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)  // 是否可预览图片
                            .isCamera(false)  //是否能够拍照

                            .enableCrop(false)
                            .compress(true) //图片或是裁剪后是否压缩
                            .glideOverride(160, 160)
                            .isGif(false)
                            .openClickSound(false)
                            .selectionMedia(tempSelectList)    // 是否传入已选图片，预览历史记录
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(REQUEST_ADD_TEMPLATE_CODE);//结果回调onActivityResult code
                } else {
                    // Preview branch, reached only when tempSelectList is not empty.
                    PictureSelector.create((AddTemplateActivity) mContext).externalPicturePreview(position, selectList);
                }
                popDismiss();
                break;
            case R.id.tv_paizhao:
                // Camera shots come back through the same request code and upload path as gallery
                // picks.
                PictureSelector.create((AddTemplateActivity) mContext)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(REQUEST_ADD_TEMPLATE_CODE);
                popDismiss();
                break;
            case R.id.tv_tuku:
                // No result is awaited here; pictures from outside the pickers come in only
                // through the type_refresh_net_gallery event.
                Intent intent = new Intent(mContext, HistoryImageActivity.class);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
                popDismiss();
                break;
        }
    }

    /**
     * Guarded so it can be called whether or not the popup was ever built or is showing.
     */
    private void popDismiss() {
        if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
            photoPopupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity eventEntity) {
        switch (eventEntity.getType()) {
            case "type_refresh_net_gallery":
                List<LocalMedia>  selectList = (List<LocalMedia>) eventEntity.getObj();
                // The 0 is unused, since refreshImage1 ignores its request code.
                refreshImage1(selectList, 0);
                break;

            default:
                break;
        }
    }
}
