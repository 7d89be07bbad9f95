/*
 * Holds the user's training list response: a DetailBean with a no-permission flag and a list of
 * ListBean entries, each with id, name, start and end times, attributes and labels.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 我的培训列表 (TRAIN_LIST)
 */
public class TrainListBean extends BaseResponseEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        /**
         * Kept beside the list, so a caller checks it before reading the list; the list itself can
         * be empty or null either way.
         */
        private boolean isNoPermission;// 没有参加培训的权限
        private List<ListBean> list;

        public boolean isNoPermission() {
            return isNoPermission;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String trainingName;
            /**
             * Start and end are plain strings; nothing here parses or compares them.
             */
            private String starttime;
            private String endtime;
            private List<String> attributes;
            private List<String> labels;

            public int getId() {
                return id;
            }

            public String getTrainingName() {
                return trainingName;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public List<String> getAttributes() {
                return attributes;
            }

            public List<String> getLabels() {
                return labels;
            }
        }
    }
}
