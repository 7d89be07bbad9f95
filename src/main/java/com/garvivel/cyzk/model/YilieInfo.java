/*
 * Holds one case analysis entry with its counters, the user's own like and collect flags, and its
 * author with name and portrait.
 */
package com.garvivel.cyzk.model;

/**
 * 疑例分析列表的一项 (SPECIALTOPICS_INFOTYPE4): 点赞, 收藏, 浏览和评论数, 以及本人是否已点赞, 已收藏
 */
public class YilieInfo {

    private String _id;
    private String title;
    private String keyword;
    private String createTime;
    /**
     * Only likes, collections and the two flags have setters, so only they can change after
     * loading; views and comments stay as received. Setting isLiked without adjusting likes leaves
     * the shown count out of step: 12 likes with the flag turned on should become 13.
     */
    private int likes;
    private int collections;
    private int views;
    private int comments;
    private boolean isLiked;
    private boolean coled;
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

    public String getCreateTime() {
        return createTime;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getCollections() {
        return collections;
    }

    public void setCollections(int collections) {
        this.collections = collections;
    }

    public int getViews() {
        return views;
    }

    public int getComments() {
        return comments;
    }

    public boolean isIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isColed() {
        return coled;
    }

    public void setColed(boolean coled) {
        this.coled = coled;
    }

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
     * Nested beside CreatePersonBean; reaching the avatar is
     * getCreatePerson().getPortrait().getOriginal(), with null possible at each step.
     */
    public static class PortraitBean {
        private String original;

        public String getOriginal() {
            return original;
        }
    }
}
