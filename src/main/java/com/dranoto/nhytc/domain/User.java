/*
 * Extends the backend's user with an avatar string and a signature. The avatar can only be read
 * here, while the signature also has a setter.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobUser;

/**
 * A signed-in user of the app, with avatar and signature.
 */
public class User extends BmobUser {

    private String headSculpture;
    private String autograhp;

    public String getHeadSculpture() {
        return headSculpture;
    }

    public String getAutograhp() {
        return autograhp;
    }

    public void setAutograhp(String autograhp) {
        this.autograhp = autograhp;
    }
}
