/*
 * Storage paths built once at class load from the external storage root. TOTEM_DIR_SLASH is
 * TOTEM_DIR plus a trailing slash.
 */
package br.com.talverel.storage;

import android.os.Environment;

public final class StoragePaths {
    public static final String TOTEM_DIR = Environment.getExternalStorageDirectory() + "/Totem";
    public static final String TOTEM_DIR_SLASH = Environment.getExternalStorageDirectory() + "/Totem/";
    public static final String INI_FILE_DIR = TOTEM_DIR + "/IniFile";
    public static final String AUDIO_TEMP_DIR = TOTEM_DIR + "/AudioTemp";
}
