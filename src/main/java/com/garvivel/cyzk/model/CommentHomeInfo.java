/*
 * One comment as returned for a case detail, with the commenter's name, sex and portrait. Only the
 * like count and the liked flag have setters, so those two can be changed in place while the rest
 * stays as parsed.
 */
package com.garvivel.cyzk.model;

/**
 * 疑例详情下的一条评论, 带点赞数和本人是否已点赞
 */
public class CommentHomeInfo {

    private String _id;
    private String content;
    /**
     * Kept as a string; no date parsing happens here.
     */
    private String createTime;
    private int likeCount;
    private boolean isLiked;
    private CommentorBean commentor;

    public String get_id() {
        return _id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public CommentorBean getCommentor() {
        return commentor;
    }

    public static class CommentorBean {
        private String name;
        /**
         * A string here, unlike the int sexType in CommentInfo.
         */
        private String sex;
        private PortraitBean portrait;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public PortraitBean getPortrait() {
            return portrait;
        }
    }

    public static class PortraitBean {
        private String original;

        public String getOriginal() {
            return original;
        }
    }
}
