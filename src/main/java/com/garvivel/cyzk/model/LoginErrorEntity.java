package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

/**
 * 登录失败接受对象
 */

public class LoginErrorEntity extends BaseResponseEntity{

}
