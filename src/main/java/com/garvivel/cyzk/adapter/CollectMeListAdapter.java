/*
 * Binds the user's saved items into one row layout that holds three panels. The type code in tplx
 * picks the panel: "1" shows a text news title, "2" shows an activity with thumbnail, title, date,
 * author and unit, and "3" shows a title with a detail line chosen by label. Rows of type "3" also
 * wire a delete button to an optional OnDeleteClickLister with the row position.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.MeCollectInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

/**
 * 我的收藏列表适配器
 */
public class CollectMeListAdapter extends CommonAdapter<MeCollectInfo> {
    public CollectMeListAdapter(Context context, int layoutId, List<MeCollectInfo> datas) {
        super(context, layoutId, datas);
    }

    /**
     * A null item returns at once and leaves the recycled row showing whatever it last held. An
     * empty tplx, or a value other than "1" to "3", likewise sets nothing.
     */
    @Override
    protected void convert(MyViewHolder holder, MeCollectInfo info, final int position) {
        if (info == null) {
            return;
        }

        //1:文字新闻，2,活动，3,铁氧体
        if (!TextUtils.isEmpty(info.getTplx())) {
            //1:文字新闻
            if (info.getTplx().equals("1")) {
                //文本新闻
                holder.setText(R.id.itemCollectTextTitle1, info.getObject().getTitle());

                //设置那个模块显示
                holder.setVisible(R.id.itemCollectLinType1, true);
                // Type 1 shows only panel 1. Each type branch sets all three panel flags so a
                // recycled row never shows two panels.
                holder.setVisible(R.id.itemCollectLinType2, false);
                holder.setVisible(R.id.itemCollectLinType3, false);
            }

            //2:活动
            if (info.getTplx().equals("2")) {
                //设置那个模块显示
                holder.setVisible(R.id.itemCollectLinType1, false);
                holder.setVisible(R.id.itemCollectLinType2, false);
                holder.setVisible(R.id.itemCollectLinType3, true);

                //文章缩略图片
                holder.setVisible(R.id.itemCollectImageHead3, true);
                // Without an fmtp object the thumbnail is hidden.
                if (info.getObject().getFmtp() != null) {
                    String type = info.getObject().getShowType();
                    // A showType that is present and not "0" always loads the small image. For "0"
                    // or an empty showType, the image is loaded only when a small URL exists and
                    // is hidden otherwise.
                    if (!TextUtils.isEmpty(type) && !type.equals("0")) {
                        //不等于0，或其他
                        holder.setImageUrl(R.id.itemCollectImageHead3, info.getObject().getFmtp().getSmall());
                    } else {
                        //等于0

                        //判断右侧是否有图片
                        if (!TextUtils.isEmpty(info.getObject().getFmtp().getSmall())) {
                            //有图片
                            holder.setImageUrl(R.id.itemCollectImageHead3, info.getObject().getFmtp().getSmall());
                        } else {
                            //无图片
                            holder.setVisible(R.id.itemCollectImageHead3, false);
                        }
                    }
                } else {
                    holder.setVisible(R.id.itemCollectImageHead3, false);
                }
                //活动
                holder.setText(R.id.itemCollectTextInfo3, info.getObject().getWzbt());

                //日期
                if (!TextUtils.isEmpty(info.getObject().getFbrq())) {
                    // Keeps the text before the first "T", so an ISO-style timestamp shows as its
                    // date part. An empty date leaves the old text in place.
                    holder.setText(R.id.itemCollectTextDate3, info.getObject().getFbrq().substring(0, info.getObject().getFbrq().indexOf("T")));
                }

                //名字
                holder.setText(R.id.itemCollectTextUsername3, info.getObject().getAuthor());

                //地址
                if (!TextUtils.isEmpty(info.getObject().getDanwei())) {
                    // An empty unit clears the field rather than showing a bare "来自: " label.
                    holder.setText(R.id.itemCollectTextAddress3, "来自: " + info.getObject().getDanwei());
                } else {
                    holder.setText(R.id.itemCollectTextAddress3, "");
                }
            }

            //3:铁氧体
            if (info.getTplx().equals("3")) {
                //设置那个模块显示
                holder.setVisible(R.id.itemCollectLinType1, false);
                holder.setVisible(R.id.itemCollectLinType2, true);
                holder.setVisible(R.id.itemCollectLinType3, false);

                holder.setText(R.id.itemCollectTextTitle2, info.getObject().getWzbt());
                // Background 0 removes the styled label background that labels "5" and "6" may
                // have set on this view when the row was last bound.
                holder.setBackgroundRes(R.id.itemCollectTextInfo2, 0);

                //2：铁氧体，3：铁氧体专利，4磁分标准，5：磁分频标准小类 ，6：离表制冷专利小类
                if (info.getLabel().equals("2")) {
                    //2：铁氧体
                    if (!TextUtils.isEmpty(info.getObject().getTitle())) {
                        holder.setText(R.id.itemCollectTextInfo2, info.getObject().getTitle());
                        holder.setVisible(R.id.itemCollectTextInfo2, true);
                    } else {
                        holder.setVisible(R.id.itemCollectTextInfo2, false);
                    }
                }

                if (info.getLabel().equals("3")) {
                    //3：铁氧体专利
                    if (!TextUtils.isEmpty(info.getObject().getFwzh())) {
                        holder.setText(R.id.itemCollectTextInfo2, info.getObject().getFwzh());
                        holder.setVisible(R.id.itemCollectTextInfo2, true);
                    } else {
                        holder.setVisible(R.id.itemCollectTextInfo2, false);
                    }
                }

                if (info.getLabel().equals("4")) {
                    //4磁分标准
                    if (!TextUtils.isEmpty(info.getObject().getBzbh())) {
                        holder.setText(R.id.itemCollectTextInfo2, info.getObject().getBzbh());
                        holder.setVisible(R.id.itemCollectTextInfo2, true);
                    } else {
                        holder.setVisible(R.id.itemCollectTextInfo2, false);
                    }
                }

                //删除收藏的列表
                holder.setOnClickListener(R.id.itemTvCollectDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDeleteClickListener != null) {
                            mDeleteClickListener.onDeleteClick(position);
                        }
                    }
                });
                /**
                 * 显示改版铁氧体标签数据
                 */
                //：标签5：磁分频标准小类 ，6：离表制冷专利小类
                if (info.getLabel().equals("6") || info.getLabel().equals("5")) {
                    //6：离表制冷专利小类,5：磁分频标准小类
                    if (!TextUtils.isEmpty(info.getObject().getGjc())) {
                        holder.setText(R.id.itemCollectTextInfo2, info.getObject().getGjc().replace(",", "、"));
                        holder.setVisible(R.id.itemCollectTextInfo2, true);
                        holder.setBackgroundRes(R.id.itemCollectTextInfo2, R.drawable.button_trans_blue_square_little_conner);
                    }
                }
            }
        }
    }

    /**
     * Optional. Set through setOnDeleteClickListener and read only when the delete button is
     * tapped.
     */
    private OnDeleteClickLister mDeleteClickListener;

    //列表删除收藏的
    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        mDeleteClickListener = deleteClickListener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(int pos);
    }
}
