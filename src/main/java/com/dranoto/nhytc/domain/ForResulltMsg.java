/*
 * Carries a post's row position, its comment and like counts as display strings, and its like
 * state back from the post detail. from() rebuilds it from the returned Intent's extras, and the
 * getters are read-only because only the constructor sets the fields.
 */
package com.dranoto.nhytc.domain;

import android.content.Intent;

import java.io.Serializable;

/**
 * What the post detail hands back to the feed: the row's position, its comment and like counts as
 * shown, and whether the like changed there.
 */
public class ForResulltMsg implements Serializable {

    private int position;
    private String commentcount;
    private String approvecount;
    private boolean status;

    public ForResulltMsg(int position, String commentcount, String approvecount, boolean status) {
        this.position = position;
        this.commentcount = commentcount;
        this.approvecount = approvecount;
        this.status = status;
    }

    /** From the result the post detail returns. */
    public static ForResulltMsg from(Intent data) {
        // Missing extras give position -1 and status false, and the two counts stay null when
        // their extras are absent.
        return new ForResulltMsg(data.getIntExtra("position", -1), data.getStringExtra("comcounts"),
                data.getStringExtra("appcounts"), data.getBooleanExtra("appstatus", false));
    }

    public int getPosition() {
        return position;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getApprovecount() {
        return approvecount;
    }

    public boolean getStatus() {
        return status;
    }
}
