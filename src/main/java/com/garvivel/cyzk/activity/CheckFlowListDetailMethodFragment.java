/*
 * Shows the "method" HTML of one check-flow record inside a WebView. initView reads the login
 * token from the default shared preferences, configures the WebView, shows the loading dialog and
 * starts CheckFlowOBJTask. The task fetches the record over HTTPS using the id stored in ShareUtil
 * under "CheckFlowListDetailActivityId" and unwraps its "detail" object. Back on the UI thread, it
 * adds a style rule so images fit the width and loads the result. mTask holds the running task and
 * is reset to null when the task finishes or is cancelled.
 */
package com.garvivel.cyzk.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragement;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.HttpConnections;
import com.garvivel.cyzk.util.ShareUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckFlowListDetailMethodFragment extends BaseFragement{

    /**
     * Holds the task while a request is running; it is null before the first request and again
     * after the task ends.
     */
    private CheckFlowOBJTask mTask=null;
    private AppGlobals appGlobals;
    SharedPreferences sp;
    private String token;
    private WebView webView;
    private String htmlbody="";
    private String currentFlowId="";

    @Override
    protected void initView() {
        appGlobals= (AppGlobals) getActivity().getApplication();

        sp= PreferenceManager.getDefaultSharedPreferences(getContext());
        // If no token was ever saved, this is an empty string, and that empty value is still sent
        // with the request.
        token=sp.getString("token","");
        webView = (WebView) mView.findViewById(R.id.flowdetailmethod);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);                               //支持缩放，默认为true。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);      //设置布局，会引起WEBVIEW的重新布局
        webSettings.setLoadWithOverviewMode(true);
        // The loading dialog is dismissed in onPostExecute, with or without a result, or in
        // onCancelled.
        dialogLoadingShow(this.getResources().getString(R.string.dialogloading));
        // The token is handed to the task's constructor, so the background thread keeps its own
        // reference instead of reading the fragment field.
        mTask=new CheckFlowOBJTask(this.token);
        mTask.execute((Void) null);

    }

    /**
     * Loading is started from initView, so this hook does nothing here.
     */
    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_flow_list_detail_method;
    }

    /**
     * Runs the request off the UI thread and renders the reply on it; the dialog shown in initView
     * is closed in either callback.
     */
    public class CheckFlowOBJTask extends AsyncTask<Void, Void, JSONObject> {

        private final String mToken;
        CheckFlowOBJTask(String token) {
            mToken = token;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {

            // This starts as an empty object, so an exception thrown before the request returns
            // still yields a non-null result. onPostExecute then fails to find "method" and loads
            // an empty page.
            JSONObject jsonObject = new JSONObject();
            try {
                HttpConnections httpsconnect = new HttpConnections(getContext());
                String idStr = ShareUtil.getString("CheckFlowListDetailActivityId");
                jsonObject = httpsconnect.httpsGet(Constants.URL_PREFIX + Constants.CHECK_FLOW_BY_ID+"/"+idStr ,mToken);
                // httpsGet may return null; null is passed on unchanged, and onPostExecute then
                // skips loading the page.
                if(jsonObject!=null) {
                    // If "detail" is missing, the JSONException is caught below and the whole
                    // response object is returned instead. If that object has no "method" field,
                    // the page ends up empty.
                    jsonObject = jsonObject.getJSONObject("detail");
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
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;

        }

        @Override
        protected void onPostExecute(final JSONObject userdata) {

            mTask = null;

            if (userdata!=null)
            {
                String css = "";
                String html;
                try {
                    // Forces every img to the WebView's full width, so wide images in the record's
                    // HTML do not scroll sideways.
                    css = "<head><style>img{ width:100% !important;}</style></head>";
                    html  =css+userdata.getString("method");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or non-string "method" still loads an empty page rather than
                    // leaving the previous content.
                    html = "";
                }
                WebSettings webSettings = webView.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setBuiltInZoomControls(true); //显示放大缩小
                webSettings.setSupportZoom(true); //可以缩放
                webSettings.setDisplayZoomControls(false);//不显示缩放按钮
                // With a null base URL, relative links in the HTML are not resolved against any
                // server; the text is loaded as UTF-8 HTML.
                webView.loadDataWithBaseURL(null,html, "text/html", "utf-8",null);
            }
            // This runs whether or not data arrived, so the dialog never stays open after a failed
            // request.
            dialogLoadingDismiss();
        }

        @Override
        protected void onCancelled() {
            // A cancelled task never reaches onPostExecute, so the dialog has to be closed here
            // too.
            mTask = null;
            dialogLoadingDismiss();
        }
    }

}
