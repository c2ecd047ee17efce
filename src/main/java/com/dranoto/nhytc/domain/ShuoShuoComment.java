/*
 * A comment row on a post, tied to the post by its id string. A reply points back through
 * commentedConment to the comment it answers, so replies form a chain of the same type.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobObject;

/**
 * A comment on a post (shuoshuoid). commentType is true for a comment on the post and false for a
 * reply to commentedConment.
 */
public class ShuoShuoComment extends BmobObject {

    private String shuoshuoid;
    private String content;
    private User commentUser;
    private Boolean commentType;
    private ShuoShuoComment commentedConment;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public User getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(User commentUser) {
        this.commentUser = commentUser;
    }

    /**
     * Boxed, so a comment whose type was never set keeps null, which is neither kind.
     */
    public void setCommentType(Boolean commentType) {
        this.commentType = commentType;
    }

    public ShuoShuoComment getCommentedConment() {
        return commentedConment;
    }

    public void setCommentedConment(ShuoShuoComment commentedConment) {
        this.commentedConment = commentedConment;
    }

    /**
     * Takes the post's id, not the post itself.
     */
    public void setShuoshuo(String shuoshuoid) {
        this.shuoshuoid = shuoshuoid;
    }
}
