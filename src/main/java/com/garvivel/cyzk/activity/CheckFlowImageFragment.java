/*
 * Fetches the check flow for the saved business, standard, structure and use property, and draws
 * it as a vertical chain built in code. Each step is an image followed by its numbered label, with
 * an arrow line between steps. onCreateView inflates the layout, keeps the container and starts
 * the request. showSteps rebuilds the container from scratch when the response arrives.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.CheckFlowImageEntity;
import com.garvivel.cyzk.Entity.CheckFlowImageInfo;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 查验流程图: 所选业务和车型的查验步骤, 依次显示每步的图片和名称
 */
public class CheckFlowImageFragment extends Fragment {
    private LinearLayout stepsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_flow_image, container, false);
        stepsLayout = (LinearLayout) view.findViewById(R.id.checkFlowImageSteps);
        initNet();
        return view;
    }

    //与查验项目列表相同的查询条件
    private void initNet() {
        // All four values come from ShareUtil, whereas CheckFlowActivity reads vehicle type and
        // use property from AppGlobals. For example, business 3, standard 1, structure 5 and
        // property A give ?businessType=3&carStandard=1&vehicleType=5&useProperty=A.
        String query = "?businessType=" + ShareUtil.getString("SaveBussiness")
                + "&carStandard=" + ShareUtil.getString("SaveOneListStandardIndex")
                + "&vehicleType=" + ShareUtil.getString("SaveOneListSructIndex")
                + "&useProperty=" + ShareUtil.getString("SaveOneListThree");
        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.CHECK_FLOW + query)
                .addHeader("Authorization", ShareUtil.getString("TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("CheckFlowImageFragment", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseEntity res = new Gson().fromJson(response, BaseResponseEntity.class);
                        // isAdded stops drawing after the fragment has been detached, because
                        // getContext would then have no context for the new views.
                        if (res.getResult().equals("success") && isAdded()) {
                            showSteps(new Gson().fromJson(response, CheckFlowImageEntity.class).getDetail());
                        }
                    }
                });
    }

    private void showSteps(List<CheckFlowImageInfo> steps) {
        // Clearing first keeps a repeated response from adding a second chain.
        stepsLayout.removeAllViews();
        for (int i = 0; i < steps.size(); i++) {
            // An arrow comes before every step except the first, so n steps get n - 1 arrows.
            // Three steps give image, 1. label, arrow, image, 2. label, arrow, image, 3. label.
            if (i > 0) {
                addText("↓");
            }
            ImageView image = new ImageView(getContext());
            // 120 by 120 is in pixels, not dp.
            image.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
            Glide.with(this).load(steps.get(i).getIcon()).into(image);
            stepsLayout.addView(image);
            addText((i + 1) + ". " + steps.get(i).getLabel());
        }
        // An empty list draws only the placeholder text.
        if (steps.size() == 0) {
            addText("暂无查验流程");
        }
    }

    private void addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        stepsLayout.addView(textView);
    }
}
