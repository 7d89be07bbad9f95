/*
 * Shows a grid of cards for outside information sources. Each card except one opens
 * AssistInfoplatformActivity with a "title" and a "url" extra, so that screen can show the page.
 * The steal-car card opens nothing and only shows a toast. The views must be bound in onCreate
 * before the click handler can fire.
 */
package com.garvivel.cyzk.activity.assist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.ToastUtil;

public class AuxiliaryInfotionPlatformActivity extends BaseActivity {

    @BindView(R.id.tobView)
    TopbarView tobView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auxiliary_infotion_platform);
        // Binding must follow setContentView, because the views are looked up in the layout set
        // just before.
        ButterKnife.bind(this);

        tobView.setCenterText("辅助信息平台");
        tobView.setFinish(true,true);
    }

    /**
     * One handler serves all six card ids, and the switch on the view id picks the page each card
     * opens.
     */
    @OnClick({R.id.cv_aomen, R.id.cv_car_callback, R.id.cv_notice, R.id.cv_public, R.id.cv_steal_car, R.id.cv_bd})
    public void onViewClicked(View view) {
        // The intent is built before the switch, but only the branches that set its extras start
        // it, so cv_steal_car never launches an empty page.
        Intent intent = new Intent(AuxiliaryInfotionPlatformActivity.this, AssistInfoplatformActivity.class);
        switch (view.getId()) {
            case R.id.cv_aomen:
                intent.putExtra("title", "交通事務局DSAT");
                intent.putExtra("url", "http://www.dsat.gov.mo/dsat/subpage.aspx?a_id=1443512180");
                startActivity(intent);
                break;
            case R.id.cv_car_callback:
                intent.putExtra("title", "车辆召回信息");
                intent.putExtra("url", "https://www.dpac.org.cn/qczh/gnzhqc/");
                startActivity(intent);

                break;
            case R.id.cv_notice:
                intent.putExtra("title", "工业和信息化部装工业发展中心");
                intent.putExtra("url", "http://app.miit-eidc.org.cn/miitxxgk/miitxxgkapp/index.html");
                startActivity(intent);

                break;
            case R.id.cv_public:
                intent.putExtra("title", "国标公开系统");
                intent.putExtra("url", "http://111.203.12.48/bzgk/gb/index");
                startActivity(intent);

                break;
            case R.id.cv_steal_car:

                // This card has no page, so it gives feedback in place of an activity start.
                ToastUtil.show(this, "暂无数据！");
                break;
            case R.id.cv_bd:
                intent.putExtra("title", "北大法宝");
                intent.putExtra("url", "http://www.pkulaw.cn/");
                startActivity(intent);

                break;
        }
    }
}
