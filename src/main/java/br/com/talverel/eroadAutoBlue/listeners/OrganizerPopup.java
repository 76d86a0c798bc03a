/*
 * Builds and shows the full-screen organizer settings popup on an Activity context. show copies
 * the program settings into a fresh static model, inflates the layout, and loads the current
 * values into the distance text, type radios, height seek bar and Estou radios. It attaches the
 * package's listeners only after loading those values, and they then edit the model through the
 * static fields. Save and cancel clicks are forwarded to the PopupLifecycleListener given to show,
 * and this class never writes the model back itself. Each call to show replaces the shared
 * context, listener and model.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.talverel.eroadAutoBlue.R;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;
import br.com.talverel.eroadAutoBlue.options.OrganizerFunction;

public final class OrganizerPopup {
    /**
     * Replaced by a new instance filled from RoadBookConfig on every show; all listeners of the
     * organizer popup read and write it.
     */
    public static ProgramSettings model; // public variable da configuração do programa
    /**
     * Context of the latest show call, used by EditDistClickListener to open the distance dialog.
     */
    static Context context;
    /**
     * Stays null until show runs; the save and cancel handlers check it before calling.
     */
    static PopupLifecycleListener listener = null;
    /**
     * Built lazily by getOrgTypeOrdinals and reused by later calls.
     */
    private static int[] orgOrdinalMap;


    public static void show(Context contextX, PopupLifecycleListener luser) {
        try {
            context = contextX;
            listener = luser;


            // vai fazer o model ser SÓ para esse popup usar.....
            model = new ProgramSettings();
            // Edits happen on this copy, and nothing in this class writes it back to the settings
            // it came from.
            RoadBookConfig.getSettings().copyTo(model);


            // Create the layout obj
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The context is cast to Activity here and below, so a non-Activity context raises
            // ClassCastException, which the outer catch prints.
            View popupView = layoutInflater.inflate(R.layout.popup_config_organizador,
                                                    (ViewGroup) ((Activity) context).findViewById(R.poporg.popup_root));

            // dimensões do display
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            // The factor 1.0 keeps the full display size, so the popup covers the whole screen,
            // and the final true argument below makes it focusable.
            int width = (int) (1.0 * display.getWidth());
            int height = (int) (1.0 * display.getHeight());

            // Create popup
            final PopupWindow popup = new PopupWindow(popupView, width, height, true);
            popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);


            // Get the save button and register an OnClickListener
            ImageView btnSave = (ImageView) popupView.findViewById(R.poporg.btn_config_mark_estatico_salvar);
            btnSave.setOnClickListener(new SaveButtonClickListener(popup));


            // Get the cancel button and register an OnClickListener
            ImageView btnCancel = (ImageView) popupView.findViewById(R.poporg.btn_config_mark_estatico_cancelar);
            btnCancel.setOnClickListener(new CancelButtonClickListener(popup));


            // Para montar o Organizador
            TextView dd = (TextView) popupView.findViewById(R.poporg.mText_DescartarKmDistMaiorQue);
            dd.setText(model.countA + "");

            Button btnTesteConfOrg = (Button) popupView.findViewById(R.poporg.btnDescartarKmDistMaiorQue);
            btnTesteConfOrg.setOnClickListener(new EditDistClickListener(dd));

            // configura o tipo de montagem do organizador
            RadioButton         rbNaoAtivar = (RadioButton)   popupView.findViewById(R.poporg.rbTpOrg_NaoAtivar);
            RadioButton         rbConferencia = (RadioButton) popupView.findViewById(R.poporg.rbTpOrg_Conferencia);
            RadioButton         rbLevantamento = (RadioButton)popupView.findViewById(R.poporg.rbTpOrg_Levantamento);

            // Translates the enum through the ordinal map into a case: CTEORG_LEVANTAMENTO maps to
            // 2 and checks rbLevantamento, while a constant without an entry maps to 0 and falls
            // to the default.
            switch (getOrgTypeOrdinals()[model.trackType.ordinal()]) {
                case 1:
                    rbNaoAtivar.setChecked(true);
                    break;

                case 2:
                    rbLevantamento.setChecked(true);
                    break;
                case 3:
                    rbConferencia.setChecked(true);
                    break;

                default:
                    rbNaoAtivar.setChecked(true);
                    break;
            }


            // configura os eventos para os RadioButtons de Organizador
            rbNaoAtivar.setOnCheckedChangeListener(new OrgTypeNaoAtivarCheckListener(popupView));
            // Listeners are attached after the initial setChecked, so loading the current type
            // neither fires them nor calls refresh.
            rbConferencia.setOnCheckedChangeListener(new OrgTypeConferenciaCheckListener(popupView));
            rbLevantamento.setOnCheckedChangeListener(new OrgTypeLevantamentoCheckListener(popupView));


            // faz a montagem do SEEK BAR
            TextView    textAltura = (TextView) popupView.findViewById(R.poporg.textAlturaOrganizador);
            SeekBar sbAltura = (SeekBar)  popupView.findViewById(R.poporg.seekAlturaOrganizador);
            // The maximum of 92, plus the offset of 3 applied in AlturaSeekListener, limits the
            // height to 3..95; for example, countB 40 gives progress 37.
            sbAltura.setMax(92);
            sbAltura.setProgress(model.countB - 3);

            // mostra a altura atual do Organizador, em %
            textAltura.setText(getAlturaLabel(model.countB));

            // Attached after setProgress, so the initial position does not write countB back.
            sbAltura.setOnSeekBarChangeListener(new AlturaSeekListener(textAltura));


            // botões de Estou
            RadioButton rbEstouNaoAtivar    = (RadioButton) popupView.findViewById(R.poporg.rbOrgEstou_NaoAtivar);
            RadioButton rbEstouNormal       = (RadioButton) popupView.findViewById(R.poporg.rbOrgEstou_Normal);

            // visibleB true selects the not-activate radio, the same pairing the two Estou
            // listeners keep when they write the value back.
            if (model.visibleB) {
                rbEstouNaoAtivar.setChecked(true);
            } else {
                rbEstouNormal.setChecked(true);
            }


            // configura os eventos para os RadioButtons de Estou
            rbEstouNaoAtivar.setOnCheckedChangeListener(new OrgEstouNaoAtivarCheckListener());
            // Attached after the initial check, so loading visibleB does not fire these listeners.
            rbEstouNormal.setOnCheckedChangeListener(new NaoMarcarCheckListener());

        } catch (Exception e) {
            // Any failure during setup is only printed, and the popup may already be showing with
            // some controls not yet wired.
            e.printStackTrace();
        }
    }

    /**
     * Called by each organizer-type radio listener after it changes trackType; the body is empty,
     * so the call changes nothing.
     */
    public static void refresh() {}

    public static String getAlturaLabel(int alt) {
        // Shared with AlturaSeekListener so the label text matches at setup and while dragging;
        // alt 3 gives "Altura Dados Organizador (3%)".
        return "Altura Dados Organizador (" + alt + "%)";
    }

    // mapeia o ordinal de cada OrganizerFunction para o case do switch
    static private int[] getOrgTypeOrdinals()
    {
        // Built once, on first use; the array has one slot per OrganizerFunction constant, and any
        // slot not set below stays 0.
        if (orgOrdinalMap == null)
        {
            int[] tmp = new int[OrganizerFunction.values().length];

            // Each assignment is guarded by NoSuchFieldError, so a constant missing at runtime
            // leaves its slot at 0 instead of failing the whole map.
            try { tmp[OrganizerFunction.CTEORG_NAOATIVAR.ordinal()]     = 1; } catch (NoSuchFieldError e) {}
            try { tmp[OrganizerFunction.CTEORG_LEVANTAMENTO.ordinal()]  = 2; } catch (NoSuchFieldError e) {}
            try { tmp[OrganizerFunction.CTEORG_CONFERENCIA.ordinal()]   = 3; } catch (NoSuchFieldError e) {}

            orgOrdinalMap = tmp;
        }

        return orgOrdinalMap;
    }

}
