/*
 * Bmob data object for one campus activity. Bmob stores each field as a column of the same name,
 * so renaming a field changes its column. The codes and ids are Integers, so an unset one is null
 * rather than 0. theme holds text, while themeCode and unitId are indexes into resource arrays.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobObject;

/**
 * A campus activity. themeCode indexes R.array.activity_topic, unitId R.array.units; author is the
 * user who published it and picName the stored name of its picture.
 */
public class Activities extends BmobObject {

    /**
     * The publishing user, held as a User object rather than an id.
     */
    private User author;
    private String name;
    private String theme;
    /**
     * Has only a setter here and is read through the stored column.
     */
    private Integer themeCode;
    private Integer unitId;
    private Integer corporationId;
    /**
     * The times are plain strings, so any format rule is up to the callers.
     */
    private String startTime;
    private String endTime;
    private String holder;
    private String connection;
    private String content;
    private String place;
    /**
     * The picture's address, kept alongside the stored name in picName.
     */
    private String picURL;
    private String picName;

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setThemeCode(Integer themeCode) {
        this.themeCode = themeCode;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }
}
