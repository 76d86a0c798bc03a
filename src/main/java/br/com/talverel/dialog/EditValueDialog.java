package br.com.talverel.dialog;

import android.content.Context;

import br.com.talverel.editornum.EditorParams;
import br.com.talverel.editornum.NumericEditor;

/**
 * Shows the numeric editor for one value of the given type as soon as it is built, like the
 * colour dialog. The context must be an Activity.
 */
public final class EditValueDialog {

  public EditValueDialog(Context context, String content, String title, EditType type, EditValueListener listener) {
    EditorParams params = new EditorParams(context, context.getResources().getDisplayMetrics());
    new NumericEditor(context, content).show(title, type.mask, params, listener);
  }
}
