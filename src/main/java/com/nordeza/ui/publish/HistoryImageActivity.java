/*
 * Shows the user's history gallery from the server as a four-column grid, lets the user pick
 * images, and either sends the picks back through EventBus or deletes them on the server and
 * reloads. onCreate binds the views, sets up the grid from initView, then calls getHistoryTuku,
 * whose result builds or refills the adapter. The adapter reports the current picks through
 * onChange, which stores them in selectImagesList for the click handler and the preview. The text
 * of tvCommit also holds the screen's mode: onViewClicked reads it to choose between returning and
 * deleting, and the edit toggle rewrites it.
 */
package com.nordeza.ui.publish;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.HistoryImageAdapter;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseHistoryImg;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter's listener: the adapter calls onChange when the selection changes and
 * onPictureClick when an image is tapped.
 */
public class HistoryImageActivity extends BaseActivity implements HistoryImageAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.picture_tv_ok)
    TextView tvOk;
    @BindView(R.id.picture_tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.picture_id_preview)
    TextView tvPicturePreview;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * 已选数据列表
     */
    private List<LocalMedia> selectImagesList = new ArrayList<>();
    /**
     * Stays null until the first successful load creates it; later loads reuse it.
     */
    HistoryImageAdapter dataAdapter;
    /**
     * One list instance, cleared and refilled on each load and handed to the adapter.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Read once from the "position" intent extra, 0 if absent, and sent back unchanged in every
     * EventEntity this screen posts.
     */
    int mapPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_image);
        ButterKnife.bind(this);
        setTitle("历史图库");
        initView();
        // initView must run first so mapPosition and the grid layout are set before the
        // asynchronous result installs the adapter.
        getHistoryTuku();
    }

    /**
     * 初始化view组件
     */
    private void initView() {
        mapPosition = getIntent().getIntExtra("position", 0);
        recyclerView.setHasFixedSize(true);
        // The span count 4 here must match the GridLayoutManager below, or the spacing would be
        // worked out for the wrong column count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(mContext, 2), false));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // 解决调用 notifyItemChanged 闪烁问题,取消item默认动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Left empty: loading runs through getHistoryTuku, called from onCreate.
     */
    @Override
    protected void getData() {
    }

    /**
     * Reused by onPictureClick so that the preview holds only the tapped image.
     */
    List<LocalMedia> tempList = new ArrayList<>();

    @OnClick({R.id.tv_commit, R.id.tv_edit, R.id.picture_tv_ok, R.id.picture_id_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The label set by the tv_edit branch picks the action: "确定" posts the selection
                // and closes, "删除" deletes it on the server.
                if (tvCommit.getText().equals("确定")) {
                    EventEntity entity = new EventEntity("type_refresh_net_gallery", mapPosition, selectImagesList);
                    EventBus.getDefault().post(entity);
                    finish();
                } else if (tvCommit.getText().equals("删除")) {
                    // Joins the selected server ids with commas, e.g. ids 12 and 15 give "12,15",
                    // the form delHistoryGallery sends.
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < selectImagesList.size(); i++) {
                        strings.add(selectImagesList.get(i).getId() + "");
                    }
                    delHistoryGallery(String.join(",", strings));
                }
                break;
            case R.id.tv_edit:
                // Toggles the mode by swapping both labels and the commit background; the commit
                // branch then reads the new label.
                if (tvEdit.getText().equals("编辑图库")) {
                    tvEdit.setText("退出编辑");
                    tvCommit.setText("删除");
                    tvCommit.setBackgroundResource(R.color.grey_divider);
                } else if (tvEdit.getText().equals("退出编辑")) {
                    tvEdit.setText("编辑图库");
                    tvCommit.setText("确定");
                    tvCommit.setBackgroundResource(R.color.blue);
                }
                break;
            // Returns the selection and closes in either mode, unlike tv_commit, whose action
            // depends on the mode.
            case R.id.picture_tv_ok:
                EventEntity entity = new EventEntity("type_refresh_net_gallery", mapPosition, selectImagesList);
                EventBus.getDefault().post(entity);
                finish();
                break;
            case R.id.picture_id_preview:
                // Previews the whole selection, opening at its first image.
                PictureSelector.create((HistoryImageActivity) mContext).externalPicturePreview(0, selectImagesList);
                break;
        }
    }

    @Override
    public void onChange(List<LocalMedia> selectImages) {
        // Keeps the list the adapter passes in; commit, ok and preview all read it.
        selectImagesList = selectImages;
        // Example: with 3 picks, the count shows "3", and the ok and preview buttons are enabled
        // and selected; with 0 they are disabled and the count is hidden.
        boolean isEnable = selectImages != null && selectImages.size() > 0;
        if (isEnable) {
            tvImgNum.setText(selectImages.size() + "");
            tvOk.setText("已选择");
            tvOk.setEnabled(true);
            tvOk.setSelected(true);
            tvImgNum.setVisibility(View.VISIBLE);
            tvImgNum.setSelected(true);
            tvPicturePreview.setSelected(true);
            tvPicturePreview.setEnabled(true);
        } else {
            tvImgNum.setText(selectImages.size() + "");
            tvOk.setText("请选择");
            tvOk.setSelected(false);
            tvOk.setEnabled(false);
            tvImgNum.setVisibility(View.INVISIBLE);
            tvImgNum.setSelected(false);
            tvPicturePreview.setSelected(false);
            tvPicturePreview.setEnabled(false);
        }
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        tempList.clear();
        tempList.add(media);
        // The one-element list is what the preview receives; position is passed along as given.
        PictureSelector.create((HistoryImageActivity) mContext).externalPicturePreview(position, tempList);
    }

    /**
     * 删除图库图片
     *
     * @param id (pid1,pid2)
     */
    private void delHistoryGallery(String id) {
        // On success the whole gallery is fetched again, so deleted images leave the grid; a
        // failure changes nothing on screen.
        HttpLoad.OrderModule.delHistoryGallery(mContext, TAG, id, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase result) {
                getHistoryTuku();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    /**
     * 请求用户的历史图库
     */
    private void getHistoryTuku() {
        HttpLoad.OrderModule.getHistoryGallery(mContext, mContext.getClass().getSimpleName(), new ResponseCallback<ResponseHistoryImg>(mContext) {
            @Override
            public void onRequestSuccess(ResponseHistoryImg result) {
                // A null data list returns without touching the current list or adapter; an empty
                // one (everything deleted) empties the grid.
                if (result.data != null) {
                    list.clear();
                    List<String> stringList = new ArrayList<>();
                    // Collects the image URLs first; the second loop pairs each URL with the item
                    // at the same index i.
                    for (int i = 0; i < result.data.size(); i++) {
                        stringList.add(result.data.get(i).img);
                    }
                    for (int i = 0; i < stringList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(stringList.get(i));
                        // Path and compress path both hold the remote URL, and the id holds the
                        // server id as text, which the delete branch later joins.
                        localMedia.setPictureType("1");
                        localMedia.setPosition(i);
                        localMedia.setDuration(0);
                        localMedia.setMimeType(0);
                        localMedia.setCompressPath(stringList.get(i));
                        localMedia.setId(result.data.get(i).id + "");
                        list.add(localMedia);
                    }
                    // The adapter is created only on the first result; later loads reuse it
                    // through setDataList.
                    if (dataAdapter == null) {
                        // Created with the same list that setDataList then passes, so the first
                        // load and later loads take one path into the adapter.
                        dataAdapter = new HistoryImageAdapter(mContext, HistoryImageActivity.this, list);
                        recyclerView.setAdapter(dataAdapter);
                        dataAdapter.setDataList(list);
                    } else {
                        dataAdapter.setDataList(list);
                    }
                }
            }

            // A failed load leaves the current grid and selection unchanged.
            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }
}
