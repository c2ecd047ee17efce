/*
 * Plain holder for the settings of one paged query. There is no logic, and nothing here validates
 * values. Fields left unset stay at Java defaults: 0 for the ints and null for the rest.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobQuery;

import java.util.List;
import java.util.Map;

/**
 * The rules of one paged query: page size, zero-based page, order, the keys to include, equal and
 * not-equal conditions, and the cache policy with its age in days.
 */
public class BmobQueryRequestModel {

    private int limit;
    private int pageCount;
    private String order;
    /**
     * A raw List of keys, so the element type is not checked.
     */
    private List include;
    /**
     * Key-to-value pairs a result must match.
     */
    private Map<String, Object> conditionEqual;
    /**
     * Key-to-value pairs a result must not match.
     */
    private Map<String, Object> conditionNotEqual;
    /**
     * Null until set.
     */
    private BmobQuery.CachePolicy cachePolicy;
    /**
     * Spelled catheDays here and in both accessors.
     */
    private int catheDays;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public List getInclude() {
        return include;
    }

    public void setInclude(List include) {
        this.include = include;
    }

    public Map<String, Object> getConditionEqual() {
        return conditionEqual;
    }

    public void setConditionEqual(Map<String, Object> conditionEqual) {
        this.conditionEqual = conditionEqual;
    }

    public Map<String, Object> getConditionNotEqual() {
        return conditionNotEqual;
    }

    public void setConditionNotEqual(Map<String, Object> conditionNotEqual) {
        this.conditionNotEqual = conditionNotEqual;
    }

    public BmobQuery.CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public void setCachePolicy(BmobQuery.CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public int getCatheDays() {
        return catheDays;
    }

    public void setCatheDays(int catheDays) {
        this.catheDays = catheDays;
    }
}
