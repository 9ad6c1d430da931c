/*
 * Starts the about screen, checks the version label, then taps the copy row and reads the system
 * clipboard back to confirm that the support address was placed there.
 */
package com.garnorio.qvpai.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.garnorio.qvpai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J34: the about screen through its binding: the version label and the copy row. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Test
    public void showsTheVersionAndCopiesTheSupportAddress() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("version 1.6.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.tv_copy).performClick();
        // The clipboard service is Robolectric's, so it holds whatever the click handler set
        // during the test.
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@mail.example", clipboard.getText().toString());
    }
}
