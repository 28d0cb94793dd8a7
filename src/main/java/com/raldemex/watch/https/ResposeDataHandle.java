/*
 * Pairs a ResponseCallback with an optional target class; mClass stays null when the one-argument
 * constructor is used.
 */
package com.raldemex.watch.https;

/**
 * 用于封装请求结果的处理类
 */
public class ResposeDataHandle {

    //自定义的回调
    public ResponseCallback mListener = null;
    public Class<?> mClass = null;


    public ResposeDataHandle(ResponseCallback listener) {
        this.mListener = listener;
    }

    public ResposeDataHandle(ResponseCallback listener, Class<?> clazz) {
        this.mListener = listener;
        this.mClass = clazz;
    }

}
