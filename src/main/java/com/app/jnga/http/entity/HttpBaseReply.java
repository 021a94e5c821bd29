package com.app.jnga.http.entity;

/**
 * Common reply of the /api/ services: {status, error}; the data field is declared by subclasses.
 */
public class HttpBaseReply {
    /**
     * Gson leaves status and error null when the reply omits them.
     */
    public String status;
    public String error;
}
