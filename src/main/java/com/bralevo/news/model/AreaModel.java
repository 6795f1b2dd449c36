/*
 * Region entry returned by fetchAreaList that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order (id, name,
 * name_en, code, has_child), or values shift on read.
 */
package com.bralevo.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaModel implements Parcelable{
    public int id;
    public String name;
    public String name_en;
    public String code;
    public int has_child;

    /**
     * Only has_child == 1 counts; 0, 2 or any other value means the area has no children.
     */
    public boolean isHasChild(){
        return has_child == 1;
    }

    public AreaModel() {
    }

    /**
     * Android uses CREATOR to rebuild instances, and it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<AreaModel> CREATOR = new Creator<AreaModel>() {
        @Override
        public AreaModel createFromParcel(Parcel in) {
            return new AreaModel(in);
        }

        @Override
        public AreaModel[] newArray(int size) {
            return new AreaModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(name_en);
        dest.writeString(code);
        dest.writeInt(has_child);
    }

    protected AreaModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        name_en = in.readString();
        code = in.readString();
        has_child = in.readInt();
    }
}
