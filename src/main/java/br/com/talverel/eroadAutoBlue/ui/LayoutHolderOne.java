/*
 * Holds a container layout and inflater as static fields, null until assigned.
 */
package br.com.talverel.eroadAutoBlue.ui;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

// Static values grouped by convenience

public final class LayoutHolderOne
{
    public static LinearLayout container;
    
    public static LayoutInflater inflater;
}
