/*
 * Binds class entries from BaseQuickAdapter into item_class rows. Each row shows a title, a cover
 * image, the publishing department, a person name, the course type, a view count and a date. The
 * cover is fetched through Glide with request headers built per load, and it falls back to a
 * default class image.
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

public class ClassAdapter extends BaseQuickAdapter<ClassEntity.DetailBean, BaseViewHolder> {
    /**
     * Shared by every row. Images are center-cropped, show ic_default_class while loading or on
     * error, and are cached on disk in both source and transformed form.
     */
    private RequestOptions optionss = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.ic_default_class)
            .error(R.mipmap.ic_default_class)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    public ClassAdapter() {
        super(R.layout.item_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassEntity.DetailBean item) {

        // An empty title is written as "" so that a recycled row does not keep the previous
        // entry's title.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_class_name, "");
        } else {
            helper.setText(R.id.tv_class_name, item.getTitle());
        }

        // The cover path is appended to Constants.URL_PREFIX. The headers map is rebuilt each time
        // Glide asks for it, so the Authorization value is the TOKEN stored in ShareUtil at load
        // time.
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
        helper.setText(R.id.tv_class_department, "发布单位：" + item.getPublishDepartment());
        // The creator's name is preferred; when no creator object is present, the outer trainer
        // text is shown instead.
        if (item.getCreatePerson() != null) {
            helper.setText(R.id.tv_name, item.getCreatePerson().getName());
        } else {
            helper.setText(R.id.tv_name, item.getOuterTrainer());
        }
        helper.setText(R.id.tv_class_type, item.getCoursetype());
        helper.setText(R.id.tv_likes, item.getViews() + "");
        // Keeps only the text before the first "T", so an ISO-style timestamp is shown as its date
        // part alone.
        helper.setText(R.id.tv_date, item.getCreateTime().split("T")[0]);
    }
}
