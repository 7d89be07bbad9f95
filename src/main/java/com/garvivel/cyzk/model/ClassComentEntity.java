/*
 * Response for a course's comments. detail holds the top-level comments; each carries its author
 * with a portrait and a list of replies whose authors carry only a name. Every nested class has an
 * implicit no-argument constructor and a setter for each field, so a comment can be written out
 * and read back with the same shape.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 课程评论 (/course/comment/{id}); 一条评论也以 fastjson 传给回复页, 所以各层都有 getter 与 setter
 */
public class ClassComentEntity extends BaseResponseEntity {

    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        /**
         * The leading underscore makes get_id and set_id form the property _id, matching the field
         * name.
         */
        private String _id;
        private String content;
        private String createTimeStr;
        /**
         * likes and liked are both writable, so the count and the user's own state can be changed
         * together on the same object.
         */
        private int likes;
        private boolean liked;// 我是否已点赞
        /**
         * A count kept on its own; nothing here derives it from secondLevelComments.
         */
        private int comments;// 回复数
        private CreatePersonBean createPerson;
        private List<SecondLevelCommentsBean> secondLevelComments;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        /**
         * Uses the get prefix rather than is; for a boolean, both forms give the JavaBean property
         * liked.
         */
        public boolean getLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public CreatePersonBean getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(CreatePersonBean createPerson) {
            this.createPerson = createPerson;
        }

        public List<SecondLevelCommentsBean> getSecondLevelComments() {
            return secondLevelComments;
        }

        public void setSecondLevelComments(List<SecondLevelCommentsBean> secondLevelComments) {
            this.secondLevelComments = secondLevelComments;
        }

        public static class CreatePersonBean {
            private String name;
            private PortraitBean portrait;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public PortraitBean getPortrait() {
                return portrait;
            }

            public void setPortrait(PortraitBean portrait) {
                this.portrait = portrait;
            }
        }

        /**
         * Declared inside DetailBean rather than CreatePersonBean, yet only CreatePersonBean
         * refers to it.
         */
        public static class PortraitBean {
            private String original;

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }
        }

        /**
         * 二级评论 (回复)
         */
        public static class SecondLevelCommentsBean {
            private String content;
            private CreatePersonBeanX createPerson;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public CreatePersonBeanX getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(CreatePersonBeanX createPerson) {
                this.createPerson = createPerson;
            }

            /**
             * A separate class from CreatePersonBean because a reply's author has a name but no
             * portrait.
             */
            public static class CreatePersonBeanX {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
