/*
 * Provides a hostname verifier that passes each check to the default verifier of
 * HttpsURLConnection, read at the time of the call. It accepts exactly the hosts that verifier
 * accepts and adds no rule of its own.
 */
package com.garvivel.cyzk.netUtil;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * @描述  主机名校验
 */
public class HTTPSTrustManager implements HostnameVerifier {
    /**
     * 交由系统默认的主机名校验处理
     * @param hostname
     * @param session
     * @return
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
