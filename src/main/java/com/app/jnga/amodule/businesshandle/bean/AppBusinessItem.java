package com.app.jnga.amodule.businesshandle.bean;

import com.app.jnga.entity.AppSquareItem;

/**
 * One row of the business list: type 1 = section header, 2 = tile (the app square's row).
 */
public class AppBusinessItem extends AppSquareItem {
}
