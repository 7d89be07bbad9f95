/*
 * An overlay that appears only when playback completes, offering replay and, if the course has
 * questions, a button to the post-class test. Replay calls start on the attached controller's
 * player. The test button opens VideoTestActivity with the course id taken from the hosting
 * activity's intent and a copy of the list passed to setList. The test button is shown only after
 * setList receives a non-empty list.
 */
package com.garvivel.cyzk.playerui.component;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.test.VideoTestActivity;
import com.garvivel.cyzk.model.test.TestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放完成：重新播放，课程有测试题时进入课后测试（VideoTestActivity 读取 "list"）
 */
public class CompleteView extends FrameLayout implements IControlComponent {

    public ImageView iv_audio;
    private View test;
    private BaseVideoController controller;
    private List<TestEntity> list;

    public CompleteView(Context context) {
        this(context, null);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_complete_view, this, true);
        iv_audio = findViewById(R.id.iv_audio);
        test = findViewById(R.id.tv_test);
        // The overlay starts hidden, and onPlayStateChanged shows it once playback completes.
        setVisibility(GONE);
        // 挡住下面的手势
        setClickable(true);
        findViewById(R.id.replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null && controller.getPlayer() != null) {
                    // Nothing happens until attach has supplied a controller.
                    controller.getPlayer().start();
                }
            }
        });
        test.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 课程 id (课程详情页的 "id") 让答题页加载该课的题目并记录学习
                Intent intent = new Intent(getContext(), VideoTestActivity.class);
                // The cast assumes this view sits inside an Activity; the id is read from that
                // activity's own intent.
                intent.putExtra("id", ((Activity) getContext()).getIntent().getStringExtra("id"));
                // The list is wrapped in an ArrayList so it travels as a Serializable extra,
                // whatever List type was given to setList.
                intent.putExtra("list", new ArrayList<>(list));
                getContext().startActivity(intent);
            }
        });
    }

    public void setList(List<TestEntity> list) {
        this.list = list;
        // A null or empty list hides the test button.
        test.setVisibility(list != null && list.size() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Visible only in the completed state and hidden for every other state, so starting a
        // replay hides it again.
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
