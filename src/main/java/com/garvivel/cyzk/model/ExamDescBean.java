/*
 * Holds the exam description response: one DetailBean with the exam's time limit, how often and
 * how long the candidate may leave the exam screen, its tags, cover and start state. No code here
 * assigns the fields, so each keeps its Java default (0 or null) unless filled from outside.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 考试说明 (EXAM_DETAIL)
 */
public class ExamDescBean extends BaseResponseEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        /**
         * Whole minutes; a countdown in milliseconds needs minutes * 60000, so 90 gives 5,400,000.
         */
        private int minutes;// 考试时长 (分钟)
        private int cheatCount;// 允许切出的次数
        private int second;// 允许切出的秒数
        private String examTime;
        private String type;
        private List<String> tag;
        private String summer;// 考试说明
        private int state;// 2 可以开始
        private String cover;

        public int getMinutes() {
            return minutes;
        }

        public int getCheatCount() {
            return cheatCount;
        }

        public int getSecond() {
            return second;
        }

        public String getExamTime() {
            return examTime;
        }

        public String getType() {
            return type;
        }

        public List<String> getTag() {
            return tag;
        }

        public String getSummer() {
            return summer;
        }

        public int getState() {
            return state;
        }

        public String getCover() {
            return cover;
        }
    }
}
