/*
 * Reply bean for the unlocking company list. It extends the common reply type with a list of
 * LockItem records, each holding six plain strings: a company's name, address, owner, two phones
 * and work scope. OpenLockListActivity reads the list through getDatas and binds the strings to
 * its rows.
 */
package com.app.jnga.amodule.lock.bean;

import com.app.jnga.http.entity.HttpBaseReplyBean;

import java.util.ArrayList;
import java.util.List;

public class OpenLockData extends HttpBaseReplyBean {
    /**
     * Starts as an empty list, so getDatas returns an empty list rather than null until setDatas
     * replaces it, and setDatas accepts any list, including null.
     */
    private List<LockItem> data = new ArrayList<>();

    public List<LockItem> getDatas() {
        return data;
    }

    public void setDatas(List<LockItem> datas) {
        this.data = datas;
    }


    /**
     * One company row; every field defaults to null until it is set.
     */
    public static class LockItem {
        private String deptName;
        private String deptAddress;
        private String deptOwner;
        private String deptPhone;
        private String workPhone;
        private String workScope;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDeptAddress() {
            return deptAddress;
        }

        public void setDeptAddress(String deptAddress) {
            this.deptAddress = deptAddress;
        }

        public String getDeptOwner() {
            return deptOwner;
        }

        public void setDeptOwner(String deptOwner) {
            this.deptOwner = deptOwner;
        }

        public String getDeptPhone() {
            return deptPhone;
        }

        public void setDeptPhone(String deptPhone) {
            this.deptPhone = deptPhone;
        }

        public String getWorkPhone() {
            return workPhone;
        }

        public void setWorkPhone(String workPhone) {
            this.workPhone = workPhone;
        }

        public String getWorkScope() {
            return workScope;
        }

        public void setWorkScope(String workScope) {
            this.workScope = workScope;
        }
    }
}
