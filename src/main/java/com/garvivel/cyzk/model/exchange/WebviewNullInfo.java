/*
 * Wraps one isNull value, kept as a String rather than a boolean.
 */
package com.garvivel.cyzk.model.exchange;

public class WebviewNullInfo {
    private String isNull;

    public String getIsNull() {
        return isNull;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }
}
