/*
 * Declares one Retrofit call that posts title and content as form-encoded fields to blogs/addblog,
 * resolved against the client's base URL.
 */
package com.garvivel.cyzk.netUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitService
{

    //发布博客
    @FormUrlEncoded
    @POST("blogs/addblog")
    Call<ResponseBody> sendDysnamic(@Field("title") String title,@Field("content") String content);
}
