/*
 * Holds one topic list entry; the author is a nested CreatePersonBean whose portrait is a separate
 * nested PortraitBean with one image URL field.
 */
package com.garvivel.cyzk.model;

/**
 * 专题列表的一项 (SPECIALTOPICS_INFOTYPE2/3): 标题, 关键字, 发布人, 发布时间和正文 (HTML)
 */
public class ForumMenuInfo {

    private String _id;
    private String title;
    private String keyword;
    private String description;
    private String createTime;
    private CreatePersonBean createPerson;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Reaching the avatar URL takes three steps, getCreatePerson().getPortrait().getOriginal(),
     * and any of them can return null, so each must be checked.
     */
    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public static class CreatePersonBean {
        private String name;
        private PortraitBean portrait;

        public String getName() {
            return name;
        }

        public PortraitBean getPortrait() {
            return portrait;
        }
    }

    /**
     * Nested beside CreatePersonBean rather than inside it, so it is named
     * ForumMenuInfo.PortraitBean.
     */
    public static class PortraitBean {
        private String original;

        public String getOriginal() {
            return original;
        }
    }
}
