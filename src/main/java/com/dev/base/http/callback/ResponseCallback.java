/*
 * Turns Retrofit results that wrap a BaseResponse into calls to onSuccess, onFailure and
 * onComplete. Each outcome is posted as a Message to a Handler, so the hooks run on the looper of
 * the thread that created the callback. The handler refers back to the callback only weakly. When
 * built with a Lifecycle, the callback observes it. On ON_DESTROY it drops pending messages and
 * nulls the handler, after which nothing more is dispatched.
 */
package com.dev.base.http.callback;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.dev.base.http.response.BaseResponse;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ResponseCallback<T> implements GenericLifecycleObserver, retrofit2.Callback<BaseResponse<T>> {

    private static final int WHAT_SUCCESS = 1;

    private static final int WHAT_FAILURE = 2;

    private static final int WHAT_COMPLETED = 4;

    //如果某个请求不需要生命周期托管，则使用这个空参的构造函数
    public ResponseCallback() {
    }

    //使用lifecycle接口来管理生命周期
    public ResponseCallback(Lifecycle lifecycle) {
        // A null lifecycle leaves the callback unmanaged, just like the no-arg constructor.
        if (lifecycle == null) {
            return;
        }

        lifecycle.addObserver(this);
    }

    /**
     * 生命周期监听
     */
    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            cancelImmediate();
        }
    }

    /**
     * Field initializers run before the constructor body, so the handler exists before addObserver
     * registers this observer. The no-arg Handler constructor binds to the current thread's Looper
     * and throws if that thread has none.
     */
    private ResponseHandler mHandler = new ResponseHandler(this);

    // We use a handler to ensure this class is still alive before continue
    private static class ResponseHandler extends Handler {
        private WeakReference<ResponseCallback> mObj = null;

        private ResponseHandler(ResponseCallback obj) {
            // A weak reference, so a queued message does not by itself keep the callback
            // reachable.
            mObj = new WeakReference<>(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mObj.get() != null) {
                mObj.get().handleMessage(msg);
            }
        }
    }

    /**
     * 请求成功并返回服务器数据的回调
     *
     * @param data 返回的数据
     */
    public abstract void onSuccess(T data);

    /**
     * 请求失败的回调
     *
     * @param cause 引发请求失败的异常信息
     */
    public abstract void onFailure(Throwable cause);

    /**
     * 请求开始的回调
     */
    public void onStart() {
    }

    /**
     * 请求完成的回调
     */
    public void onComplete() {
    }


    @Override
    public void onResponse(@NonNull Call<BaseResponse<T>> call, @NonNull Response<BaseResponse<T>> response) {
        if (response.isSuccessful()) {
            BaseResponse<T> body = response.body();
            // An empty 2xx body counts as a failure with arg1 -99, followed by WHAT_COMPLETED as on
            // the other paths.
            if (body == null) {
                Message msg = Message.obtain();
                msg.obj = new Throwable("网络请求失败，请稍后重试");
                msg.arg1 = -99;
                msg.what = WHAT_FAILURE;
                if (mHandler != null && !call.isCanceled()) {
                    mHandler.sendMessage(msg);
                    mHandler.sendEmptyMessage(WHAT_COMPLETED);
                }
                return;
            }

            // Success is decided by the code inside the body, not by the HTTP status. For example,
            // a 200 response whose body code is 500 while getSuccessStatus() is 200 posts
            // WHAT_FAILURE with arg1 500 and the body's message, then WHAT_COMPLETED.
            if (body.getCode() == body.getSuccessStatus()) {
                T data = body.getContent();

                Message msg = Message.obtain();
                msg.obj = data;
                msg.what = WHAT_SUCCESS;
                // Each send is skipped if the call was canceled, or if cancelImmediate has already
                // nulled the handler.
                if (mHandler != null && !call.isCanceled()) {
                    mHandler.sendMessage(msg);
                }
            } else {
                Message msg = Message.obtain();
                msg.obj = new Throwable(body.getMsg());
                msg.arg1 = body.getCode();
                msg.what = WHAT_FAILURE;
                if (mHandler != null && !call.isCanceled()) {
                    mHandler.sendMessage(msg);
                }
            }
        } else {
            // For a 404 with reason "Not Found", this gives "Error code:404, message:Not Found"
            // with arg1 404.
            String errorMsg = "Error code:" + response.code() + ", message:" + response.message();
            Message msg = Message.obtain();
            msg.obj = new Throwable(errorMsg);
            msg.arg1 = response.code();
            msg.what = WHAT_FAILURE;
            if (mHandler != null && !call.isCanceled()) {
                mHandler.sendMessage(msg);
            }
        }

        // The success, code-failure and HTTP-failure branches all fall through to here; only the
        // null-body branch returned early, after sending its own COMPLETED.
        if (mHandler != null && !call.isCanceled()) {
            mHandler.sendEmptyMessage(WHAT_COMPLETED);
        }
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse<T>> call, @NonNull Throwable t) {
        // As on the response path, FAILURE is sent before COMPLETED, so onComplete runs last; t is
        // replaced by a fixed message.
        Message msg = Message.obtain();
        msg.obj = new Throwable("网络请求失败，请稍后重试");
        msg.arg1 = -99;
        msg.what = WHAT_FAILURE;
        if (mHandler != null && !call.isCanceled()) {
            mHandler.sendMessage(msg);
        }

        if (mHandler != null && !call.isCanceled()) {
            mHandler.sendEmptyMessage(WHAT_COMPLETED);
        }
    }

    //生命周期销毁时，丢弃尚未分发的结果
    private void cancelImmediate() {
        // Messages already queued are removed, so they never reach handleMessage. Nulling the
        // handler afterwards also stops later sends from onResponse and onFailure.
        mHandler.removeMessages(WHAT_SUCCESS);
        mHandler.removeMessages(WHAT_FAILURE);
        mHandler.removeMessages(WHAT_COMPLETED);
        mHandler = null;
    }

    private void handleMessage(Message msg) {
        // Null after ON_DESTROY, so any message that got past removeMessages is dropped here.
        if (mHandler == null) {
            return;
        }

        switch (msg.what) {
            case WHAT_SUCCESS:
                // msg.obj was set from body.getContent(), so a null content reaches onSuccess as
                // null.
                onSuccess((T) msg.obj);
                break;
            case WHAT_FAILURE:
                onFailure((Throwable) msg.obj);
                break;
            case WHAT_COMPLETED:
                onComplete();
                break;
            default:
                break;
        }
    }
}
