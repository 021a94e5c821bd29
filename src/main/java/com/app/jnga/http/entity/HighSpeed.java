package com.app.jnga.http.entity;

/**
 * Reply of the highway construction application (code and message only).
 */
public class HighSpeed extends HttpBaseReplyBean {
}
