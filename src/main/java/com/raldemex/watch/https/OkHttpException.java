package com.raldemex.watch.https;

/**
 * A failed request: no connection, an HTTP error status, an unreadable reply or the server's
 * refusal. getEmsg() is the text shown to the user.
 */
public class OkHttpException extends Exception {

    private String emsg;

    public OkHttpException(String emsg) {
        super(emsg);
        this.emsg = emsg;
    }

    public String getEmsg() {
        return emsg;
    }
}
