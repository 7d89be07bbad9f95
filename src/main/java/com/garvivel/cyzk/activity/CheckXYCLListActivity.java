/*
 * Lists downloadable documents fetched from the server in a RecyclerView, under a top bar whose
 * left button closes the screen. onCreate sets up the list and its dividers, shows the loading
 * dialog and starts DownloadListTask. The task turns each entry of the reply's "detail" array into
 * a RecyclerItem and stores it in the downloadList field, cutting creation timestamps down to the
 * date. onPostExecute hands the returned list to a RecyclerDownloadListAdapter. search then
 * filters that same list in place, so it depends on the task having finished and the adapter
 * existing.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.RecyclerDownloadListAdapter;
import com.garvivel.cyzk.model.RecyclerItem;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.HttpConnections;
import com.garvivel.cyzk.util.ShareUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckXYCLListActivity extends BaseActivity {

    private DownloadListTask mTask = null;
    Context context;
    RecyclerView recyclerView;
    LinearLayout listContainer;
    /**
     * The task returns this very list, and the adapter is built on it, so changes made by search
     * appear in the adapter after notifyDataSetChanged.
     */
    private List<RecyclerItem> downloadList;
    RecyclerDownloadListAdapter recyclerAdapter;
    SharedPreferences sp;
    private String token;
    private AppGlobals appGlobals;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xyc);
        context = this;
        appGlobals = (AppGlobals)getApplication();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewXYC);

        TopbarView toolbar = (TopbarView) this.findViewById(R.id.topbviewXY);
        toolbar.setCenterText(R.string.yjbg);
        toolbar.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckXYCLListActivity.this.finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a divider of size 3 in the line colour between rows of the vertical list.
        RecyclerViewDivider itemDecoration = new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.linecolor));
        recyclerView.addItemDecoration(itemDecoration);

        this.dialogLoadingShow(this.getResources().getString(R.string.dialogloading));
        mTask = new DownloadListTask();
        mTask.execute((Void) null);

    }

    /**
     * Each call filters the current list, not the original reply. With names "alpha" and "beta",
     * searching "a" keeps both, then "al" keeps only "alpha", and a later "be" leaves nothing.
     * Empty or blank keys return without touching the list.
     */
    public void search(String searchKey) {
        searchKey = searchKey.trim();
        if ("".equals(searchKey)) {
            return;
        }
        List<RecyclerItem> items = new ArrayList<>();
        // The copy is iterated while the original is cleared and refilled, so the loop never reads
        // a list it is modifying.
        items.addAll(downloadList);
        downloadList.clear();
        for (int i = 0; i < items.size(); i++) {
            RecyclerItem item = items.get(i);
            // String.contains is case-sensitive and matches anywhere in the name.
            if (item.getName().contains(searchKey)) {
                downloadList.add(item);
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    public class DownloadListTask extends AsyncTask<Void, Void, List> {

        @Override
        protected List doInBackground(Void... params) {
            JSONObject jsonObject = new JSONObject();
            // A fresh list is created on every run, so a rerun replaces the previous results
            // instead of appending to them.
            downloadList = new ArrayList<RecyclerItem>();

            try {
                HttpConnections httpsconnect = new HttpConnections(context);
                List<String> tydms = new ArrayList<>();
                // The request token comes from ShareUtil under "TOKEN", not from the activity's
                // preferences fields.
                String mToken = ShareUtil.getString("TOKEN");
                jsonObject = httpsconnect.httpsGet(Constants.URL_PREFIX+Constants.TECHSUPPORTS_XYCL, mToken);
                if(jsonObject!=null) {
                    try {
                        // A missing "detail" array, or any entry lacking a required field, throws
                        // JSONException and ends the loop. Items added before the failing entry
                        // stay in the list.
                        JSONArray j = jsonObject.getJSONArray("detail");
                        for (int i = 0; i < j.length(); i++) {
                            RecyclerItem item = new RecyclerItem();
                            item.setId(j.getJSONObject(i).getString("_id"));
                            item.setName(j.getJSONObject(i).getString("title"));
                            item.setFilePath(j.getJSONObject(i).getString("file"));
                            // Every item gets the same default file icon, whatever its file type.
                            item.setImage(ResourcesCompat.getDrawable(AppGlobals.getContext().getResources(),
                                    R.mipmap.ic_default_file, null));
                            item.setKeyword(j.getJSONObject(i).getJSONObject("createPerson").getString("organization"));

                            String dateString = j.getJSONObject(i).getString("createTime");
                            String cts = "";
                            // Parsing and formatting both use the default time zone, so the
                            // resulting yyyy-MM-dd equals the date part of the source text.
                            // parseObject ignores trailing text after the seconds. A string that
                            // does not match from the start leaves cts empty.
                            Format f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            try {
                                Date date = (Date) f.parseObject(dateString);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                cts = dateFormat.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            item.setCreateTime(cts);

                            downloadList.add(item);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            // The returned list is never null, even after a network error, in which case it is
            // empty. The null check in onPostExecute therefore always passes, and an empty adapter
            // is set.
            return downloadList;
        }

        @Override
        protected void onPostExecute(final List downloadResult) {

            mTask = null;
            if (downloadResult!=null) {
                recyclerAdapter = new RecyclerDownloadListAdapter(downloadResult, appGlobals);
                recyclerView.setAdapter(recyclerAdapter);
            }
            // The dialog is closed on every completion, including when the list is empty.
            dialogLoadingDismiss();
        }

        @Override
        protected void onCancelled() {
            // Cancellation skips onPostExecute, so the dialog is also closed here, and no adapter
            // is set.
            mTask = null;
            dialogLoadingDismiss();
        }
    }

}
