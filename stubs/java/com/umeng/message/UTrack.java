// Stands in for Umeng push's UTrack: holds the callback type of the alias calls.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
