package com.app.jnga.entity;

/**
 * A police branch: code and name; shown by name in pickers.
 */
public class BranchCodeItem {
    private String id;
    private String name;

    public static BranchCodeItem from(String id, String name) {
        BranchCodeItem item = new BranchCodeItem();
        item.id = id;
        item.name = name;
        return item;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // Pickers display toString, so this returns the name. The branch code is read through
        // getId.
        return name;
    }
}
