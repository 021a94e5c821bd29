package com.app.jnga.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Driving licence score query: data [{wfdz, wfxw, wfsj, wfjfs, fkje}]; passed to the details
 * screen as a Parcelable (written as its JSON text).
 */
public class Drive extends HttpBaseReplyBean implements Parcelable {
    public ArrayList<Data> data;

    public static class Data {
        public String wfdz;
        public String wfxw;
        public String wfsj;
        public String wfjfs;
        public String fkje;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Drive> CREATOR = new Creator<Drive>() {
        @Override
        public Drive createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Drive.class);
        }

        @Override
        public Drive[] newArray(int size) {
            return new Drive[size];
        }
    };
}
