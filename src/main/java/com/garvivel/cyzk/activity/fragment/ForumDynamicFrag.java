/*
 * Shows a forum post list of request type 1 alongside header views for the user's title, fans,
 * attention, invitations and messages. onCreateView reads the token from default shared
 * preferences, sets up the list as a fixed page with refresh and load-more off, starts the request
 * and binds the header fields with ButterKnife. A successful non-empty reply goes to setAdapter,
 * which creates the adapter once and appends on later calls. Header clicks open the user info,
 * fans or attention screens, and onDestroyView releases the bindings.
 */
package com.garvivel.cyzk.activity.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.ForumInfoEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.forum.DynamiacDetailActivity;
import com.garvivel.cyzk.activity.forum.ForumUserInfoActivity;
import com.garvivel.cyzk.activity.me.MyAttentionActivity;
import com.garvivel.cyzk.activity.me.MyFansActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.FragForumAdapter;
import com.garvivel.cyzk.model.ForumInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ForumDynamicFrag extends Fragment {
    private XRecyclerView xRecyclerView;
    private List<ForumInfo>infoList=new ArrayList<>();
    private FragForumAdapter adapter;
    View view;
    SharedPreferences sp ;
    private String token;
    @BindView(R.id.layoutUserinfoTextFansNum)
    TextView layoutUserinfoTextFansNum;
    @BindView(R.id.layoutUserinfoTextInvitationNum)
    TextView layoutUserinfoTextInvitationNum;
    @BindView(R.id.layoutUserinfoTextAttention)
    TextView layoutUserinfoTextAttention;
    @BindView(R.id.layoutUserinfoSMSNum)
    TextView layoutUserinfoSMSNum;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView relies on it being non-null.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A missing key yields an empty token, which is still sent as the Authorization header.
        token = sp.getString("token","");
        view = inflater.inflate(R.layout.frag_forum_dynasic_list,container,false);
        xRecyclerView=(XRecyclerView)view.findViewById(R.id.fragForumDynasicList);
        // Divider between rows: vertical orientation, size argument 10, colour black from
        // resources.
        xRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(),LinearLayoutManager.VERTICAL,10, ContextCompat.getColor(getActivity() ,R.color.black)));
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With both gestures off, the list never asks for more data; its content comes only from
        // the single request below.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
        initNetData();
        // Binding runs after the request is started but before the view is returned, so the header
        // fields and click handler are usable only from here on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    private void initNetData() {
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + "/blogs/get")
                .addParams("getType", "1")
                .addHeader("Authorization" , token)
                .build()
                .execute(new StringCallback() {

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 Log.i("aaa", String.valueOf(e.getMessage()));
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 Log.i("aaa", response);

                                 BaseResponseEntity entity = new Gson().fromJson(response, BaseResponseEntity.class);
                                 if ( entity.getResult().equals("success")) {

                                     ForumInfoEntity forumInfoEntity = new Gson().fromJson(response, ForumInfoEntity.class);

                                     // Replaces the field with the reply's list, discarding the
                                     // empty initial list.
                                     infoList = forumInfoEntity.getDetail();

                                     // A null or empty detail returns early, so an adapter already
                                     // showing rows keeps them.
                                     if ( infoList == null || infoList.size() == 0 )
                                         return ;

                                     setAdapter(infoList);
                                 }
                             }

                         }
                );

    }
    /**
     * The first non-empty list creates the adapter and attaches it; later lists go through
     * addList. The click listener is set again on every call, replacing the previous one.
     */
    private void setAdapter(List<ForumInfo> list) {
        if (adapter == null) {
            adapter = new FragForumAdapter(getActivity(), list);
            xRecyclerView.setAdapter(adapter);
        } else {
            adapter.addList(list);
        }
        adapter.setOnItemClickLitener(new FragForumAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with no extras, so the clicked position and post are not
                // passed on.
                Intent intent = new Intent(getActivity(), DynamiacDetailActivity.class);
                getActivity().startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound header fields now that the view is gone; unbinder must have been set by
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * One handler receives clicks for all five ids and starts a screen chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.layout_title, R.id.layoutUserinfoTextFansNum, R.id.layoutUserinfoTextAttention, R.id.layoutUserinfoTextInvitationNum, R.id.layoutUserinfoSMSNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title:
                Intent intent=new Intent(getContext(), ForumUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutUserinfoTextFansNum:
                Intent intent_mine_fans=new Intent(getContext(), MyFansActivity.class);
                startActivity(intent_mine_fans);
                break;
            case R.id.layoutUserinfoTextAttention:
                Intent intent_mine_attention=new Intent(getContext(), MyAttentionActivity.class);
                startActivity(intent_mine_attention);
                break;
        }
    }
}
