package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ForumMenuInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class MenuForumInfoAdapter extends CommonAdapter<ForumMenuInfo> {

    public MenuForumInfoAdapter(Context context, int layoutId, List<ForumMenuInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final MyViewHolder holder, ForumMenuInfo forumMenuInfo, int position) {


        holder.setText(     R.id.recycleritemtextview,forumMenuInfo.getTitle());
        holder.setText(       R.id.recycleritemauthor,forumMenuInfo.getCreatePerson().getName());
        // Only the part before "T" is kept. The value must contain a "T", or substring throws on
        // the -1 index.
        holder.setText(       R.id.recycleritemcreatetime,""+forumMenuInfo.getCreateTime().substring(0,forumMenuInfo.getCreateTime().indexOf("T")));
        // The keyword is set and shown only when non-empty; the view is hidden otherwise.
        if(!TextUtils.isEmpty(forumMenuInfo.getKeyword())){
            holder.setText(       R.id.infoitemkeyword,""+forumMenuInfo.getKeyword());
            holder.setVisible(    R.id.infoitemkeyword,true);
        }else{
            holder.setVisible(    R.id.infoitemkeyword,false);
        }
        // getPortrait() must be non-null even when its URL is empty. Without a URL, "" is loaded,
        // so the default head shows instead of the previous item's avatar.
        if(!TextUtils.isEmpty(forumMenuInfo.getCreatePerson().getPortrait().getOriginal())){
            holder.setCircleImageUrl(     R.id.recycleritemimageview, forumMenuInfo.getCreatePerson().getPortrait().getOriginal());
        }else{
            holder.setCircleImageUrl(     R.id.recycleritemimageview, "");
        }

    }
}
