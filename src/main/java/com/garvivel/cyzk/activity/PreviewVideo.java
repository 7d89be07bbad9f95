/*
 * Plays one video from the "documentURL" intent extra in a JiaoZi standard player, under a top bar
 * whose left button finishes the activity. Back presses go to the player first, so it can use the
 * press itself (for example to leave full screen) before the activity closes. Pausing releases the
 * players, so playback does not go on while the screen is hidden.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频预览 (extra documentURL)
 */
public class PreviewVideo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        TopbarView topbview = (TopbarView) findViewById(R.id.topbview);
        topbview.setCenterText("视频");
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        JZVideoPlayerStandard videoplayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        // SCREEN_WINDOW_NORMAL shows the player inline in the layout rather than full screen, and
        // the title is left empty.
        videoplayer.setUp(getIntent().getStringExtra("documentURL"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the press, and then the activity must stay
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This static call releases every player, not only the one in this layout.
        JZVideoPlayer.releaseAllVideos();
    }
}
