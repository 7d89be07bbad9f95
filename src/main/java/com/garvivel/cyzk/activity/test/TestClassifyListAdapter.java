/*
 * Binds one test category row showing a remote icon, a title, the update time and the question
 * count. Glide loads the icon with a shared options object that substitutes the default category
 * icon while loading, when the address is null and when loading fails.
 */
package com.garvivel.cyzk.activity.test;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.test.TestClassifyEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TestClassifyListAdapter extends BaseQuickAdapter<TestClassifyEntity, BaseViewHolder> {

    /**
     * Shared by every row, so all three fallback cases show the same bundled icon.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_classify)
            .fallback(R.mipmap.ic_classify)
            .error(R.mipmap.ic_classify);

    public TestClassifyListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TestClassifyEntity testClassifyEntity) {
        Glide.with(helper.getView(R.id.iv_icon).getContext())
                .load(testClassifyEntity.getTpdz())
                .apply(options)
                .into(((ImageView) helper.getView(R.id.iv_icon)));
        helper.setText(R.id.tv_title, testClassifyEntity.getZtmc());
        if (testClassifyEntity.getLastUpdateTime() != null) {
            // Keeps only the text before the first "T"; for a value "aTb" the label ends with "a".
            helper.setText(R.id.tv_date, "更新时间：" + testClassifyEntity.getLastUpdateTime().split("T")[0]);
        } else {
            // A null time shows the label alone with no value.
            helper.setText(R.id.tv_date, "更新时间");
        }
        // Shows the question count as "共N题", for example "共12题" when getStsl() returns 12.
        helper.setText(R.id.tv_num, "共" + String.valueOf(testClassifyEntity.getStsl()) + "题");
    }
}
