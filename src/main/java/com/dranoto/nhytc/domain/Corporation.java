/*
 * Bmob data object for a corporation: its name plus integer ids for the corporation and the unit
 * it belongs to, each stored under its field's name.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobObject;

/**
 * A student corporation of one unit.
 */
public class Corporation extends BmobObject {

    private String name;
    /**
     * An Integer, so a corporation with no unit set reads null.
     */
    private Integer unitId;
    private Integer corporationId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public Integer getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(Integer corporationId) {
        this.corporationId = corporationId;
    }
}
