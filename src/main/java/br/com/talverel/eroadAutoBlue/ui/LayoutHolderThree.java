/*
 * Static container layout and inflater, shared app-wide, null until assigned.
 */
package br.com.talverel.eroadAutoBlue.ui;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

public final class LayoutHolderThree
{
    public static LinearLayout container;
    
    public static LayoutInflater inflater;
    
}
