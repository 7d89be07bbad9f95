/*
 * Response for course lists. detail holds one summary per course, with its title, cover, type,
 * department, trainer, views and creation time, plus the trial and purchase flags. Everything is
 * read-only after parsing.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 课程列表 (CLASS_LIST 及其 /byname, /trainee)
 */
public class ClassEntity extends BaseResponseEntity {

    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String _id;
        private String title;
        private String cover;
        private String coursetype;
        private String publishDepartment;
        private CreatePersonBean createPerson;
        /**
         * A plain string, separate from createPerson, which here holds only a name.
         */
        private String outerTrainer;
        private int views;
        /**
         * Kept as the raw string from the response; nothing here parses it into a date.
         */
        private String createTime;
        private int freeWatch;// 1 支持试看
        private boolean isPayUser;// 已购买

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCoursetype() {
            return coursetype;
        }

        public String getPublishDepartment() {
            return publishDepartment;
        }

        public CreatePersonBean getCreatePerson() {
            return createPerson;
        }

        public String getOuterTrainer() {
            return outerTrainer;
        }

        public int getViews() {
            return views;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFreeWatch() {
            return freeWatch;
        }

        public boolean isPayUser() {
            return isPayUser;
        }

        public static class CreatePersonBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
