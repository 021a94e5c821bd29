package com.app.jnga.http.entity;

/**
 * Latest version information: data {version, description, url}.
 */
public class Version extends HttpBaseReplyBean {
    public Data data;

    public static class Data {
        /**
         * The version arrives as text, not as a numeric version code.
         */
        public String version;
        public String description;
        public String url;
    }
}
