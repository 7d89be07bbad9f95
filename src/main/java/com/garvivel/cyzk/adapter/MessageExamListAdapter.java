/*
 * Binds exam message rows from item_message_exam, showing the title, the creation date and an
 * unread marker.
 */
package com.garvivel.cyzk.adapter;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ExamMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageExamListAdapter extends BaseQuickAdapter<ExamMessageBean.DetailBean,BaseViewHolder> {
    public MessageExamListAdapter() {
        super(R.layout.item_message_exam);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamMessageBean.DetailBean item) {
        helper.setText(R.id.recycleritemtextview,item.getTitle()!=null?item.getTitle():"");
        // Only the text before the first 'T' is shown, so a time shaped like yyyy-MM-ddTHH:mm:ss
        // becomes yyyy-MM-dd; a null title or time becomes empty text.
        helper.setText(R.id.recycleritemcreatetime,item.getCreateTime()!=null?item.getCreateTime().substring(0,item.getCreateTime().indexOf("T")):"");
        // Visibility is set in both branches so a recycled row never keeps another item's marker.
        if (item.isIsRead()) {
            helper.setVisible(R.id.recycleritemimageviewRead, false);
        } else {
            helper.setVisible(R.id.recycleritemimageviewRead, true);
        }
    }
}
