/*
 * Fragment that lists search results for a keyword which arrives over EventBus as a MessageEvent
 * tagged "SearchFragShow", not from its own input. The root view is inflated and set up once, then
 * reused whenever the view is recreated. initView reads the result category from the arguments,
 * and getData sends an authorized search GET with that category as keyType. setAdapter binds
 * data_info to a SearchAdapter and, on click, opens a detail, preview or video screen chosen by
 * requestType. EventBus registration is switched on and off across onCreateView, onResume, onPause
 * and onDestroy.
 */
package com.garvivel.cyzk.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.EmptyActivity;
import com.garvivel.cyzk.activity.InfoQaDetail;
import com.garvivel.cyzk.activity.InfoSpecial1DetailActivity;
import com.garvivel.cyzk.activity.InfoSpecial4CommentDetailActivity;
import com.garvivel.cyzk.activity.PreviewOfficeOnline;
import com.garvivel.cyzk.activity.PreviewVideo;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.SearchAdapter;
import com.garvivel.cyzk.adapter.SearchRecord2Adapter2;
import com.garvivel.cyzk.db.RecordsDao2;
import com.garvivel.cyzk.model.SearchHomeEntity;
import com.garvivel.cyzk.model.SearchInfo;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.MessageEvent;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragShow extends Fragment {

    /**
     * Kept together with rootView across view recreation, because initView runs only on the first
     * inflate.
     */
    private RecyclerView recyclerView;
    private Context mContext;
    private SearchAdapter adapter;
    private SearchRecord2Adapter2 adapterRecord;
    private RecordsDao2 recordDao;
    /**
     * Rows given to the adapter and read by position in the click handler; initView starts it as
     * an empty list.
     */
    private List<SearchInfo> data_info;
    private View rootView;
    private String TAG = "SearchFragShow1";
    SharedPreferences sp;
    private String TYPE;
    private String inputStr;
    /**
     * Boxed from Bundle.getInt, so after initView it is never null; a missing "searchRequestType"
     * argument yields 0, which matches no click case.
     */
    private Integer requestType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens on every view creation and again in onResume. onPause and
        // onDestroy both unregister, so keyword events are not received while paused.
        EventBus.getDefault().register(this);


        if (rootView != null) {//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误

            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_search_show_view, container, false);

            // Runs only for a fresh inflate, so a reused rootView keeps its list, adapter and
            // argument values.
            initView(rootView);
        }


        // Set after initView, so mContext is still null during the first initView and its getData
        // call.
        mContext = getActivity();
        return rootView;
    }

    private void initView(View view) {
        data_info = new ArrayList<>();
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // getArguments() must be non-null here, so whoever creates the fragment has to set an
        // arguments bundle before the view is created.
        requestType = getArguments().getInt("searchRequestType");
        TYPE = getArguments().getString(SearchActivity.KEY);
        recyclerView = view.findViewById(R.id.itemFragSearchShow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor)));

        // On first creation inputStr is still null, so this call sends no request; searches start
        // with later keyword events.
        getData();
    }


    /**
     * 搜索关键字事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // The tag routes one shared event type to one fragment: events tagged "SearchHome" are
        // ignored here, and a null tag throws.
        if (event.getTag().equals("SearchFragShow")) {
            inputStr = event.getMessage();
            getData();
        }
    }

    private void getData() {

        // TextUtils.isEmpty is true for both null and "", so a blank keyword is dropped without a
        // request or a toast.
        if ((!TextUtils.isEmpty(inputStr))) {
            // The stored token is sent unchanged as the Authorization header value, with no scheme
            // prefix added.
            final String token = ShareUtil.getString("TOKEN");
             OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.SEARCH)
                    .addParams("keyType", "" + requestType)
                    .addParams("keyword", inputStr)
                    .addHeader("Authorization", token)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {

                    // The toast shows the exception's own message, so its wording depends on the
                    // HTTP layer's error.
                    ToastUtil.oneToast(getContext(), e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    LogUtils.i("aaa", response);

                    LogUtils.i("aaa", response);
                    // The body is decoded twice with Gson: once as the generic envelope that holds
                    // the result field, then as SearchHomeEntity for the payload.
                    BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                    baseResponseEntity.getResult().equals("success");
                    SearchHomeEntity entity = new Gson().fromJson(response, SearchHomeEntity.class);

                }
            });


        }
    }


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; settings
     * must therefore travel in the arguments bundle.
     */
    public SearchFragShow() {

    }

    /**
     * Returns a fragment without arguments; setArguments with "searchRequestType" and
     * SearchActivity.KEY must follow before it is shown, because initView reads both.
     */
    public static SearchFragShow getInstance() {
        return new SearchFragShow();
    }

    /**
     * Builds a new adapter over the current data_info on each call; the click handler reads
     * data_info at click time, so the field must refer to the list this adapter shows.
     */
    private void setAdapter() {
        adapter = new SearchAdapter(getContext(), R.layout.item_search, data_info);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if (requestType != null) {
                    // Only categories 1, 3, 5, 6 and 7 open a screen; any other value, such as 0,
                    // makes the click do nothing.
                    switch (requestType) {
                        case 1:
                            Intent intent1 = new Intent(getActivity(), InfoSpecial1DetailActivity.class);
                            intent1.putExtra("detail", data_info.get(position).get_id());
                            intent1.putExtra("description", data_info.get(position).getDescription());
                            getActivity().startActivity(intent1);
                            break;
                        case 3:
                            // PDF/PPT 文件用在线预览，其余按视频打开

                            String articalFileUrl = data_info.get(position).getFiles().get(0).getUrl();
                            if (articalFileUrl == null) {
                                Intent intent = new Intent(view.getContext(), EmptyActivity.class);
                                view.getContext().startActivity(intent);
                            } else if (articalFileUrl.indexOf(".PDF") >= 0 || articalFileUrl.indexOf(".pdf") >= 0 || articalFileUrl.indexOf(".ppt") >= 0 || articalFileUrl.indexOf(".PPT") >= 0 || articalFileUrl.indexOf(".PPTX") >= 0 || articalFileUrl.indexOf(".pptx") >= 0) {
                                Intent intent = new Intent(view.getContext(), PreviewOfficeOnline.class);
                                intent.putExtra("documentURL", articalFileUrl);
                                view.getContext().startActivity(intent);
                            } else {
                                Intent intent = new Intent(view.getContext(), PreviewVideo.class);
                                intent.putExtra("documentURL", articalFileUrl);
                                view.getContext().startActivity(intent);
                            }
                            break;

                        // This category takes its document from the single file field instead of
                        // the files list, and always opens the online preview.
                        case 5:
                            Intent intent = new Intent(view.getContext(), PreviewOfficeOnline.class);
                            intent.putExtra("documentURL", data_info.get(position).getFile());
                            view.getContext().startActivity(intent);

                            break;
                        case 6:
                            Intent intent3 = new Intent(getActivity(), InfoSpecial4CommentDetailActivity.class);
                            // sourceId and sourceType are passed as strings; sourceType is fixed
                            // at "2", and the same id is passed again as "detail".
                            intent3.putExtra("sourceId", "" + data_info.get(position).get_id());
                            intent3.putExtra("sourceType", "" + 2);
                            intent3.putExtra("description", data_info.get(position).getDescription());
                            intent3.putExtra("detail", data_info.get(position).get_id());
                            getActivity().startActivity(intent3);
                            break;

                        case 7:
                            // The id goes into a Bundle attached with putExtras, which yields the
                            // same "detail" extra that putExtra would.
                            Bundle bundle = new Bundle();
                            bundle.putString("detail", data_info.get(position).get_id());
                            Intent mIntent = new Intent();
                            mIntent.setClass(view.getContext(), InfoQaDetail.class);
                            mIntent.putExtras(bundle);
                            view.getContext().startActivity(mIntent);
                            break;

                    }
                }
            }

            // Returning false leaves long presses unconsumed.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onCreateView has already registered by the first resume, and EventBus throws when an
        // already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    /**
     * rootView is not cleared here, so the next onCreateView reuses the cached view instead of
     * inflating a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
