/*
 * Font choices, each with a short name and a longer description.
 */
package br.com.talverel.resource;

public enum FontOption {
    opFontPadraoAndroid("Padrão Android", "Padrão Android"),
    opFontLed7Seg("Display Led 7 segmentos", "Tipo Display Led 7 segmentos"),
    opFontLedMatrix6x8("Display Led Matrix", "Tipo Display Led Matrix 6x8");

    /**
     * The Android default, which FontManager renders as Typeface.DEFAULT_BOLD.
     */
    public static final FontOption DEFAULT = opFontPadraoAndroid;
    private String displayName;
    private String description;

    FontOption(String displayName, String description){
        this.displayName = displayName;
        this.description = description;
    }
}
