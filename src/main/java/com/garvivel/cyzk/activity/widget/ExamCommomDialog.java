/*
 * Shows the shared dialog layout with its cancel button hidden, filling the title, body and button
 * texts from fields set before the first show. The one visible button reports confirm=true to the
 * listener and then dismisses the dialog, so the caller does not have to close it.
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
 * 考试中的提示对话框: 只有一个确定按钮, 不能用返回键或点外面关闭; 点确定回调 confirm=true 后关闭.
 */
public class ExamCommomDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView contentTxt;
    private TextView submitTxt;

    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String title;
    private boolean showTitle = true;

    public ExamCommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * @param showTitle false 时不显示标题行
     */
    public ExamCommomDialog setTitle(String title, boolean showTitle) {
        // There is no one-argument setTitle(String) here, so a single string goes to
        // Dialog.setTitle and not into titleTxt.
        this.title = title;
        this.showTitle = showTitle;
        return this;
    }

    public ExamCommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // setCancelable(false) blocks both the back key and outside touches, so the confirm button
        // is the only way to close the dialog.
        setCancelable(false);
        titleTxt = findViewById(R.id.dialogCommomTitle);
        contentTxt = findViewById(R.id.dialogCommomContent);
        submitTxt = findViewById(R.id.dialogCommomSubmit);
        // The layout is the same as CommomDialog's; the cancel view is hidden, not removed, and
        // gets no click listener.
        findViewById(R.id.dialogCommomCancel).setVisibility(View.GONE);
        submitTxt.setOnClickListener(this);

        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) submitTxt.setText(positiveName);
        if (!TextUtils.isEmpty(title)) titleTxt.setText(title);
        titleTxt.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only submitTxt has this listener, so the view id is not checked; the listener runs
        // before dismiss.
        if (listener != null) listener.onClick(this, true);
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
