/*
 * Holds the login result: a token string and a UserBean with name, mobile, location, position,
 * organization, pay flag and portrait. Unlike most models here, every field has a setter, so the
 * object can be rebuilt or edited in app code, for example to change the stored name or portrait
 * after an update.
 */
package com.garvivel.cyzk.model;

/**
 * 登录返回: token 与用户信息
 */
public class UserInfo {

    /**
     * Nothing here checks the token; an empty or null value is stored as given.
     */
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String _id;
        private String name;
        private String mobile;
        private String location;
        private String position;
        private String organization;
        /**
         * The accessors are isPay() and setPay(boolean), so the setter drops the field's is
         * prefix.
         */
        private boolean isPay;
        private PortraitBean portrait;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public boolean isPay() {
            return isPay;
        }

        public void setPay(boolean pay) {
            isPay = pay;
        }

        public PortraitBean getPortrait() {
            return portrait;
        }

        public void setPortrait(PortraitBean portrait) {
            this.portrait = portrait;
        }
    }

    /**
     * Nested beside UserBean, not inside it; a UserBean refers to it as UserInfo.PortraitBean, and
     * its one field is the original image URL.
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
}
