/*
 * A serializable data holder: a result string plus a list of DetailBean records. Each record
 * carries plain strings, an int __v, an isShow flag and seven nested image beans. Every nested
 * bean has the same four string fields. Data only flows through setters and getters; there is no
 * logic, validation or required call order. Fields not set stay null, 0 or false. The getters hand
 * back the stored references as they are.
 */
package com.garvivel.cyzk.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping fields changes it, and reading back instances written before the change then fails with
 * InvalidClassException.
 */
public class ModelDetailEntity implements Serializable{

    private String result;
    /**
     * Null until setDetail is called. When the entity is serialized, the list object and every
     * DetailBean in it must be serializable too, or writing fails.
     */
    private List<DetailBean> detail;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The same list reference that was set is returned, not a copy. Adding or removing items
     * through it changes this entity's contents.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Static, so a DetailBean can be created with no enclosing ModelDetailEntity instance. That
     * keeps it constructible through its implicit no-argument constructor on its own, and lets it
     * be serialized without dragging an outer object along.
     */
    public static class DetailBean implements Serializable{
        /**
         * The leading underscore is kept in the accessor names get_id and set_id. Renaming the
         * field without renaming them, or the reverse, breaks any mapping keyed by either name.
         */
        private String _id;

        private String lxggmc;

        private String clxhid;

        private String scqy;

        private String sbdh;

        private String fdjxh;

        private String tzbz;

        /**
         * Each of the seven bean-typed fields from here down is null until its setter runs. All
         * seven nested types implement Serializable, which is required because ObjectOutputStream
         * throws NotSerializableException for any non-null field whose type lacks it.
         */
        private SbdhtpBean sbdhtp;

        private RxbqtpBean rxbqtp;

        private ClzqtpBean clzqtp;

        private ClyhtpBean clyhtp;

        private LtggtpBean ltggtp;

        private ClbptpBean clbptp;

        private QttpBean qttp;

        /**
         * Defaults to 0 when the source gives no value; the accessors are get__v and set__v with
         * both underscores.
         */
        private int __v;

        /**
         * Defaults to false and is independent of every other field; only setIsShow changes it.
         */
        private boolean isShow;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getLxggmc() {
            return lxggmc;
        }

        public void setLxggmc(String lxggmc) {
            this.lxggmc = lxggmc;
        }

        public String getClxhid() {
            return clxhid;
        }

        public void setClxhid(String clxhid) {
            this.clxhid = clxhid;
        }

        public String getScqy() {
            return scqy;
        }

        public void setScqy(String scqy) {
            this.scqy = scqy;
        }

        public String getSbdh() {
            return sbdh;
        }

        public void setSbdh(String sbdh) {
            this.sbdh = sbdh;
        }

        public String getFdjxh() {
            return fdjxh;
        }

        public void setFdjxh(String fdjxh) {
            this.fdjxh = fdjxh;
        }

        public String getTzbz() {
            return tzbz;
        }

        public void setTzbz(String tzbz) {
            this.tzbz = tzbz;
        }

        public SbdhtpBean getSbdhtp() {
            return sbdhtp;
        }

        public void setSbdhtp(SbdhtpBean sbdhtp) {
            this.sbdhtp = sbdhtp;
        }

        public RxbqtpBean getRxbqtp() {
            return rxbqtp;
        }

        public void setRxbqtp(RxbqtpBean rxbqtp) {
            this.rxbqtp = rxbqtp;
        }

        public ClzqtpBean getClzqtp() {
            return clzqtp;
        }

        public void setClzqtp(ClzqtpBean clzqtp) {
            this.clzqtp = clzqtp;
        }

        public ClyhtpBean getClyhtp() {
            return clyhtp;
        }

        public void setClyhtp(ClyhtpBean clyhtp) {
            this.clyhtp = clyhtp;
        }

        public LtggtpBean getLtggtp() {
            return ltggtp;
        }

        public void setLtggtp(LtggtpBean ltggtp) {
            this.ltggtp = ltggtp;
        }

        public ClbptpBean getClbptp() {
            return clbptp;
        }

        public void setClbptp(ClbptpBean clbptp) {
            this.clbptp = clbptp;
        }

        public QttpBean getQttp() {
            return qttp;
        }

