/*
 * Holds one favourites record as a set of top-level fields plus a nested ObjectBean with the saved
 * item's own content. Both classes are plain mutable holders: each getter returns its field as
 * stored and each setter replaces it, with no checks, copying or conversion. ObjectBean also links
 * out to a CreatePersonBean and an FmtpBean from other packages. MeCollectInfoEntity carries a
 * list of these records.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;
import com.garvivel.cyzk.model.find.FmtpBean;

/**
 * describe:个人中心——我的收藏
 */
public class MeCollectInfo {

    /**
     * _id : 5a4cd23001e46e00044d3d4f
     * zylx : 03
     * object : {"gjc":"","wznr":"\u86c7\u86c7\u5c1a\u4e14\u806a\u660e","wzfl":"","wj":"","_id":"5a4cd23001e46e00044d3d4f","showType":"02","wzbt":"\u86c7\u86c7\u5c1a\u4e14\u806a\u660e"}
     * label : 理论研讨
     * tplx : kc
     * doctype : 4
     */

    private String _id;
    /**
     * A primitive int, so it reads 0 when never set and cannot tell a missing value from zero.
     */
    private int zylx;
    /**
     * The nested content object. It stays null until set, so callers must check it before reading
     * any of its fields.
     */
    private ObjectBean object;
    private String label;
    private String tplx;
    /**
     * Also a primitive int, with the same 0 default as zylx.
     */
    private int doctype;

    /**
     * Accessor names keep the field's leading underscore, giving get_id and set_id rather than
     * getId.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getZylx() {
        return zylx;
    }

    public void setZylx(int zylx) {
        this.zylx = zylx;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTplx() {
        return tplx;
    }

    public void setTplx(String tplx) {
        this.tplx = tplx;
    }

    public int getDoctype() {
        return doctype;
    }

    public void setDoctype(int doctype) {
        this.doctype = doctype;
    }

    /**
     * Static nested class, so it can be created without an outer MeCollectInfo instance. Every
     * field is a reference type and reads null until set.
     */
    public static class ObjectBean {
        /**
         * gjc :
         * wznr : 蛇蛇尚且聪明
         * wzfl :
         * wj :
         * _id : 5a4cd23001e46e00044d3d4f
         * showType : 02
         * wzbt : 蛇蛇尚且聪明
         */

        private String gjc;
        private String wznr;
        private String wzfl;
        private String wj;
        private String _id;
        private String showType;
        private String wzbt;
        /**
         * This field and the ones below do not appear in the sample above. A record may fill only
         * some of them, so any of them can be null.
         */
        private String wzmc;

        private String bzbh;

        private String fwzh;
        private String lydw;
        /**
         * Dates are kept as raw strings; this class does no parsing or format check on them.
         */
        private String createTime;
        private String fbrq;
        private String danwei;
        private String author;

        private String description;
        private String title;

        /**
         * Nested FmtpBean from the find package, null until set.
         */
        private FmtpBean fmtp;

        /**
         * Each field of ObjectBean has one getter and one setter below, listed in no set order.
         */
        public String getFwzh() {
            return fwzh;
        }

        public void setFwzh(String fwzh) {
            this.fwzh = fwzh;
        }

        public String getBzbh() {
            return bzbh;
        }

        public void setBzbh(String bzbh) {
            this.bzbh = bzbh;
        }

        /**
         * Declared between the accessor methods, yet it is an ordinary instance field like the
         * rest and is null until set.
         */
        private CreatePersonBean createPerson;


        public CreatePersonBean getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(CreatePersonBean createPerson) {
            this.createPerson = createPerson;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public FmtpBean getFmtp() {
            return fmtp;
        }

        public void setFmtp(FmtpBean fmtp) {
            this.fmtp = fmtp;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getWzmc() {
            return wzmc;
        }

        public void setWzmc(String wzmc) {
            this.wzmc = wzmc;
        }

        public String getWzbt() {
            return wzbt;
        }

        public void setWzbt(String wzbt) {
            this.wzbt = wzbt;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getLydw() {
            return lydw;
        }

        public void setLydw(String lydw) {
            this.lydw = lydw;
        }

        public String getGjc() {
            return gjc;
        }

        public void setGjc(String gjc) {
            this.gjc = gjc;
        }

        public String getWznr() {
            return wznr;
        }

        public void setWznr(String wznr) {
            this.wznr = wznr;
        }

        public String getWzfl() {
            return wzfl;
        }

        public void setWzfl(String wzfl) {
            this.wzfl = wzfl;
        }

        public String getWj() {
            return wj;
        }

        public void setWj(String wj) {
            this.wj = wj;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFbrq() {
            return fbrq;
        }

        public void setFbrq(String fbrq) {
            this.fbrq = fbrq;
        }

        public String getDanwei() {
            return danwei;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }
    }
}
