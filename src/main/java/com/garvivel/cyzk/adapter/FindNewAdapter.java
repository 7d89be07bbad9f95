/*
 * Binds FindNewEntity items to list rows whose layout and picture handling depend on each item's
 * view type. The constructor maps type codes to two layouts. convert fills the shared text fields,
 * then branches on the view type: a one-third-width cover picture, no picture, a cover at layout
 * size, or a nested three-column grid of all images. Clicks inside that grid are passed up to this
 * adapter's own item-click listener.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.FindNewEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindNewAdapter extends BaseMultiItemQuickAdapter<FindNewEntity, BaseViewHolder> {

    /**
     * Shared by the outer rows and MorePic: crops to fill, shows the square placeholder while
     * loading, and caches both source and resized images on disk.
     */
    private RequestOptions optionss = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.ic_defualt_square)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public FindNewAdapter(List<FindNewEntity> data) {
        super(data);
        // The multi-item base picks the layout from the code each entity reports; 1 and 0 share
        // the left-picture layout, while -1, 3, 6 and 9 share the other one.
        addItemType(1, R.layout.item_multiple_find_hot_left);
        addItemType(-1, R.layout.item_multiple_find_hot);
        addItemType(0, R.layout.item_multiple_find_hot_left);
        addItemType(3, R.layout.item_multiple_find_hot);
        addItemType(6, R.layout.item_multiple_find_hot);
        addItemType(9, R.layout.item_multiple_find_hot);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FindNewEntity item) {

        helper.setText(R.id.tv_title,item.getWzbt());

        // The badge is shown with setVisible but removed with setGone(false), which also frees its
        // space in the row.
        if(item.isTop()){
            helper.setVisible(R.id.iv_top,true);
        }else {
            helper.setGone(R.id.iv_top,false);
        }

        // A whole, optionally negative number picks a fixed label: "1" the first, "2" the second,
        // any other number such as "7" or "-1" the third. Non-numeric text is shown as it is, and
        // getWzfl must be non-null.
        if(item.getWzfl().matches("-?[0-9]+")){
            if(Integer.parseInt(item.getWzfl())==1){
                helper.setText(R.id.tv_type,"政策动态");
            }else if(Integer.parseInt(item.getWzfl())==2){
                helper.setText(R.id.tv_type,"查验经验");
            }else {
                helper.setText(R.id.tv_type,"查验周边");
            }
        }else {
                helper.setText(R.id.tv_type,item.getWzfl());
        }

        helper.setText(R.id.tv_work,item.getDanwei());
        helper.setText(R.id.tv_name,item.getAuthor());

        // Keeps everything before the first "T", so "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd"; a
        // value with no "T" gives index -1 and substring throws.
        helper.setText(R.id.tv_time,item.getFbrq().substring(0,item.getFbrq().indexOf("T")));



        if (helper.getItemViewType() == 1) {

            helper.setVisible(R.id.iv_pic, true);

            final ImageView imageView = helper.getView(R.id.iv_pic);

            // picture takes a third of the screen width
            WindowManager wm = (WindowManager) imageView.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            // Screen width over three, less 35 px: on a 1080 px wide screen the picture is 325 px
            // wide. The cast below needs the picture's parent to be a LinearLayout.
            int width = outMetrics.widthPixels/3-35;

            LinearLayout.LayoutParams param=(LinearLayout.LayoutParams)imageView.getLayoutParams();
            param.width=width;
            imageView.setLayoutParams(param);

            Glide.with(mContext)
                    .load(item.getFmtp().getOriginal())
                    .apply(optionss)
                    .into(imageView);

        } else if (helper.getItemViewType() == 0) {
            helper.setGone(R.id.iv_pic, false);
        } else if (helper.getItemViewType() == -1) {
            helper.setVisible(R.id.iv_pic, true);
            Glide.with(mContext)
                    .load(item.getFmtp().getOriginal())
                    .apply(optionss)
                    .into((ImageView) helper.getView(R.id.iv_pic));
        } else {
            // Reached by every type code not handled above, here 3, 6 and 9; a new MorePic fills a
            // three-column grid with the item's image list on each bind.
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);

            GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
            helper.setVisible(R.id.recycler_view, true);
            recyclerView.setLayoutManager(layoutManager);
            MorePic adapter = new MorePic();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any inner image tap reports the outer row's view and current adapter
                    // position, so the outer item-click listener must be set before the user taps.
                    getOnItemClickListener().onItemClick(FindNewAdapter.this, helper.getConvertView(), helper.getAdapterPosition());
                }
            });
            adapter.bindToRecyclerView(recyclerView);
            adapter.setNewData(item.getFmtp().getImages());

        }
    }

    class MorePic extends BaseQuickAdapter<String, BaseViewHolder> {

        public MorePic() {
            super(R.layout.item_more_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            Glide.with(mContext)
                    .load(item)
                    .apply(optionss)
                    .into((ImageView) helper.getView(R.id.iv_pic));
        }
    }
}
