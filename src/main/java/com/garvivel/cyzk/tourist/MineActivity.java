/*
 * Shows the signed-in user's profile and counts, and sends each tap on the page to another page or
 * an action. Each time the fragment resumes for a non-tourist, it fills the name, organization and
 * a circle-cropped avatar from ShareUtil. It then asks /mys/info for the counts and writes them
 * into the text views when the reply's result is "success". Taps go through onViewClicked, which
 * handles logout first for everyone, shows the DialogUtil prompt to tourists and otherwise opens
 * the matching page or the change-password dialog. The ShareUtil keys "fake", "TOKEN", "userName",
 * "organization" and "headurl" are read here, and logout wipes them together with every other
 * ShareUtil key.
 */
package com.garvivel.cyzk.tourist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.LoginActivity;
import com.garvivel.cyzk.activity.MyCertificateActivity;
import com.garvivel.cyzk.activity.MyClassActivity;
import com.garvivel.cyzk.activity.MyTestActivity;
import com.garvivel.cyzk.activity.MyTrainActivity;
import com.garvivel.cyzk.activity.me.AttentionAnswerActivity;
import com.garvivel.cyzk.activity.me.MeCollectActivity;
import com.garvivel.cyzk.activity.me.MeInfoActivity;
import com.garvivel.cyzk.activity.me.MyAnswerActivity;
import com.garvivel.cyzk.activity.me.MyAttentionActivity;
import com.garvivel.cyzk.activity.me.MyCreditsActivity;
import com.garvivel.cyzk.activity.me.MyFansActivity;
import com.garvivel.cyzk.activity.me.MyHelpFeedActivity;
import com.garvivel.cyzk.activity.me.MyMessageActivity;
import com.garvivel.cyzk.activity.me.MyZixunActivity;
import com.garvivel.cyzk.activity.test.TestCollectionListActivity;
import com.garvivel.cyzk.model.me.MineInfo;
import com.garvivel.cyzk.model.me.MineInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的: 游客 (ShareUtil "fake" 为 "fake") 点任何一项都提示登录; 登录的用户看到自己的数目, 各项打开"我的"页面.
 * 游客时是 MainTouristActivity 的第五页, 登录后是 MainActivity 的最后一页 (第七页).
 */
public class MineActivity extends Fragment {
    private static String TAG = "MineActivity";
    TextView minename;
    TextView mineTextFrom;
    TextView mineTextGoodnum;
    TextView mineTextAnswerNum;
    LinearLayout mineLinAnswer;
    TextView mineTextConsultNum;
    LinearLayout mineLinConsult;
    TextView mineTextCollectNum;
    LinearLayout mineCollect;
    TextView mineTextAnswerMessageNum;
    LinearLayout mineLinMessage;
    LinearLayout mineLinAttentionAnswer;
    LinearLayout mineHelpFeedback;
    LinearLayout changepassword;
    TextView logout;
    RelativeLayout minLinInfoMore;
    LinearLayout mineLinMyAttention;
    LinearLayout mineLinMyFans;
    TextView mineTextAttentionNum;
    TextView mineTextFansNum;
    /**
     * Looked up by id in onCreateView and loaded by Glide in onResume.
     */
    private ImageView mineImageHead;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so onDestroyView
     * relies on onCreateView having run first.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        mineImageHead = (ImageView) view.findViewById(R.id.mineImageHead);
        // 课程、培训、考试、积分、证书: 绑定里没有的几项
        int[] more = {R.id.mineCredits, R.id.mineCertificate, R.id.mineClass, R.id.mineTrain, R.id.mineTest};
        // Each of these five views sends its clicks to onViewClicked, which picks the page by view
        // id; a new entry here also needs a case in that switch.
        for (int id : more) {
            view.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tourists keep whatever the layout shows: no request is sent for them and no ShareUtil
        // value besides "fake" is read.
        if (!isTourist()) {
            minename.setText(ShareUtil.getString("userName"));
            mineTextFrom.setText(ShareUtil.getString("organization"));
            // Runs on every resume, so values changed in ShareUtil while another page was open
            // show up on return; CircleCrop makes the avatar round.
            Glide.with(this).load(ShareUtil.getString("headurl")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mineImageHead);
            // Counts are fetched again on every resume, not only the first time the page shows.
            initNetAll();
        }
    }

    /**
     * A missing key reads as "" from ShareUtil, so only a stored value of exactly "fake" makes the
     * user a tourist; calling equals on the literal cannot fail on a null value.
     */
    static boolean isTourist() {
        return "fake".equals(ShareUtil.getString("fake"));
    }

