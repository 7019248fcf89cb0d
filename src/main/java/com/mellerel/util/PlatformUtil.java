/*
 * Wraps the channel ID in a Platform. get_platform ignores context and returns the ID as given, so
 * a null ID gives a Platform whose getPlat_form is null.
 */
package com.mellerel.util;

import android.content.Context;

public class PlatformUtil {

    /**
     * The channel that the channel ID names; Constant maps the same ID to its dock.
     */
    public static class Platform {

        private final String plat_form;

        public Platform(String plat_form) {
            this.plat_form = plat_form;
        }

        public String getPlat_form() {
            return plat_form;
        }
    }

    public static Platform get_platform(Context context, String qudaoID) {
        return new Platform(qudaoID);
    }
}
