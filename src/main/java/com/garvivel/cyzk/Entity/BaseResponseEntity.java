package com.garvivel.cyzk.Entity;

/**
 * 接口返回的公共部分: result 为 "success" 或 "error", code 为状态码 ("200", "304" 使用缓存)
 */
public class BaseResponseEntity {

    private String result;
    private String code;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