    /**
     * 我的数目: 回答、咨询、收藏、未读消息、关注、粉丝、获赞
     */
    private void initNetAll() {
        // Asynchronous GET; the value stored under "TOKEN" goes into the Authorization header as
        // is, with nothing added in front.
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + "/mys/info")
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the count views keep their previous text.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(TAG, response);
                        // Stops when mineTextAnswerNum is null or the reply's result is not
                        // "success"; the reply is parsed here as BaseResponseEntity only to read
                        // result, and again below as MineInfoEntity for its detail.
                        if (mineTextAnswerNum == null || !new Gson().fromJson(response, BaseResponseEntity.class).getResult().equals("success")) {
                            return;
                        }
                        MineInfo info = new Gson().fromJson(response, MineInfoEntity.class).getDetail();
                        // Appending "" turns each number into text, e.g. 12 becomes "12".
                        mineTextAnswerNum.setText(info.getAnswers() + "");
                        mineTextConsultNum.setText(info.getConsults() + "");
                        mineTextCollectNum.setText(info.getCollects() + "");
                        mineTextAnswerMessageNum.setText(info.getMessages() + "");
                        mineTextAttentionNum.setText(info.getFollows() + "");
                        mineTextFansNum.setText(info.getFans() + "");
                        // The likes count is formatted into the me_likes string resource;
                        // getString needs the fragment to still be attached.
                        mineTextGoodnum.setText(getString(R.string.me_likes, info.getLikes()));
                    }
                });
    }

    public void onViewClicked(View view) {
        // Checked before the tourist test so that a tourist can also log out.
        if (view.getId() == R.id.logout) {
            logout();
            return;
        }
        // 游客只能看, 点哪一项都提示登录
        if (isTourist()) {
            // Tourists stop here, so no other id does anything for them, changepassword included.
            DialogUtil.getInstance().show(getActivity());
            return;
        }
        // Ids without a case do nothing.
        switch (view.getId()) {
            case R.id.minLinInfoMore:
                open(MeInfoActivity.class, null);
                break;
            case R.id.mineLinAnswer:
                open(MyAnswerActivity.class, null);
                break;
            case R.id.mineLinConsult:
                open(MyZixunActivity.class, null);
                break;
            case R.id.mineCollect:
                open(MeCollectActivity.class, null);
                break;
            case R.id.mineLinMessage:
                open(MyMessageActivity.class, null);
                break;
            case R.id.mineLinAttentionAnswer:
                open(AttentionAnswerActivity.class, null);
                break;
            case R.id.mineLinMyAttention:
                // Only this page and the fans page get a title extra.
                open(MyAttentionActivity.class, "我的关注");
                break;
            case R.id.mineLinMyFans:
                open(MyFansActivity.class, "我的粉丝");
                break;
            case R.id.mineHelpFeedback:
                open(MyHelpFeedActivity.class, null);
                break;
            case R.id.mineCredits:
                open(MyCreditsActivity.class, null);
                break;
            case R.id.mineCertificate:
                open(MyCertificateActivity.class, null);
                break;
            case R.id.mineClass:
                open(MyClassActivity.class, null);
                break;
            case R.id.mineTrain:
                open(MyTrainActivity.class, null);
                break;
            case R.id.mineTest:
                open(MyTestActivity.class, null);
                break;
            case R.id.ll_collection:
                open(TestCollectionListActivity.class, null);
                break;
            case R.id.changepassword:
                changePassword();
                break;
        }
    }

    /**
     * 打开"我的"下的页面 (其中课程、考试几页属于学习部分)
     */
    private void open(Class<?> page, String title) {
        Intent intent = new Intent(getActivity(), page);
        // With a null title no "title" extra is added, so the opened page receives none.
        if (title != null) {
            intent.putExtra("title", title);
        }
        startActivity(intent);
    }

    private void changePassword() {
        // Two plain EditTexts stacked in a vertical LinearLayout form the dialog body; they are
        // final so the OK listener can read them.
        final EditText oldPassword = new EditText(getActivity());
        final EditText newPassword = new EditText(getActivity());
        oldPassword.setHint(R.string.me_old_password);
        newPassword.setHint(R.string.me_new_password);
        // The password variation masks what is typed.
        oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(oldPassword);
        layout.addView(newPassword);
        // Cancel has a null listener and only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.me_change_password)
                .setView(layout)
                .setNegativeButton(R.string.me_cancel, null)
                .setPositiveButton(R.string.me_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends both texts as typed with no local check, so empty or identical
                        // passwords still go to the server.
                        netChangePassword(oldPassword.getText().toString(), newPassword.getText().toString());
                    }
                })
                .show();
    }

    private void netChangePassword(String oldPassword, final String newPassword) {
        // POSTs both passwords as form parameters, with the stored token in Authorization.
        OkHttpUtils.post()
                .url(Constants.URL_PREFIX + "/users/password")
                .addParams("oldPassword", oldPassword)
                .addParams("newPassword", newPassword)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures show the exception message.
                        ToastUtil.oneToast(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                        // On "success" the new password replaces the one under "password" in the
                        // default SharedPreferences, the same key that logout removes.
                        if (entity.getResult().equals("success")) {
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("password", newPassword).apply();
                            ToastUtil.oneToast(getActivity(), getString(R.string.me_password_done));
                        } else {
                            // Any other result shows the reply's "detail" field, which is read by
                            // parsing the reply again as a JsonObject.
                            ToastUtil.oneToast(getActivity(), new Gson().fromJson(response, com.google.gson.JsonObject.class).get("detail").getAsString());
                        }
                    }
                });
    }

    /**
     * 退出登录: 清除登录时保存的数据, 回到登录页
     */
    private void logout() {
        // Wipes every key in share_data, "TOKEN" and "fake" included, so isTourist returns false
        // afterwards.
        ShareUtil.clear();
        // Login data in the default SharedPreferences lives under its own keys, so each one is
        // removed by name.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .remove("token").remove("mobile").remove("password").apply();
        // Also signs out of the EMClient chat session.
        EMClient.getInstance().logout(true);
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back on the login
        // page cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
