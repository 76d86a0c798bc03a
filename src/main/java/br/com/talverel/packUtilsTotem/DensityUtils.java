/*
 * Converts dp to pixels by scaling with the screen dpi over the 160 dpi baseline, so 10 dp at 480
 * dpi gives 30 px.
 */
package br.com.talverel.packUtilsTotem;

import android.content.Context;

public final class DensityUtils
{
    static public float dpToPx(float dp, Context context)
    {
        float px = dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
        return px;
    }
}
