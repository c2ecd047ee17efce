/*
 * Checks the activity detail screen. Every field of the Activities object passed as the data extra
 * must appear in its text view. Tapping the picture opens ImageViewActivity with that picture's
 * URL and a page number, and the back icon finishes the screen. A second test starts
 * ImageViewActivity directly to show how imgurls and pagenum pick the starting page.
 */
package com.dranoto.nhytc.activity;

import static com.dranoto.nhytc.Backend.save;
import static com.dranoto.nhytc.Backend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesDetailTest {

    /**
     * A resource URI in the app's own package, so loading the picture needs no network; it is
     * package-private so other tests can use it.
     */
    static final String PICTURE = "android.resource://com.dranoto.nhytc/mipmap/triangle_up";

    private static String text(ActivitiesDetail activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theActivityShowsAndItsPictureOpensFullSize() {
        Activities activities = new Activities();
        activities.setAuthor(signIn("me"));
        activities.setName("读书会");
        activities.setTheme("讲座");
        activities.setStartTime("2026-12-20 14:00");
        activities.setEndTime("2026-12-20 16:00");
        activities.setHolder("文学院");
        activities.setConnection("13800000000");
        activities.setContent("一起读书");
        activities.setPlace("图书馆");
        activities.setPicURL(PICTURE);
        save(activities);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitiesDetail.class);
        intent.putExtra("data", activities);
        ActivitiesDetail activity = Robolectric.buildActivity(ActivitiesDetail.class, intent).setup().get();

        assertEquals("读书会", text(activity, R.id.tv_myactivities_details_name));
        assertEquals("讲座", text(activity, R.id.tv_myactivities_details_theme));
        assertEquals("2026-12-20 14:00", text(activity, R.id.tv_myactivities_details_startTime));
        assertEquals("2026-12-20 16:00", text(activity, R.id.tv_myactivities_details_endTime));
        assertEquals("文学院", text(activity, R.id.tv_myactivities_details_holder));
        assertEquals("13800000000", text(activity, R.id.tv_myactivities_details_connection));
        assertEquals("一起读书", text(activity, R.id.tv_myactivities_details_content));
        assertEquals("图书馆", text(activity, R.id.tv_myactivities_details_place));

        activity.findViewById(R.id.iv_activities_myactivities_detials_pic).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        // The intent carries a list holding the single picture URL and pagenum 1, the first
        // picture counted from one.
        assertEquals(ImageViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Arrays.asList(PICTURE), full.getStringArrayListExtra("imgurls"));
        assertEquals(1, full.getIntExtra("pagenum", 0));

        activity.findViewById(R.id.iv_activities_myactivities_detials_back).performClick();
        // The back icon finishes the screen rather than starting another.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFullSizeScreenStartsAtTheGivenPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class);
        // Two URLs, made distinct by the query suffix, so the pager has two pages.
        intent.putStringArrayListExtra("imgurls", new ArrayList<>(Arrays.asList(PICTURE, PICTURE + "?2")));
        intent.putExtra("pagenum", 2);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        // The pager is looked up as the first child of the content view, so the screen's layout
        // must put it there.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // pagenum counts from one: page 2 opens pager item 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
