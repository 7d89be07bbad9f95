/*
 * Shows a forwarding screen with a text input, an image and a title bound through ButterKnife,
 * plus a top bar whose right-hand text acts as the send button. Tapping it shows a success message
 * and finishes the activity; the input text is not read or sent anywhere in this code.
 */
package com.garvivel.cyzk.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.ToastUtil;

public class TransmitActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.transmitEditInfo)
    EditText transmitEditInfo;
    @BindView(R.id.transmitImageHead)
    ImageView transmitImageHead;
    @BindView(R.id.transmitTextTitle)
    TextView transmitTextTitle;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transmit);
        ButterKnife.bind(this);
        context = this;
        topbview.setCenterText("转发");
        topbview.setRightText("发送");
        topbview.setLeftViewFrag(true, true);
        // The listener uses the context field, which is set just above, and finish() closes this
        // activity.
        topbview.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.oneToast(context, "发送成功");
                finish();
            }
        });

    }
}
