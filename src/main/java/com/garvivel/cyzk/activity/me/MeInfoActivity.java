/*
 * Shows the signed-in user's profile from stored preferences and lets the user replace the avatar.
 * onCreate binds the views, parses the stored login JSON and fills the labels. Tapping the avatar
 * opens a bottom dialog that starts the picture selector for the camera or the gallery, both with
 * request code 188. onActivityResult shows the cropped image at once and starts UploadImageTask,
 * which sends the file off the main thread. If the returned URL contains "http", the task saves it
 * under "headurl", which is where initView reads the avatar from.
 */
package com.garvivel.cyzk.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.LoginEntity;
import com.garvivel.cyzk.model.UserInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.DensityUtil;
import com.garvivel.cyzk.util.HttpConnections;
import com.garvivel.cyzk.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeInfoActivity extends BaseActivity {

    @BindView(R.id.tobView)
    TopbarView tobView;
    @BindView(R.id.infoUserAvatar)
    CustomRoundImageView infoUserAvatar;
    @BindView(R.id.infoTvName)
    TextView infoTvName;
    @BindView(R.id.infoTvSex)
    TextView infoTvSex;
    @BindView(R.id.infoTvArea)
    TextView infoTvArea;
    @BindView(R.id.infoTvLoginUsername)
    TextView infoTvLoginUsername;
    @BindView(R.id.infoTvBindphone)
    TextView infoTvBindphone;
    @BindView(R.id.infoTvUnit)
    TextView infoTvUnit;
    @BindView(R.id.infoTvPostType)
    TextView infoTvPostType;
    @BindView(R.id.infoTvTechnicalGrade)
    TextView infoTvTechnicalGrade;
    @BindView(R.id.infoTvDuty)
    TextView infoTvDuty;
    @BindView(R.id.infoTvDate)
    TextView infoTvDate;

    private Context context;
    private LoginEntity loginEntity;
    private UserInfo userInfo;
    private String imageUrl;
    @BindView(R.id.ll_cer)
    LinearLayout ll_cer;
    @BindView(R.id.v_cer)
    View v_cer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info);
        ButterKnife.bind(this);
        context = this;
        // initView reads getDetail().getUser() from this object, so this screen depends on the
        // "UserInfo" preference holding LoginEntity JSON.
        loginEntity = JSON.parseObject(ShareUtil.getString("UserInfo"), LoginEntity.class);
        initView();

    }

    private void initView() {
        UserInfo.UserBean userBean = loginEntity.getDetail().getUser();
        // When the stored login has no user, nothing below runs, and the title and every label
        // keep their layout defaults.
        if (userBean != null) {
            // The avatar URL comes from the "headurl" preference, not from the user bean; that is
            // the key the upload task writes on success.
            String url = ShareUtil.getString("headurl");
            Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(infoUserAvatar);
            tobView.setCenterText("个人信息");
            tobView.setLeftViewFrag(true, true);
            infoTvName.setText(userBean.getName());
            // The mobile number fills both the login-username row and the bound-phone row.
            infoTvLoginUsername.setText(userBean.getMobile());
            infoTvBindphone.setText(userBean.getMobile());
            infoTvUnit.setText(ShareUtil.getString("organization"));
            // The certificate row and its divider appear only when a "location" preference is set.
            // The date comes from the launching intent's "annualCheck" extra, with placeholder
            // text when that extra is absent or empty.
            if (!TextUtils.isEmpty(ShareUtil.getString("location"))) {
                ll_cer.setVisibility(View.VISIBLE);
                v_cer.setVisibility(View.VISIBLE);
                infoTvDate.setText(TextUtils.isEmpty(getIntent().getStringExtra("annualCheck")) ? "暂无年审信息" : getIntent().getStringExtra("annualCheck"));
            }
        }
    }

    //弹出底部框
    private void showChoosePicDialog() {
        // Each of the three buttons dismisses this local dialog; the camera and gallery buttons
        // start their picker first.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        //加载布局
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_content_circle, null);
        dialog.setContentView(contentView);

        // The cast needs the inflated root's layout params to be MarginLayoutParams. The width
        // becomes the screen width minus 16dp, with an 8dp bottom margin.
        ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width =getResources().getDisplayMetrics().widthPixels-DensityUtil.dp2px(context,16f);
        params.bottomMargin=DensityUtil.dp2px(context,8f);

        TextView dialogCamera = (TextView) contentView.findViewById(R.id.dialogCamera);
        TextView dialogPhoto = (TextView) contentView.findViewById(R.id.dialogPhoto);
        TextView dialogCancel = (TextView) contentView.findViewById(R.id.dialogCancel);

        dialogCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });
        dialogPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImage();
                dialog.dismiss();
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The edited params are set back before show(), so the width and margin are in place when
        // the dialog first lays out.
        contentView.setLayoutParams(params);

        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置Dialog点击外部消失
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        //开始显示
        dialog.show();

    }

    /**
     * The binding class attaches this handler to the avatar's click listener.
     */
    @OnClick(R.id.infoUserAvatar)
    public void onViewClicked() {
        showChoosePicDialog();
    }

    /**
     * The camera path crops to a 2:1 ratio under a circular dimmed layer, while openImage crops to
     * 1:1. Both allow one image and return through request code 188.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .imageFormat(".png")
                .previewImage(true)
                .withAspectRatio(2, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .maxSelectNum(1)// 最大图片选择数量 int
                .circleDimmedLayer(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isDragFrame(true)
                .forResult(188);//结果回调onActivityResult code
    }

    private void openImage() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .enableCrop(true)// 是否裁剪 true or false
                .imageFormat(".png")
                .previewImage(true)
                .maxSelectNum(1)// 最大图片选择数量 int
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isDragFrame(true)
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Set on the main thread in onActivityResult just before the task starts, and read by
     * doInBackground; it holds the cropped file path.
     */
    private String uploadImagePath;//上传图片的路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a non-OK result and is ignored; only request code 188 is
        // handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // With maxSelectNum(1) the list holds one item. Its cropped path is shown
                    // right away, so the avatar changes on screen before the upload result is
                    // known, even if the upload later fails.
                    List<LocalMedia> resultPhotoList = PictureSelector.obtainMultipleResult(data);
                    Glide.with(context).load(resultPhotoList.get(0).getCutPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(infoUserAvatar);
                    uploadImagePath = resultPhotoList.get(0).getCutPath();
                    String token = ShareUtil.getString("TOKEN");
                    // Each pick builds a new task and replaces mUTask; the token comes from the
                    // "TOKEN" preference.
                    mUTask = new UploadImageTask(token);
                    mUTask.execute((Void) null);
                    break;
            }
        }
    }


    /**
     * Refers to the running upload; the task sets it back to null when it finishes or is
     * cancelled.
     */
    UploadImageTask mUTask;

    /**
     * The class is inner, not static, so it can read the activity's context and uploadImagePath.
     */
    public class UploadImageTask extends AsyncTask<Void, Void, String> {
        private final String mToken;

        UploadImageTask(String token) {
            mToken = token;
        }

        @Override
        protected String doInBackground(Void... params) {
            JSONObject json = new JSONObject();
            try {
                HttpConnections conn = new HttpConnections(context);
                // With an empty path the upload is skipped and the empty JSONObject remains, so
                // the next line throws JSONException and the method returns "".
                json = (!"".equals(uploadImagePath))
                        ? conn.httpsUpload(Constants.URL_PREFIX + Constants.UPLOAD_IMAGE, uploadImagePath, "uploadfile.png", mToken) : json;

                // The uploaded image's URL is read from detail.original. Any certificate, I/O or
                // JSON error is printed and falls through to the empty-string return.
                return json.getJSONObject("detail").getString("original");
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(final String imageUrl) {
            mUTask = null;
            // Success is judged only by whether the string contains "http", so the empty result
            // from doInBackground counts as a failure.
            if (imageUrl.contains("http")) {
                Toast.makeText(context, "上传头像成功", Toast.LENGTH_SHORT).show();
                ShareUtil.putData("headurl", imageUrl);
            } else {
                Toast.makeText(context, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            mUTask = null;
        }
    }


}
