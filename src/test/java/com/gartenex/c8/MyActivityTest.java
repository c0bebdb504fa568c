/*
 * Checks that MyActivity keeps the last launch link in WarpTemp.txt, with storage mounted and with
 * it removed. The test expects a new link to replace the whole file and a launch with no link to
 * delete it. A second test checks that both a link and the launcher open MyActivity, and that the
 * manifest points at the app's resources.
 */
package com.gartenex.c8;

import static android.os.Environment.MEDIA_MOUNTED;
import static android.os.Environment.MEDIA_REMOVED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.c8.c8play.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the storage state before launching and returns the file's text, or null when the file
     * is absent; for example, launch(MEDIA_REMOVED, "c8:b") reads filesDir/WarpTemp.txt.
     */
    private String launch(String state, String link) throws Exception {
        ShadowEnvironment.setExternalStorageState(state);
        Robolectric.buildActivity(MyActivity.class,
                new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link))).setup();
        // The file is in the external files directory only when storage is mounted.
        File file = new File(MEDIA_MOUNTED.equals(state)
                ? context.getExternalFilesDir(null) : context.getFilesDir(), "WarpTemp.txt");
        return file.exists() ? Files.readString(file.toPath()) : null;
    }

    @Test
    public void linkIsStoredAndReplacedWholeThenDeletedByLaunchWithout() throws Exception {
        for (String state : new String[] {MEDIA_REMOVED, MEDIA_MOUNTED}) {
            assertEquals("c8://warp/first-link", launch(state, "c8://warp/first-link"));
            // A shorter link must come back exactly, so none of the longer first link may remain.
            assertEquals("c8:b", launch(state, "c8:b"));
            assertNull(launch(state, null));
        }
    }

    @Test
    public void linkAndLauncherOpenMyActivityWithAppResources() {
        PackageManager pm = context.getPackageManager();
        // A c8 VIEW intent and the package's launch intent must both resolve to MyActivity.
        for (Intent intent : new Intent[] {new Intent(Intent.ACTION_VIEW, Uri.parse("c8:x")),
                pm.getLaunchIntentForPackage(context.getPackageName())}) {
            assertEquals(MyActivity.class.getName(), pm.resolveActivity(intent, 0).activityInfo.name);
        }
        ApplicationInfo app = context.getApplicationInfo();
        // The label, icon, banner and theme must match these resource ids.
        assertArrayEquals(new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner,
                R.style.UnityThemeSelector}, new int[] {app.labelRes, app.icon, app.banner, app.theme});
    }
}
