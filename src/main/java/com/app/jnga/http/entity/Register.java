package com.app.jnga.http.entity;

/**
 * Register / reset-password reply; token and user_id are top-level.
 */
public class Register extends HttpBaseReplyBean {
    /**
     * Top-level like Login, not wrapped in a data object.
     */
    public String token;
    public String user_id;
}
