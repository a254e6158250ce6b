/*
 * Shows a popup of four clickable views that all forward to one listener method, together with the
 * selection list and position given to the constructor. The clicked view is passed along, so its
 * id is the only thing that tells the four choices apart. The popup does not dismiss itself on
 * click.
 */
package com.nordeza.ui.publish;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.R;

import java.util.List;

public class PhotoPopupWindow extends PopupWindow {
    @BindView(R.id.tv_paizhao)
    TextView tvPaizhao;
    @BindView(R.id.tv_xiangce)
    TextView tvXiangce;
    @BindView(R.id.tv_tuku)
    TextView tvTuku;

    private Context context;

    /**
     * Called on every click with no null check, so it must be set.
     */
    OnButtonClickListener listener;
    /**
     * Kept as given and passed back unchanged with each click.
     */
    List<LocalMedia> selectList;
    int position;

    public PhotoPopupWindow(Context context, OnButtonClickListener listener, List<LocalMedia> selectList, int position) {
        this.context = context;
        this.listener = listener;
        this.selectList = selectList;
        this.position = position;

        LayoutInflater inflater = LayoutInflater.from(context);
        View conentView = inflater.inflate(R.layout.popup_photo_select, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(770);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    @OnClick({R.id.tv_paizhao, R.id.tv_xiangce, R.id.tv_tuku, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Every click goes here, tv_cancel included, and the popup stays open unless the listener
        // closes it.
        listener.onButtonClick(view, selectList, position);
    }

    /**
     * 按钮点击监听
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view, List<LocalMedia> selectionList, int position);
    }
}
