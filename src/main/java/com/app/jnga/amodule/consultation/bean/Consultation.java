/*
 * Plain holder of a title, a time string and an int image value.
 */
package com.app.jnga.amodule.consultation.bean;

public class Consultation {
    public String titel;
    public String time;
    public int imageUrl;
}
