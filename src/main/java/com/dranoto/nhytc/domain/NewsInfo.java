/*
 * An immutable news item with its title, day, picture address and body fixed when it is built.
 * Because it is Serializable, it can be put whole into an Intent or Bundle.
 */
package com.dranoto.nhytc.domain;

import java.io.Serializable;

/**
 * One news item of the news API: url is its first picture, or "[]" when it has none.
 */
public class NewsInfo implements Serializable {

    private String title;
    private String day;
    private String url;
    private String content;

    public NewsInfo(String title, String day, String url, String content) {
        this.title = title;
        this.day = day;
        this.url = url;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getDay() {
        return day;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
