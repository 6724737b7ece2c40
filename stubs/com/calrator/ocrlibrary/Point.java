package com.calrator.ocrlibrary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain stand-in for the OCR library's point type (x, y), under the name TextBlock reads: one
 * corner of a recognised text box.
 */
public class Point implements Parcelable {

    public final int x;
    public final int y;

    public Point(int x, int y) {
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

    public static final Creator<Point> CREATOR = new Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel source) {
            return new Point(source.readInt(), source.readInt());
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    };
}
