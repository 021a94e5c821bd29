/*
 * Data holder for one main-list entry: id, name, target address, image and type.
 */
package com.app.jnga.amodule.main.bean;

public class MainListItem {
    public String id;
    public String name;
    public String jump_address;
    public String img_url;
    public boolean start_login; //是否需要跳转前登陆
    public int type;
}
