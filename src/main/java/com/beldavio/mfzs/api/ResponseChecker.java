package com.beldavio.mfzs.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beldavio.mfzs.AppInfo2;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.actionview.ActionsPanel;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.PackageUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Talks to the app's HTTP API server, whose address is the api_base_url setting. Module calls go
 * to {base}api with the token of the signed-in account, the device id (uuid) and the app's version
 * added; web pages are {base}web/<page>. A body saying the token is no longer valid makes the app
 * broadcast TOKEN_INVALID. Failures to get a body come out as RequestException.
 */
public class ResponseChecker {
    public static final String ACTION_TOKEN_INVALID = "com.beldavio.mfzs.action.TOKEN_INVALID";

    protected Context context;
    private HttpClient httpClient;

    /**
     * One client for every call, plain http only.
     */
    public final synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create()
                            .register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
        }
        return httpClient;
    }

    private static String baseUrl(Context context) {
        return context.getString(R.string.api_base_url);
    }

    /**
     * The token (when signed in), uuid and version every call carries.
     */
    private static List<NameValuePair> commonParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        UserAccount account = AccountUtils.getCurrentAccount();
        if (account != null) {
            addParam(params, "token", account.token);
        }
        addParam(params, "uuid", com.beldavio.mfzs.AppConfig.deviceId);
        addParam(params, "version", String.valueOf(com.beldavio.mfzs.AppConfig.versionCode));
        return params;
    }

    /**
     * Adds the pair unless the value is null.
     */
    protected static void addParam(List<NameValuePair> params, String name, String value) {
        if (value != null) {
            params.add(new BasicNameValuePair(name, value));
        }
    }

    /**
     * The module call for params, not sent: a GET with them in the query string, or (method "POST")
     * a form POST.
     */
    public final HttpUriRequest newRequest(List<NameValuePair> params, String method) {
        List<NameValuePair> all = new ArrayList<NameValuePair>(params);
        all.addAll(commonParams());
        String url = baseUrl(context) + "api";
        if ("POST".equals(method)) {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(all, Consts.UTF_8));
            return post;
        }
        return new HttpGet(url + "?" + URLEncodedUtils.format(all, "UTF-8"));
    }

    /**
     * Sends the module call and returns the response body, whatever its result.
     */
    public final String request(List<NameValuePair> params, String method) {
        return send(newRequest(params, method));
    }

    /**
     * Sends the call as a form POST and writes the response body to the file at path.
     */
    public final void postForm(List<NameValuePair> params, String path) {
        String body = request(params, "POST");
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    /**
     * A multipart upload to the API, already holding the token, uuid and version parts; listener,
     * if any, hears the bytes written as it is sent by execute.
     */
    public final ProgressHttpEntity newEntity(Context context, ProgressListener listener) {
        ProgressHttpEntity entity = new ProgressHttpEntity(listener);
        for (NameValuePair pair : commonParams()) {
            entity.addPart(pair.getName(), new StringBody(pair.getValue(), ContentType.create("text/plain", Consts.UTF_8)));
        }
        return entity;
    }

    /**
     * POSTs the upload to the API and returns the response body.
     */
    public final String execute(ProgressHttpEntity entity) throws RequestException {
        HttpPost post = new HttpPost(baseUrl(context) + "api");
        post.setEntity(entity);
        return send(post);
    }

    private String send(HttpUriRequest request) {
        String body;
        try {
            HttpResponse response = getHttpClient().execute(request);
            HttpEntity entity = response.getEntity();
            body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
            int status = response.getStatusLine().getStatusCode();
            if (status != 200) {
                throw new RequestException("HTTP " + status + " from " + request.getURI());
            }
        } catch (IOException e) {
            throw new RequestException(e);
        }
        if (hasError(body) && "TOKEN_INVALID".equals(errorOf(body).optString("code"))) {
            context.sendBroadcast(new Intent(ACTION_TOKEN_INVALID).setPackage(context.getPackageName()));
        }
        return body;
    }

    /**
     * True when the body is not a successful result ("result":"1"), including when it is no JSON.
     */
    public static boolean hasError(String json) {
        try {
            return !"1".equals(new JSONObject(json).optString("result"));
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * data.error of a failed body; empty when it has none.
     */
    private static JSONObject errorOf(String json) {
        try {
            JSONObject error = new JSONObject(json).getJSONObject("data").optJSONObject("error");
            return error == null ? new JSONObject() : error;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Puts the server's error code and message into ex.
     */
    public static void fillError(String json, ServiceException ex) {
        JSONObject error = errorOf(json);
        ex.code = error.optString("code");
        ex.msg = error.optString("msg");
    }

    /**
     * The web page for the panel's app.
     */
    public static String buildUrl(ActionsPanel host, String page) {
        AppInfo app = host.info;
        AppInfo2 label = host.appInfo;
        return buildUrl(page, app.appId, app.pkg, label == null ? null : String.valueOf(label.versionCode),
                label == null ? null : label.versionName);
    }

    /**
     * {base}web/<page> with the app (id, encoded package, the installed game's version code and name)
     * and the token, uuid and version as its query.
     */
    public static String buildUrl(String page, String appId, String pkg, String version, String versionName) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addParam(params, "appid", appId);
        if (!TextUtils.isEmpty(pkg)) {
            addParam(params, "pkg", PackageUtils.encode(pkg));
        }
        addParam(params, "ver", version);
        addParam(params, "vername", versionName);
        params.addAll(commonParams());
        return baseUrl(GlobalApplication.instance) + "web/" + page + "?" + URLEncodedUtils.format(params, "UTF-8");
    }
}
