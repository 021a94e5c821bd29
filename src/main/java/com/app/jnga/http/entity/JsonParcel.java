/*
 * Lets a reply object cross an Intent as a Parcelable by writing its whole state as one Gson JSON
 * string and rebuilding it from that string. creator() makes the Creator for a given concrete
 * class, which Parcelable classes expose as CREATOR.
 */
package com.app.jnga.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A reply handed to another screen through an Intent: it travels as its JSON text.
 */
public abstract class JsonParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * type must be the concrete class, because the JSON carries no type of its own and Gson builds
     * the object from this class alone.
     */
    public static <T> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), type);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                // Reflection is needed here because a generic T[] cannot be created directly.
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }
}
