/*
 * Getters only, so a post is read-only once loaded; the author is a nested CreatePersonBean with
 * name, sex and address.
 */
package com.garvivel.cyzk.model;

import java.util.List;

/**
 * 论坛帖子 (动态): 标题, 内容, 发布时间, 发布人和配图
 */
public class ForumInfo {

    private String _id;
    private String title;
    private String content;
    private String createTime;
    private CreatePersonBean createPerson;
    /**
     * ImageListBean declares no fields, so items in this list carry nothing readable here; only
     * their count is usable, for example to size a grid.
     */
    private List<ImageListBean> imageList;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    /**
     * Separate from the CreatePersonBean classes nested in other models; this one has no portrait.
     */
    public static class CreatePersonBean {
        private String name;
        private String sex;
        private String address;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAddress() {
            return address;
        }
    }
}
