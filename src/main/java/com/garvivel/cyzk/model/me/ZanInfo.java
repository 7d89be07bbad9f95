/*
 * One like received by the user, with the liker in a nested CreatePersonBean and the liked
 * content's two text fields in a nested ObjectBean. Only read can change after creation, through
 * setRead; every other field has a getter only.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.model.UserInfo;

/**
 * 我收到的一个赞: 点赞的人、被赞的内容 (zylx 1、3 为文章, 其余为问答; fromid 为内容的 id)
 */
public class ZanInfo {
    private String _id;
    /**
     * Decides how fromid is read: with 1 or 3 it names an article, and with any other value, 0 or
     * 2 for instance, a question and answer.
     */
    private int zylx;
    private String fromid;
    private String label;
    private String content;
    private String createTimeStr;
    private boolean read;
    private CreatePersonBean createPerson;
    private ObjectBean object;

    public String get_id() {
        return _id;
    }

    public int getZylx() {
        return zylx;
    }

    public String getFromid() {
        return fromid;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class CreatePersonBean {
        private String name;
        /**
         * The portrait reuses UserInfo.PortraitBean rather than any of the nested portrait types
         * in the other beans.
         */
        private UserInfo.PortraitBean portrait;

        public String getName() {
            return name;
        }

        public UserInfo.PortraitBean getPortrait() {
            return portrait;
        }
    }

    public static class ObjectBean {
        private String wzbt;
        private String wznr;

        public String getWzbt() {
            return wzbt;
        }

        public String getWznr() {
            return wznr;
        }
    }
}
