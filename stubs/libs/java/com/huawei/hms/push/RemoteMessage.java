/*
 * Plain stand-in for Huawei's HMS push client (see HmsMessaging): a pushed message.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
