package br.com.talverel.editornum;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Parameters of one NumericEditor.show. The defaults give a plain edit with the caller's mask,
 * starting at 0, on the default keyboard: the large one over the whole screen, the reduced one
 * over its lower half.
 */
public final class EditorParams {
    public Context        context;
    public DisplayMetrics displayMetrics;
    public FuncMode       funcMode       = FuncMode.CTE_FUNC_NONE;
    public int            initialValue   = 0;
    public KeyboardLayout keyboardLayout = KeyboardLayout.DEFAULT_LAYOUT;
    public EditMode       editMode       = EditMode.CTE_EDIT_SIMPLES;
    public Rect           rectLayoutLarge;
    public Rect           rectLayoutLow;

    public EditorParams(Context context, DisplayMetrics displayMetrics) {
        this.context         = context;
        this.displayMetrics  = displayMetrics;
        this.rectLayoutLarge = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        this.rectLayoutLow   = new Rect(0, displayMetrics.heightPixels / 2, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
