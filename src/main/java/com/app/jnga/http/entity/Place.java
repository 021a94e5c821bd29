package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Names list (place subdivisions or counties): data ["..."].
 */
public class Place extends HttpBaseReplyBean {
    /**
     * Plain strings; Gson leaves this null when data is absent.
     */
    public ArrayList<String> data;
}
