package com.app.jnga.http.entity;

/**
 * Reply that carries only code and message (booking submit/cancel).
 */
public class HttpCommonReply extends HttpBaseReplyBean {
}
