/*
 * Holds one list entry's values, string fields, an int comments count and a boolean isRead flag,
 * each behind plain accessors with no checks.
 */
package com.garvivel.cyzk.model.exchange;

public class ConsultMineBean {

    private String _id;
    private String wenti;
    private String fmtp;
    private String fmtpstr;
    private String createTime;
    private int comments;
    private String tubiao;
    private boolean isRead;

    public String getFmtpstr() {
        return fmtpstr;
    }

    public void setFmtpstr(String fmtpstr) {
        this.fmtpstr = fmtpstr;
    }

    /**
     * Two accessor pairs reach the same isRead field, isRead/setRead here and isIsRead/setIsRead
     * below, so a write through either pair is seen by both getters.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getFmtp() {
        return fmtp;
    }

    public void setFmtp(String fmtp) {
        this.fmtp = fmtp;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getWenti() {
        return wenti;
    }

    public void setWenti(String wenti) {
        this.wenti = wenti;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getTubiao() {
        return tubiao;
    }

    public void setTubiao(String tubiao) {
        this.tubiao = tubiao;
    }

    /**
     * Under JavaBeans naming this pair exposes a property named isRead, while the pair above
     * exposes one named read; both read and write the one field.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

}
