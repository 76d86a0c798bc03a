/*
 * Drives the mark-configuration popup under Robolectric. Each test starts from a freshly loaded
 * default config and opens the popup with a listener that records callback names. It then edits
 * radio buttons, the colour picker and the km entry dialogs. The assertions check that the edits
 * land in MarkPopupConfig.settings while the live RoadBookConfig settings keep their values, and
 * that the save and cancel buttons reach onConfirm and onCancel in click order.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import br.com.talverel.colorpicker.ColorResources;
import br.com.talverel.colorpicker.ViewIds;
import br.com.talverel.eroadAutoBlue.R;
import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.options.DetailMarkType;
import br.com.talverel.eroadAutoBlue.options.DetectorType;
import br.com.talverel.storage.StoragePaths;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MarkPopupConfigTest {
  private Activity activity;
  private View popup;
  /**
   * Names of the listener callbacks in the order they fired; the test compares the whole list at
   * the end.
   */
  private final List<String> calls = new ArrayList<>();

  @Before
  public void setUp() {
    // The ini folder must exist and the stored config file must be gone before load, so the popup
    // starts from the defaults rather than from a file left by an earlier run.
    new File(StoragePaths.INI_FILE_DIR).mkdirs();
    new File(RoadBookConfig.cfgPath).delete();
    RoadBookConfig.load();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    MarkPopupConfig.show(activity, activity.getResources().getDisplayMetrics(), new PopupListener() {
      public void onConfirm(PopupWindow w) { calls.add("confirm"); }
      public void onCancel(PopupWindow w) { calls.add("cancel"); }
    });
    // show returns no window, so the test takes the newest popup the shadow application saw and
    // searches for ids in its content view.
    popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
  }

  /**
   * Clicks a km button on the popup, types text into the numeric dialog it opens and confirms with
   * OK. The dialog is found as the newest one shown, so each click must open exactly one.
   */
  private void typeInKmDialog(int button, String text) {
    popup.findViewById(button).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.dialog_digita_kmparcial.editKmParcialLimite)).setText(text);
    dialog.findViewById(R.dialog_digita_kmparcial.btnOk).performClick();
  }

  @Test
  public void editsLandInTheCopyAndSaveOrCancelGoToTheCallback() {
    ProgramSettings live = RoadBookConfig.getSettings();

    ((RadioButton) popup.findViewById(R.popmarkestatico.rbMrkDesloc_NaoMarcar)).setChecked(true);
    // Choosing not to mark both stores that type in the copy and hides the block of movement-mark
    // settings.
    assertEquals(DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR, MarkPopupConfig.settings.typeNtdlA);
    assertEquals(View.GONE, popup.findViewById(R.popmarkestatico.LinearConfigMarkDesloc).getVisibility());
    ((RadioButton) popup.findViewById(R.popmarkestatico.rbDetector_NaoMarcar)).setChecked(true);
    assertEquals(DetectorType.CTE_TIPODETECTOR_NAOMARCAR, MarkPopupConfig.settings.detectorType);

    popup.findViewById(R.popmarkestatico.btnCorMarkNeutro).performClick();
    // Picks one swatch in the colour dialog. The expected value is read from the same colour
    // resource, so the check does not depend on the numeric colour.
    ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_L2C1).performClick();
    assertEquals(activity.getResources().getColor(ColorResources.trans_MD_azul_dialog1), MarkPopupConfig.settings.colorMarkNeutro);

    typeInKmDialog(R.popmarkestatico.btnDigitarKmParcialAbaixoDe, "75");
    assertEquals(75, MarkPopupConfig.settings.zoneMax);
    assertEquals("75", ((TextView) popup.findViewById(R.popmarkestatico.mText_KmParcialAbaixoDe)).getText().toString());
    // Text that is not a number leaves the detector distance at 30 in the copy, while the live
    // settings still hold 100. This shows the popup edits a separate object.
    typeInKmDialog(R.popmarkestatico.btnDigitarKmDetectorReferencia, "x");
    assertEquals(30, MarkPopupConfig.settings.detectorMetros);
    assertEquals(100, live.detectorMetros);

    // Save and then cancel are clicked on the same popup, and both callbacks are recorded in that
    // order.
    popup.findViewById(R.popmarkestatico.btn_config_mark_estatico_salvar).performClick();
    popup.findViewById(R.popmarkestatico.btn_config_mark_estatico_cancelar).performClick();
    assertEquals(List.of("confirm", "cancel"), calls);
  }
}
