/*
 * Shows a two-button confirm dialog whose texts are gathered by chained setters and applied to the
 * views once, in onCreate. Both buttons share one click handler that reports the choice through
 * OnCloseListener. The cancel button also dismisses the dialog, while after a confirm the dialog
 * stays open until the listener dismisses it.
 */
package com.garvivel.cyzk.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvivel.cyzk.R;

/**
 * 确认对话框: 标题, 内容, 取消和确定两个按钮. 取消时回调 confirm=false 并关闭; 确定时回调
 * confirm=true, 由调用方决定是否关闭.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private boolean showTitle = true;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it: a String argument
     * picks this method, which only stores the text for titleTxt and returns this for chaining.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * @param showTitle false 时不显示标题行
     */
    public CommomDialog setTitle(String title, boolean showTitle) {
        this.title = title;
        this.showTitle = showTitle;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touches outside the dialog do not close it, but the back key still can, and then no
        // listener call is made.
        setCanceledOnTouchOutside(false);
        titleTxt = findViewById(R.id.dialogCommomTitle);
        contentTxt = findViewById(R.id.dialogCommomContent);
        submitTxt = findViewById(R.id.dialogCommomSubmit);
        cancelTxt = findViewById(R.id.dialogCommomCancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        // onCreate runs on the first show, so setters called after that no longer reach the views;
        // an empty button or title string keeps the layout's own text.
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) submitTxt.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName)) cancelTxt.setText(negativeName);
        if (!TextUtils.isEmpty(title)) titleTxt.setText(title);
        titleTxt.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialogCommomCancel) {
            if (listener != null) listener.onClick(this, false);
            dismiss();
        } else if (v.getId() == R.id.dialogCommomSubmit) {
            // The dialog is not dismissed here; a listener that does not dismiss it leaves it on
            // screen.
            if (listener != null) listener.onClick(this, true);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
