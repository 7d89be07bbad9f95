/*
 * Subclass of CommomDialog whose setters return ExamDescCommomDialog, so chained calls keep this
 * type; the one-argument setTitle(String) is not narrowed and still returns CommomDialog.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;

/**
 * 开始考试前的确认对话框: 与 CommomDialog 相同 (标题, 内容, 取消和确定)
 */
public class ExamDescCommomDialog extends CommomDialog {

    public ExamDescCommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
    }

    @Override
    public ExamDescCommomDialog setTitle(String title, boolean showTitle) {
        super.setTitle(title, showTitle);
        return this;
    }

    @Override
    public ExamDescCommomDialog setNegativeButton(String name) {
        super.setNegativeButton(name);
        return this;
    }

    @Override
    public ExamDescCommomDialog setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    /**
     * Adds no methods; a listener of this type is accepted by the constructor and passed on as a
     * CommomDialog.OnCloseListener.
     */
    public interface OnCloseListener extends CommomDialog.OnCloseListener {
    }
}
