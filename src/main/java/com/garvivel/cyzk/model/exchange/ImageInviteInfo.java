/*
 * Holds one invited person as an id and an image string, both settable so entries can be built in
 * app code.
 */
package com.garvivel.cyzk.model.exchange;

/**
 * 邀请回答的人: id 与头像
 */
public class ImageInviteInfo {

    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
