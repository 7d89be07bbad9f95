/*
 * Serves as both levels of a two-level list, chosen by the "area" extra. With no area it fetches
 * the list of customs areas, and a tap reopens this same activity with that area's name and id.
 * With an area it fetches that area's bills, and a tap opens CloseBillDetailActivity with the
 * bill's content. initViews reads the extras into the area and id fields before it calls initData,
 * which relies on both. The title, the adapter flag, the request path and the click target all
 * follow from whether area is empty.
 */
package com.garvivel.cyzk.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.bill.AreaBillEntity;
import com.garvivel.cyzk.model.bill.AreaBillListEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;


public class CloseBillActivity extends BaseActivity {

    /**
     * Used only as the log tag for failed requests.
     */
    private static final String TAG = "CloseBillActivity";
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CloseAdapterBillAdapter closeAdapterBillAdapter;

    /**
     * Null or empty marks the top (area list) level; otherwise it holds the customs area name
     * passed by the parent level.
     */
    private String area;
    /**
     * Read only when area is set, to build the per-area request path.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_bill);
        ButterKnife.bind(this);

        initViews();

    }

    private void initViews() {

        area = getIntent().getStringExtra("area");

        id = getIntent().getStringExtra("id");

        if (TextUtils.isEmpty(area)){

            topbview.setCenterText("关单式样特征");
        }else {

            topbview.setCenterText(area + "关单");
        }
        // The top bar's left button is enabled here; its arguments are passed as they stand.
        topbview.setLeftViewFrag(true,true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Flag 0 at the top level shows area names (hgmc); flag 1 inside an area shows bill names
        // (gdmc).
        closeAdapterBillAdapter = new CloseAdapterBillAdapter(TextUtils.isEmpty(area) ? 0 : 1);

        closeAdapterBillAdapter.bindToRecyclerView(recyclerView);

        closeAdapterBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                // Uses the same area test as the title and request, so a tap always matches the
                // level whose list is shown.
                if (!TextUtils.isEmpty(area)){

                    intent.setClass(CloseBillActivity.this,CloseBillDetailActivity.class);
                    intent.putExtra("title",area);
                    // The "url" extra here carries the bill's gdnr content, which the detail
                    // screen renders as HTML rather than loading as an address.
                    intent.putExtra("url",((AreaBillEntity)adapter.getData().get(position)).getGdnr());
                }else {

                    // This local id hides the field; it is the tapped area's id, passed down so
                    // the child level can build its own request path.
                    String id = ((AreaBillEntity)adapter.getData().get(position)).get_id();
                    intent.setClass(CloseBillActivity.this,CloseBillActivity.class);
                    intent.putExtra("area",((AreaBillEntity)adapter.getData().get(position)).getHgmc());
                    intent.putExtra("id",id);
                }
                startActivity(intent);


            }
        });
        // Called after the adapter exists, because the response callback appends straight into it.
        initData();

    }

    private void initData() {

        // The stored token is sent unchanged as the Authorization header.
        String token = ShareUtil.getString("TOKEN");
        String subPath = "";

        if (TextUtils.isEmpty(area)){

            subPath = Constants.COLSE_BILL_LIST;
        }else {

            // For example, an id of "abc" gives COLSE_BILL_TYPR + "abc/gds" as the path after
            // URL_PREFIX.
            subPath = Constants.COLSE_BILL_TYPR + id + "/gds";
        }
        OkHttpUtils
                .get()
                .url(Constants.URL_PREFIX + subPath)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the list simply stays empty.
                        LogUtils.i(TAG,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The body is parsed twice: first only to check the result field, then
                        // into the typed list entity once it reads "success".
                        BaseResponseEntity baseResponseEntity =  new Gson().fromJson(response,BaseResponseEntity.class);
                        if (baseResponseEntity.getResult().equals("success")){

                            AreaBillListEntity areaBillListEntity = new Gson().fromJson(response,AreaBillListEntity.class);
                            // An empty detail list adds nothing, so the screen shows no rows.
                            if (areaBillListEntity!= null && areaBillListEntity.getDetail().size() != 0){

                                // addData appends to what the adapter already holds rather than
                                // replacing it.
                                closeAdapterBillAdapter.addData(areaBillListEntity.getDetail());

                            }

                        }
                    }
                });
    }
}
