/*
 * A ResponseCallback that ignores both success and failure results.
 */
package com.dev.base.http.callback;

public class SimpleResponseCallback<T> extends ResponseCallback<T> {
    @Override
    public void onSuccess(T data) {
        //do nothing
    }

    @Override
    public void onFailure(Throwable cause) {
        //do nothing
    }
}
