/*
 * Lists the detail records of one model, fetched from the server by id, through
 * ModelDetailAdapter. The id, title and brand arrive as the extras BrandAdapter sends, and title
 * also labels the top bar. Tapping a row's tv_detail toggles that record's expanded section, and
 * tapping the row itself opens CarInfoPhotoActivity with the record, model and brand. initData
 * sends one GET request when the activity is created and appends the returned records once the
 * response arrives.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.ModelDetailEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ModelDetailActivity extends BaseActivity {
    private static final String TAG = "ModelDetailActivity";
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ModelDetailAdapter modelDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_detail);
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra("id");
        final String model = getIntent().getStringExtra("title");
        final String brand = getIntent().getStringExtra("brand");

        topbview.setCenterText(getIntent().getStringExtra("title"));
        topbview.setLeftViewFrag(true, true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes model and brand once and shows them on every row next to each record's
        // own fields.
        modelDetailAdapter = new ModelDetailAdapter(model, brand);
        modelDetailAdapter.bindToRecyclerView(recyclerView);

        modelDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ModelDetailEntity.DetailBean detailBean = (ModelDetailEntity.DetailBean) adapter.getData().get(position);
                // isShow is stored on the data object rather than on the view, so the expanded
                // state survives recycling; notifyItemChanged rebinds the row so
                // ModelDetailAdapter.convert shows or hides ll_detail.
                if (detailBean.isIsShow()) {
                    detailBean.setIsShow(false);
                } else {
                    detailBean.setIsShow(true);
                }
                adapter.notifyItemChanged(position);
            }
        });

        modelDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ModelDetailEntity.DetailBean detailBean = (ModelDetailEntity.DetailBean) adapter.getData().get(position);
                Intent intent = new Intent(ModelDetailActivity.this, CarInfoPhotoActivity.class);
                // The record is passed as a Serializable extra, and CarInfoPhotoActivity reads it
                // back with getSerializableExtra("bean") and gives it to each page.
                intent.putExtra("bean", detailBean);
                intent.putExtra("model", model);
                intent.putExtra("brand", brand);
                startActivity(intent);
            }
        });
        initData(id);
    }

    private void initData(String id) {
        // The string saved under "TOKEN" is sent as is in the Authorization header, and id is
        // appended directly after URL_PREFIX plus CAR_BY_ID.
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.CAR_BY_ID + id)
                .addHeader("Authorization", token).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the list stays empty and the user sees no
                        // message.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: first as BaseResponseEntity to check that
                        // result equals "success", then as ModelDetailEntity for the records. Any
                        // other result leaves the list empty.
                        BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")) {
                            ModelDetailEntity modelDetailEntity = new Gson().fromJson(response, ModelDetailEntity.class);
                            if (modelDetailEntity != null) {
                                // Only a non-empty list is added, and addData appends, so the rows
                                // come after any already in the adapter.
                                if (modelDetailEntity.getDetail().size() != 0) {
                                    modelDetailAdapter.addData(modelDetailEntity.getDetail());
                                }
                            }
                        }

                    }
                });
    }


}
