/*
 * Fills each row from an InfoDownLoadLawInfo: the creator's portrait image, the title, and the
 * release department as a tag. The creator and portrait must be non-null, because the URL is read
 * through both.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.InfoDownLoadLawInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class InfoLawListAdapter extends CommonAdapter<InfoDownLoadLawInfo> {

    public InfoLawListAdapter(Context context, int layoutId, List<InfoDownLoadLawInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder,  InfoDownLoadLawInfo infoDownLoadLawInfo,  int position) {

         holder.setImageUrl(   R.id.recycleritemimageview   ,     infoDownLoadLawInfo.getCreatePerson().getPortrait().getOriginal());
         holder.setText(       R.id.recycleritemtextview    ,     infoDownLoadLawInfo.getTitle());
         // An empty or null department hides the tag; its old text stays but is not shown, so a
         // recycled row displays no stale department.
         if(!TextUtils.isEmpty(infoDownLoadLawInfo.getReleaseDepartment())){
             holder.setVisible( R.id.recycleritemkeyword    ,     true);
             holder.setText(       R.id.recycleritemkeyword    ,     infoDownLoadLawInfo.getReleaseDepartment());
         }else{
             holder.setVisible( R.id.recycleritemkeyword    ,     false);
         }

    }
}
