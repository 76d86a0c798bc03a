/*
 * Shows simple Android messages: a long toast, or a Dialog inflated from
 * LayoutRes.dialog_fundo_color with a message, a background color and an Ok button. Every show
 * method other than showToast ends in showDialogFull. That method wraps the caller's OkCallback in
 * an OkCallbackAdapter, so the Ok button's OkClickListener can dismiss the dialog and then
 * confirm.
 */
package br.com.talverel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class DialogUtils {
  public static void showToast(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  public static void showDialog(Context context, String message, int colorSurface, OkCallback callback) {
    // The null title makes showDialogFull request a window without a title bar.
    showDialogFull(context, null, message, colorSurface, callback);
  }

  public static void showDialogDefaultColor(Context context, String message, OkCallback callback) {
    showDialog(context, message, context.getResources().getColor(ColorRes.vermelho_claro), callback);
  }

  public static void showDialogFull(Context context, String title, String message, int colorSurface, OkCallback callback) {
    DismissCallback dismissCallback = new OkCallbackAdapter(callback);
    Dialog dialog = new Dialog(context);

    // requestWindowFeature must run before setContentView, because Android rejects feature
    // requests once content has been added.
    if (TextUtils.isEmpty(title)) {
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    dialog.setContentView(LayoutRes.dialog_fundo_color);

    if (!TextUtils.isEmpty(title)) {
      dialog.setTitle(title);
    }

    final TextView textView = dialog.findViewById(ViewIds.mText_Aviso);
    textView.setText(message);
    // setTextSize(float) takes scaled pixels, so the size 18 follows the user's font scale.
    textView.setTextSize(18.0F);
    final LinearLayout linearLayout = dialog.findViewById(ViewIds.mLayoutMain);
    linearLayout.setBackgroundColor(colorSurface);

    final Button buttonOk = dialog.findViewById(ViewIds.btnOk);
    // With the fixed label "Ok" this test is false, so the Ok button is always shown and wired.
    if (TextUtils.isEmpty("Ok")) {
      buttonOk.setVisibility(View.GONE);
    } else {
      buttonOk.setVisibility(View.VISIBLE);
      buttonOk.setText("Ok");
      buttonOk.setOnClickListener(new OkClickListener(dialog, dismissCallback));
    }

    final Button buttonCancel = dialog.findViewById(ViewIds.btnCancel);
    // TextUtils.isEmpty(null) is true, so the cancel button is always hidden and no
    // CancelClickListener is attached.
    if (TextUtils.isEmpty(null)) {
      buttonCancel.setVisibility(View.GONE);
    } else {
      buttonCancel.setVisibility(View.VISIBLE);
      buttonCancel.setText(null);
      buttonCancel.setOnClickListener(new CancelClickListener(dismissCallback, dialog));
    }

    dialog.show();
  }

  public static void showAlert(Context context, String message) {
    // A null callback is allowed here, because OkCallbackAdapter skips onConfirm when it holds
    // none.
    showDialog(context, message, context.getResources().getColor(ColorRes.amarelo_1), null);
  }
}
