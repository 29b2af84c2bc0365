/*
 * Sends POST requests through one shared OkHttpClient. post and postJson only build the request
 * body, and enqueue runs the call off the main thread. A non-2xx status, an empty body or
 * unparsable text leads to onFailure; otherwise the body is parsed into a JSONObject for
 * onResponse.
 */
package com.zennono.vehicledispatchterminal.utils.httpentry;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts forms and JSON bodies to the ERP server. Every answer is a JSON object; both callbacks
 * arrive on the main thread.
 */
public class OkHttpManager {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpManager instance;
    /**
     * One client serves all requests, so connections are pooled. A connect taking over 10 s, or a
     * read gap over 20 s, ends in onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public interface HttpCallBack {
        void onResponse(JSONObject jsonObject);

        void onFailure(String message);
    }

    public void post(List<Param> params, String url, HttpCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are sent in list order, and a repeated key is sent twice.
        for (Param param : params) {
            form.add(param.key, param.value);
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    public void postJson(String url, Map<String, ?> params, HttpCallBack callBack) {
        // fastjson writes the map as one JSON object, e.g. {"vehicleId":"7"}.
        RequestBody body = RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
        enqueue(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private void enqueue(Request request, final HttpCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may be null, which String.valueOf turns into the text null.
                fail(callBack, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callBack, "HTTP " + response.code());
                        return;
                    }
                    // parseObject returns null for empty text, which is handled below; a
                    // non-object such as an array throws and reaches the catch.
                    final JSONObject json = JSON.parseObject(body.string());
                    if (json == null) {
                        fail(callBack, "empty response");
                        return;
                    }
                    mainThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(json);
                        }
                    });
                } catch (Exception e) {
                    // Also catches failures while reading the body, so a connection dropped
                    // mid-read ends in onFailure.
                    fail(callBack, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void fail(final HttpCallBack callBack, final String message) {
        mainThread(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(message);
            }
        });
    }

    private void mainThread(Runnable runnable) {
        // Creates a new Handler on the main looper each time; exceptions thrown by the callbacks
        // there are not caught by this class.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
