/*
 * Runs ViewBinder.updateDisplayValue for every DisplayField over one filled ColorScheme and
 * compares the text placed in a Vtf with a table of expected strings. Any field added to
 * DisplayField needs an entry here. A missing key gives null, and comparing null with the view's
 * text fails. The last step checks that one field also hides the view.
 */
package br.com.talverel.eroadAutoBlue.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.bean.CountdownData;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.options.DisplayField;
import br.com.talverel.model.TouchPoint;
import br.com.talverel.p.Vtf;
import br.com.talverel.precision.DecimalPrecision;
import java.util.EnumMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBinderTest {

  @Test
  public void eachFieldShowsItsValue() {
    RoadBookConfig.load();
    // Countdowns use three decimals and the odometer two. So 1250 shows as 1.250, and 123456 shows
    // as 123.45, with the last digit dropped rather than rounded up.
    RoadBookConfig.getSettings().countdownKmFormat = DecimalPrecision.op3Casa_1m;
    RoadBookConfig.getSettings().odometerKmFormat = DecimalPrecision.op2Casas_10m;
    ColorScheme cs = new ColorScheme();
    cs.nextRefCountdown = new CountdownData();
    cs.nextRefCountdown.distance = 1250;
    cs.nextRefCountdown.currentInterval = 50;
    cs.trcEndCountdown = new CountdownData();
    cs.trcEndCountdown.distance = 23456;
    cs.odometer = 123456;
    cs.trcEndKm = 98765;
    cs.speed = 87;
    cs.trc = 12;
    cs.trcSegment = new TouchPoint();
    // A segment speed of 455 shows as 45.5. The next segment's state of 2 makes both next-segment
    // speed fields show NT.
    cs.trcSegment.speed = 455;
    cs.nextTrcSegment = new TouchPoint();
    cs.nextTrcSegment.state = 2;

    Map<DisplayField, String> expected = new EnumMap<>(DisplayField.class);
    expected.put(DisplayField.op_BotaoConfig, "x-bot-x");
    expected.put(DisplayField.op_RegressivoRealContinuoRef, "1.250");
    expected.put(DisplayField.op_RegressivoProgressBarRef, "Progress");
    expected.put(DisplayField.op_RegressivoCantadoRef, "50");
    expected.put(DisplayField.op_KmFinalTrcAtual, "98.765");
    expected.put(DisplayField.op_VelTrcAtual, "45.5");
    expected.put(DisplayField.op_VelTrcProximox, "NT");
    expected.put(DisplayField.op_VelTrcProxComSeta, "NT");
    expected.put(DisplayField.op_RegressivoRealContinuoFimTrc, "23.456");
    expected.put(DisplayField.op_RegressivoProgressBarFimTrc, "??BarraTRC");
    expected.put(DisplayField.op_RegressivoCantadoFimTrc, "");
    expected.put(DisplayField.op_Hodometro, "123.45");
    expected.put(DisplayField.op_VelInstantaneax, "87");
    expected.put(DisplayField.op_TrechoEvo, "12");

    Vtf view = new Vtf(Robolectric.buildActivity(Activity.class).setup().get());
    for (DisplayField field : DisplayField.values()) {
      // The view is reset to empty and visible before each field, so no text or visibility carries
      // over from the previous one.
      view.setText("");
      view.setVisibility(View.VISIBLE);
      ViewBinder.updateDisplayValue(field, view, cs);
      assertEquals(field.name(), expected.get(field), view.getText().toString());
    }
    // Besides giving empty text, this field leaves the view INVISIBLE rather than GONE.
    ViewBinder.updateDisplayValue(DisplayField.op_RegressivoCantadoFimTrc, view, cs);
    assertEquals(View.INVISIBLE, view.getVisibility());
  }
}
