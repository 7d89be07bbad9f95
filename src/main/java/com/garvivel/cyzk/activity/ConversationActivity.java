/*
 * Opens a one-to-one chat by hosting an EaseUI chat fragment under the activity's own top bar. The
 * friend's id, name and image come from the launching intent. The signed-in user's name and avatar
 * come from ShareUtil storage. All of these are passed to the fragment as arguments before it is
 * added. On Android 6.0 and later, the activity also requests the record-audio permission and does
 * nothing with either outcome.
 */
package com.garvivel.cyzk.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.ShareUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;

import java.util.List;

/**
 * Module description: 聊天详情
 */
public class ConversationActivity extends AppCompatActivity {

    @BindView(R.id.rl_conversation)
    FrameLayout rlConversation;
    @BindView(R.id.tobView)
    TopbarView tobView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        tobView.setCenterText(getIntent().getStringExtra("friendName"));
        // The listener is set on the whole top bar, so a tap anywhere on it closes the screen.
        tobView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        EaseChatFragment easeChatFragment = new EaseChatFragment();
        // The fragment's own title bar is hidden because the activity's top bar already shows the
        // friend's name.
        easeChatFragment.hideTitleBar();
        Bundle args = new Bundle();
        args.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);

        args.putString("userId", getIntent().getStringExtra("userId"));
        String userName = ShareUtil.getString("userName");
        String userImage = ShareUtil.getString("headurl");
        args.putString("userName", userName);
        args.putString("userImage", userImage);

        args.putString("friendName", getIntent().getStringExtra("friendName"));
        args.putString("friendImage", getIntent().getStringExtra("friendImage"));
        // The arguments must be attached before the fragment is committed below, so it can read
        // them when it starts.
        easeChatFragment.setArguments(args);
        // Places the chat inside the rl_conversation frame from this activity's layout.
        getSupportFragmentManager().beginTransaction().add(R.id.rl_conversation, easeChatFragment).commit();


        // Runtime permission requests apply only from API 23 (Marshmallow); earlier versions grant
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(this)
                    .constantRequest()
                    .permission("android.permission.RECORD_AUDIO")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {

                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {

                        }
                    });
        }
    }
}
