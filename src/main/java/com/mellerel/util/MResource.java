/*
 * Looks up a resource id by type name and resource name in the app's own package.
 */
package com.mellerel.util;

import android.content.Context;

import com.qp.util.XHLog;

/**
 * 获取R  文件里面
 */
public class MResource {

    public static int getIdByName(Context context, String className, String name) {
        String packageName = context.getPackageName();
        int id = context.getResources().getIdentifier(name, className, packageName);
        // getIdentifier returns 0 when nothing matches, so the error is logged and 0 is returned.
        if (id == 0) {
            XHLog.e("zkf", "getIdByName err=>  name  " + name + "  className  " + className);
        }
        return id;
    }
}
