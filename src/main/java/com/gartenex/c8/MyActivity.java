/*
 * Records the data URI that launched this Unity activity in a file named WarpTemp.txt, or deletes
 * that file when the launch intent has no data, so the file only reflects the current launch.
 * onCreate chooses between the two after the Unity player is set up. saveByScheme and clearScheme
 * both use the external files directory when external storage is mounted and the internal files
 * directory otherwise, so both resolve the same location for a given storage state. Failures are
 * logged under c8tag and not rethrown.
 */
package com.gartenex.c8;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;

public class MyActivity extends UnityPlayerActivity {
    Context mContext;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before either helper runs, because both resolve their directories through this
        // field.
        this.mContext = this;

        if (getIntent().getData() != null) {
            String scheme = getIntent().getData().toString();
            saveByScheme(scheme);
        } else {
            clearScheme();
        }
    }

    private void saveByScheme(String scheme) {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

                Log.d("c8tag", mContext.getExternalFilesDir(null).toString());
                File f = new File(mContext.getExternalFilesDir(null), "WarpTemp.txt");
                // Opening the stream truncates any existing file, so a new launch URI replaces the
                // old one rather than being appended; the bytes use the platform default charset.
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    fos.write(scheme.getBytes());
                }
            } else {
                Log.d("c8tag", this.mContext.getFilesDir().toString());
                File f = new File(this.mContext.getFilesDir(), "WarpTemp.txt");
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    fos.write(scheme.getBytes());
                }
            }
        } catch (Exception e) {
            Log.d("c8tag", e.getStackTrace().toString());
        }
    }

    private void clearScheme() {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Log.d("c8tag", mContext.getExternalFilesDir(null).toString());
                File f = new File(mContext.getExternalFilesDir(null), "WarpTemp.txt");
                f.delete();
            } else {
                Log.d("c8tag", mContext.getFilesDir().toString());
                File f = new File(mContext.getFilesDir(), "WarpTemp.txt");
                f.delete();
            }
        } catch (Exception e) {
            Log.d("c8tag", e.getStackTrace().toString());
        }
    }
}
