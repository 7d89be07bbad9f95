/*
 * Binds class entries into item_class_type rows. It works like a class list row but also controls
 * a play icon and a lock icon, based on the type passed in and each entry's purchase and
 * free-preview state. Covers are fetched through Glide with per-load headers holding the stored
 * TOKEN.
 */
package com.garvivel.cyzk.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ClassEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ClassTypeAdapter extends BaseQuickAdapter<ClassEntity.DetailBean, BaseViewHolder> {
    private RequestOptions optionss = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.ic_default_class)
            .error(R.mipmap.ic_default_class)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * Mode fixed at construction. 1 always shows the play icon; any other value looks at purchase
     * and free-preview state.
     */
    private int mType = 1;

    public ClassTypeAdapter(int type) {
        super(R.layout.item_class_type);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassEntity.DetailBean item) {
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_class_name, "");
        } else {
            helper.setText(R.id.tv_class_name, item.getTitle());
        }
        GlideUrl glideUrl = new GlideUrl(Constants.URL_PREFIX + item.getCover(), new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", "http://www.baidu.com");
                headers.put("Authorization", ShareUtil.getString("TOKEN"));
                return headers;
            }
        });
        Glide.with(mContext).load(glideUrl).apply(optionss).into((ImageView) helper.getView(R.id.iv_class));
        // The department is shown without the "发布单位：" prefix that ClassAdapter adds.
        helper.setText(R.id.tv_class_department, item.getPublishDepartment());
        if (item.getCreatePerson() != null) {
            helper.setText(R.id.tv_name, item.getCreatePerson().getName());
        } else {
            helper.setText(R.id.tv_name, item.getOuterTrainer());
        }
        helper.setText(R.id.tv_likes, item.getViews() + "");
        helper.setText(R.id.tv_date, item.getCreateTime().split("T")[0]);

        // setGone(id, true) makes a view visible and false makes it GONE. In mode 1, and for
        // purchased entries, the play icon shows.
        if (mType == 1) {
            helper.setGone(R.id.iv_play, true);
        } else {
            if (item.isPayUser()) {
                //已经购买了
                helper.setGone(R.id.iv_play, true);
            } else {
                // freeWatch 1 shows the play icon and hides the lock. Any other value hides the
                // play icon and shows the lock.
                if (item.getFreeWatch() == 1) {
                    //支持试看
                    helper.setGone(R.id.iv_play, true);
                    helper.setGone(R.id.iv_lock, false);
                } else {
                    helper.setGone(R.id.iv_play, false);
                    helper.setGone(R.id.iv_lock, true);
                }
            }
        }
    }
}
