package com.raldemex.watch.https;

import java.io.File;
import java.util.List;

public class HttpRequest {


    /**
     * 发起post请求，参数作为json传参
     *
     * @param url      URL参数
     * @param params   请求参数
     * @param callback 回调方法
     */
    public static void GetDataByPost(String url, String params, ResponseCallback callback) {
        // Posts params unchanged as a JSON body. No result class is given, so the handler carries
        // only the callback.
        RequestMode.postRequestBody(url, params, callback);
    }


    /**
     * 发起请求，参数作为json以post方式传参
     *
     * @param url      URL参数
     * @param params   请求参数
     * @param callback 回调方法
     */
    public static void GetDataByGet(String url, String params, ResponseCallback callback) {
        // Sends params through the same JSON POST path as GetDataByPost.
        RequestMode.postRequestBody(url, params, callback);
    }


    /**
     * get请求，下载图片到指定路径
     *
     * @param url      URL参数
     * @param params   请求参数
     * @param path     保存路径
     * @param callback 回调方法
     */
    public static void getImgApi(String url, RequestParams params, String path, ResponseByteCallback callback) {
        // The downloaded result arrives as a File through ResponseByteCallback, not through
        // ResponseCallback.
        RequestMode.getLoadImg(url, params, path, callback);
    }


    /**
     * post请求,下载图片到指定路径
     *
     * @param url
     * @param params
     * @param path
     * @param callback
     */
    public static void postImgApi(String url, RequestParams params, String path, ResponseByteCallback callback) {
        RequestMode.postLoadImg(url, params, path, callback);

    }


    /**
     * post请求，无参数，下载图片到指定路径
     *
     * @param url
     * @param filPath
     * @param callback
     */
    public static void postImgApi(String url, String filPath, ResponseByteCallback callback) {
        RequestMode.postLoadImg(url, filPath, callback);

    }


    /**
     * post请求，参数和文件以multipart方式上传
     *
     * @param url      URL参数
     * @param params   请求参数
     * @param listfile 上传的文件
     * @param callback 回调方法
     */
    public static void postMultipartApi(String url, RequestParams params, List<File> listfile, ResponseCallback callback) {
        // Passes a null class, so the handler holds only the callback.
        RequestMode.postMultipart(url, params, listfile, callback, null);
    }


    // 注册请求
    public static void getRegister(RequestParams params, ResponseCallback callback) {
        // The target URL is fixed here, so callers choose only the parameters.
        RequestMode.getRequest("http://10.53.8.234:9091/g/user/register", params, callback, null);
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void postLoginApi1(String url, RequestParams params, ResponseCallback callback) {
        // Builds the POST from RequestParams rather than from a raw JSON string, and passes a null
        // class.
        RequestMode.postRequest(url, params, callback, null);
    }
}
