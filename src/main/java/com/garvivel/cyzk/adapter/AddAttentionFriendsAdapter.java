/*
 * Binds each AttentionInfoBean to a friend row: portrait through Glide, name, organization, a
 * followed or unfollowed control, and a divider. Taps on the two follow controls and on the
 * portrait are registered as child clicks, so the adapter's child click listener handles them. A
 * letter header appears only on the first row whose label matches, found by scanning the data with
 * getPositionForSection. Rows that share a label must therefore be adjacent for the header to head
 * the whole group.
 */
package com.garvivel.cyzk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.me.AttentionInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 添加好友
 */
public class AddAttentionFriendsAdapter extends BaseQuickAdapter<AttentionInfoBean, BaseViewHolder>{
    /**
     * Shared by every row. A failed load shows the error image, and skipping the disk cache means
     * portraits are fetched again once Glide's memory cache drops them.
     */
    private RequestOptions options = new RequestOptions()
            .error(R.mipmap.jiaojing)
            .diskCacheStrategy(
                    DiskCacheStrategy.NONE);//图片缓存
    public AddAttentionFriendsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfoBean item) {
        if(item.getPortrait()==null) {
            // With no portrait, Glide still gets a request, so the error image from options
            // replaces whatever a recycled row showed.
            Glide.with(mContext).load("").apply(options).into((ImageView) helper.getView(R.id.iv_portrait));
        }else{
            Glide.with(mContext).load(item.getPortrait().getOriginal()).apply(options).into((ImageView) helper.getView(R.id.iv_portrait));
        }
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_work,item.getOrganization());
        //关注与未关注操作
        if(item.isIsgz()){
            // Each branch sets both views, so a recycled row never shows the followed and
            // unfollowed controls together.
            helper.getView(R.id.ll_checked).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_unchecked).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_unchecked).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_checked).setVisibility(View.GONE);
        }
        // Registered again on every bind; the child click listener tells the three views apart by
        // view id.
        helper.addOnClickListener(R.id.ll_checked);
        helper.addOnClickListener(R.id.tv_unchecked);
        helper.addOnClickListener(R.id.iv_portrait);
        View line=helper.getView(R.id.line);
        if(item.isShow()){
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
        }
        String label = item.getLabel();
        int position = helper.getAdapterPosition();
        int selection = getPositionForSection(label);
        // Example: with labels [a, A, b], the row at position 1 gets selection 0 from the
        // case-insensitive scan, so only position 0 shows the header, as "A".
        if(position==selection){
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tag,item.getLabel().toUpperCase());
        }else {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
        }
    }
    //获取‘label’首次出现位置
    public int getPositionForSection(String label) {
        // Scans from the top on every call and skips rows with a null label. It returns the first
        // case-insensitive match, or -1 when none matches.
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).getLabel();
            if (sortStr != null) {
                if (label.equalsIgnoreCase(sortStr)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
