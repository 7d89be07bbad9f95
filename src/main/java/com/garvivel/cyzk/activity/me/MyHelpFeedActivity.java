/*
 * Collects a feedback description, a phone number and up to four images, then posts them to the
 * feedback endpoint. Images are chosen through PictureSelector with request code 188;
 * onActivityResult appends them to selectList, which the grid adapter also displays, and
 * uploadAllImage sends the whole selection again in one multipart request whose returned URLs
 * replace uploadUrlList. pendingImageUploads counts upload requests still in flight, and
 * submitting is refused while it is above zero. uploadFedd posts the description, the URL list and
 * the phone number, and finishes the screen on success.
 */
package com.garvivel.cyzk.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.webview.WebShowOneActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.newadapter.me.GridImageAdapter;
import com.garvivel.cyzk.model.me.ListImageOneEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyHelpFeedActivity extends BaseActivity {
    private static String TAG = "MyHelpFeedActivity";
    @BindView(R.id.topbview)
    TopbarView topbview;

    @BindView(R.id.feedEditInfo)
    EditText feedEditInfo;
    @BindView(R.id.feedTextImageNum)
    TextView feedTextImageNum;
    @BindView(R.id.feedRecyclerviewShow)
    RecyclerView feedRecyclerview;
    @BindView(R.id.feedLinUserGuide)
    LinearLayout feedLinUserGuide;
    @BindView(R.id.feedTextSubmit)
    TextView feedTextSubmit;
    @BindView(R.id.feedEditPhone)
    EditText feedEditPhone;


    private GridImageAdapter adapter;
    /**
     * Passed to the adapter through setList, so any change here must be followed by an adapter
     * notify to show up in the grid.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Four is also hard-coded in the "/4" counter, in the picker limit in openImage and in the "<
     * 5" check in onActivityResult.
     */
    private int maxSelectNum = 4;
    private Context context;
    private String uploadImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_help_feed);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        topbview.setCenterText("帮助与反馈");
        topbview.setLeftViewFrag(true, true);

        // Four columns, so a full selection of four images fits on one row.
        feedRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new GridImageAdapter(MyHelpFeedActivity.this, onAddPicClickListener);
        feedTextImageNum.setText(selectList.size() + "/4");

        SpannableString spannableString = new SpannableString(feedTextImageNum.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4789F2"));
        // Colors only the first character, which is the count while it has one digit; for example
        // "2/4" colors just "2".
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedTextImageNum.setText(spannableString);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);

        feedRecyclerview.setAdapter(adapter);
        // Enter only hides the keyboard; returning false lets the key event continue to its
        // default handling.
        feedEditPhone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {

                    case KeyEvent.KEYCODE_ENTER:
                        CommonUtits.hideKeyboard(v);

                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        // Passes the tapped image's path and position, plus the grid's screen location and size,
        // to the large-image screen; overridePendingTransition(0, 0) turns off the default
        // activity animation.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                Intent intent = new Intent(MyHelpFeedActivity.this, LookImageBigActivity.class);
                intent.putExtra("images", selectList.get(position).getPath());
                intent.putExtra("position", position);
                int[] location = new int[2];
                //获取组件当前位置
                feedRecyclerview.getLocationOnScreen(location);
                intent.putExtra("locationX", location[0]);
                intent.putExtra("locationY", location[1]);
                int width = feedRecyclerview.getWidth();
                int height = feedRecyclerview.getHeight();
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so this listener
     * already exists when initView hands it to the adapter.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            openImage();
        }
    };

    private void openImage() {
        // The picker allows only the remaining slots, for example one more to three more images
        // when one is already selected, and returns its result to onActivityResult with request
        // code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .previewImage(true)//是否可预览图片
                .maxSelectNum(4 - selectList.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * URLs from the latest successful upload response; each response replaces the list as a whole
     * rather than adding to it.
     */
    private List<String> uploadUrlList = new ArrayList<>();
    /**
     * Raised once per upload request and lowered in both its error and response callbacks, so it
     * returns to zero when all requests have answered.
     */
    private int pendingImageUploads;
    /**
     * 反馈提交
     */
    private void uploadFedd() {

        // The URLs are sent as the list's toString form, which for a standard Java list reads like
        // "[u1, u2]"; with no upload yet it is "[]".
        Map<String, String> params = new HashMap<>();
        params.put("miaoshu", feedEditInfo.getText().toString());
        params.put("tupians", uploadUrlList.toString());
        params.put("lianxi", feedEditPhone.getText().toString());

        String mtoken = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .post()
                .url(Constants.URL_PREFIX + Constants.FEEDADD)
                .params(params)
                .addHeader("Authorization", mtoken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, e.getMessage());
                        ToastUtil.oneToast(context, "反馈提交失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // Only a "success" result closes the screen; any other result keeps the
                        // form filled so the user can submit again.
                        if (baseResponseEntity.getResult().equals("success")) {
                            ToastUtil.oneToast(context, "反馈成功");
                            finish();
                        } else {
                            ToastUtil.oneToast(context, "反馈提交失败");
                        }
                    }
                });
    }

    private CheckBox cb_mode;

    /**
     * Checks run in order: description not blank, phone not blank, phone length exactly 11, no image
     * upload pending. The first failure shows a toast and stops.
     */
    @OnClick({R.id.feedLinUserGuide, R.id.feedTextSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.feedLinUserGuide:
                startActivity(new Intent(context, WebShowOneActivity.class));
                break;
            case R.id.feedTextSubmit:
                if (TextUtils.isEmpty(feedEditInfo.getText().toString().trim())) {
                    ToastUtil.oneToast(context, "请填写描述内容");
                    return;
                }
                if (TextUtils.isEmpty(feedEditPhone.getText().toString().trim())) {
                    ToastUtil.oneToast(context, "请填联系方式");
                    return;
                }
                // Counts characters of the untrimmed text, so "138 0000 0000" (13 characters)
                // fails while any 11-character entry passes.
                if (feedEditPhone.getText().length() != 11) {
                    ToastUtil.oneToast(context, "请输入正确的手机号");
                    return;
                }
                // Submitting while an upload is still running would send the URLs from an earlier
                // upload, or none.
                if (pendingImageUploads > 0) {
                    ToastUtil.oneToast(context, "图片上传中，请稍候");
                    return;
                }
                uploadFedd();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia localMedia : selectList) {
            Log.i("图片-----》", localMedia.getPath());
        }
        // The new batch is added only if the total stays at four or fewer; for example three
        // selected plus two picked gives 5, so none of the two are added.
        if (selectList.size() + localMediaList.size() < 5) {
            selectList.addAll(localMediaList);
        }
        // The adapter shares selectList, so the grid needs a full refresh after the list changes.
        adapter.notifyDataSetChanged();

        // Uploads the whole current selection, not just the new picks, so the response covers
        // every image on screen.
        uploadAllImage();


    }

    /**
     * 上传所有的图片
     */
    private void uploadAllImage() {
        // Incremented only for 1 to 4 images, exactly the counts for which one of the requests
        // below is sent; with no images no request is made and the counter stays unchanged.
        if (!selectList.isEmpty() && selectList.size() <= 4) {
            pendingImageUploads++;
        }
        String token = ShareUtil.getString("TOKEN");
        Map<String, String> tokenList = new HashMap<>();
        tokenList.put("Authorization", token);
        // One branch per selection size; each sends every selected image's compressed file under
        // the field "file2", named 1.png up to n.png. Compressed paths exist because openImage
        // turns compression on.
        if (selectList.size() == 1) {
            OkHttpUtils
                    .post()
                    .url(Constants.URL_PREFIX + Constants.UPLOADIMAGE)
                    .addFile("file2", "1.png", new File(selectList.get(0).getCompressPath().toString()))
                    .headers(tokenList)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Decremented on failure as well, so a failed upload does not block
                            // submission permanently.
                            pendingImageUploads--;
                            LogUtils.i("MeInfoActivity", e.getMessage());
                            ToastUtil.oneToast(context, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            pendingImageUploads--;
                            LogUtils.i("MeInfoActivity", response);
                            ListImageOneEntity uploadEntity = new Gson().fromJson(response, ListImageOneEntity.class);
                            // A null or empty URL list leaves uploadUrlList as it was.
                            if (uploadEntity.getUrls() == null || uploadEntity.getUrls().size() == 0) {
                                return;
                            }
                            // Every request carries all selected images, so the latest successful
                            // response already holds the full URL set.
                            uploadUrlList = uploadEntity.getUrls();


                        }
                    });
        }
        if (selectList.size() == 2) {
            OkHttpUtils
                    .post()
                    .url(Constants.URL_PREFIX + Constants.UPLOADIMAGE)
                    .addFile("file2", "1.png", new File(selectList.get(0).getCompressPath().toString()))
                    .addFile("file2", "2.png", new File(selectList.get(1).getCompressPath().toString()))
                    .headers(tokenList)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            pendingImageUploads--;
                            LogUtils.i("MeInfoActivity", e.getMessage());
                            ToastUtil.oneToast(context, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            pendingImageUploads--;
                            LogUtils.i("MeInfoActivity", response);
                            LogUtils.i("MeInfoActivity", response);
                            ListImageOneEntity uploadEntity = new Gson().fromJson(response, ListImageOneEntity.class);
                            if (uploadEntity.getUrls() == null || uploadEntity.getUrls().size() == 0) {
                                return;
                            }
                            uploadUrlList = uploadEntity.getUrls();

                        }
                    });
        }
        if (selectList.size() == 3) {
            OkHttpUtils
                    .post()
                    .url(Constants.URL_PREFIX + Constants.UPLOADIMAGE)
                    .addFile("file2", "1.png", new File(selectList.get(0).getCompressPath().toString()))
                    .addFile("file2", "2.png", new File(selectList.get(1).getCompressPath().toString()))
                    .addFile("file2", "3.png", new File(selectList.get(2).getCompressPath().toString()))
                    .headers(tokenList)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            pendingImageUploads--;
                            ToastUtil.oneToast(context, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            pendingImageUploads--;
                            LogUtils.i("MeInfoActivity", response);
                            ListImageOneEntity uploadEntity = new Gson().fromJson(response, ListImageOneEntity.class);
                            if (uploadEntity.getUrls() == null || uploadEntity.getUrls().size() == 0) {
                                return;
                            }
                            uploadUrlList = uploadEntity.getUrls();

                        }
                    });
        }
        if (selectList.size() == 4) {
            OkHttpUtils
                    .post()
                    .url(Constants.URL_PREFIX + Constants.UPLOADIMAGE)
                    .addFile("file2", "1.png", new File(selectList.get(0).getCompressPath().toString()))
                    .addFile("file2", "2.png", new File(selectList.get(1).getCompressPath().toString()))
                    .addFile("file2", "3.png", new File(selectList.get(2).getCompressPath().toString()))
                    .addFile("file2", "4.png", new File(selectList.get(3).getCompressPath().toString()))
                    .headers(tokenList)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            pendingImageUploads--;
                            LogUtils.i("MeInfoActivity", e.getMessage());
                            // Only this four-image branch clears uploadUrlList on failure; in the
                            // other branches a failed upload keeps the previous URLs.
                            uploadUrlList = new ArrayList<>();
                            ToastUtil.oneToast(context, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            pendingImageUploads--;
                            LogUtils.i("MeInfoActivity", response);
                            ListImageOneEntity uploadEntity = new Gson().fromJson(response, ListImageOneEntity.class);
                            if (uploadEntity.getUrls() == null || uploadEntity.getUrls().size() == 0) {
                                return;
                            }
                            uploadUrlList = uploadEntity.getUrls();

                        }
                    });
        }
        // Refreshes the counter after every pick with the same first-character color as initView,
        // for example "3/4" with "3" highlighted.
        SpannableString countText = new SpannableString(selectList.size() + "/4");
        countText.setSpan(new ForegroundColorSpan(Color.parseColor("#4789F2")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedTextImageNum.setText(countText);
    }

}
