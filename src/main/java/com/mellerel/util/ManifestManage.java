/*
 * Reads the manifest meta-data once in init and then serves values as text by name. A manifest
 * with no meta-data becomes an empty Bundle, so lookups never meet a null Bundle.
 */
package com.mellerel.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from its manifest.
 */
public class ManifestManage {

    private final Bundle metaData;

    private ManifestManage(Bundle metaData) {
        this.metaData = metaData == null ? new Bundle() : metaData;
    }

    public static ManifestManage init(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            return new ManifestManage(info.metaData);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this exception is not expected; it is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * The value as text, or null when the manifest has none. aapt stores a number as an Integer.
     */
    public String meta_data(String name) {
        Object value = metaData.get(name);
        // String.valueOf turns the Integer of a numeric entry into its digits, e.g. 42 gives "42";
        // a missing name gives null, not the text "null".
        return value == null ? null : String.valueOf(value);
    }
}
