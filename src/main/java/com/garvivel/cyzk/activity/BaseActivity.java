/*
 * Base activity that, in onCreate, lays a floating ball view over the window's decor view and adds
 * itself to a static list of live activities. Tapping the ball opens a small menu dialog. Each
 * menu button stores a tab number through ShareUtil and starts MainActivity or LegacyActivity. The
 * class also keeps one loading dialog that can be shown again with new hint text and then
 * dismissed. clearAll finishes each activity in the list, and onDestroy removes the activity from
 * the list and dismisses the menu dialog if one was built.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.MyFloatDialog;
import com.garvivel.cyzk.util.ShareUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity{

    private Context context;
    /**
     * Static, so one list is shared by all instances in the process; it keeps each activity
     * referenced until that activity's onDestroy removes it.
     */
    public static List<AppCompatActivity> allActivityList = new ArrayList<AppCompatActivity>();//记录当前activity
    /**
     * Menu dialog from the latest showDialog call; it stays null until the ball is first tapped,
     * which is why onDestroy checks it.
     */
    private MyFloatDialog dialog;
    /**
     * Glide request options for subclasses: center-crop, a placeholder image while loading, and
     * disk caching of both the source and the transformed images.
     */
    public RequestOptions options = new RequestOptions().centerCrop()
            .placeholder(R.mipmap.ic_defualt_square)//占位图
            .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存所有图片

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog uses this value, so it is null until onCreate has run.
        context = this;

        // Inflated without a parent; the view is attached only by the addView call on the decor
        // view below.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_all_show_cricle, null);
        final ImageView ball = (ImageView) view.findViewById(R.id.qiu);

        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds and shows a new dialog and replaces the reference held in the
                // dialog field.
                showDialog();
            }
        });

        //===========添加悬浮窗============

        ((ViewGroup) getWindow().getDecorView())  //getWindow()得到当前Activity的window，getDecorView()得到的是一个DecorView
                .addView(view);

        // Entries are added here and removed in onDestroy; clearAll walks this list.
        allActivityList.add(this);//自动记录所有启动的Activity。
    }


    /*=================显示dialog===========================*/
    private void showDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_float_circle, null);
        // Menu dialog of 250 by 250 in the circle-corner style, with the inflated menu view as its
        // content.
        dialog = new MyFloatDialog(this, 250, 250, view, R.style.dialog_circle_coner);
        // Found through the dialog, while the buttons below are found on the inflated view itself.
        RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.flaotRelayout);
        ImageView home = (ImageView) view.findViewById(R.id.flaotImageHome);
        ImageView info = (ImageView) view.findViewById(R.id.flaotImageInfo);
        ImageView forum = (ImageView) view.findViewById(R.id.flaotImageForum);
        ImageView learn = (ImageView) view.findViewById(R.id.flaotImageLearn);
        ImageView my = (ImageView) view.findViewById(R.id.flaotImageMe);

        dialog.setCancelable(true);

        // mutate gives this view its own copy of the background drawable, so the alpha of 222 out
        // of 255 (about 87% opaque) does not change other views that use the same drawable
        // resource.
        rl.getBackground().mutate().setAlpha(222);

        // Listeners are set after show; this is fine because clicks only arrive after the user
        // taps.
        dialog.show();

        // Each button saves its tab number under "index" before starting MainActivity (home 1,
        // me 5) or LegacyActivity (info 2, forum 3, learn 4).
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BaseActivity.this, MainActivity.class);
                // The tab number is stored before startActivity, so it is already saved when the
                // target activity is created.
                ShareUtil.putData("index", 1);
                startActivity(intent);
            }
        });

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BaseActivity.this, LegacyActivity.class);
                ShareUtil.putData("index", 2);
                startActivity(intent);
            }
        });

        forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BaseActivity.this, LegacyActivity.class);
                ShareUtil.putData("index", 3);
                startActivity(intent);
            }
        });

        learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BaseActivity.this, LegacyActivity.class);
                ShareUtil.putData("index", 4);
                startActivity(intent);
            }
        });

        my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BaseActivity.this, MainActivity.class);
                ShareUtil.putData("index", 5);
                startActivity(intent);
            }
        });
    }

    ZLoadingDialog mDialog;
    /**
     * Shows the loading dialog with the given hint; call it only after onCreate, because the
     * dialog is built from the context captured there.
     */
    public void dialogLoadingShow(String content){
        // Built once with the context from onCreate and reused; later calls update the hint and show it again.
        if (mDialog==null){
         mDialog = new ZLoadingDialog(context);
        mDialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText(content)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .show();
        }
        mDialog.setHintText(content);
        mDialog.show();
    }
    /**
     * Does nothing if the loading dialog was never shown.
     */
    public void dialogLoadingDismiss(){
        if(mDialog!=null) {
            mDialog.dismiss();
        }

    }
    /**
     * 销毁所有的activity.
     */
    public static void clearAll() {
        // finish only schedules destruction, so the removals in onDestroy happen later and the
        // list is not changed during this loop.
        for (AppCompatActivity activity : allActivityList) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, clearAll would call finish again on an activity that is already
        // destroyed, and the static list would keep a reference to it.
        allActivityList.remove(this);
        // The menu dialog exists only if the ball was tapped while this activity was alive.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
