/*
 * Wraps one RecyclerView row and caches its child views by id, so each setter finds a view once
 * and reuses it afterwards. The setters bind text, resources, visibility, click listeners and
 * Glide-loaded images to those cached views.
 */
package com.garvivel.cyzk.util.myRecycleviewHead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvivel.cyzk.R;

/**
 * CommonAdapter 的行: 按 id 缓存子控件, 并提供设置文字, 图片, 可见性和点击的方法
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the child found under this row's itemView.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private Context mContext;

    public MyViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
    }

    /**
     * 网络图片, 加载中和失败时显示默认图
     */
    public void setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide.with(mContext) ties the request to that context's lifecycle; the same default
        // image shows while loading and when loading fails.
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_deafult).error(R.mipmap.ic_deafult))
                .into(view);
    }

    /**
     * 方形默认图的网络图片 (头像等)
     */
    public void setImageUrlSquare(int viewId, String url) {
        ImageView view = getView(viewId);
        // Same as setImageUrl, but with the square default image for loading and failure.
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_defualt_square).error(R.mipmap.ic_defualt_square))
                .into(view);
    }

    /**
     * 圆形网络图片 (头像)
     */
    public void setCircleImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // bitmapTransform with CircleCrop crops the loaded image to a circle before it is set on
        // the view.
        Glide.with(mContext).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head))
                .into(view);
    }

    /**
     * true 显示, false 隐藏且不占位
     */
    public void setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }
}
