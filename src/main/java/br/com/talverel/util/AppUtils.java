/*
 * Helpers for reading the app's version code and for capitalizing a string.
 */
package br.com.talverel.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {
    /**
     * Looks up this app's own package. If the package is not found, the method returns -1.
     */
    public static int getVersionCode(Context context) {
        int result = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            result = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return result;
    }

    /**
     * Returns "" for null or empty input. Otherwise it upper-cases only the first char, so "totem"
     * becomes "Totem", and input that already starts uppercase is returned unchanged.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0)
            return "";
        char first = s.charAt(0);
        if (Character.isUpperCase(first))
            return s;
        else
            return Character.toUpperCase(first) + s.substring(1);
    }
}
