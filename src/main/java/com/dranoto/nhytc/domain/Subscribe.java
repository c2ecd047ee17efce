/*
 * A backend row for one subscribable channel that holds only its title, read and written through
 * the getter and setter.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobObject;

/**
 * A subscribable channel, such as the jokes; sub_name is its title.
 */
public class Subscribe extends BmobObject {

    private String sub_name;

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }
}
