/*
 * Binds each AttentionInfoBean to a friend row showing portrait, name, organization and divider,
 * without the follow controls or child clicks of the add-friends list. A letter header is shown
 * only on the first row whose label matches, found by a case-insensitive scan of the data. Rows
 * that share a label need to be adjacent for one header to cover them.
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
 * 我的好友
 */
public class AttentionFriendsAdapter extends BaseQuickAdapter<AttentionInfoBean, BaseViewHolder>{
    /**
     * Failed loads show the error image; the disk cache is skipped, so portraits are downloaded
     * again once they leave the memory cache.
     */
    private RequestOptions options = new RequestOptions()
            .error(R.mipmap.jiaojing)
            .diskCacheStrategy(
                    DiskCacheStrategy.NONE);//图片缓存
    public AttentionFriendsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfoBean item) {
        // An item without a portrait loads "", so options supply the error image.
        Glide.with(mContext).load(item.getPortrait() != null ? item.getPortrait().getOriginal() : "").apply(options).into((ImageView) helper.getView(R.id.iv_portrait));
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_work,item.getOrganization());
        View line=helper.getView(R.id.line);
        // isShow alone decides the divider, and each branch sets it because rows are recycled.
        if(item.isShow()){
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
        }

        String label = item.getLabel();
        int position = helper.getAdapterPosition();
        int selection = getPositionForSection(label);
        // Example: with labels [b, B, c], positions 0 and 2 are first matches and get headers "B"
        // and "C", while position 1 gets none.
        if(position==selection){
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tag,item.getLabel().toUpperCase());
        }else {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
        }
    }
    //获取‘label’首次出现位置
    public int getPositionForSection(String label) {
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).getLabel();
            if (sortStr != null) {
                // sortStr is the receiver here, so a null label argument matches nothing and the
                // method returns -1.
                if (sortStr.equalsIgnoreCase(label)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
