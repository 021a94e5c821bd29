package com.app.jnga.amodule.lose.bean;

/**
 * 类描述：失物招领，挂失详情
 */
public class LoseDetails {
    /**
     * 失主
     */
    public String personal;
    /**
     * 遗失物名称
     */
    public String name;

    /**
     * 遗失地点
     */
    public String address;
    /**
     * 物品描述
     */
    public String information;
    /**
     * 遗失时间
     */
    public String time;
    /**
     * 警方电话
     */
    public String phone;
}
