/*
 * A backend row written for a user's notices. It is filled only through setters, since the class
 * has no getters, and it is saved through the BmobObject it extends.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobObject;

/**
 * A notice for a user, such as a reply to one of their comments: id is the post and replyid
 * the user replied to.
 */
public class MyInfo extends BmobObject {

    private User author;
    private String content;
    /**
     * type1 and type2 are boxed, so a notice that leaves them unset keeps null rather than false.
     */
    private Boolean type1;
    private Boolean type2;
    private String id;
    private String replyid;

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType1(Boolean type1) {
        this.type1 = type1;
    }

    public void setType2(Boolean type2) {
        this.type2 = type2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }
}
