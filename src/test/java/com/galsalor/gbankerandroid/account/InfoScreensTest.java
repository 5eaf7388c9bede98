/*
 * Checks two screens that need no login. The protocol list is filled from the backend's protocols
 * and opens the first one by its id. The test-mode panel is reached by handing the secret-code
 * broadcast straight to its receiver and then launching the activity that receiver starts.
 */
package com.galsalor.gbankerandroid.account;

import static com.galsalor.gbankerandroid.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.Content;
import com.galsalor.gbankerandroid.ui.testmode.TestModeActivity;
import com.galsalor.gbankerandroid.ui.testmode.TestModeBroadcastReceiver;
import com.galsalor.gbankerandroid.ui.userprotocol.UserProtocolActivity;
import com.galsalor.gbankerandroid.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user protocol list and the test-mode panel. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void protocolListShowsThePublishedProtocolsAndOpensOne() {
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), UserProtocolActivity.class));
        waitText(a, state().protocols.get(0).name);
        ListView list = (ListView) a.findViewById(R.id.user_protocol_listview);
        // The list leaves out the server's last protocol (ListProtocolQuery drops it).
        assertEquals(state().protocols.size() - 1, list.getAdapter().getCount());
        // With n protocols on the server the list holds n−1 rows, so its last row shows protocol
        // n−2. For 5 protocols, row 3 shows protocols.get(3).
        Content.Protocol last = state().protocols.get(state().protocols.size() - 2);
        assertTrue(textOf(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).contains(last.name));
        // Clicking the first row starts an activity whose intent URI carries that protocol's id.
        // The intent is put in the failure message, so a null or a wrong target shows up when the
        // test fails.
        list.getChildAt(0).performClick();
        Intent wap = shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(wap), wap != null && wap.toUri(0).contains(state().protocols.get(0).id));
    }

    @Test
    public void secretCodeOpensTheTestModePanelWhichKeepsTheDebugSwitch() {
        // The dialer's broadcast for *#*#4572#*#*, delivered as the system does to the manifest's receiver.
        new TestModeBroadcastReceiver().onReceive(AppDriver.context(),
                new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://4572")));
        // The receiver starts the panel from the application context, so the started intent is
        // read from that context's shadow and then launched as its own activity.
        Intent started = shadowOf(AppDriver.context()).getNextStartedActivity();
        assertEquals(TestModeActivity.class.getName(), started.getComponent().getClassName());
        Activity panel = AppDriver.launch(started);
        String shown = AppDriver.visibleText(panel);
        assertTrue(shown, shown.contains(AppDriver.context().getPackageName()) && shown.contains("release"));
        // The debug box starts unchecked, and one click stores true under the user preference
        // "debuggable".
        CheckBox debug = (CheckBox) panel.findViewById(R.id.testmode_debuggable);
        assertTrue(!debug.isChecked());
        debug.performClick();
        assertTrue(PreferenceHelper.getUserPref(panel, "debuggable", false));
    }
}
