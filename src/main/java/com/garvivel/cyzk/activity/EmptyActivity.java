/*
 * Shows a fixed placeholder screen whose top bar reads 详情 and whose left button closes it; nothing
 * is loaded.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

/**
 * 资料没有文件时显示 "暂无资源"
 */
public class EmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        TopbarView topbview = (TopbarView) findViewById(R.id.topbview);
        topbview.setCenterText("详情");
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to whichever screen opened this one.
                finish();
            }
        });
    }
}
