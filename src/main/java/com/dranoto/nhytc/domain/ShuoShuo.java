/*
 * A feed post row: author, topic index, text, picture list, the like and comment counters, and a
 * like flag kept only on the device, all read and written through getters and setters.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobObject;
import java.util.List;

/**
 * A post of the feed. topic indexes R.array.say_topic (0 for none); isApprove is whether this
 * device's user has liked it, kept with the post only on the device.
 */
public class ShuoShuo extends BmobObject {

    private User author;
    private Integer topic;
    private String content;
    /**
     * The list is stored and returned as given, with no copy, so changing it changes the post.
     */
    private List<String> pictures;
    /**
     * The counters are Integer, so a post whose counts were never set returns null rather than 0.
     * Callers that do arithmetic on them must check for null first.
     */
    private Integer approveCount;
    private Integer CommentCount;
    private boolean isApprove;

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public Integer getTopic() {
        return topic;
    }

    public void setTopic(Integer topic) {
        this.topic = topic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public Integer getApproveCount() {
        return approveCount;
    }

    public void setApproveCount(Integer approveCount) {
        this.approveCount = approveCount;
    }

    public Integer getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(Integer CommentCount) {
        this.CommentCount = CommentCount;
    }

    public boolean getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(boolean isApprove) {
        this.isApprove = isApprove;
    }
}
