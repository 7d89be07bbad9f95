/*
 * Shows one photo group of a vehicle record on one page and lets the user add a picture of their
 * own. newInstance packs the record and a page index into arguments, onCreate reads them back, and
 * initViews uses the index to choose which sub-object of the record supplies the images. A tap on
 * iv_2 or iv_add opens a bottom sheet that starts the camera or the gallery picker; the picked
 * image goes to clippingPicActivity, and the clipped file is then shown in photoView2. Both
 * results reach this fragment through the hosting activity's onActivityResult.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ModelDetailEntity;
import com.garvivel.cyzk.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class CarInfoPhotoFragment extends Fragment {

    private PhotoView photoView1;
    private ModelDetailEntity.DetailBean mDetailBean;
    /**
     * Page index from 0 to 6, taken from the arguments; it selects the switch case in initViews.
     */
    private int flag;
    private PhotoView photoView2;
    private PhotoView photoView3;
    private PhotoView photoView4;
    private ImageView iv_2;
    private ImageView iv_add;
    private ImageView photoview_11;
    private NestedScrollView sr_view;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Only newInstance sets these arguments, so the fragment has to be created there; the
        // platform keeps arguments when it recreates a fragment, which is why the values are read
        // from the bundle here.
        if (bundle != null) {
            mDetailBean = (ModelDetailEntity.DetailBean) bundle.getSerializable("bean");
            flag = bundle.getInt("flag");
        }
    }

    public static CarInfoPhotoFragment newInstance(ModelDetailEntity.DetailBean detailBean, int flag) {
        CarInfoPhotoFragment carInfoPhotoFragment = new CarInfoPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", detailBean);
        // flag is stored as a boxed Integer through putSerializable, and getInt in onCreate still
        // reads it back because the bundle holds that Integer.
        bundle.putSerializable("flag", flag);
        carInfoPhotoFragment.setArguments(bundle);
        return carInfoPhotoFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without being attached to container, since the fragment manager
        // adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_car_info_photo, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        photoView1 = (PhotoView) view.findViewById(R.id.photoview_1);
        sr_view = (NestedScrollView) view.findViewById(R.id.sr_view);
        photoView2 = (PhotoView) view.findViewById(R.id.photoview_2);
        photoView3 = (PhotoView) view.findViewById(R.id.photoview_3);
        photoView4 = (PhotoView) view.findViewById(R.id.photoview_4);
        iv_2=(ImageView)view.findViewById(R.id.iv_2);
        photoview_11 = (ImageView) view.findViewById(R.id.photoview_11);
        iv_add = (ImageView) view.findViewById(R.id.iv_add);

        // iv_2 and iv_add open the same chooser; the handler for request code 123 hides iv_2 and
        // shows iv_add, so after the first clipped photo the add button takes over.
        view.findViewById(R.id.iv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoosePicDialog();
            }
        });
        view.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoosePicDialog();
            }
        });

        // The cases match indicators in CarInfoPhotoActivity. Cases 0 and 1 also show ll_vin and
        // load photoView3 and photoView4, while the others show only the main photo. In each case,
        // an empty getDbtp() hides the main photo and scroll view and shows the photoview_11
        // placeholder.
        switch (flag) {
            case 0:
                view.findViewById(R.id.ll_vin).setVisibility(View.VISIBLE);
                // Only the main image is checked for emptiness; photoView3 and photoView4 are
                // loaded from getDkzbtp() and getDkwztp() either way.
                if (TextUtils.isEmpty(mDetailBean.getSbdhtp().getDbtp())) {
                    photoview_11.setVisibility(View.VISIBLE);
                    photoView1.setVisibility(View.GONE);
                    sr_view.setVisibility(View.GONE);
                } else {
                    Glide.with(this).load(mDetailBean.getSbdhtp().getDbtp()).into(photoView1);
                }
                Glide.with(this).load(mDetailBean.getSbdhtp().getDkzbtp()).into(photoView3);
                Glide.with(this).load(mDetailBean.getSbdhtp().getDkwztp()).into(photoView4);
                break;
            case 1:
                view.findViewById(R.id.ll_vin).setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mDetailBean.getRxbqtp().getDbtp())) {
                    photoview_11.setVisibility(View.VISIBLE);
                    photoView1.setVisibility(View.GONE);
                    sr_view.setVisibility(View.GONE);
                } else {
                    Glide.with(this).load(mDetailBean.getRxbqtp().getDbtp()).into(photoView1);
                }
                Glide.with(this).load(mDetailBean.getRxbqtp().getDkzbtp()).into(photoView3);
                Glide.with(this).load(mDetailBean.getRxbqtp().getDkwztp()).into(photoView4);
                break;
            case 2:
                if (TextUtils.isEmpty(mDetailBean.getClbptp().getDbtp())) {
                    photoview_11.setVisibility(View.VISIBLE);
                    photoView1.setVisibility(View.GONE);
                    sr_view.setVisibility(View.GONE);
                } else {
                    Glide.with(this).load(mDetailBean.getClbptp().getDbtp()).into(photoView1);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(mDetailBean.getClzqtp().getDbtp())) {
                    photoview_11.setVisibility(View.VISIBLE);
                    photoView1.setVisibility(View.GONE);
                    sr_view.setVisibility(View.GONE);
                } else {
                    Glide.with(this).load(mDetailBean.getClzqtp().getDbtp()).into(photoView1);
                }
                break;
            case 4:
                if (TextUtils.isEmpty(mDetailBean.getClyhtp().getDbtp())) {
                    photoview_11.setVisibility(View.VISIBLE);
                    photoView1.setVisibility(View.GONE);
                    sr_view.setVisibility(View.GONE);
                } else {
                    Glide.with(this).load(mDetailBean.getClyhtp().getDbtp()).into(photoView1);
                }
                break;
            case 5:
                if (TextUtils.isEmpty(mDetailBean.getLtggtp().getDbtp())) {
                    photoview_11.setVisibility(View.VISIBLE);
                    photoView1.setVisibility(View.GONE);
                    sr_view.setVisibility(View.GONE);
                } else {
                    Glide.with(this).load(mDetailBean.getLtggtp().getDbtp()).into(photoView1);
                }
                break;
            case 6:
                if (TextUtils.isEmpty(mDetailBean.getQttp().getDbtp())) {
                    photoview_11.setVisibility(View.VISIBLE);
                    photoView1.setVisibility(View.GONE);
                    sr_view.setVisibility(View.GONE);
                } else {
                    Glide.with(this).load(mDetailBean.getQttp().getDbtp()).into(photoView1);
                }
                break;
        }
    }

    private void showChoosePicDialog() {
        // The sheet's three buttons take a photo, pick one from the gallery, or just close, and
        // each of them dismisses the dialog.
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_circle, null);
        bottomDialog.setContentView(contentView);
        // setContentView has already given contentView layout params, which are edited here and
        // reapplied further down with setLayoutParams so the new width and margin take effect. The
        // width is the screen width in pixels minus DensityUtil.dp2px(getActivity(), 16f); if that
        // call returns 48 on a 1080-pixel-wide screen, the sheet is 1032 pixels wide.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(getActivity(), 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(getActivity(), 8f);

        TextView dialogCamera = (TextView) contentView.findViewById(R.id.dialogCamera);
        TextView dialogPhoto = (TextView) contentView.findViewById(R.id.dialogPhoto);
        TextView dialogCancel = (TextView) contentView.findViewById(R.id.dialogCancel);

        dialogCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                bottomDialog.dismiss();
            }
        });
        dialogPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImage();
                bottomDialog.dismiss();
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        contentView.setLayoutParams(layoutParams);
        // Gravity.BOTTOM together with the bottom margin places the sheet at the lower edge, and a
        // touch outside closes it just as Cancel does.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    private void openCamera() {
        // The picker is created on the activity rather than the fragment, so its result arrives in
        // CarInfoPhotoActivity.onActivityResult and reaches this fragment only because that method
        // forwards it to the current page. Request code 188 is shared with openImage, so one
        // branch handles both sources.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false)
                .imageFormat(PictureMimeType.PNG)
                .previewImage(true)
                .withAspectRatio(2, 1)
                .maxSelectNum(1)
                .circleDimmedLayer(true)
                .minimumCompressSize(100)
                .isDragFrame(true)
                .forResult(188);
    }

    private void openImage() {
        // Uses the same request code 188 and the same single-PNG output as openCamera, but picks
        // from the gallery with a 1:1 aspect ratio instead of 2:1.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(false)
                .imageFormat(PictureMimeType.PNG)
                .previewImage(true)
                .maxSelectNum(1)
                .withAspectRatio(1, 1)
                .minimumCompressSize(100)
                .isDragFrame(true)
                .forResult(188);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the views keep their previous state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // result of clippingPicActivity
                case 123:
                    // The clipped image takes the place of the iv_2 prompt in photoView2, and
                    // iv_add appears so the user can pick again; the file is rebuilt from the
                    // "path" directory and "fileName" extras that clippingPicActivity returns.
                    iv_2.setVisibility(View.GONE);
                    iv_add.setVisibility(View.VISIBLE);
                    photoView2.setVisibility(View.VISIBLE);
                    File clippedFile = new File(data.getStringExtra("path"), data.getStringExtra("fileName"));
                    Glide.with(getActivity()).load(clippedFile).into(photoView2);
                    break;
                // picture picked from camera or gallery, hand it over for clipping
                case 188:
                    // maxSelectNum(1) limits the pick to one image, so index 0 is read. The
                    // clipper is also started from the activity, so its code 123 result comes back
                    // through the same forwarding.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    Intent intent = new Intent(getActivity(),clippingPicActivity.class);
                    intent.putExtra("path", result.get(0).getPath());
                    getActivity().startActivityForResult(intent, 123);
                    break;
                default:
                    break;
            }
        }
    }
}
