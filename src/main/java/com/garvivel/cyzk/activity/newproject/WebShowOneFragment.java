/*
 * Shows an HTML string from its arguments in the layout's WebViewWithProgress.
 */
package com.garvivel.cyzk.activity.newproject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

/**
 * 第二层标签页: 以 HTML 显示参数 WebShowFragment.KEY 中的正文
 */
public class WebShowOneFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_show_one, container, false);
        WebViewWithProgress webshow = (WebViewWithProgress) view.findViewById(R.id.webshowOneFragment);
        // The page starts at 50 percent scale while text is drawn at 200 percent size.
        webshow.setInitialScale(50);
        webshow.getSettings().setTextZoom(200);
        // Base URL and history URL are null. The HTML must be stored under WebShowFragment.KEY
        // before the view is created.
        webshow.loadDataWithBaseURL(null, getArguments().getString(WebShowFragment.KEY), "text/html", "utf-8", null);
        return view;
    }

    /**
     * 返回实例
     */
    public static WebShowOneFragment getInstance() {
        // Sets no arguments, so the caller has to supply the bundle with WebShowFragment.KEY
        // itself.
        return new WebShowOneFragment();
    }
}
