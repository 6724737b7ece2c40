package com.calrator.ocrlibrary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain stand-in for the OCR library's point type (x, y), under the name TextBlock reads: one
 * corner of a recognised text box.
 */
public class OooO00o_2 implements Parcelable {

    public final int x;
    public final int y;

    public OooO00o_2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
    }

    public static final Creator<OooO00o_2> CREATOR = new Creator<OooO00o_2>() {
        @Override
        public OooO00o_2 createFromParcel(Parcel source) {
            return new OooO00o_2(source.readInt(), source.readInt());
        }

        @Override
        public OooO00o_2[] newArray(int size) {
            return new OooO00o_2[size];
        }
    };
}
