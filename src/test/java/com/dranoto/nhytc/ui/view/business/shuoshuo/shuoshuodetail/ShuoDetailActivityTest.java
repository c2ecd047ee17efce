/*
 * Drives ShuoDetailActivity under Robolectric against the Backend helpers. Each test seeds a post
 * and its comments, opens the activity with the intent from ShuoDetailActivity.getInstance, and
 * then checks the header, the comment list and the per-comment popup. It also reads the stored
 * post, comments and notices back through BmobQuery callbacks flushed by idle(). The fields are
 * shared state: open reassigns activity and list, so open must run before text, comments, send or
 * tapComment. The user signed in when an action happens decides whether the delete option shows
 * and who receives the push.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail;

import static com.dranoto.nhytc.Backend.aSecondLater;
import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.save;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist.ShuoShuoListFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bmob.v3.BmobPushManager;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.MyInfo;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.domain.ShuoShuoComment;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.manager.RYfriendManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShuoDetailActivityTest {

    /**
     * Reassigned by every open call and read by all the view helpers, so they point at whichever
     * detail screen was opened last.
     */
    private ShuoDetailActivity activity;
    private ListView list;
    private User author;
    private User other;
    private ShuoShuo shuo;

    /**
     * Signs in as "author" to post p1 with topic 3, then signs in as "other" to write every
     * comment. After it returns, "other" stays the current user until the test signs in again.
     * aSecondLater spaces the comments' creation times so that c1..cN have a fixed oldest-first
     * order. With 0 the post has no comments.
     */
    private void givenAPostWithComments(int comments) {
        author = signIn("author");
        shuo = post("p1", author, 3);
        other = signIn("other");
        for (int i = 1; i <= comments; i++) {
            ShuoShuoComment comment = new ShuoShuoComment();
            comment.setShuoshuo(shuo.getObjectId());
            comment.setContent("c" + i);
            comment.setCommentUser(other);
            comment.setCommentType(true);
            save(comment);
            aSecondLater();
        }
    }

    /**
     * The 0 passed to getInstance is the list position handed to the screen; it comes back later
     * as the "position" result extra. idle() lets the first page of comments arrive before the
     * list is looked up.
     */
    private void open(ShuoShuo shown) {
        activity = Robolectric.buildActivity(ShuoDetailActivity.class,
                ShuoDetailActivity.getInstance(RuntimeEnvironment.getApplication(), shown, 0)).setup().get();
        idle();
        list = activity.findViewById(R.id.lv_shuo_detail_list);
    }

    /**
     * The post header is added to the ListView as a header view, so the adapter is a
     * HeaderViewListAdapter. Unwrapping it gives only the comment rows, so getCount and getItem(0)
     * ignore the header.
     */
    private ListAdapter comments() {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fetches the post from the backend instead of using the in-memory object, so changed counters
     * are checked as stored. The one-slot array lets the anonymous listener hand back its value,
     * and idle() runs the callback before the return. The error is ignored, so a failed lookup
     * returns null.
     */
    private static ShuoShuo saved(String objectId) {
        final ShuoShuo[] found = {null};
        new BmobQuery<ShuoShuo>().getObject(objectId, new QueryListener<ShuoShuo>() {
            @Override
            public void done(ShuoShuo s, BmobException e) {
                found[0] = s;
            }
        });
        idle();
        return found[0];
    }

    /**
     * Counts every stored comment with no filter. It stays -1 if the callback has not run by the
     * time idle() returns.
     */
    private static int savedComments() {
        final int[] rows = {-1};
        new BmobQuery<ShuoShuoComment>().findObjects(new FindListener<ShuoShuoComment>() {
            @Override
            public void done(List<ShuoShuoComment> list, BmobException e) {
                rows[0] = list.size();
            }
        });
        idle();
        return rows[0];
    }

    /**
     * Counts all stored MyInfo rows. The reply test expects exactly one after replying.
     */
    private static int notices() {
        final int[] rows = {-1};
        new BmobQuery<MyInfo>().findObjects(new FindListener<MyInfo>() {
            @Override
            public void done(List<MyInfo> list, BmobException e) {
                rows[0] = list.size();
            }
        });
        idle();
        return rows[0];
    }

    /**
     * Fills the input and taps send, the same path a user takes. An empty string exercises the
     * empty-content check.
     */
    private void send(String text) {
        ((TextView) activity.findViewById(R.id.comment_content)).setText(text);
        click(activity.findViewById(R.id.send));
    }

    /** Taps a comment and returns its popup. */
    private PopupWindow tapComment(int index) {
        // ListView position 0 is the post header, so comment index i sits at position i+1. The
        // popup is taken as the latest one the application shadow recorded, which is the one this
        // tap opened.
        list.performItemClick(null, index + 1, index + 1);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theHeaderAndTheCommentsOldestFirstTwentyAPage() {
        givenAPostWithComments(21);
        signIn("me");
        open(shuo);
        assertEquals("author", text(R.id.tv_username_shuo_detail));
        assertEquals("失物招领", text(R.id.tvtopic__shuo_detail));
        assertEquals("p1", text(R.id.tv_content_shuo_detail));
        assertEquals(20, comments().getCount());
        assertEquals("c1", ((ShuoShuoComment) comments().getItem(0)).getContent());

        pullUp(activity.findViewById(R.id.ab_pull_list));
        assertEquals(21, comments().getCount());
        pullUp(activity.findViewById(R.id.ab_pull_list));
        assertEquals("亲，已经没有更多内容了~", toast());
    }

    @Test
    public void aCommentIsSavedCountedAndPushedToTheAuthor() {
        givenAPostWithComments(0);
        signIn("me");
        open(shuo);
        send("");
        assertEquals("评论内容不能为空！", toast());

        send("good");
        assertEquals(1, comments().getCount());
        assertEquals("1", text(R.id.comment_count));
        assertEquals(Integer.valueOf(1), saved(shuo.getObjectId()).getCommentCount());
        assertEquals(Arrays.asList(author.getObjectId() + ": me评论了您的淮说"), BmobPushManager.SENT);

        PopupWindow popup = tapComment(0);
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.rel_pop_intelligence_delete).getVisibility());
        click(popup.getContentView().findViewById(R.id.rel_pop_intelligence_delete));
        assertEquals(0, comments().getCount());
        assertEquals("0", text(R.id.comment_count));
        assertEquals(Integer.valueOf(0), saved(shuo.getObjectId()).getCommentCount());
        assertEquals(0, savedComments());

        // The back key sets a result for the caller before finishing. getBooleanExtra defaults to
        // true here, so reading false proves "appstatus" was put explicitly. The position is the 0
        // given to getInstance.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("0 0 false 0", result.getStringExtra("comcounts") + " " + result.getStringExtra("appcounts") + " "
                + result.getBooleanExtra("appstatus", true) + " " + result.getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReplySavesTheNoticeAndACommentCanBeCopied() {
        givenAPostWithComments(1);
        signIn("me");
        open(shuo);

        PopupWindow popup = tapComment(0);
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.rel_pop_intelligence_delete).getVisibility());
        click(popup.getContentView().findViewById(R.id.rel_pop_intelligence_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("c1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("评论已复制", toast());

        click(tapComment(0).getContentView().findViewById(R.id.rel_pop_intelligence_reply));
        assertEquals("回复other", ((TextView) activity.findViewById(R.id.comment_content)).getHint().toString());
        send("thanks");
        assertEquals(Arrays.asList(other.getObjectId() + ": me回复了您的评论"), BmobPushManager.SENT);
        assertEquals(2, savedComments());
        assertEquals(1, notices());
        View reply = comments().getView(1, null, list);
        assertEquals("回复other：thanks", ((TextView) reply.findViewById(R.id.tv_comment_content)).getText().toString());
    }

    @Test
    public void chattingFromTheHeaderStoresTheAuthorUnlessItIsOneself() {
        givenAPostWithComments(0);
        open(shuo);
        click(activity.findViewById(R.id.tl_to_chat));
        assertEquals("rong://com.dranoto.nhytc/conversation/private?targetId=" + author.getObjectId() + "&title=author",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(RYfriendManager.isexistfriend(activity, author.getObjectId()));

        open(post("mine", other, 0));
        click(activity.findViewById(R.id.tl_to_chat));
        assertEquals("亲，这里不能跟自己聊天哦~", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
