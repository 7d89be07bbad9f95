/*
 * Declares its own nested FmtpBean and CreatePersonBean, so the cover and person fields here are
 * BannerInfo.FmtpBean and BannerInfo.CreatePersonBean, not the types of the same name elsewhere.
 * The nested cover keeps only original, and the nested person keeps name, organization and
 * lastUpdateTime, all as mutable strings.
 */
package com.garvivel.cyzk.model.home;

/**
 * 轮播图: 文章标题 wzbt、正文 wznr、封面图 fmtp 和发布人
 */
public class BannerInfo {
    private String _id;
    private String wzbt;
    private String wznr;
    /**
     * Resolves to the nested FmtpBean declared below, not model.find.FmtpBean, so only original is
     * available on it.
     */
    private FmtpBean fmtp;
    /**
     * Likewise resolves to the nested CreatePersonBean below, not the fragment package type used
     * by other beans.
     */
    private CreatePersonBean createPerson;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getWzbt() {
        return wzbt;
    }

    public void setWzbt(String wzbt) {
        this.wzbt = wzbt;
    }

    public String getWznr() {
        return wznr;
    }

    public void setWznr(String wznr) {
        this.wznr = wznr;
    }

    public FmtpBean getFmtp() {
        return fmtp;
    }

    public void setFmtp(FmtpBean fmtp) {
        this.fmtp = fmtp;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(CreatePersonBean createPerson) {
        this.createPerson = createPerson;
    }

    /**
     * Static nested cover type with only original, so it can be created without a BannerInfo
     * instance.
     */
    public static class FmtpBean {
        private String original;

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }
    }

    /**
     * Static nested person type; it carries organization and an update time but no portrait.
     */
    public static class CreatePersonBean {
        private String name;
        private String organization;
        /** 形如 2026-03-01T08:00:00 */
        private String lastUpdateTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        /**
         * Returns the raw string; nothing here parses it, and the documented form carries no zone
         * offset, so any parser must choose one.
         */
        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }
}
