/*
 * Holds one record of app update data: an id, a numeric version code, an int forced flag, a
 * version name, update text and a download URL. Each field has a plain getter and setter with no
 * checks. Strings stay null and ints stay 0 until set.
 */
package com.garvivel.cyzk.model;

public class UpdateApp {

    private String _id;
    private int versionCode;
    /**
     * Stored as an int, not a boolean; the code here gives no meaning to particular values and
     * never restricts its range.
     */
    private int isForced;
    private String versionName;
    private String updateContent;
    private String downloadApkUrl;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getIsForced() {
        return isForced;
    }

    public void setIsForced(int isForced) {
        this.isForced = isForced;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getDownloadApkUrl() {
        return downloadApkUrl;
    }

    public void setDownloadApkUrl(String downloadApkUrl) {
        this.downloadApkUrl = downloadApkUrl;
    }
}
