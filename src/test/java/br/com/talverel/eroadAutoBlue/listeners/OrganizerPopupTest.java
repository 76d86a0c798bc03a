/*
 * Checks the organizer popup. It opens with the track type stored in RoadBookConfig already
 * selected. Edits to the type, the discard distance and the height go into OrganizerPopup.model,
 * while the stored settings stay unchanged. The discard distance is typed through a second popup
 * with numeric keys, and the height comes from a seek bar. The save and cancel buttons reach the
 * lifecycle listener's onPopupShown and onPopupDismissed respectively.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import br.com.talverel.eroadAutoBlue.R;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.options.OrganizerFunction;
import br.com.talverel.storage.StoragePaths;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrganizerPopupTest {

  /**
   * Every popup opened, first the organizer and then the numeric editor, becomes the latest one,
   * so call this right after the action that opened the wanted popup.
   */
  private static View latestPopup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
  }

  @Test
  public void showsTheStoredTypeAndEditsTypeDistanceAndHeightInTheCopy() {
    new File(StoragePaths.INI_FILE_DIR).mkdirs();
    new File(RoadBookConfig.cfgPath).delete();
    RoadBookConfig.load();
    // Stored before show, so the radio check below proves the popup reads the saved type.
    RoadBookConfig.getSettings().trackType = OrganizerFunction.CTEORG_CONFERENCIA;
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<String> calls = new ArrayList<>();
    OrganizerPopup.show(activity, new PopupLifecycleListener() {
      public void onPopupShown(PopupWindow w) { calls.add("save"); }
      public void onPopupDismissed(PopupWindow w) { calls.add("cancel"); }
    });
    View popup = latestPopup();
    assertTrue(((RadioButton) popup.findViewById(R.poporg.rbTpOrg_Conferencia)).isChecked());

    ((RadioButton) popup.findViewById(R.poporg.rbTpOrg_Levantamento)).setChecked(true);
    assertEquals(OrganizerFunction.CTEORG_LEVANTAMENTO, OrganizerPopup.model.trackType);

    // Pressing 7, then 5, then OK in the numeric editor gives 75 in countA and in the label beside
    // the button.
    popup.findViewById(R.poporg.btnDescartarKmDistMaiorQue).performClick();
    View editor = latestPopup();
    editor.findViewById(R.id.idEditorNum_btn_Sete).performClick();
    editor.findViewById(R.id.idEditorNum_btn_Cinco).performClick();
    editor.findViewById(R.id.idEditorNum_btn_Enter_Ok).performClick();
    assertEquals(75, OrganizerPopup.model.countA);
    assertEquals("75", ((TextView) popup.findViewById(R.poporg.mText_DescartarKmDistMaiorQue)).getText().toString());

    ((SeekBar) popup.findViewById(R.poporg.seekAlturaOrganizador)).setProgress(47);
    assertEquals(50, OrganizerPopup.model.countB);
    assertEquals("Altura Dados Organizador (50%)", ((TextView) popup.findViewById(R.poporg.textAlturaOrganizador)).getText().toString());
    // The stored type is still the one set before show, so the radio change touched only the copy.
    assertEquals(OrganizerFunction.CTEORG_CONFERENCIA, RoadBookConfig.getSettings().trackType);

    // Save maps to onPopupShown and cancel to onPopupDismissed; the listener records them as save
    // and cancel.
    popup.findViewById(R.poporg.btn_config_mark_estatico_salvar).performClick();
    popup.findViewById(R.poporg.btn_config_mark_estatico_cancelar).performClick();
    assertEquals(List.of("save", "cancel"), calls);
  }
}
