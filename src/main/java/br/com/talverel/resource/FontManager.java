/*
 * Maps a font option to a Typeface and loads the two LED fonts from resources. The loaders extract
 * an XOR-decoded raw resource to a file with ResourceFiles and build a Typeface from that file.
 * They must run after ResourceFiles.init. Otherwise extractResource returns null and the cached
 * typeface stays unset.
 */
package br.com.talverel.resource;

import android.graphics.Typeface;

import java.io.File;

public final class FontManager {
    public static Typeface led7SegTypeface = null;
    public static Typeface ledMatrixTypeface = null;

    /**
     * Never returns null for a non-null option, and a null option makes the switch throw
     * NullPointerException.
     */
    public static Typeface getTypeface(FontOption option) {
        Typeface typeface = null;
        switch (option) {
            case opFontLed7Seg:
                typeface = led7SegTypeface;
                break;
            case opFontLedMatrix6x8:
                typeface = ledMatrixTypeface;
                break;
            case opFontPadraoAndroid:
                typeface = Typeface.DEFAULT_BOLD;
                break;
            default:
                break;
        }
        // An LED font that was not loaded, or whose loading failed, falls back to the bold
        // default, just like the Android option does.
        if (typeface == null) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        return typeface;
    }

    public static void loadLed7SegFont() {
        try {
            File tmpFile = ResourceFiles.extractResource(ResourceIds.imgf_edl, "tmpA.jpg");
            if (tmpFile != null) {
                led7SegTypeface = Typeface.createFromFile(tmpFile);
                ResourceFiles.deleteDemoFile();
            }
        } catch (Exception ignored) {
            led7SegTypeface = null;
        }
    }

    public static void loadLedMatrixFont() {
        try {
            File tmpFile = ResourceFiles.extractResource(ResourceIds.imgf_spo, "tmpB.jpg");
            if (tmpFile != null) {
                ledMatrixTypeface = Typeface.createFromFile(tmpFile);
                ResourceFiles.deleteDemoFile();
            }
        } catch (Exception ignored) {
            ledMatrixTypeface = null;
        }
    }
}
