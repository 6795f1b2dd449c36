// Stands in for Umeng share's UMImage: a share's thumbnail (the system share sheet gets text only, so it is not loaded).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
