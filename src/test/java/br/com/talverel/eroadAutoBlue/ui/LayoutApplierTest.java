/*
 * Checks LayoutApplier.applyLayout against the inflated dash kit layout. Setup picks the odometer
 * and current-trc speed for fields A and B with two fields shown, inflates the kit into a plain
 * activity and fixes a 600 by 400 pixel display. apply passes every label, value, border and image
 * view of the kit plus the colour scheme, so each test only chooses the screen layout. The
 * assertions read visibility, label text, and the FrameLayout widths and margins the applier
 * computed.
 */
package br.com.talverel.eroadAutoBlue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import br.com.talverel.eroadAutoBlue.R;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.bean.CountdownData;
import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.options.DisplayField;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.p.Vtf;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutApplierTest {
  private Activity activity;
  private View kit;
  /**
   * Its two countdowns are created in setUp. The empty-layout test reads one of them after apply.
   */
  private final ColorScheme cs = new ColorScheme();
  /**
   * Only the width and height are set, to 600 by 400 pixels, in setUp.
   */
  private final DisplayMetrics dm = new DisplayMetrics();

  @Before
  public void setUp() {
    RoadBookConfig.load();
    ProgramSettings ps = RoadBookConfig.getSettings();
    ps.sourceA = DisplayField.op_Hodometro;
    ps.sourceB = DisplayField.op_VelTrcAtual;
    ps.fieldCount = 2;
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout container = new LinearLayout(activity);
    activity.setContentView(container);
    // Inflating with the container as root attaches the kit and returns the container, so
    // findViewById on kit reaches every kit view.
    kit = activity.getLayoutInflater().inflate(R.layout.dash_kit_config, container);
    cs.nextRefCountdown = new CountdownData();
    cs.trcEndCountdown = new CountdownData();
    dm.widthPixels = 600;
    dm.heightPixels = 400;
  }

  private Vtf vtf(int id) {
    return (Vtf) kit.findViewById(id);
  }

  private void apply(ScreenLayout layout) {
    LayoutApplier.applyLayout(activity, layout, dm, 200,
        vtf(R.kit_dir_config.TextViewLabelBotao), vtf(R.kit_dir_config.TextViewLabelProgressProxRef),
        vtf(R.kit_dir_config.TextViewLabelProgressProxTRC), vtf(R.kit_dir_config.TextViewLabelA),
        vtf(R.kit_dir_config.TextViewLabelB), vtf(R.kit_dir_config.TextViewLabelC), vtf(R.kit_dir_config.TextViewLabelD),
        (ImageView) kit.findViewById(R.kit_dir_config.btn_configuravel_dash_kit),
        (ImageView) kit.findViewById(R.kit_dir_config.img_progress_prox_ref),
        (ImageView) kit.findViewById(R.kit_dir_config.img_progress_prox_trc),
        vtf(R.kit_dir_config.TextViewDadoA), vtf(R.kit_dir_config.TextViewDadoB),
        vtf(R.kit_dir_config.TextViewDadoC), vtf(R.kit_dir_config.TextViewDadoD),
        kit.findViewById(R.kit_dir_config.mView_BordaA), kit.findViewById(R.kit_dir_config.mView_BordaB),
        kit.findViewById(R.kit_dir_config.mView_BordaC), kit.findViewById(R.kit_dir_config.mView_BordaD),
        (TextView) kit.findViewById(R.kit_dir_config.TextViewStatusEsq),
        (TextView) kit.findViewById(R.kit_dir_config.TextViewStatusDir),
        (ImageView) kit.findViewById(R.kit_dir_config.img_configuravel_seta_vel),
        (FrameLayout) kit.findViewById(R.kit_dir_config.mainLayoutKitPiloto), cs);
  }

  private FrameLayout.LayoutParams params(int id) {
    return (FrameLayout.LayoutParams) kit.findViewById(id).getLayoutParams();
  }

  @Test
  public void emptyLayoutHidesTheFields() {
    // The empty layout hides both value and label views and leaves the next-reference countdown
    // unmarked.
    apply(ScreenLayout.OP_TELA_VAZIA);
    assertEquals(View.GONE, kit.findViewById(R.kit_dir_config.TextViewDadoA).getVisibility());
    assertEquals(View.GONE, kit.findViewById(R.kit_dir_config.TextViewLabelB).getVisibility());
    assertFalse(cs.nextRefCountdown.marcado);
  }

  @Test
  public void topLayoutPlacesTheFieldsSideBySideByWeight() {
    apply(ScreenLayout.OP_TELA_TOPO_CONFIGx);
    assertEquals(View.VISIBLE, kit.findViewById(R.kit_dir_config.TextViewDadoA).getVisibility());
    assertEquals("(A) Hodômetro", vtf(R.kit_dir_config.TextViewLabelA).getText().toString());
    // weights 2 and 1 over 600 px, each value inset by 5 px
    assertEquals(5, params(R.kit_dir_config.TextViewDadoA).leftMargin);
    // Two thirds of 600 is 400. Insetting 5 px on each side leaves field A 390 wide at a left
    // margin of 5. B's slot starts at 400, so its margin is 405.
    assertEquals(390, params(R.kit_dir_config.TextViewDadoA).width);
    assertEquals(405, params(R.kit_dir_config.TextViewDadoB).leftMargin);
    // Side by side means both values share one row, so their top margins match.
    assertEquals(params(R.kit_dir_config.TextViewDadoA).topMargin, params(R.kit_dir_config.TextViewDadoB).topMargin);
  }

  @Test
  public void rightLayoutStacksTheFieldsInOneColumn() {
    apply(ScreenLayout.OP_TELA_DIREITA_CONFIGx);
    assertEquals(View.VISIBLE, kit.findViewById(R.kit_dir_config.TextViewDadoB).getVisibility());
    // The right layout puts both values in one column with the same left margin, each 190 px wide,
    // with B more than 100 px below A. C stays hidden because fieldCount is 2.
    assertEquals(190, params(R.kit_dir_config.TextViewDadoA).width);
    assertEquals(params(R.kit_dir_config.TextViewDadoA).leftMargin, params(R.kit_dir_config.TextViewDadoB).leftMargin);
    assertTrue(params(R.kit_dir_config.TextViewDadoB).topMargin > params(R.kit_dir_config.TextViewDadoA).topMargin + 100);
    assertEquals(View.GONE, kit.findViewById(R.kit_dir_config.TextViewDadoC).getVisibility());
  }
}
