/*
 * A bottom popup inflated from pop_share at full width and content height; it is focusable and
 * closes on outside touches. Its three buttons share one click handler: the cancel view dismisses
 * the popup, and the two share views are passed to the listener, which must check the view id.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvivel.cyzk.R;

/**
 * 底部分享弹窗: 微信好友 (ll_wx), 朋友圈 (ll_pyq) 交给 OnItemClickListener, 取消则关闭
 */
public class MySharePop extends PopupWindow implements View.OnClickListener {

    private OnItemClickListener itemClickListener;

    public MySharePop(Context context) {
        // The layout is inflated with a null parent, so the root's own layout params are dropped
        // and the popup's size comes from the width and height given here.
        super(LayoutInflater.from(context).inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.ll_wx).setOnClickListener(this);
        view.findViewById(R.id.ll_pyq).setOnClickListener(this);
        view.findViewById(R.id.sharePopCancel).setOnClickListener(this);
        // 有背景才能点外面关闭
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sharePopCancel) {
            dismiss();
        } else if (itemClickListener != null) {
            // Share clicks do not dismiss the popup, which is left to the listener; with no
            // listener set these clicks do nothing.
            itemClickListener.setOnItemClickListener(v);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(View v);
    }
}
