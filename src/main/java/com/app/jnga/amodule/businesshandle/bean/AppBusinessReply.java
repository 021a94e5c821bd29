package com.app.jnga.amodule.businesshandle.bean;

import com.app.jnga.http.entity.AppSquareReply;

/**
 * Asset demo_data/app_business.txt: {datas [{type_id, type_name, items [{id, name, img_url}]}]}, the app square's shape.
 */
public class AppBusinessReply extends AppSquareReply {
}
