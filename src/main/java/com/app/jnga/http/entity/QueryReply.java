package com.app.jnga.http.entity;

import com.app.jnga.entity.QueryItem;

import java.util.ArrayList;

/**
 * Asset demo_data/query_item.txt: {datas [{id, operate_name, img_url, url}]}.
 */
public class QueryReply {
    /**
     * Read from an asset, so there is no code or message.
     */
    public ArrayList<QueryItem> datas;
}
