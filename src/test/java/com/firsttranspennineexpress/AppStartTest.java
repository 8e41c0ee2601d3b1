/*
 * Boots the application under Robolectric, checks that its start-up registered with Apptentive and
 * reported the device entry, then launches whatever activity the package's launch intent names and
 * checks that it reaches RESUMED.
 */
package com.firsttranspennineexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.appcompat.app.AppCompatActivity;

import com.selridex.app.App;

import apptentive.com.android.feedback.Apptentive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndLauncherResumes() throws Exception {
        // Robolectric creates the application before the test body runs, so start-up work is
        // already done and recorded when these checks run.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertTrue(Apptentive.SENT.contains("register APPTENTIVE_KEY_PLACEHOLDER"));
        assertTrue(Apptentive.SENT.contains("device mTickets App Installed=mTicket App NOT installed"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible in order; the cast assumes
        // the launcher activity is an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(cls, launch).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
    }
}
