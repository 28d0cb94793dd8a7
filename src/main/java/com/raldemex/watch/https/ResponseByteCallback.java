package com.raldemex.watch.https;

import java.io.File;

/**
 * 自定义的监听器
 */
public interface ResponseByteCallback {

    /**
     * 请求成功时回调
     */
    void onSuccess(File responseObj);

    /**
     * 请求失败时回调
     */
    void onFailure(String info);

}
