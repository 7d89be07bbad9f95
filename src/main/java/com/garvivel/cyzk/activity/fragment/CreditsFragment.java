/*
 * Shows a user's score breakdown in a fragment whose layout holds one text view per score
 * category. newInstance stores an int flag in the arguments. getDataFromServer reads it back and
 * requests the scores for the stored user id and that flag, using the stored token. On a
 * successful reply it writes each score into its text view. When the request fails, the result is
 * not "success" or the detail is absent, the views are left as they were.
 */
package com.garvivel.cyzk.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.me.SocreEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CreditsFragment extends BaseFragementNoview {
    /**
     * Use this factory rather than the constructor, because the flag must be in the arguments for
     * getDataFromServer to read it, and arguments survive fragment re-creation.
     */
    public static CreditsFragment newInstance(int flag) {
        CreditsFragment fragment = new CreditsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getDataFromServer() {
        // getArguments is null for an instance not built by newInstance, so this line needs the
        // factory; a missing key would read as 0.
        int flag = getArguments().getInt("flag");
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils
                .get()
                .url( Constants.URL_PREFIX + Constants.GET_SCORES+"/"+ ShareUtil.getString("userId")+"/"+flag)
                .addHeader("Authorization" , token)
                .build()
                .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.i("FragMe", e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i("FragMe", response);

                                // The reply is parsed twice: first as the shared envelope to check
                                // the result field, then as the full score entity only when that
                                // result is "success".
                                BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                                if ( entity.getResult().equals("success") ) {
                                    SocreEntity socreEntity = new Gson().fromJson(response, SocreEntity.class);

                                    if ( socreEntity.getDetail() != null ) {
                                        // Views are looked up in mView on every reply, so mView
                                        // must already hold the inflated layout when the callback
                                        // runs.
                                        TextView tv_app = (TextView)mView.findViewById(R.id.tv_app);
                                        tv_app.setText(socreEntity.getDetail().getActiveScore()+"");

                                        TextView tv_answer = (TextView)mView.findViewById(R.id.tv_answer);
                                        tv_answer.setText(socreEntity.getDetail().getTestScore()+"");

                                        TextView tv_read = (TextView)mView.findViewById(R.id.tv_read);
                                        tv_read.setText(socreEntity.getDetail().getReadingScore()+"");

                                        TextView tv_class = (TextView)mView.findViewById(R.id.tv_class);
                                        tv_class.setText(socreEntity.getDetail().getCourseScore()+"");

                                        TextView tv_video = (TextView)mView.findViewById(R.id.tv_video);
                                        tv_video.setText(socreEntity.getDetail().getVedioScore()+"");

                                        TextView tv_consult = (TextView)mView.findViewById(R.id.tv_consult);
                                        tv_consult.setText(socreEntity.getDetail().getAnswerScore()+"");

                                        TextView tv_publish = (TextView)mView.findViewById(R.id.tv_publish);
                                        tv_publish.setText(socreEntity.getDetail().getConsultScore()+"");

                                        TextView tv_exam = (TextView)mView.findViewById(R.id.tv_exam);
                                        tv_exam.setText(socreEntity.getDetail().getExamScore()+"");

                                        TextView tv_total = (TextView)mView.findViewById(R.id.tv_total);
                                        tv_total.setText( TextUtils.isEmpty(socreEntity.getDetail().getTotalScore()+"")? "0":socreEntity.getDetail().getTotalScore()+"" );
                                    }
                                }
                            }
                        }

                );
    }


    /**
     * The layout named here must contain every tv_ id looked up in the response handler.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_credits;
    }


}
