/*
 * Drives Event's message dialog from a real menu screen and records each result the listener
 * receives. It checks that the title is shown, that the message is rendered as HTML with a link
 * span, and that the button carries its text. OK must close the dialog and report "success",
 * cancel must report "failed", and passing true must hide the cancel button.
 */
package com.alnera.EventListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alnera.surahkalima.R;
import com.alnera.surahkalima.manuPage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EventTest {
    /**
     * Shared by the three dialogs shown in the test, so the order of entries records which button
     * closed each dialog.
     */
    private final List<String> results = new ArrayList<>();

    private Dialog show(boolean hideCancel) {
        Activity screen = Robolectric.buildActivity(manuPage.class).setup().get();
        Event event = new Event();
        event.setOnEventListener(new OnEventListener() {
            @Override
            public void callback_(String result) {
                results.add(result);
            }
        });
        event.alertBoxCredit(screen.getApplicationContext(), screen, "About", "Read <a href=\"https://example.org\">more</a>", "OK", hideCancel, 700, 1200);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void messageDialogReportsWhichButtonClosedIt() {
        Dialog dialog = show(false);
        assertEquals("About", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        TextView message = dialog.findViewById(R.id.textMsg);
        assertEquals("Read more", message.getText().toString());
        // After the tags are stripped the text is "Read more", 9 characters, so the span search
        // covers 0 to 9.
        assertEquals("https://example.org", ((Spanned) message.getText()).getSpans(0, 9, URLSpan.class)[0].getURL());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.textOK)).getText().toString());
        dialog.findViewById(R.id.textOK).performClick();
        // OK must dismiss the dialog as well as report its result.
        assertFalse(dialog.isShowing());

        show(false).findViewById(R.id.textcancle).performClick();
        assertEquals("[success, failed]", results.toString());

        assertEquals(View.GONE, show(true).findViewById(R.id.textcancle).getVisibility());
    }
}
