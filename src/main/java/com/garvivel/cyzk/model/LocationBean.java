/*
 * Holds the local article list response: a list of DetailBean entries with an int id, title,
 * topic, publishing department, author, publish time and a top flag.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import java.util.List;

/**
 * 本地文章列表
 */
public class LocationBean extends BaseResponseEntity {

    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {

        /**
         * An int, unlike the String _id used by most other models here.
         */
        private int id;
        private String title;
        private String special_topic;
        private String publishDepartment;
        private String author;
        private String publishTime;
        private boolean top;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSpecial_topic() {
            return special_topic;
        }

        public String getPublishDepartment() {
            return publishDepartment;
        }

        public String getAuthor() {
            return author;
        }

        public String getPublishTime() {
            return publishTime;
        }

        /**
         * The boolean uses getTop instead of the usual isTop getter name.
         */
        public boolean getTop() {
            return top;
        }
    }
}
