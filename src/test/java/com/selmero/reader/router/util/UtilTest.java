/*
 * Checks that Util.getIntValueFromUri parses an integer query parameter and otherwise returns the
 * given default.
 */
package com.selmero.reader.router.util;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void intValueFallsBackToDefaultAndLogs() {
        Uri uri = Uri.parse("plugin://meta_reader/ReadFragment?id=3&name=abc");
        assertEquals(3, Util.getIntValueFromUri(uri, "id", -1));
        assertEquals(-1, Util.getIntValueFromUri(uri, "name", -1));
        assertEquals(-1, Util.getIntValueFromUri(uri, "missing", -1));
        // Both fallbacks, the non-numeric name and the absent parameter, write one entry each
        // under the Logger tag, giving 2.
        assertEquals(2, ShadowLog.getLogsForTag("Logger").size());
    }
}
