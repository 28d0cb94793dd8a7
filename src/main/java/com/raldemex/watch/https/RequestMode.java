/*
 * Static helpers that build an OkHttp request through CommonRequest and hand it to
 * CommonOkHttpClient. Calls that answer with parsed data wrap the callback in a ResposeDataHandle,
 * with a target class or null. Image downloads pass the save path and byte callback straight to
 * downLadImg instead.
 */
package com.raldemex.watch.https;

import java.io.File;
import java.util.List;

public class RequestMode {

    public static void getRequest(String url, RequestParams params, ResponseCallback callback, Class<?> clazz) {
        CommonOkHttpClient.get(CommonRequest.createGetRequest(url, params), new ResposeDataHandle(callback, clazz));
    }


    public static void postRequest(String url, RequestParams params, ResponseCallback callback, Class<?> clazz) {
        CommonOkHttpClient.post(CommonRequest.createPostRequest(url, params), new ResposeDataHandle(callback, clazz));
    }


    public static void postRequestBody(String url, String params, ResponseCallback callback, Class<?> clazz) {
        CommonOkHttpClient.post(CommonRequest.createPostRequestJson(url, params), new ResposeDataHandle(callback, clazz));
    }


    /**
     * Same JSON POST as the four-argument form, but the handle is built without a class, so its
     * mClass stays null.
     */
    public static void postRequestBody(String url, String params, ResponseCallback callback) {
        CommonOkHttpClient.post(CommonRequest.createPostRequestJson(url, params), new ResposeDataHandle(callback));
    }


    public static void getRequestBody(String url, String params, ResponseCallback callback) {
        CommonOkHttpClient.get(CommonRequest.createPostRequestJson(url, params), new ResposeDataHandle(callback));
    }


    public static void getLoadImg(String url, RequestParams params, String path, ResponseByteCallback callback) {
        CommonOkHttpClient.downLadImg(CommonRequest.createGetRequest(url, params), path, callback);
    }


    public static void postLoadImg(String url, RequestParams params, String path, ResponseByteCallback callback) {
        CommonOkHttpClient.downLadImg(CommonRequest.createPostRequest(url, params), path, callback);

    }


    /**
     * Downloads with a POST built from the URL alone, carrying no parameters.
     */
    public static void postLoadImg(String url, String path, ResponseByteCallback callback) {
        CommonOkHttpClient.downLadImg(CommonRequest.createPostRequestForNoCan(url), path, callback);

    }


    /**
     * Parameters and files go into one multipart body, sent by POST.
     */
    public static void postMultipart(String url, RequestParams params, List<File> files, ResponseCallback callback, Class<?> clazz) {
        CommonOkHttpClient.post(CommonRequest.createMultipartRequest(url, params, files), new ResposeDataHandle(callback, clazz));
    }


}
