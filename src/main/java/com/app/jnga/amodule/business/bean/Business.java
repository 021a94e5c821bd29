/*
 * Plain holder for one business record: name, time, titel and type, all kept as public strings.
 */
package com.app.jnga.amodule.business.bean;

public class Business {
     
    public  String       name;
    public  String       time;
    public  String       titel;
    public  String       type;

}
