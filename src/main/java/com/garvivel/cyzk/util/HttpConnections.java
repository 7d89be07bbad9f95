/*
 * Runs blocking HTTP requests with HttpURLConnection and returns the reply as a JSONObject, or as
 * a raw stream for file downloads. Each public method gets its connection from open, which sets
 * the timeouts and the Authorization header. The POST methods write their body and close the
 * output stream before read runs. read drains the success or error stream into a UTF-8 string and
 * disconnects, and toJson turns that string into a JSONObject or null. A call blocks its thread
 * until the reply arrives or a 15-second timeout trips.
 */
package com.garvivel.cyzk.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * 同步网络请求 (在后台线程调用): 返回的 JSON 无法解析时为 null
 */
public class HttpConnections {

    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 15000;
    private final Context context;

    public HttpConnections(Context context) {
        this.context = context;
    }

    public JSONObject httpsGet(String url, String token) throws CertificateException, IOException,
            KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        // A null token sends no Authorization header.
        HttpURLConnection conn = open(url, token);
        return toJson(read(conn));
    }

    /** 文件 (PDF 等) 的输入流 */
    public InputStream httpsGetPDFStream(String url) throws CertificateException, IOException,
            KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        HttpURLConnection conn = open(url, ShareUtil.getString("TOKEN"));
        // Any code outside 200–299 throws, e.g. 404 / 100 = 4, and the reply body is not read in
        // that case.
        if (conn.getResponseCode() / 100 != 2) {
            throw new IOException("response code " + conn.getResponseCode());
        }
        // The connection stays open behind this stream, and the caller must read and close it.
        return conn.getInputStream();
    }

    public JSONObject httpsPostLogin(String url, String mobile, String password) throws CertificateException,
            IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        // Login sends no Authorization header.
        HttpURLConnection conn = open(url, null);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Both values are URL-encoded as UTF-8, so characters such as & or = in a password cannot
        // break the form.
        String form = "mobile=" + URLEncoder.encode(mobile, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        // The body must be written and the stream closed before read asks for the response code.
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        return toJson(read(conn));
    }

    /** 以 multipart 上传本地文件 (字段名 file) */
    public JSONObject httpsUpload(String url, String filePath, String fileName, String token) throws CertificateException,
            IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        // The current time in the boundary makes it differ from one call to the next.
        String boundary = "----cyzk" + System.currentTimeMillis();
        HttpURLConnection conn = open(url, token);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(new File(filePath))) {
            // Part header: the file goes under the field name file, with fileName inserted as
            // given, and the raw bytes follow.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The closing boundary ends with -- and comes after the file bytes.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        return toJson(read(conn));
    }

    private HttpURLConnection open(String url, String token) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        if (token != null) {
            conn.setRequestProperty("Authorization", token);
        }
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        // getResponseCode sends the request if it has not gone yet; replies outside 2xx are read
        // from the error stream, which can be null, and that gives an empty body.
        InputStream in = conn.getResponseCode() / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        // Disconnecting after the body is read releases the connection, and the caller only gets
        // the string.
        conn.disconnect();
        return out.toString("UTF-8");
    }

    private static JSONObject toJson(String body) {
        try {
            // An empty or non-JSON body, such as an HTML error page, ends in the catch.
            return new JSONObject(body);
        } catch (JSONException e) {
            LogUtils.e("HttpConnections", "not JSON: " + body);
            // Callers get null instead of an exception and have to check for it.
            return null;
        }
    }
}
