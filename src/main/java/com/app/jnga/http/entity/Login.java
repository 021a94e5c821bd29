package com.app.jnga.http.entity;

/**
 * Login reply; the user fields are top-level.
 */
public class Login extends HttpBaseReplyBean {
    /**
     * Read from the reply root; each field stays null when omitted.
     */
    public String token;
    public String user_id;
    public String phone;
    public String verify_code;
    public String code_id;
    public String fname;
}
