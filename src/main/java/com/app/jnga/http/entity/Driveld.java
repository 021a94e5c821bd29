package com.app.jnga.http.entity;

/**
 * Vehicle illegal records query: the reply of Drive, data [{wfdz, wfxw, wfsj, wfjfs, fkje}]; passed
 * to the details screen as a Parcelable (written as its JSON text).
 */
public class Driveld extends Drive {
    /**
     * The subclass declares its own CREATOR so that unparcelling yields a Driveld, not a Drive.
     */
    public static final Creator<Driveld> CREATOR = creator(Driveld.class);
}
