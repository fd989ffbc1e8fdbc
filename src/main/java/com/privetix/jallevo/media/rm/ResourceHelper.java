package com.privetix.jallevo.media.rm;

import android.content.Context;
import android.util.Log;

import com.privetix.jallevo.common.ConvContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the media library's files (the watermark logos MediaLibray.Resource points at) from the
 * plugin's assets into ConvContext's files directory.
 */
public final class ResourceHelper {

    private static final String TAG = "ResourceHelper";
    private static final String[] FILES = {"privetix.png", "privetix2.png"};

    private ResourceHelper() {
    }

    /**
     * Copies each file that is not there yet; with jit the copies are refreshed even when present.
     * Needs ConvContext to be initialised.
     */
    public static void setupResources(Context pcontext, boolean jit) {
        String dir = ConvContext.getInstance().getFilesDir();
        for (String name : FILES) {
            File target = new File(dir, name);
            if (target.exists() && !jit) {
                continue;
            }
            try (InputStream in = pcontext.getAssets().open(name);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Log.w(TAG, "cannot copy " + name, e);
                if (!jit) {
                    target.delete();
                }
            }
        }
    }
}
