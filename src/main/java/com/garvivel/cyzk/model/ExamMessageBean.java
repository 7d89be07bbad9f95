/*
 * Holds exam notifications: each DetailBean ties a title and creation time to an exam id and a
 * read flag.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 考试通知 (/notifications/examination)
 */
public class ExamMessageBean extends BaseResponseEntity {

    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String _id;
        /**
         * An int, matching the int id of ExamListBean.DataBean.
         */
        private int examId;
        private String title;
        private String createTime;
        /**
         * The only field with a setter, so a notice can be marked read in memory; nothing here
         * sends that change anywhere.
         */
        private boolean isRead;

        public String get_id() {
            return _id;
        }

        public int getExamId() {
            return examId;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }
    }
}
