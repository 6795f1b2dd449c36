/*
 * Single-method callback that hands one result of type T back to the caller.
 */
package com.bralevo.news.callback;

public interface Callback<T> {

    void onResult(T t);

}
