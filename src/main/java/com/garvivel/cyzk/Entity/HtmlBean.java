/*
 * Response shape with the shared result and code, and a nested detail whose single field wznr
 * carries the article text.
 */
package com.garvivel.cyzk.Entity;

/**
 * 文章正文
 */
public class HtmlBean extends BaseResponseEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String wznr;

        public String getWznr() {
            return wznr;
        }
    }
}
