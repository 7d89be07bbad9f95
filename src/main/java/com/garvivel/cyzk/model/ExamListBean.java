/*
 * Holds the user's exam list; each DataBean carries id, name, cover, department, time, length,
 * state and whether the user has joined. The getters only read the fields, so a null list or null
 * strings pass straight through to callers.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 我的考核列表 (EXAM_LIST)
 */
public class ExamListBean extends BaseResponseEntity {

    private List<DataBean> detail;

    public List<DataBean> getDetail() {
        return detail;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String cover;
        private String department;
        private String examTime;
        private int minutes;
        /**
         * Only 1 and 2 have their own meaning; every other value, including the default 0, falls
         * into the ended case.
         */
        private int state;// 1 未开始, 2 进行中, 其他 已结束
        private boolean join;// 已参加

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getDepartment() {
            return department;
        }

        public String getExamTime() {
            return examTime;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getState() {
            return state;
        }

        public boolean getJoin() {
            return join;
        }
    }
}
