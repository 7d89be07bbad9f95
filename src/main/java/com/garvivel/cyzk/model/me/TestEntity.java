/*
 * Response for the user's exam list: inherits BaseResponseEntity's fields and adds a read-only
 * list of DetailBean rows, each with an id, name, score, time, department and result text.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 我的考试 (/examination, 线上或线下)
 */
public class TestEntity extends BaseResponseEntity {

    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private int id;// 考试 id
        private String examName;
        /**
         * The score is an int, so fractional scores cannot be held.
         */
        private int examScore;
        /**
         * Kept as raw text; nothing here parses it into a date.
         */
        private String examTime;
        private String examDepartment;
        private String examResult;// 通过, 未通过

        public int getId() {
            return id;
        }

        public String getExamName() {
            return examName;
        }

        public int getExamScore() {
            return examScore;
        }

        public String getExamTime() {
            return examTime;
        }

        public String getExamDepartment() {
            return examDepartment;
        }

        public String getExamResult() {
            return examResult;
        }
    }
}
