/*
 * Holds the layout resource id that ColorPaletteDialog passes to setContentView for its window.
 */
package br.com.talverel.colorpicker;

public final class LayoutIds {
    public static final int dialog_cor = 0x7f030011;
}
