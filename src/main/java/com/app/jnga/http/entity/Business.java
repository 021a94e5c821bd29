package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Guide (business) list: data [{id, name, imgUrl, itemName, handlingConditions, ...}].
 */
public class Business extends HttpBaseReplyBean {
    /**
     * The whole reply is a list of guide items with no paging fields.
     */
    public ArrayList<Data> data;

    /**
     * One guide item; passed between screens as a Parcelable (written as its JSON text).
     */
    public static class Data extends JsonParcel {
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

        /**
         * Each Parcelable class needs its own public static CREATOR, typed to itself so
         * unparcelling yields Data.
         */
        public static final Creator<Data> CREATOR = creator(Data.class);
    }
}
