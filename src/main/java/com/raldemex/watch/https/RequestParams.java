package com.raldemex.watch.https;

/**
 * Form parameters of the RequestParams overloads. None of those has a caller, so it holds nothing.
 */
public class RequestParams {
}
