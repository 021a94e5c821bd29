package com.app.jnga.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Guide (business) list: data [{id, name, imgUrl, itemName, handlingConditions, ...}].
 */
public class Business extends HttpBaseReplyBean {
    public ArrayList<Data> data;

    /**
     * One guide item; passed between screens as a Parcelable (written as its JSON text).
     */
    public static class Data implements Parcelable {
        public String id;
        public String name;
        public String imgUrl;
        public String itemName;
        public String handlingConditions;
        public String processingMaterials;
        public String managementProcedures;
        public String deadline;
        public String chargeStandard;
        public String locationManagement;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), Data.class);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
