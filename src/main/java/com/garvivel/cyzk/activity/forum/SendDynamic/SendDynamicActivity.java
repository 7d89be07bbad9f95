/*
 * Lets the user write a post with a title and body, attach pictures, and send the text to the
 * server as JSON. onCreate loads the saved token and wires the top bar's send button to
 * sendDyncmicData, which posts the trimmed fields with the token as the Authorization header. The
 * add-image button checks storage and camera permissions first. When they are held it opens the
 * image picker with request code 0, and onActivityResult fills the nine-image grid with one
 * Glide-loaded thumbnail for each picked image.
 */
package com.garvivel.cyzk.activity.forum.SendDynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.Entity.DynamicEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.SearchInfo;
import com.garvivel.cyzk.netUtil.SubUrl;
import com.garvivel.cyzk.util.ImageUtils.PermissionsActivity;
import com.garvivel.cyzk.util.ImageUtils.PermissionsChecker;
import com.garvivel.cyzk.util.imageCheckUtil.ImageSelectActivity;
import com.garvivel.cyzk.util.imageCheckUtil.bean.ImageBean;
import com.garvivel.cyzk.util.imageCheckUtil.widget.NineImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

public class SendDynamicActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.transmitEditTitle)
    EditText transmitEditTitle;
    @BindView(R.id.transmitEditInput)
    EditText transmitEditInput;
    @BindView(R.id.transmitImageFace)
    ImageView transmitImageFace;
    @BindView(R.id.transmitTextNum)
    TextView transmitTextNum;
    @BindView(R.id.transmitImageAdd)
    ImageView transmitImageAdd;
    @BindView(R.id.transmitNineImage)
    NineImageView transmitNineImage;
    /**
     * Default shared preferences, read only once in onCreate to get the token.
     */
    SharedPreferences sp;
    private Context context;
    /**
     * Read once at creation and sent unchanged as the Authorization header; it is an empty string
     * when no "token" key is stored, and a token saved later is not seen until the activity is
     * recreated.
     */
    private String token;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Checked as a group: if any one of the three is missing, the permission screen opens instead
     * of the picker.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * onActivityResult acts only on request code 0, so returning from the permission screen
     * changes nothing, and the user has to tap add again after granting.
     */
    private static final int REQUEST_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before topbview is
        // used, because the bound fields stay null until then.
        setContentView(R.layout.activity_send_dystic);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        token = sp.getString("token", "");
        // Kept so the anonymous network callback can show its Toast.
        context = this;
        ButterKnife.bind(this);
        topbview.setLeftViewFrag(true, true);
        topbview.setCenterText("发布动态");
        topbview.setRightText("发送");
        topbview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDyncmicData();
            }
        });
        // Used only when the add-image button is clicked.
        mPermissionsChecker = new PermissionsChecker(this);
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }

    /**
     * Blank fields are not rejected here; trimming turns whitespace-only input into empty strings,
     * and those are serialized and sent as they are.
     */
    private void sendDyncmicData() {
        DynamicEntity entity = new DynamicEntity();
        entity.setTitle(transmitEditTitle.getText().toString().trim());
        entity.setContent(transmitEditInput.getText().toString().trim());
        String json = new Gson().toJson(entity);
        OkHttpUtils.postString()
                .url(SubUrl.ADDBLOG)
                .content(json)
                .addHeader("Authorization", token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a Toast is shown; the typed title and body stay in their fields, so
                        // the user can press send again.
                        Toast.makeText(context, "发送失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SearchInfo info = new Gson().fromJson(response, SearchInfo.class);
                    }
                });
    }

    /**
     * Both image buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.transmitImageFace, R.id.transmitImageAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.transmitImageFace:
                break;
            case R.id.transmitImageAdd:
                // lacksPermissions decides between the permission screen and the picker, so one
                // tap never does both.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    Intent intent = new Intent(this, ImageSelectActivity.class);
                    intent.putExtra("select", 1);
                    // request code 0 is the one handled in onActivityResult
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a successful result and request code 0 are required, so a cancelled pick leaves the
        // current thumbnails in place.
        if (resultCode == RESULT_OK && requestCode == 0) {
            // On RESULT_OK the intent is expected to carry a "selectImages" parcelable list; a
            // null intent or a missing list would throw here.
            ArrayList<ImageBean> mSelectImages = data.getExtras().getParcelableArrayList("selectImages");

            LayoutInflater inflater = LayoutInflater.from(this);
            // Clearing first makes a new pick replace the old one rather than add to it: picking 3
            // images and then 2 leaves 2 thumbnails.
            if (transmitNineImage.getChildCount() > 0) transmitNineImage.removeAllViews();
            for (int i = 0; i < mSelectImages.size(); i++) {
                // Inflated against the grid without attaching it, so the grid's layout params
                // apply while addView below still does the adding; the layout's root must be an
                // ImageView or this cast fails.
                ImageView child = (ImageView) inflater.inflate(R.layout.image_nine_image, transmitNineImage, false);
                // Glide loads each picked file path into its thumbnail asynchronously.
                Glide.with(this).
                        load(mSelectImages.get(i).getPath()).
                        into(child);
                transmitNineImage.addView(child);
            }
        }
    }

}
