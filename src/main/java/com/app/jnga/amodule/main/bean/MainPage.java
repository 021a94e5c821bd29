/*
 * Holds main-page data: a list of banners, each with id, title and image, and a list of typed
 * groups, each naming its type and carrying its own entries.
 */
package com.app.jnga.amodule.main.bean;

import java.util.ArrayList;

public class MainPage {
    public ArrayList<BannerItem> banners;
    public ArrayList<MainPageItem> operate_items;


    public static class BannerItem {
        public int id;
        public String title;
        public String img_url;
    }

    public static class MainPageItem {
        public String type_id;
        public String type_name;
        public ArrayList<MainPageItems> items;
    }

    /**
     * Same fields as MainListItem, except that there is no type field.
     */
    public static class MainPageItems {
        public String id;
        public String name;
        public String jump_address;
        public String img_url;
        public boolean start_login;
    }
}
