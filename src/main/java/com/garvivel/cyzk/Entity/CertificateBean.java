/*
 * Response shape for the certificate request: the shared result and code, plus a nested detail
 * whose content field carries the certificate HTML.
 */
package com.garvivel.cyzk.Entity;

/**
 * 证书管理 (/mys/certificate): detail.content 为证书的 HTML
 */
public class CertificateBean extends BaseResponseEntity {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
