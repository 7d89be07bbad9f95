/*
 * Subclass of CommomDialog that only narrows the listener type taken by its constructor; all
 * behavior, including the CommomDialog return type of the setters, is inherited.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;

/**
 * 交卷前的确认对话框: 与 CommomDialog 相同 (标题, 内容, 取消和确定)
 */
public class ExamSubCommomDialog extends CommomDialog {

    public ExamSubCommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
    }

    public interface OnCloseListener extends CommomDialog.OnCloseListener {
    }
}
