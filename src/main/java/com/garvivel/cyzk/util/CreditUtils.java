/*
 * Schedules and sends score uploads. startCredit records a score type and posts a one-shot
 * runnable on a Handler after a delay chosen from that type, and stopCredit cancels any pending
 * post. When the runnable fires it calls uploadCredit, which POSTs the user id and score type with
 * the stored token. One shared instance holds the Handler and the last score type, so stopCredit
 * must be called before the delay elapses to prevent the upload.
 */
package com.garvivel.cyzk.util;

import android.os.Handler;
import android.util.Log;

import com.garvivel.cyzk.netUtil.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @content : 执行积分执行的工具类
 */
public class CreditUtils {

    private static CreditUtils mCreditUtils;
    /**
     * new Handler() binds to the looper of the thread that first creates the instance, so the
     * runnable runs on that thread.
     */
    private  Handler mHandler = new Handler();
    private int mScoreType ;

    private CreditUtils (){  }

    /**
     * 获取该类的唯一实例对象
     *
     * @return 实例。
     */
    public static CreditUtils getInstance() {
        if (mCreditUtils == null) {
            synchronized (CreditUtils.class) {
                if (mCreditUtils == null) {
                    mCreditUtils = new CreditUtils();
                }
            }
        }
        return mCreditUtils;
    }

  /**
    *调用方法
    *@param scoreType 积分类型
    * */
    public void startCredit(int scoreType ){
        long delayed = 0 ;
        mScoreType = scoreType;
        // Delays are in milliseconds: READINGSCORE waits 60*1000 = 60000 (one minute) and
        // COURSESCORE waits 5*60*1000 = 300000 (five minutes); any other type keeps 0 and uploads
        // on the next pass of the looper.
        switch (scoreType){
            case Constants.READINGSCORE :
                delayed = 60*1000;
                break;
            case Constants.COURSESCORE :
                delayed = 5*60*1000;
                break;
        }
        mHandler.postDelayed(creditRunnable,delayed);
        LogUtils.e("zzw","开始调用");
    }

    public void stopCredit(){
        LogUtils.e("zzw","停止调用");
        mHandler.removeCallbacks( creditRunnable);
    }

    /**
     * Reads mScoreType when it fires, not when posted, and does not repost itself, so each post
     * leads to at most one upload.
     */
    private Runnable creditRunnable  = new Runnable() {
        @Override
        public void run() {
            Log.e("zzw", "调用成功");
            uploadCredit(mScoreType);
        }
    };

    /**
     * 上传积分
     * @param scoreType  上传类型
     */
    public void uploadCredit(int scoreType) {
        String token = ShareUtil.getString("TOKEN");
        String userId = ShareUtil.getString("userId");
        Map<String, String> mParams = new HashMap<>();
        mParams.put("id", userId);
        mParams.put("scoreType", String.valueOf(scoreType));
        LogUtils.e("11",userId);
        LogUtils.e("11",String.valueOf(scoreType));
        OkHttpUtils
                .post()
                .url(Constants.URL_PREFIX + "/scores/score")
                .params(mParams)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int arg1) {
                        Log.e("zzw", "积分上传失败, scoreType=" + scoreType, e);
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        LogUtils.e("11", "========================");
                    }
                });
    }
}
