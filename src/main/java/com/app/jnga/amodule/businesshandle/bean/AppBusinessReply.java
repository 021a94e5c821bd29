package com.app.jnga.amodule.businesshandle.bean;

import java.util.ArrayList;

/**
 * Asset demo_data/app_business.txt: {datas [{type_id, type_name, items [{id, name, img_url}]}]}.
 */
public class AppBusinessReply {
    public ArrayList<Data> datas;

    public static class Data {
        public String          type_id;
        public String          type_name;
        public ArrayList<Item> items;
    }

    public static class Item {
        public String id;
        public String name;
        public String img_url;
    }
}
