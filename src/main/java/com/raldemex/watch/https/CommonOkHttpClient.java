/*
 * Every request goes through one shared OkHttpClient with 30-second connect, read and write
 * timeouts and a RequetInterceptor. get and post only enqueue the prepared request with a
 * JsonCallback. That callback reads the whole body on OkHttp's worker thread, checks the HTTP
 * status and then the envelope's code, and posts either the data or a failure text to the main
 * thread. downLadImg streams a non-JSON body to a file instead. Each failure path becomes one
 * short message through refusal or message, so callers see text rather than exceptions.
 */
package com.raldemex.watch.https;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests off the main thread and calls back on it. A JSON reply is the envelope
 * {"code":200,"msg":"ok","data":payload}: onSuccess gets data (a JSONObject, JSONArray or
 * JSONObject.NULL), any other code calls onFailure with msg.
 */
public class CommonOkHttpClient {

    private static final int TIME_OUT = 30;
    private static final int CODE_OK = 200;
    private static final String UNREADABLE = "Unreadable reply from the server";

    /**
     * Shared by all calls so they reuse one connection pool and dispatcher; it is built once when
     * the class loads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(new RequetInterceptor())
            .build();

    /**
     * get and post behave alike, because the HTTP method comes from the Request itself.
     */
    public static void get(Request request, ResposeDataHandle handle) {
        client.newCall(request).enqueue(new JsonCallback(handle));
    }

    public static void post(Request request, ResposeDataHandle handle) {
        client.newCall(request).enqueue(new JsonCallback(handle));
    }

    /**
     * Saves the reply body to path and hands that file to onSuccess.
     */
    public static void downLadImg(Request request, final String path, final ResponseByteCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failFile(callback, message(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    MediaType type = body.contentType();
                    // The JSON check comes before the status check, so a JSON refusal's msg is
                    // reported even when the status is an error.
                    if (type != null && "json".equals(type.subtype())) {
                        // no image: a refusal in the JSON envelope
                        failFile(callback, refusal(response, body.string()));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        failFile(callback, "HTTP " + response.code());
                        return;
                    }
                    // FileOutputStream replaces any file already at path.
                    final File file = new File(path);
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Closing in finally releases the file even when a read or write throws;
                        // that IOException then reaches the catch below.
                        out.close();
                    }
                    // onSuccess is posted only after out is closed, so the file is complete when
                    // the callback opens it.
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    failFile(callback, message(e));
                } finally {
                    body.close();
                }
            }
        });
    }

    /**
     * Unwraps the JSON envelope for a ResposeDataHandle.
     */
    private static class JsonCallback implements Callback {
        private final ResposeDataHandle handle;

        JsonCallback(ResposeDataHandle handle) {
            this.handle = handle;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            fail(handle, message(e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            ResponseBody body = response.body();
            try {
                // The body is read whole before the status check so that an error reply's text can
                // feed refusal.
                String text = body.string();
                if (!response.isSuccessful()) {
                    fail(handle, refusal(response, text));
                    return;
                }
                JSONObject reply = new JSONObject(text);
                // A missing or non-numeric code reads as -1 and counts as a refusal; for example
                // {"msg":"denied"} gives onFailure("denied").
                if (reply.optInt("code", -1) != CODE_OK) {
                    fail(handle, refusal(response, text));
                    return;
                }
                Object data = reply.opt("data");
                // A missing data key becomes JSONObject.NULL, so onSuccess is never handed a Java
                // null.
                final Object payload = data == null ? JSONObject.NULL : data;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        handle.mListener.onSuccess(payload);
                    }
                });
            } catch (IOException e) {
                fail(handle, message(e));
            } catch (JSONException e) {
                // Any successful body that is not a JSON object lands here, for example an HTML
                // page with status 200.
                fail(handle, UNREADABLE);
            } finally {
                body.close();
            }
        }
    }

    /**
     * The msg of a JSON refusal, else its code or the HTTP status.
     */
    private static String refusal(Response response, String text) {
        // Traced examples: status 500 with {"msg":""} gives "HTTP 500", status 200 with
        // {"code":401} gives "Error 401", and a non-JSON body gives "HTTP " plus the status.
        try {
            JSONObject reply = new JSONObject(text);
            String msg = reply.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }
            if (response.isSuccessful()) {
                return "Error " + reply.opt("code");
            }
        } catch (JSONException e) {
            // not JSON
        }
        return "HTTP " + response.code();
    }

    /**
     * Falls back to the exception's simple class name, such as SocketTimeoutException, when it has
     * no message.
     */
    private static String message(Exception e) {
        return TextUtils.isEmpty(e.getMessage()) ? e.getClass().getSimpleName() : e.getMessage();
    }

    private static void fail(final ResposeDataHandle handle, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                handle.mListener.onFailure(new OkHttpException(msg));
            }
        });
    }

    private static void failFile(final ResponseByteCallback callback, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(msg);
            }
        });
    }

    /**
     * A new Handler on the main looper for each post, so every listener call runs on the main
     * thread.
     */
    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
