/*
 * Base callback for parsed responses, recording in mType the type the response should be turned
 * into.
 */
package com.raldemex.watch.https;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 自定义的监听器
 * @param <T>
 */
public abstract class ResponseCallback<T> {
    public Type mType;

    public ResponseCallback(Class<T> tClass) {
        // An anonymous new ResponseCallback<Foo>(Foo.class){} has a ParameterizedType superclass,
        // so Foo is read from its type argument; a plain Class superclass falls back to tClass.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof Class) {
            mType = tClass;
        } else {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            mType = $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
        }

    }

    /**
     * 请求成功时回调
     */
    public abstract void onSuccess(Object obj);

    /**
     * 请求失败时回调
     */
    public abstract void onFailure(OkHttpException e);

}
