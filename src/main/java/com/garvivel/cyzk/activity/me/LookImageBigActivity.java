/*
 * Shows a single image under a titled bar, loading the URL passed in the "images" extra into
 * imageView with Glide. It also reads a "position" extra, defaulting to 0.
 */
package com.garvivel.cyzk.activity.me;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.bumptech.glide.Glide;

/**
 * 查看大图
 */
public class LookImageBigActivity extends BaseActivity {


    @BindView(R.id.topbview)
    TopbarView topbview;
    //获取前一个Activity传过来的消息
    private String imgUrl;
    private int mPosition;
    private int mLocationX, mLocationY, mWidth, mHeight;
    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image_big);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topbview.setCenterText("照片");
        topbview.setLeftViewFrag(true,true);
        imgUrl = getIntent().getStringExtra("images");
        mPosition = getIntent().getIntExtra("position", 0);
        // Glide loads the image asynchronously, tied to this activity. If the "images" extra is
        // missing, imgUrl is null.
        Glide.with(this).load(imgUrl).into(imageView);
    }
}
