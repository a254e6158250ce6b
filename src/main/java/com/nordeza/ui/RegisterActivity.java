/*
 * Runs the merchant sign-up screen: it gathers phone, SMS code, password, user type, product
 * categories, company details and an uploaded licence image, checks them, and submits them through
 * HttpLoad.UserModule.register. On success it opens LoginActivity with the phone number. State is
 * shared through fields set by callbacks. The user-type dialog writes userType. The category popup
 * first calls onTwoCategoryClick and then onCategoryConfirmClick, which together build the
 * comma-joined categorySecondName and categorySecondIds. The image path runs from the picker
 * through onActivityResult and refreshImage to the upload, whose onUpLoadSuccess replaces
 * cardFrontImg with the uploaded URL. The countdown timer blocks the code button for 60 seconds
 * after a code has been sent.
 */
package com.nordeza.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nordeza.WebviewActivity;
import com.nordeza.bean.Category;
import com.nordeza.bean.ResponseBase;
import com.nordeza.listener.UpLoadImage2OssListener;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.publish.CategoryPopupWindow;
import com.nordeza.util.ImageLoader;
import com.nordeza.util.ImageUtils;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.UpLoadImageUtils;
import com.nordeza.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity implements UpLoadImage2OssListener, CategoryPopupWindow.OnCategoryClickListener {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_user_type)
    EditText etUserType;
    @BindView(R.id.et_nick_name)
    TextView etNickName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_get_code)
    TextView btnGetYzm;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.et_fanchang_address)
    EditText etFanchangAddress;
    @BindView(R.id.et_tel_jishu)
    EditText etTelJishu;
    @BindView(R.id.iv_zhizhao)
    ImageView ivZhizhao;
    @BindView(R.id.ll_del)
    LinearLayout llDelCardZheng;
    @BindView(R.id.et_fuzeren)
    EditText etFuzeren;
    @BindView(R.id.tv_qingkong)
    TextView tvQingkong;
    /**
     * Created in initView and started only when an SMS code request succeeds. It ticks every 1000
     * ms for 60000 ms, and each tick shows the whole seconds left, so 42000 ms left displays
     * "42s".
     */
    private CountDownTimer timer;
    private static final int REQUEST_STORAGE = 1;// 权限申请
    /**
     * One request code is shared by the picker, refreshImage and the upload callback, so all three
     * can recognise the licence image flow.
     */
    private static final int REQUEST_CARD_FRONT = 1793;
    /**
     * Created on the first tap of the licence image. The picker is limited to one image, so the
     * list holds at most one item.
     */
    private List<LocalMedia> idCardFrontList;
    private CategoryPopupWindow categoryPopupWindow;//商品品类PopupWindow
    /**
     * Both category fields are written only by onTwoCategoryClick. twoCategory stays null until a
     * second-level item is tapped, and onCategoryConfirmClick refuses to confirm while it is null.
     */
    private Category oneCategory;//一级分类
    private Category twoCategory;//二级分类
    /**
     * Holds the path that ImageUtils.saveBitmap returns for the decoded licence image.
     */
    private String idCardFront;
    /**
     * Holds "1" while no licence image is uploaded and again after it is deleted; otherwise it
     * holds the uploaded URL. The value is passed to register unchanged.
     */
    private String cardFrontImg = "1";
    /**
     * Holds "1" or "2", matching the first or second entry of the user-type dialog. It starts at
     * "1" to match the dialog's preselected index 0.
     */
    private String userType = "1";
    /**
     * Both strings build up across category confirmations as comma-separated lists, in the same
     * order, and are emptied by the clear button.
     */
    private String categorySecondName ="";
    private String categorySecondIds = "";





    /**
     * Left empty: nothing is loaded up front, and every request on this page starts from a click.
     */
    @Override
    protected void getData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that was just set.
        ButterKnife.bind(this);
        setTitle("注册");
        initView();
    }

    private void initView() {
        // The timer is only created here. It starts in getSecurityCode after the server accepts
        // the code request.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Making the button unclickable on every tick blocks a second code request during
                // the countdown; onFinish makes it clickable again and restores the label.
                btnGetYzm.setClickable(false);
                btnGetYzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnGetYzm.setText("获取验证码");
                btnGetYzm.setClickable(true);
                btnGetYzm.setEnabled(true);
            }
        };
    }

    /**
     * One handler serves every clickable view; RegisterActivity_ViewBinding routes each listed id
     * here.
     */
    @OnClick({R.id.tv_get_code, R.id.et_user_type, R.id.tv_register, R.id.iv_zhizhao, R.id.iv_del_card_zheng,
            R.id.tv_yinsi, R.id.tv_fuwu, R.id.et_nick_name, R.id.tv_qingkong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getSecurityCode();
                break;
            case R.id.tv_register:
                //注册
                register();
                break;
            case R.id.et_user_type:
                // The selected index maps to a user-type code: 0 becomes "1" and 1 becomes "2".
                // Any other index leaves userType and the field text unchanged.
                new MaterialDialog.Builder(mContext)
                    .title("请选择用户类型")
                    .items(R.array.array_user_type)
                    .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            if (which == 0) {
                                etUserType.setText(text);
                                userType = "1";
                            } else if (which == 1) {
                                etUserType.setText(text);
                                userType = "2";
                            }
                            return false;
                        }
                    })
                    .positiveText(R.string.confirm).show();
                break;
            case R.id.et_nick_name:
                showCategoryPop();
                break;
            case R.id.tv_fuwu:
                // Both agreement links open WebviewActivity with a url, a title and an empty image
                // extra.
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", "http://www.portal.example/fuwu.html");
                intent.putExtra("title", "服务协议");
                intent.putExtra("image", "");
                mContext.startActivity(intent);
                break;
            case R.id.tv_yinsi:
                Intent intent2 = new Intent(mContext, WebviewActivity.class);
                intent2.putExtra("url", "http://www.portal.example/xieyi.html");
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("image", "");
                mContext.startActivity(intent2);
                break;

            case R.id.iv_zhizhao:
                // The picker opens only when storage write permission is already granted. Without
                // it, this tap shows a permission request and no picker.
                if (ActivityCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (idCardFrontList == null) {
                        idCardFrontList = new ArrayList<>();
                    }
                    // selectPic opens the gallery when the list is empty; when the list already
                    // holds an image, it previews that image.
                    selectPic(idCardFrontList, REQUEST_CARD_FRONT);// 选择单张
                } else {
                    // 申请权限
                    ActivityCompat.requestPermissions(RegisterActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
                break;

            case R.id.iv_del_card_zheng:
                // Resetting cardFrontImg to "1" means register no longer sends the removed image.
                // The placeholder icon returns and the delete row is hidden.
                idCardFrontList.clear();
                cardFrontImg = "1";
                ivZhizhao.setImageResource(R.mipmap.icon_add);
                llDelCardZheng.setVisibility(View.GONE);
                break;
            case R.id.tv_qingkong:
                // Clears both the displayed text and the accumulated name and id lists, so the
                // next confirmation starts a new list.
                etNickName.setText("");
                categorySecondName="";
                categorySecondIds="";
                break;
            default:
                break;
        }
    }

    /**
     * 1.0f：恢复正常 0.5f：半透明
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole window. showCategoryPop dims it to 0.6 and the dismiss
        // listener restores it to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void showCategoryPop() {
        this.backgroundAlpha(0.6f);
        // The popup is built once and reused, so the tree selection inside it carries over between
        // openings. The dismiss listener is set again on every call.
        if (categoryPopupWindow == null) {
            categoryPopupWindow = new CategoryPopupWindow(RegisterActivity.this, RegisterActivity.this);

        }
        categoryPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
        categoryPopupWindow.showAtLocation(etNickName, Gravity.BOTTOM, 0, 0);
        categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * 获取验证码
     */
    private void getSecurityCode() {
        // Checks run in order: empty phone, phone format, network, then agreement checkbox. The
        // first one that fails shows a toast and stops, so no request is sent.
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
            return;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return;
        }
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.show(this, "网络异常！");
            return;
        }
        if (!checkBox1.isChecked()) {
            ToastUtils.show(mContext, "请同意用户注册协议！");
            return;
        }
        // Both callbacks hide the progress dialog. Only a success starts the countdown, so after a
        // failed request the button can be used again straight away.
        showPD();
        HttpLoad.UserModule.getMessageCode(mContext, TAG, phone, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase bean) {
                canclePD();
                timer.start();
                ToastUtils.show(mContext, "短信验证码已发送，请注意查收");
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
                canclePD();
                ToastUtils.show(mContext, errorBase.message);
            }
        });
    }


    /**
     * 注册
     */
    private void register() {
        // Network is checked before any field is read. After that, each required field is checked
        // in turn, and the first empty or invalid one shows its toast and returns.
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.show(mContext, "网络异常！");
            return;
        }
        String code = etCode.getText().toString();
        String psw = etPsw.getText().toString();
        String nickName = etNickName.getText().toString();
        String companyName = etCompanyName.getText().toString();
        String fanchang_address = etFanchangAddress.getText().toString();
        final String phone = etPhone.getText().toString();
        String fuzeren = etFuzeren.getText().toString();
        String tel_jishu = etTelJishu.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号码");
            return;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.show(mContext, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(userType)) {
            ToastUtils.show(mContext, "请选择商家类型");
            return;
        }
        // nickName is the category text built in onCategoryConfirmClick, not a typed name.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(mContext, "请选择我的品类");
            return;
        }
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.show(RegisterActivity.this, "请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(fuzeren)) {
            ToastUtils.show(RegisterActivity.this, "请输入负责人姓名");
            return;
        }
        if (TextUtils.isEmpty(fanchang_address)) {
            ToastUtils.show(RegisterActivity.this, "请输入返厂地址");
            return;
        }
        if (TextUtils.isEmpty(fuzeren)) {
            ToastUtils.show(RegisterActivity.this, "请输入电话");
            return;
        }
        if (TextUtils.isEmpty(tel_jishu)) {
            ToastUtils.show(RegisterActivity.this, "请输入技术电话");
            return;
        }
        if (!checkBox1.isChecked()) {
            ToastUtils.show(mContext, "请同意用户注册协议！");
            return;
        }
        showPD();
        // categorySecondIds is sent as the comma-joined id list. cardFrontImg is either the
        // uploaded URL or "1" when no image was uploaded.
        HttpLoad.UserModule.register(mContext, TAG, phone, psw, code, categorySecondIds, userType, fanchang_address, companyName, fuzeren, tel_jishu, cardFrontImg,
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase bean) {
                        ToastUtils.show(mContext, "注册成功！");
                        canclePD();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity already exists in the
                        // task, the activities above it, including this one, are finished and it
                        // is brought to the front. The phone number goes along as "param_cell".
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(LoginActivity.IS_FINISH, false);
                        intent.putExtra("param_cell", phone);
                        mContext.startActivity(intent);

                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {
                        canclePD();
                        ToastUtils.show(mContext, errorBase.message);
                    }
                });
    }


    /**
     * PictureSelector 选择相册 或者打开相机
     *
     * @param selectList
     */
    private void selectPic(List<LocalMedia> selectList, int requestCode) {
        if (selectList.size() == 0) {
            // The cast requires mContext to be this activity instance.
            PictureSelector.create((RegisterActivity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .isGif(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(requestCode);

        } else {
            PictureSelector.create((RegisterActivity) mContext).externalPicturePreview(0, selectList);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled pick leaves the current image and fields as they
        // are.
        if (resultCode == RESULT_OK) {
            refreshImage(PictureSelector.obtainMultipleResult(data), requestCode);
        }
    }


    /**
     * 更新图片选择
     *
     * @param selectList
     * @param requestCode
     */
    public void refreshImage(List<LocalMedia> selectList, int requestCode) {
        // The list is replaced with the new selection and its first item's compressed file is
        // decoded and saved through ImageUtils. The list is then uploaded, and the result returns
        // through onUpLoadSuccess with the same request code.
        switch (requestCode) {
            case REQUEST_CARD_FRONT:
                idCardFrontList.clear();
                idCardFrontList.addAll(selectList);
                Bitmap compressBitmapFront = ImageUtils.getBitmapFromUri(mContext.getContentResolver(),
                    ImageUtils.getImageStreamFromExternal(idCardFrontList.get(0).getCompressPath()));
                idCardFront = ImageUtils.saveBitmap(compressBitmapFront);
                // 上传图片
                UpLoadImageUtils.uploadImg(mContext, "business", this, idCardFrontList, REQUEST_CARD_FRONT);
                break;
        }
    }


    /**
     * 图片上传阿里OSS 回调
     */
    @Override
    public void onUpLoadSuccess(String ossUrl, int requestCode) {
        // The URL is stored before the UI update is posted. runOnUiThread makes the image load and
        // the delete-row display valid whichever thread the callback runs on.
        switch (requestCode) {
            case REQUEST_CARD_FRONT:
                cardFrontImg = ossUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.load(mContext, cardFrontImg, ivZhizhao, R.color.color_f6);
                        llDelCardZheng.setVisibility(View.VISIBLE);
                    }
                });

                break;
        }
    }

    @Override
    public void onCateoryCancelClick() {
        categoryPopupWindow.dismiss();
    }

    @Override
    public void onCategoryConfirmClick(String categorySecondName) {
        // The popup stays open until a second-level item has been tapped.
        if (twoCategory == null) {
            ToastUtils.show(mContext, "请选择二级分类");
        } else {
            if (categoryPopupWindow.isShowing()) {
                categoryPopupWindow.dismiss();
            }
            // Each confirmation appends to both lists. For example, names "A" then "B" give "A,B",
            // and ids 12 then 15 give "12,15". twoCategory is not cleared after a confirmation, so
            // confirming again appends the same id again, and quChong then removes it.
            if (this.categorySecondName.equals("")) {
                this.categorySecondName = categorySecondName;
            } else {
                this.categorySecondName = this.categorySecondName + "," + categorySecondName;
            }
            if (categorySecondIds.equals("")) {
                this.categorySecondIds = String.valueOf(twoCategory.id);
                Log.v("pppppp444",categorySecondIds);
            } else {
                this.categorySecondIds = this.categorySecondIds + "," + String.valueOf(twoCategory.id);
                Log.v("pppppp555",categorySecondIds);
            }
            //去重
            quChong( this.categorySecondName,1);
            quChong( this.categorySecondIds,2);

            etNickName.setText(this.categorySecondName);
            etNickName.setTextColor(getResources().getColor(R.color.text_normal));
        }

    }

    @Override
    public void onTwoCategoryClick(Category first, Category second) {
        oneCategory = first;
        twoCategory = second;
    }



    /**
     * Acts only when the text is not blank and contains a comma. A single item is already unique
     * and is left as it is. The LinkedHashSet keeps the first occurrence of each item in its
     * original order, so "12,15,12" becomes "12,15".
     */
    private void quChong(String joined,int num ){
        if (!joined.trim().equals("") && joined.contains(",")) {
            String[] items = joined.split(",");
            TreeSet<String> qc = new TreeSet<String>();
            String result;
            String withCommas="";
            LinkedHashSet<String> unique = new LinkedHashSet<String>();
            for (int j = 0; j < items.length; j++) {
                unique.add(items[j]);
            }
            for (Iterator it = unique.iterator(); it.hasNext();) {
                withCommas += it.next() + ",";
            }
            // Removes the comma appended after the last item.
            result = withCommas.substring(0, withCommas.length() - 1); // 将结果保存到result字符串中
            if ( num==1 ) {
                this.categorySecondName=result;
                Log.v("pppppp1",this.categorySecondName);
            }else if( num==2){
                this.categorySecondIds=result;
            }
            Log.v("pppppp2",categorySecondIds);
        }


    }
}
