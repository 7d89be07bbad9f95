/*
 * Response of the course-category list: the shared result and code, plus a list of categories,
 * each with an id and a title.
 */
package com.garvivel.cyzk.Entity;

import java.util.List;

/**
 * 课程分类 (CLASS_TYPE_ALL)
 */
public class ClassType extends BaseResponseEntity {

    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * 一个分类; 保存在 CLASS_MY_TYPE 中的副本与服务器返回的按 _id 视为同一个
     */
    public static class DetailBean {
        private String _id;
        private String title;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Equality uses only _id, so a category parsed again from the server matches its saved
         * copy in contains, indexOf or a HashSet even if its title has changed. Two beans with
         * null ids count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DetailBean)) return false;
            DetailBean other = (DetailBean) o;
            return _id == null ? other._id == null : _id.equals(other._id);
        }

        @Override
        public int hashCode() {
            // A null id hashes to 0, which keeps hashCode consistent with equals.
            return _id == null ? 0 : _id.hashCode();
        }
    }
}
