/*
 * Holds one latest-article item and picks its list layout from its cover data, returning the view
 * type through MultiItemEntity so an adapter can choose a layout per row.
 */
package com.garvivel.cyzk.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garvivel.cyzk.model.find.FmtpBean;

/**
 * 发现 - 最新文章
 * 列表样式由封面决定: 无封面 0, 一张图 1, 三张及以上按 3、6、9 张排成宫格
 */
public class FindNewEntity implements MultiItemEntity {

    private String _id;
    private String wzbt;
    private String wzfl;
    private String fbrq;
    private String author;
    private String danwei;
    private String wznr;
    private boolean isTop;
    private FmtpBean fmtp;

    @Override
    public int getItemType() {
        // A null cover or a null original image gives type 0, even when the images list is
        // non-empty.
        if (fmtp == null || fmtp.getOriginal() == null) {
            return 0;
        }
        if (fmtp.getImages() == null || fmtp.getImages().size() < 3) {
            return 1;
        }
        // Integer division rounds down to a multiple of three, capped at 9: 4 images give 3, 7
        // give 6, 11 or 20 give 9.
        return Math.min(fmtp.getImages().size() / 3 * 3, 9);
    }

    public String get_id() {
        return _id;
    }

    public String getWzbt() {
        return wzbt;
    }

    public String getWzfl() {
        return wzfl;
    }

    public String getFbrq() {
        return fbrq;
    }

    public String getAuthor() {
        return author;
    }

    public String getDanwei() {
        return danwei;
    }

    public String getWznr() {
        return wznr;
    }

    public boolean isTop() {
        return isTop;
    }

    public FmtpBean getFmtp() {
        return fmtp;
    }
}
