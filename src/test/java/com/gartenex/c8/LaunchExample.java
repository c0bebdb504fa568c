/*
 * Runs MyActivity once under Robolectric, with a VIEW intent carrying the link system property or
 * no data, then prints whether WarpTemp.txt exists in the app's internal files directory and, if
 * so, its contents.
 */
package com.gartenex.c8;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Start: launches MyActivity with -Dlink, or none; external storage is unmounted. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() throws Exception {
        // Sends Android log output to the console, so MyActivity's logging shows during the run.
        ShadowLog.stream = System.out;
        String link = System.getProperty("link");
        Robolectric.buildActivity(MyActivity.class, new Intent(Intent.ACTION_VIEW,
                link == null ? null : Uri.parse(link))).setup();
        // Only the internal files directory is read, because external storage is not mounted here.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "WarpTemp.txt");
        System.out.println(file + (file.exists() ? ": " + Files.readString(file.toPath()) : " is not there"));
    }
}
