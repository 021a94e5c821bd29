/*
 * Plain data holder for one appointment entry with four string fields.
 */
package com.app.jnga.amodule.personal.bean;

public class Appointment {
    public String start;
    public String name;
    public String type;
    public String time;
}
