/*
 * Binds YilieInfo entries through CommonAdapter: author portrait and name, title, creation date,
 * keyword, the collection, view, comment and like counts, and icon pairs showing the collected and
 * liked state. Taps on the like and collect areas report the row position to the optional
 * onDianzanListener and onCollectListener. The adapter never changes an item's liked or collected
 * state itself; each bind redraws both from the item.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.YilieInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class SpecialToppic4ListAdapter extends CommonAdapter<YilieInfo> {
    /**
     * Both listeners stay null until their setters are called, and taps are ignored until then.
     */
    private onCollectListener onCollectListener;
    private onDianzanListener onDianzanListener;

    public void setOnCollectListener(SpecialToppic4ListAdapter.onCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    public void setOnDianzanListener(SpecialToppic4ListAdapter.onDianzanListener onDianzanListener) {
        this.onDianzanListener = onDianzanListener;
    }

    public SpecialToppic4ListAdapter(Context context, int layoutId, List<YilieInfo> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(MyViewHolder holder, YilieInfo item, int position) {
        // Only a non-null portrait URL is loaded; getCreatePerson and getPortrait must themselves
        // return non-null.
        if (item.getCreatePerson().getPortrait().getOriginal() != null) {
            holder.setImageUrl(R.id.recycleritemimageview, item.getCreatePerson().getPortrait().getOriginal());
        }
        // A null or empty title shows the fixed placeholder text instead.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.recycleritemtextview, "未设置");
        } else {
            holder.setText(R.id.recycleritemtextview, item.getTitle());
        }
        holder.setText(R.id.recycleritemauthor, item.getCreatePerson().getName());
        // The creation time must contain a 'T'; only the text before it is shown, e.g. yyyy-MM-dd
        // from yyyy-MM-ddTHH:mm:ss.
        holder.setText(R.id.recycleritemcreatetime, item.getCreateTime().substring(0, item.getCreateTime().indexOf("T")));
        // Prefixing "" turns each count into text, e.g. a count of 12 shows "12".
        holder.setText(R.id.textInfoItemCollectum, "" + item.getCollections());
        holder.setText(R.id.textInfoItemLookNum, "" + item.getViews());
        holder.setText(R.id.textInfoItemCommentNum, "" + item.getComments());
        holder.setText(R.id.textInfoItemGoodNum, "" + item.getLikes());
        holder.setText(R.id.recycleritemkeyword, "关键字：" + item.getKeyword());
        // Each state has a Pre icon and a nor icon; on every bind exactly one of the pair is
        // VISIBLE and the other GONE, so a recycled row never shows an old state.
        if (item.isColed()) {
            holder.getView(R.id.imageInfoItemCollectPre).setVisibility(View.VISIBLE);
            holder.getView(R.id.imageInfoItemCollectnor).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.imageInfoItemCollectPre).setVisibility(View.GONE);
            holder.getView(R.id.imageInfoItemCollectnor).setVisibility(View.VISIBLE);

        }

        if (item.isIsLiked()) {
            holder.getView(R.id.imageInfoItemGoodPre).setVisibility(View.VISIBLE);
            holder.getView(R.id.imageInfoItemGoodNor).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.imageInfoItemGoodPre).setVisibility(View.GONE);
            holder.getView(R.id.imageInfoItemGoodNor).setVisibility(View.VISIBLE);
        }

        // The position captured at bind time is passed to the listener unchanged.
        holder.setOnClickListener(R.id.linInfoItemGood, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDianzanListener != null) {
                    onDianzanListener.onDianzanItemOnclick(position);
                }
            }
        });
        holder.setOnClickListener(R.id.linInfoItemCollectum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectListener != null) {
                    onCollectListener.onCollectItemOnclick(position);
                }
            }
        });



    }

    public interface onDianzanListener {
        void onDianzanItemOnclick(int position);
    }

    public interface onCollectListener {
        void onCollectItemOnclick(int position);
    }
}
