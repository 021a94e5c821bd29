/*
 * Plain data holder for one consultation entry: a name, a title, and start and end times.
 */
package com.app.jnga.amodule.personal.bean;

public class Consultation {
    public String startTime;
    public String endTime;
    public String name;
    public String title;
}
