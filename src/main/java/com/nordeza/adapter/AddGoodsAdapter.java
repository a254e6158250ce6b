/*
 * Shows a list of goods rows, and each row edits one Goods object of the shared datas list. Type
 * and service taps go to a CategoryTypeListener, and spec taps open a template screen whose pick
 * comes back over EventBus. Quantity edits write back to the Goods object and post a price event.
 * Each row has a picture grid whose items are kept per row position in localMediaMap, with their
 * uploaded paths in urlMap; after each change the joined paths are written to the row's pic field.
 * Adding pictures runs through a popup, then PictureSelector with the row position as request
 * code, then onActivityResult, refreshImage and the upload callback onUpLoadSuccess.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.R;
import com.nordeza.bean.Attribute;
import com.nordeza.bean.Category;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.Goods;
import com.nordeza.bean.ResponseAttribute;
import com.nordeza.bean.ResponseCategory;
import com.nordeza.bean.ResponseHistoryImg;
import com.nordeza.listener.UpLoadImage2OssListener;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.order.BrandTemplateActivity;
import com.nordeza.ui.publish.AddGoodsActivity2;
import com.nordeza.ui.publish.HistoryImageActivity;
import com.nordeza.ui.publish.PhotoPopupWindow;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.UpLoadImageUtils;
import com.nordeza.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UpLoadImage2OssListener, PhotoPopupWindow.OnButtonClickListener {

    /**
     * Cast to AddGoodsActivity2 for window dimming and PictureSelector, so it has to be that
     * activity.
     */
    private Context mContext;

    /**
     * Its id is the parent sent by getCategory.
     */
    private Category category;

    /**
     * The caller's list. Rows read and write its Goods objects in place, and getItemCount needs it
     * non-null.
     */
    private List<Goods> datas;

    /**
     * Both category lists are filled together by getCategory, so a name's index matches its
     * Category.
     */
    private List<Category> categoryList = new ArrayList<>();
    private List<String> categoryNameList = new ArrayList<>();
    /**
     * Filled by getServiceType, with titles appended to attrNameList in response order.
     */
    private List<Attribute> attributeList = new ArrayList<>();
    private List<String> attrNameList = new ArrayList<>();

    private String oneId;
    private String oneName;
    private int attributeId;

    /**
     * Scratch value for the plus and minus buttons, recomputed from the row's quantity on every
     * click.
     */
    private int goodCount = 1;
    /**
     * Sent by getServiceType as the category whose service types are fetched.
     */
    private int selectCategoryId;
    /**
     * The row whose spec field was tapped last. eventBusListener writes the chosen template there.
     */
    private int specPosition;

    // 多选图片
    private PhotoPopupWindow photoPopupWindow;

    public static final int CHOOSE_REQUEST_MORE = 200;

    /**
     * Keyed by row position. The stored list is the one the row's GridImageAdapter shows, so
     * changes made here appear in the grid after setDataList.
     */
    private Map<Integer, List<LocalMedia>> localMediaMap = new HashMap<>();
    /**
     * Keyed by row position, holding path strings in the same order as that row's LocalMedia list.
     * Joined with commas, it becomes Goods.pic.
     */
    private Map<Integer, List<String>> urlMap = new HashMap<>();
    /**
     * Set in onAttachedToRecyclerView. refreshImage and the template event find rows through it.
     */
    RecyclerView mRecyclerView;
    GridImageAdapter childAdapter;
    List<LocalMedia> media = null;

    GridImageAdapter dataAdapter = null;
    /**
     * History gallery pictures added by getHistoryTuku.
     */
    private List<LocalMedia> tempSelectList = new ArrayList<LocalMedia>();
    private GridImageAndVideoAdapter tempDataAdapter = null;


    /**
     * The history gallery request starts at once. EventBus registration waits until the first
     * onCreateViewHolder.
     */
    public AddGoodsAdapter(Context context, List<Goods> datas, Category category, CategoryTypeListener categoryTypeListener) {
        mContext = context;

        this.datas = datas;
        this.category = category;
        this.categoryTypeListener = categoryTypeListener;

        getHistoryTuku();
    }

    /**
     * Only "type_use_template_brand" is handled, and other types are ignored. The text goes into
     * the spec field of the row whose spec was tapped, so that row must be laid out, since
     * findViewByPosition returns null for a row that is not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity entity) {
        String str = null;
        String type = entity.getType();
        // A switch on a null String throws NullPointerException, so every event posted to this bus
        // needs a type.
        switch (type) {
            case "type_use_template_brand":
                str = entity.getStr();
                TextView editText = mRecyclerView.getLayoutManager().findViewByPosition(specPosition).findViewById(R.id.et_goods_spec);
                editText.setText(str);
                break;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item's root are not applied.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_add_goods_spec, null);
        MyViewHolder viewHolder = new MyViewHolder(item);
        // 每个条目都会创建 ViewHolder，只注册一次
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // Listeners are rewired on every bind so that they capture the current position.
        myHolder.init(position);


        // The first row has no delete button, so at least one row stays.
        if (position == 0) {
            myHolder.ivDel.setVisibility(View.GONE);
        } else {
            myHolder.ivDel.setVisibility(View.VISIBLE);
        }
        if (datas != null && datas.size() > 0) {
            // A Goods with no categoryName gets only the listeners from init, and its text fields
            // are left as they are.
            if (datas.get(position).categoryName == null) {
                return;
            }
            // A goodsType that is set takes precedence over the category name.
            if (TextUtils.isEmpty(datas.get(position).goodsType)) {
                myHolder.etGoodsType.setText(datas.get(position).categoryName);
            } else {
                myHolder.etGoodsType.setText(datas.get(position).goodsType);
            }

            myHolder.etServiceType.setText(datas.get(position).attributeName);
            // init already attached the watchers, so these setText calls fire them. The spec is
            // written back unchanged, and the quantity watcher posts a price event.
            myHolder.etGoodsSpec.setText(datas.get(position).spc);
            myHolder.etGoodsNum.setText(datas.get(position).quantity + "");
            // Makes sure the row has a map entry before pictures are copied into it.
            if (localMediaMap.get(position) == null) {
                localMediaMap.put(position, new ArrayList<LocalMedia>());
            }

            // Without stored pic text the grid keeps the list it got from initGridView.
            if (TextUtils.isEmpty(datas.get(position).pic)) {
                return;
            }
            // Each comma-separated path becomes one LocalMedia. For example, pic "a.jpg,b.jpg"
            // gives a two-item grid and urls ["a.jpg","b.jpg"].
            List<String> list = Arrays.asList(datas.get(position).pic.split(","));
            media = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LocalMedia localMedia = new LocalMedia(list.get(i), 0 , 0 , "");
                media.add(localMedia);

            }
            // Both lists are rebuilt from pic, so binding the row again adds nothing twice.
            localMediaMap.get(position).clear();
            localMediaMap.get(position).addAll(media);
            // The row's own grid shows them.
            childAdapter = (GridImageAdapter) myHolder.detailImageGridview.getAdapter();
            childAdapter.setDataList(localMediaMap.get(position));
            if (urlMap.get(position) == null) {
                urlMap.put(position, new ArrayList<String>());
            }
            // Reset to the same paths, so index i in urlMap and in localMediaMap names the same
            // picture.
            urlMap.get(position).clear();
            urlMap.get(position).addAll(list);
            Log.v("Goodsssss", media.toString());
        }

    }


    @Override
    public int getItemCount() {
        // Row count is the Goods count. datas must not be null.
        return datas.size();
    }


    /**
     * Only the list reference changes. The maps keep their entries by position, and the next bind
     * rebuilds any row that has pic text.
     */
    public void setDatas(List<Goods> datas) {
        this.datas = datas;
        notifyDataSetChanged();
        Log.v("position1111333", datas.toString());
    }

    // 初始化条目的图片网格
    private void initGridView(final RecyclerView detailImageGridview, final int position) {
        // A row with a stored list shares it with the grid. Otherwise a new list is used that is
        // not put into the map.
        final List<LocalMedia> selectList = localMediaMap.get(position) == null ? new ArrayList<LocalMedia>() : localMediaMap.get(position);
        // Four columns, scrolling vertically.
        detailImageGridview.setLayoutManager(new FullyGridLayoutManager(mContext, 4, OrientationHelper.VERTICAL, false));

        // Tapping the add cell opens the picture popup for this row.
        GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                //多选
                showPop(detailImageGridview, selectList, position);
            }
        };

        dataAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        dataAdapter.setDataList(selectList);
        // At most 20 pictures per row.
        dataAdapter.setSelectMax(20);
        detailImageGridview.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position1, View v, boolean delete) {
                // The same index is removed from both lists, which relies on them staying aligned.
                // For example, urls ["a","b","c"] with index 1 deleted give pic "a,c". A picture
                // whose upload has not answered yet has no url to remove.
                if (delete) {
                    localMediaMap.get(position).remove(position1);
                    if (urlMap.get(position) == null) {
                        urlMap.put(position, new ArrayList<String>());
                    }
                    if (position1 < urlMap.get(position).size()) {
                        urlMap.get(position).remove(position1);
                    }

                    List<String> pic = urlMap.get(position);
                    StringBuilder picMsg = new StringBuilder();
                    for (int i = 0; i < pic.size(); i++) {
                        if (i < pic.size() - 1) {
                            picMsg.append(pic.get(i) + ",");

                        } else {
                            picMsg.append(pic.get(i));
                        }
                    }
                    datas.get(position).pic = picMsg.toString();
                    Log.v("555440", picMsg.toString());
                } else {

                    // A tap without delete previews the tapped picture when the row has any.
                    if (localMediaMap.get(position).size() > 0) {

                        String pictureType = localMediaMap.get(position).get(position1).getPictureType();
                        int mediaType = PictureMimeType.pictureToVideo(pictureType);
                        // Only media type 1 opens the preview. Other types fall through with
                        // nothing done.
                        switch (mediaType) {
                            case 1:
                                // 预览图片
                                PictureSelector.create((AddGoodsActivity2) mContext)
                                        .externalPicturePreview(position1, localMediaMap.get(position));
                                Log.v("55555", localMediaMap.get(position).toString());
                                break;
                        }
                    }
                }

            }
        });

    }

    /**
     * The window is dimmed to 0.6 while the popup shows and restored to 1 on dismiss. The popup is
     * built for each call, with the list and position of the row that asked for it.
     */
    private void showPop(RecyclerView rootView, List<LocalMedia> list, int position) {
        backgroundAlpha(0.6f);
        photoPopupWindow = new PhotoPopupWindow(mContext, this, list, position);
        photoPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
        photoPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Set after showing, and it runs on every dismissal, including popDismiss, so the window
        // is always brought back to full alpha.
        photoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void backgroundAlpha(float alpha) {
        // The alpha is set on the activity window's attributes, and setAttributes makes it take
        // effect.
        WindowManager.LayoutParams lp = ((AddGoodsActivity2) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((AddGoodsActivity2) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onButtonClick(View v, List<LocalMedia> list, int position) {
        // position is the row that opened the popup. It is passed on as the PictureSelector
        // request code so that onActivityResult can tell which row the result is for.
        switch (v.getId()) {
            case R.id.tv_tuku:
                Intent intent = new Intent(mContext, HistoryImageActivity.class);
                // The history screen gets the row position as the "position" extra.
                intent.putExtra("position", position);
                mContext.startActivity(intent);
                popDismiss();
                break;
            case R.id.tv_paizhao:   // 拍照
                PictureSelector.create((AddGoodsActivity2) mContext)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(position);
                popDismiss();
                break;
            case R.id.tv_xiangce:   // 相册
                // The gallery opens only when the row has no pictures. Otherwise the button
                // previews the existing ones.
                if (list.size() == 0) {
                    PictureSelector.create((AddGoodsActivity2) mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(20)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .isCamera(false)
                            .enableCrop(false)
                            .compress(true)
                            .glideOverride(160, 160)
                            .isGif(false)
                            .openClickSound(false)
                            .selectionMedia(list)// 是否传入已选图片
                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                            .forResult(position);
                } else {
                    PictureSelector.create((AddGoodsActivity2) mContext).externalPicturePreview(position, list);
                }
                popDismiss();
                break;

            case R.id.tv_cancel:
                popDismiss();
                break;
        }
    }

    /**
     * Does nothing when no popup was built or it is already closed.
     */
    private void popDismiss() {
        if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
            photoPopupWindow.dismiss();
        }
    }


    /**
     * May be null, and each click checks it before calling.
     */
    private CategoryTypeListener categoryTypeListener;


    /**
     * On failure nothing changes. On success attributeList is replaced by the response and every
     * title is appended to attrNameList.
     */
    private void getServiceType() {
        HttpLoad.PublishModule.getServiceType(mContext, mContext.getClass().getSimpleName(), String.valueOf(selectCategoryId), new ResponseCallback<ResponseAttribute>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAttribute data) {
                if (data.data != null) {
                    attributeList.clear();
                    for (int i = 0; i < data.data.size(); i++) {
                        attributeList.add(data.data.get(i));
                    }

                    for (int i = 0; i < attributeList.size(); i++) {
                        attrNameList.add(attributeList.get(i).title);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        });
    }

    private void getCategory() {
        // category must be non-null here, since its id is read before the request goes out.
        HttpLoad.PublishModule.getOneCategory(mContext, mContext.getClass().getSimpleName(), String.valueOf(category.id), new ResponseCallback<ResponseCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCategory data) {
                if (data.data != null) {
                    // Both lists are cleared and then refilled, so names stay in step with
                    // categories.
                    categoryList.clear();
                    categoryNameList.clear();
                    for (int i = 0; i < data.data.size(); i++) {
                        categoryList.add(data.data.get(i));
                    }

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

    public interface CategoryTypeListener {
        /**
         * Both text views of the tapped row are passed in, so the caller can fill type and service
         * together.
         */
        void onCategoryTypeClick(TextView tvGoodsType, TextView tvServiceType);
    }

    /**
     * The activity has to forward its result here. requestCode is the row position given to
     * forResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片选择结果回调
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        refreshImage(selectList, requestCode);
    }


    /**
     * New pictures are appended to the row's list and shown at once. Their paths reach urlMap only
     * when onUpLoadSuccess answers for the same position. The row must be laid out, because
     * findViewByPosition is used.
     */
    public void refreshImage(List<LocalMedia> selectList, int position) {
        if (localMediaMap.get(position) == null) {
            localMediaMap.put(position, new ArrayList<LocalMedia>());
        }
        localMediaMap.get(position).addAll(selectList);
        GridImageAdapter dataAdapter = (GridImageAdapter) ((RecyclerView) mRecyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.detail_image_gridview)).getAdapter();
        dataAdapter.setDataList(localMediaMap.get(position));
        UpLoadImageUtils.uploadImg(mContext, "goods", this, selectList, position);
    }


    /**
     * Like refreshImage, but without an upload: the compressed local paths go into urlMap and pic
     * right away.
     */
    public void refreshImage1(List<LocalMedia> selectList, int position) {

        if (localMediaMap.get(position) == null) {
            localMediaMap.put(position, new ArrayList<LocalMedia>());
        }
        localMediaMap.get(position).addAll(selectList);
        GridImageAdapter dataAdapter = (GridImageAdapter) ((RecyclerView) mRecyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.detail_image_gridview)).getAdapter();
        dataAdapter.setDataList(localMediaMap.get(position));
        if (urlMap.get(position) == null) {
            urlMap.put(position, new ArrayList<String>());

        }
        List<String> list = new ArrayList<>();
        // Both branches add the compressed path, so every selected picture gives one entry, and an
        // empty selection adds nothing.
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.size() == 1) {
                list.add(selectList.get(i).getCompressPath());
            } else if (selectList.size() > 1) {
                list.add(selectList.get(i).getCompressPath());
            }

        }
        urlMap.get(position).addAll(list);

        List<String> pic = urlMap.get(position);
        StringBuilder picMsg = new StringBuilder();
        for (int i = 0; i < pic.size(); i++) {
            if (i < pic.size() - 1) {
                picMsg.append(pic.get(i) + ",");
            } else {
                picMsg.append(pic.get(i));
            }
        }
        // Commas go only between paths. For example, urls ["a","b"] give pic "a,b".
        datas.get(position).pic = picMsg.toString();
        Log.v("55544--------", picMsg.toString());
        Log.v("55544---------", urlMap.get(position).size() + "");
    }

    /**
     * position is the row that was passed to uploadImg. relativePath may hold several
     * comma-separated paths, and they are appended in that order.
     */
    @Override
    public void onUpLoadSuccess(String relativePath, int position) {
        if (urlMap.get(position) == null) {
            urlMap.put(position, new ArrayList<String>());
        }
        List<String> list = Arrays.asList(relativePath.split(","));
        // For example, existing ["a"] plus "b,c" gives ["a","b","c"] and pic "a,b,c".
        urlMap.get(position).addAll(list);

        List<String> pic = urlMap.get(position);
        StringBuilder picMsg = new StringBuilder();
        for (int i = 0; i < pic.size(); i++) {
            if (i < pic.size() - 1) {
                picMsg.append(pic.get(i) + ",");
            } else {
                picMsg.append(pic.get(i));
            }
        }
        datas.get(position).pic = picMsg.toString();
        Log.v("55544", picMsg.toString());
        Log.v("55544", urlMap.get(position).size() + "");
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that rows can be found by adapter position.
        mRecyclerView = recyclerView;
    }


    /**
     * The fields are filled by the generated binding in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.et_goods_type)
        TextView etGoodsType;
        @BindView(R.id.et_service_type)
        TextView etServiceType;
        @BindView(R.id.et_goods_spec)
        TextView etGoodsSpec;
        @BindView(R.id.et_goods_num)
        EditText etGoodsNum;
        @BindView(R.id.tv_sub)
        TextView tvSub;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.tv_add_goods_template)
        TextView tvAddGoodsTemplate;
        @BindView(R.id.detail_image_gridview)
        RecyclerView detailImageGridview;

        /**
         * The position of the latest bind. The listeners use the captured parameter.
         */
        private int position;
        // The watchers of the last bind, taken off before the next bind adds its own.
        private TextWatcher specWatcher;
        private TextWatcher numWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on every bind. setOnClickListener replaces the old click listeners, but text
         * watchers pile up, so the previous ones are removed first.
         */
        public void init(final int position) {
            this.position = position;
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row's Goods object and redraws every row, so positions captured
                    // by other listeners are renewed on rebind. The later rows' pictures move up
                    // with their rows.
                    datas.remove(datas.get(position));
                    // For example, with three rows, deleting position 0 leaves two: key 0 takes
                    // old key 1, key 1 takes old key 2, and old key 2 is removed.
                    for (int i = position; i < datas.size(); i++) {
                        localMediaMap.put(i, localMediaMap.remove(i + 1));
                        urlMap.put(i, urlMap.remove(i + 1));
                    }
                    notifyDataSetChanged();
                }
            });

            etGoodsSpec.removeTextChangedListener(specWatcher);
            specWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The spec is stored on every keystroke.
                    datas.get(position).spc = s.toString();
                }
            };
            etGoodsSpec.addTextChangedListener(specWatcher);

            etGoodsNum.removeTextChangedListener(numWatcher);
            numWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                   // An emptied field is reset to "1". That setText runs this watcher again with
                   // "1".
                   if (!TextUtils.isEmpty(s.toString().trim())) {
                        datas.get(position).quantity = Integer.parseInt(s.toString());
                    } else {
                        etGoodsNum.setText("1");
                        datas.get(position).quantity = Integer.parseInt("1");
                    }

                    // The whole list is posted after every quantity change, so totals can be
                    // recomputed.
                    EventBus.getDefault().post(new EventEntity("type_calcul_price", datas));

                }
            };
            etGoodsNum.addTextChangedListener(numWatcher);
            tvAddGoodsTemplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the row position so that the handler knows which row asked for a
                    // template.
                    EventBus.getDefault().post(new EventEntity("type_add_goods_template", position));
                }
            });
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goodCount starts from this row's own quantity.
                    goodCount = datas.get(position).quantity + 1;
                    String trim = etGoodsNum.getText().toString();
                    if (!"".equals(trim)) {
                        // Upward change is capped at 99999, and an empty field is left alone. For
                        // example, a quantity of 4 shows "5".
                        if (Integer.parseInt(trim) >= 99999) {
                            etGoodsNum.setText("99999");
                        } else {
                            etGoodsNum.setText(goodCount + "");
                        }
                    }
                }
            });

            // Each bind builds a new grid adapter for this row's pictures.
            initGridView(detailImageGridview, position);

            // The type and service fields make the same callback with both views.
            etGoodsType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryTypeListener != null) {
                        categoryTypeListener.onCategoryTypeClick(etGoodsType, etServiceType);
                    }
                }
            });
            etGoodsSpec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen template comes back through the "type_use_template_brand" event,
                    // which writes into this row.
                    specPosition = position;
                    mContext.startActivity(new Intent(mContext, BrandTemplateActivity.class));
                }
            });
            etServiceType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryTypeListener != null) {
                        categoryTypeListener.onCategoryTypeClick(etGoodsType, etServiceType);
                    }
                }
            });
            tvSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, a quantity of 3 shows "2". At 1 only the toast appears, and the
                    // field is not changed.
                    goodCount = datas.get(position).quantity;
                    if (goodCount > 1) {
                        goodCount = goodCount - 1;
                        etGoodsNum.setText(goodCount + "");
                    } else {
                        ToastUtils.show(mContext, "数量最低为1！");
                    }

                }
            });
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodCount = datas.get(position).quantity + 1;
                    String trim = etGoodsNum.getText().toString();
                    if (!"".equals(trim)) {
                        if (Integer.parseInt(trim) >= 99999) {
                            etGoodsNum.setText("99999");
                        } else {
                            etGoodsNum.setText(goodCount + "");
                        }
                    }
                }
            });
            tvSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodCount = datas.get(position).quantity;

                    if (goodCount > 1) {
                        goodCount = goodCount - 1;
                        etGoodsNum.setText(goodCount + "");
                    } else {
                        ToastUtils.show(mContext, "数量最低为1！");
                    }

                }
            });

        }
    }

    /**
     * Loads the history gallery once, from the constructor. Failure is ignored.
     */
    private void getHistoryTuku() {
        HttpLoad.OrderModule.getHistoryGallery(mContext, mContext.getClass().getSimpleName(), new ResponseCallback<ResponseHistoryImg>(mContext) {
            @Override
            public void onRequestSuccess(ResponseHistoryImg data) {
                // Each history image becomes a LocalMedia whose path and compressed path are both
                // the returned img, with its list index as position and the server id as id.
                if (data.data != null && data.data.size() > 0) {
                    List<String> urlHistoryList = new ArrayList<>();
                    for (int i = 0; i < data.data.size(); i++) {
                        urlHistoryList.add(data.data.get(i).img);

                    }

                    for (int i = 0; i < urlHistoryList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(urlHistoryList.get(i));
                        localMedia.setPictureType("1");
                        localMedia.setPosition(i);
                        localMedia.setDuration(0);
                        localMedia.setMimeType(0);
                        localMedia.setCompressPath(urlHistoryList.get(i));
                        localMedia.setId(data.data.get(i).id + "");
                        // Appended without clearing first.
                        tempSelectList.add(localMedia);
                    }

                }

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

}
