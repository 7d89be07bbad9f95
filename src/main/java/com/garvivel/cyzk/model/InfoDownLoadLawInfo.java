/*
 * Holds one regulation or standard document; the author carries only a portrait, and the portrait
 * only its original image URL.
 */
package com.garvivel.cyzk.model;

/**
 * 法规标准分类下的一份资料: 标题, 发布单位, 发布人头像
 */
public class InfoDownLoadLawInfo {

    private String title;
    private String releaseDepartment;
    private CreatePersonBean createPerson;

    public String getTitle() {
        return title;
    }

    public String getReleaseDepartment() {
        return releaseDepartment;
    }

    /**
     * Both createPerson and its portrait may be null, so reading the avatar needs a null check at
     * each step.
     */
    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public static class CreatePersonBean {
        private PortraitBean portrait;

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
