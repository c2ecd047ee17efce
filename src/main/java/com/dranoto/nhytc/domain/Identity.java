package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobObject;

/**
 * A courier of the delivery errands, with the name and phone shown to publishers.
 */
public class Identity extends BmobObject {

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
