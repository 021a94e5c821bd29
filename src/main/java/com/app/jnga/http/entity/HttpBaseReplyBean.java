package com.app.jnga.http.entity;

/**
 * Common reply of the appService services: {code, message}; code 1 means success.
 */
public class HttpBaseReplyBean {
    /**
     * Stays 0 when the reply has no code, so it never reads as success.
     */
    public int    code;
    public String message;
}
