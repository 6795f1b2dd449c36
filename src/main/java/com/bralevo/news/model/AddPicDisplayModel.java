/*
 * A picture-list entry whose empty path marks the add slot. The no-argument constructor yields
 * such a slot, because path stays null.
 */
package com.bralevo.news.model;

import android.text.TextUtils;

public class AddPicDisplayModel {
    public String path;

    public AddPicDisplayModel() {
    }

    public AddPicDisplayModel(String path) {
        this.path = path;
    }

    public boolean isAddMark(){
        return TextUtils.isEmpty(path);
    }
}
