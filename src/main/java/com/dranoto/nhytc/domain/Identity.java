/*
 * Extends the backend's user record with a name and a phone number, both kept as plain strings and
 * changed only through the setters.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobUser;

/**
 * A courier of the delivery errands: the signed-in user's own row, seen with the name and phone
 * shown to publishers.
 */
public class Identity extends BmobUser {

    /**
     * Both fields stay null until they are set.
     */
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
