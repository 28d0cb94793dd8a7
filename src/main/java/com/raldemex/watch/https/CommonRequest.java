package com.raldemex.watch.https;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the requests that CommonOkHttpClient sends. RequestParams carries no values, so the
 * RequestParams builders send none.
 */
public class CommonRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    public static Request createGetRequest(String url, RequestParams params) {
        return new Request.Builder().url(url).get().build();
    }

    public static Request createPostRequest(String url, RequestParams params) {
        return new Request.Builder().url(url).post(new FormBody.Builder().build()).build();
    }

    /**
     * POST with the JSON text as its body.
     */
    public static Request createPostRequestJson(String url, String json) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
    }

    /**
     * POST without parameters (无参): an empty body.
     */
    public static Request createPostRequestForNoCan(String url) {
        return new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build();
    }

    /**
     * POST of the files as multipart parts named "file".
     */
    public static Request createMultipartRequest(String url, RequestParams params, List<File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            body.addFormDataPart("file", file.getName(), RequestBody.create(FILE, file));
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
