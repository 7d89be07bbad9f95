/*
 * Crops an image whose file path arrives as the "path" extra, starting with a fixed 1:1 frame. The
 * user can rotate in quarter turns, pick another ratio from a bottom dialog, cancel, or finish.
 * rotation is the state shared by the rotate button and the save step. On finish the crop is
 * rotated by the same quarter turns and saved as a JPEG named by the current milliseconds at the
 * external storage root. The directory and name go back as "path" and "fileName" with RESULT_OK,
 * or the activity returns RESULT_CANCELED when the write fails.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.util.DensityUtil;
import com.edmodo.cropper.CropImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class clippingPicActivity extends AppCompatActivity {
    /**
     * Field shares its type's name, and in expressions the simple name resolves to this field, so
     * CropImageView.setAspectRatio calls act on the bound view.
     */
    @BindView(R.id.CropImageView)
    CropImageView CropImageView;
    // number of quarter turns applied to the image view
    private int rotation=0;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipping_pic);
        ButterKnife.bind(this);

        Intent intent=getIntent();
        String path=intent.getStringExtra("path");
        // decodeFile returns null when the path is missing or the file can't be decoded.
        Bitmap bitmap= BitmapFactory.decodeFile(path);
        CropImageView.setAspectRatio(1,1);
        // Fixed ratio keeps the frame at the set shape while the user drags it. The dialog later
        // changes the ratio, and the frame stays fixed.
        CropImageView.setFixedAspectRatio(true);
        CropImageView.setImageBitmap(bitmap);
    }

    private void showChoosePicDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pic_ratio, null);
        bottomDialog.setContentView(contentView);
        // Relies on the params that setContentView gave contentView being margin params. The
        // edited object is assigned back before showing.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 8f);
        TextView ratio1=contentView.findViewById(R.id.ratio_1);
        TextView ratio2=contentView.findViewById(R.id.ratio_2);
        TextView ratio3=contentView.findViewById(R.id.ratio_3);
        TextView ratio4=contentView.findViewById(R.id.ratio_4);
        TextView ratio5=contentView.findViewById(R.id.ratio_5);
        TextView ratio6=contentView.findViewById(R.id.ratio_6);
        TextView ratio7=contentView.findViewById(R.id.ratio_7);
        TextView dialogCancel=contentView.findViewById(R.id.dialogCancel);
        ratio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option only closes the dialog, leaving the current ratio in place.
                bottomDialog.dismiss();
            }
        });

        ratio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageView.setAspectRatio(1,1);
                bottomDialog.dismiss();
            }
        });

        ratio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are width then height of the frame, so this option gives a tall frame
                // half as wide as it is high.
                CropImageView.setAspectRatio(1,2);
                bottomDialog.dismiss();
            }
        });

        ratio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageView.setAspectRatio(3,2);
                bottomDialog.dismiss();
            }
        });

        ratio5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageView.setAspectRatio(4,3);
                bottomDialog.dismiss();
            }
        });

        ratio6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageView.setAspectRatio(16,9);
                bottomDialog.dismiss();
            }
        });

        ratio7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageView.setAspectRatio(16,4);
                bottomDialog.dismiss();
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Reassigned after editing so the new width and bottom margin are applied.
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    @OnClick({R.id.tv_canle, R.id.iv_rotate, R.id.tv_done,R.id.iv_tier})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_canle:
                this.finish();
                break;
            case R.id.iv_rotate:
                    // rotation cycles 0 to 3. A tap at 3 reaches 4 and wraps to 0, so the view
                    // returns to 0 degrees.
                    rotation++;
                    if(rotation==4){
                        rotation=0;
                    }
                // Rotates the whole view on screen, not its bitmap, so tv_done must apply the same
                // angle to the cropped result itself.
                CropImageView.setRotation(90*rotation);
                break;
            case R.id.iv_tier:
                showChoosePicDialog();
                break;
            case R.id.tv_done:
                // Crop of the unrotated bitmap. With rotation 1, a 300x200 crop becomes 200x300
                // after the matrix turn of 90 degrees.
                Bitmap bitmap=CropImageView.getCroppedImage();
                if(rotation!=0){
                    Matrix matrix=new Matrix();
                    matrix.postRotate(90*rotation);
                    bitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                }
                String mCurrentPhotoPath=Environment.getExternalStorageDirectory().getPath();
                String mCurrentFileName=System.currentTimeMillis()+".jpg";
                // A null return means the write failed, so the caller gets RESULT_CANCELED and no
                // extras.
                if(saveFile(bitmap,mCurrentPhotoPath,mCurrentFileName)==null){
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    break;
                }
                Intent intent=new Intent();
                intent.putExtra("path",mCurrentPhotoPath);
                intent.putExtra("fileName",mCurrentFileName);
                // RESULT_OK is set only once saveFile has written the file.
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Writes bm as JPEG at quality 80 into dir/name, creating the directory one level deep if it
     * is missing. Errors are printed and null is returned in that case.
     */
    private File saveFile(Bitmap bm, String mCurrentPhotoPath, String mCurrentFileName) {
        File dirF = new File(mCurrentPhotoPath);
        if (!dirF.exists()) {
            dirF.mkdir();
        }
        File fileF = new File(mCurrentPhotoPath, mCurrentFileName);

        try {
            FileOutputStream out = new FileOutputStream(fileF);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            // Closing the buffered stream also closes the FileOutputStream beneath it.
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Reached only after compress, flush and close finish without an IOException.
        return fileF;
    }
}
