/*
 * Shows the two-choice dialog from ChoosePhotoDialogUtil before each test. Its listener appends
 * "first" or "second" to chosen, so the order of calls can be checked afterwards. view() looks the
 * dialog's rows up in its window by id.
 */
package com.dranoto.nhytc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.dranoto.nhytc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoosePhotoDialogUtilTest {

    private final StringBuilder chosen = new StringBuilder();
    private AlertDialog dialog;

    @Before
    public void showDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Framework strings are passed for the labels, so the default locale gives known texts,
        // "Copy" and "Paste".
        dialog = ChoosePhotoDialogUtil.showChangeDialog(activity, android.R.string.copy, android.R.string.paste,
                new ChoosePhotoDialogUtil.DialogOnclickListener() {
                    @Override
                    public void chooseFirst() {
                        chosen.append("first");
                    }

                    @Override
                    public void chooseSecond() {
                        chosen.append("second");
                    }
                });
    }

    private TextView view(int id) {
        return (TextView) dialog.getWindow().findViewById(id);
    }

    @Test
    public void theDialogShowsTheTwoTextsAndEachTapDismissesAndChooses() {
        assertTrue(dialog.isShowing());
        assertEquals("Copy", view(R.id.first_text).getText().toString());
        assertEquals("Paste", view(R.id.second_text).getText().toString());

        view(R.id.first_text).performClick();
        assertFalse(dialog.isShowing());
        view(R.id.second_text).performClick();
        assertEquals("firstsecond", chosen.toString());
    }

    @Test
    public void cancelOnlyDismisses() {
        view(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", chosen.toString());
    }
}
