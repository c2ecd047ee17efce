/*
 * A part-time job row on the backend: a reference to the publisher plus the job's name, salary,
 * time, place, requirement and description, all held as strings and read or written through plain
 * getters and setters.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobObject;

/**
 * A part-time job; boss is the user who published it.
 */
public class PartJob extends BmobObject {

    /**
     * Holds a User object rather than a user id string.
     */
    private User boss;
    private String Job_Name;
    /**
     * Salary and time are free text, so no number or date format is checked here.
     */
    private String salary;
    private String time;
    private String place;
    private String require;
    private String describe;

    public User getBoss() {
        return boss;
    }

    public void setBoss(User boss) {
        this.boss = boss;
    }

    public String getJob_Name() {
        return Job_Name;
    }

    public void setJob_Name(String Job_Name) {
        this.Job_Name = Job_Name;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
