/*
 * Raw resource identifiers, two of which FontManager extracts as font files.
 */
package br.com.talverel.resource;

public final class ResourceIds {
    public static final int ic_launcher = 2130837564;
    public static final int imgf_edl = 2130837618;
    public static final int imgf_spo = 2130837619;
}
