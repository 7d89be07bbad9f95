/*
 * Holds one comment and its attached replies as plain fields with getters and setters, and no
 * method computes anything. Nested ReplyListsBean objects sit in replyLists, and both levels point
 * at a CreatePersonBean for their author. The isReply and isLiked fields each have two accessor
 * pairs, so a write through either pair is seen by the other. Unset object fields stay null, and
 * unset numbers and flags stay 0 and false.
 */
package com.garvivel.cyzk.model.find;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;

import java.util.List;

/**
 * 评论 详情的评论
 */

public class HotCommentInfo {

    /**
     * _id, zyid, plnr and fromPerson are kept as raw strings, and nothing here checks or parses
     * them.
     */
    private String _id;
    private String zyid;
    private String plnr;
    private String fromPerson;
    private boolean isReply;
    /**
     * comments and likes are int counters that start at 0, and their setters accept any value,
     * including negative ones.
     */
    private int comments;
    private int likes;
    private boolean isLiked;
    /**
     * createTimeStr is stored as text exactly as set; this class does no date parsing.
     */
    private String createTimeStr;
    private CreatePersonBean createPerson;
    /**
     * getReplyLists returns the same list reference that was set, so a caller's later changes to
     * that list show up here; it is null until set.
     */
    private List<ReplyListsBean> replyLists;
    private boolean isRead;
    private boolean isChoice;  // 精选

    /**
     * ptype is an int with no range check.
     */
    private int ptype;

    private boolean isInvite; // 邀请用户来评论（邀请回答）

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    private boolean isHigh;  //是否对方第一条

    public boolean isHigh() {
        return isHigh;
    }

    public void setHigh(boolean high) {
        isHigh = high;
    }


    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getZyid() {
        return zyid;
    }

    public void setZyid(String zyid) {
        this.zyid = zyid;
    }

    public String getPlnr() {
        return plnr;
    }

    public void setPlnr(String plnr) {
        this.plnr = plnr;
    }

    public String getFromPerson() {
        return fromPerson;
    }

    public void setFromPerson(String fromPerson) {
        this.fromPerson = fromPerson;
    }

    /**
     * isIsReply/setIsReply and isReply/setReply further down both use the same isReply field, so
     * they always agree.
     */
    public boolean isIsReply() {
        return isReply;
    }

    public void setIsReply(boolean isReply) {
        this.isReply = isReply;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }


    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(CreatePersonBean createPerson) {
        this.createPerson = createPerson;
    }

    /**
     * isIsLiked/setIsLiked and isLiked/setLiked below share the isLiked field, so a value set
     * through one pair is read back by the other.
     */
    public boolean isIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public List<ReplyListsBean> getReplyLists() {
        return replyLists;
    }

    public void setReplyLists(List<ReplyListsBean> replyLists) {
        this.replyLists = replyLists;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    /**
     * Holds one reply inside replyLists. Unlike the outer class, it has a plain createTime string,
     * the extra counters __v and collections, a sjpl string, and one accessor pair for isReply.
     */
    public static class ReplyListsBean {

        private String _id;
        private String sjpl;
        private String zyid;
        private String plnr;
        private String fromPerson;
        /**
         * __v is an int kept as set; nothing here reads or changes it beyond its getter and
         * setter.
         */
        private int __v;
        private String createTime;
        /**
         * likes, comments and collections are independent int counters with no bounds, and each
         * starts at 0.
         */
        private int likes;
        private int comments;
        private int collections;
        private boolean isReply;
        private CreatePersonBean createPerson;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getSjpl() {
            return sjpl;
        }

        public void setSjpl(String sjpl) {
            this.sjpl = sjpl;
        }

        public String getZyid() {
            return zyid;
        }

        public void setZyid(String zyid) {
            this.zyid = zyid;
        }

        public String getPlnr() {
            return plnr;
        }

        public void setPlnr(String plnr) {
            this.plnr = plnr;
        }

        public String getFromPerson() {
            return fromPerson;
        }

        public void setFromPerson(String fromPerson) {
            this.fromPerson = fromPerson;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getCollections() {
            return collections;
        }

        public void setCollections(int collections) {
            this.collections = collections;
        }

        /**
         * Only the isIsReply/setIsReply pair exists here, while the outer class also offers
         * isReply/setReply.
         */
        public boolean isIsReply() {
            return isReply;
        }

        public void setIsReply(boolean isReply) {
            this.isReply = isReply;
        }

        public CreatePersonBean getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(CreatePersonBean createPerson) {
            this.createPerson = createPerson;
        }
    }
}