        public void setQttp(QttpBean qttp) {
            this.qttp = qttp;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        /**
         * The getter is named isIsShow, the standard boolean prefix added to the field name
         * isShow, so bean tools see a property called isShow.
         */
        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        /**
         * Four strings with no logic: _id, dkwztp, dkzbtp and dbtp. The same four fields and
         * accessors appear in all seven nested bean classes, but each is its own type. An instance
         * of one cannot be assigned to a field typed as another, and editing one class leaves the
         * other six unchanged.
         */
        public static class SbdhtpBean implements Serializable{

            private String _id;
            private String dkwztp;
            private String dkzbtp;
            private String dbtp;

            /**
             * Accessors are listed in a different order from the fields; order has no effect on
             * behaviour or serialization.
             */
            public String getDbtp() {
                return dbtp;
            }

            public void setDbtp(String dbtp) {
                this.dbtp = dbtp;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getDkwztp() {
                return dkwztp;
            }

            public void setDkwztp(String dkwztp) {
                this.dkwztp = dkwztp;
            }

            public String getDkzbtp() {
                return dkzbtp;
            }

            public void setDkzbtp(String dkzbtp) {
                this.dkzbtp = dkzbtp;
            }
        }

        /**
         * Same four string fields as SbdhtpBean, as a separate type used only for the rxbqtp
         * field.
         */
        public static class RxbqtpBean implements Serializable{

            private String _id;
            private String dkwztp;
            private String dkzbtp;
            private String dbtp;

            public String getDbtp() {
                return dbtp;
            }

            public void setDbtp(String dbtp) {
                this.dbtp = dbtp;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getDkwztp() {
                return dkwztp;
            }

            public void setDkwztp(String dkwztp) {
                this.dkwztp = dkwztp;
            }

            public String getDkzbtp() {
                return dkzbtp;
            }

            public void setDkzbtp(String dkzbtp) {
                this.dkzbtp = dkzbtp;
            }
        }

        /**
         * Same four string fields as SbdhtpBean, as a separate type used only for the clzqtp
         * field.
         */
        public static class ClzqtpBean implements Serializable{

            private String _id;
            private String dkwztp;
            private String dkzbtp;
            private String dbtp;

            public String getDbtp() {
                return dbtp;
            }

            public void setDbtp(String dbtp) {
                this.dbtp = dbtp;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getDkwztp() {
                return dkwztp;
            }

            public void setDkwztp(String dkwztp) {
                this.dkwztp = dkwztp;
            }

            public String getDkzbtp() {
                return dkzbtp;
            }

            public void setDkzbtp(String dkzbtp) {
                this.dkzbtp = dkzbtp;
            }
        }

        /**
         * Same four string fields as SbdhtpBean, as a separate type used only for the clyhtp
         * field.
         */
        public static class ClyhtpBean implements Serializable{

            private String _id;
            private String dkwztp;
            private String dkzbtp;
            private String dbtp;

            public String getDbtp() {
                return dbtp;
            }

            public void setDbtp(String dbtp) {
                this.dbtp = dbtp;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getDkwztp() {
                return dkwztp;
            }

            public void setDkwztp(String dkwztp) {
                this.dkwztp = dkwztp;
            }

            public String getDkzbtp() {
                return dkzbtp;
            }

            public void setDkzbtp(String dkzbtp) {
                this.dkzbtp = dkzbtp;
            }
        }

        /**
         * Same four string fields as SbdhtpBean, as a separate type used only for the ltggtp
         * field.
         */
        public static class LtggtpBean implements Serializable{

            private String _id;
            private String dkwztp;
            private String dkzbtp;
            private String dbtp;

            public String getDbtp() {
                return dbtp;
            }

            public void setDbtp(String dbtp) {
                this.dbtp = dbtp;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getDkwztp() {
                return dkwztp;
            }

            public void setDkwztp(String dkwztp) {
                this.dkwztp = dkwztp;
            }

            public String getDkzbtp() {
                return dkzbtp;
            }

            public void setDkzbtp(String dkzbtp) {
                this.dkzbtp = dkzbtp;
            }
        }

        /**
         * Same four string fields as SbdhtpBean, as a separate type used only for the clbptp
         * field.
         */
        public static class ClbptpBean implements Serializable{

            private String _id;
            private String dkwztp;
            private String dkzbtp;
            private String dbtp;

            public String getDbtp() {
                return dbtp;
            }

            public void setDbtp(String dbtp) {
                this.dbtp = dbtp;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getDkwztp() {
                return dkwztp;
            }

            public void setDkwztp(String dkwztp) {
                this.dkwztp = dkwztp;
            }

            public String getDkzbtp() {
                return dkzbtp;
            }

            public void setDkzbtp(String dkzbtp) {
                this.dkzbtp = dkzbtp;
            }
        }

        /**
         * Same four string fields as SbdhtpBean, as a separate type used only for the qttp field.
         */
        public static class QttpBean implements Serializable{

            private String _id;
            private String dkwztp;
            private String dkzbtp;
            private String dbtp;

            public String getDbtp() {
                return dbtp;
            }

            public void setDbtp(String dbtp) {
                this.dbtp = dbtp;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getDkwztp() {
                return dkwztp;
            }

            public void setDkwztp(String dkwztp) {
                this.dkwztp = dkwztp;
            }

            public String getDkzbtp() {
                return dkzbtp;
            }

            public void setDkzbtp(String dkzbtp) {
                this.dkzbtp = dkzbtp;
            }
        }
    }
}
