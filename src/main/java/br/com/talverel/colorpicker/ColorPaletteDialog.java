/*
 * Builds and at once shows a 4x4 color-swatch dialog, then reports the chosen color to a callback.
 * The constructor inflates the layout and fills the 16-entry palette from color resources, chosen
 * by palette type. It then paints each swatch, attaches one listener per button, sizes the rows
 * from the shorter screen side and calls show. Swatch listeners write the shared selectedColor
 * through setSelectedColor and then call finishIfQuick. Because the constructor forces quick-pick
 * mode, a swatch click dismisses the dialog and hands that color to the callback at once.
 */
package br.com.talverel.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import br.com.talverel.p.ShapeFactory;
import br.com.talverel.packUtilsTotem.DensityUtils;

/**
 * Its package-private listeners read palette and dialog and call back into it; selectedColor
 * changes only through setSelectedColor. There is no separate show method, because building an
 * instance already displays the dialog.
 */
public final class ColorPaletteDialog {
    // a cor final selecionada que sera devolvida ao caller
    private int selectedColor = 0;
    // caso setado para true, a dialog retorna a cor assim que um slot de cor e clicado
    private boolean isQuickPick = false;
    // o botao da cor final pra alterar a cor diretamente de acordo
    Button btnCorFinal;
    // o array de cores que sera exibido conforme tipo escolhido (ids 0 - 15)
    int[] palette = new int[16];
    // dialog a ser exibida
    final Dialog dialog;
    // callback a ser retornado com a cor
    final ColorSelectedCallback callback;
    /**
     * The stroke width for the palette buttons and the original- and final-color buttons.
     */
    private final static int bottomColorsButtonsMargeamento = 2;

    /**
     * paletteType must not be null, since switching on a null enum throws NullPointerException.
     * The steps run in a fixed order: window setup, palette fill, swatch painting, listener
     * wiring, sizing, and show last.
     */
    public ColorPaletteDialog(
        Context context,
        DisplayMetrics dm,
        int defaultColor,
        PaletteType paletteType,
        ColorSelectedCallback callback) {
        // The callback may be null; confirmSelection checks for that before using it.
        this.callback = callback;
        // guarda a cor padrao
        this.selectedColor = defaultColor;
        // sempre em modo de escolha rapida
        this.isQuickPick = true;
        // cria a dialog com as propriedades desejadas
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every findViewById below searches this inflated layout, so it must be set first; an id
        // missing from it yields null and the following cast or call fails.
        dialog.setContentView(LayoutIds.dialog_cor);

        // linka os botoes
        // botao da cor original
        Button btnCorOriginal = (Button) dialog.findViewById(ViewIds.btn_CorOriginal);
        // selectedColor still equals defaultColor here, so this button shows the starting color,
        // while btnCorFinal is the one repainted on later selections.
        btnCorOriginal.setBackgroundDrawable(ShapeFactory.createShape(selectedColor, Color.BLACK, bottomColorsButtonsMargeamento, 10));

        // botao da cor final
        btnCorFinal = (Button) dialog.findViewById(ViewIds.btn_CorFinal);
        //seta a cor inicial setada de acordo
        setSelectedColor(defaultColor);
        //Paleta
        Button btnC1 = (Button) dialog.findViewById(ViewIds.btn_L1C1);
        // Ids read LxCy as row x, column y, and btnC1 to btnC16 run row by row: btnC(4*(x-1)+y) is
        // LxCy, so L2C3 is btnC7 and later shows palette[6].
        Button btnC2 = (Button) dialog.findViewById(ViewIds.btn_L1C2);
        Button btnC3 = (Button) dialog.findViewById(ViewIds.btn_L1C3);
        Button btnC4 = (Button) dialog.findViewById(ViewIds.btn_L1C4);

        Button btnC5 = (Button) dialog.findViewById(ViewIds.btn_L2C1);
        Button btnC6 = (Button) dialog.findViewById(ViewIds.btn_L2C2);
        Button btnC7 = (Button) dialog.findViewById(ViewIds.btn_L2C3);
        Button btnC8 = (Button) dialog.findViewById(ViewIds.btn_L2C4);

        Button btnC9 = (Button) dialog.findViewById(ViewIds.btn_L3C1);
        Button btnC10 = (Button) dialog.findViewById(ViewIds.btn_L3C2);
        Button btnC11 = (Button) dialog.findViewById(ViewIds.btn_L3C3);
        Button btnC12 = (Button) dialog.findViewById(ViewIds.btn_L3C4);

        Button btnC13 = (Button) dialog.findViewById(ViewIds.btn_L4C1);
        Button btnC14 = (Button) dialog.findViewById(ViewIds.btn_L4C2);
        Button btnC15 = (Button) dialog.findViewById(ViewIds.btn_L4C3);
        Button btnC16 = (Button) dialog.findViewById(ViewIds.btn_L4C4);
        // Layout principal
        LinearLayout linearLayoutPrincipal = (LinearLayout) dialog.findViewById(ViewIds.mLinearLayoutPrincipal);
        // Linha de baixo dos Botoes
        LinearLayout linearLayoutBotoesBottom = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutBotoesBottom);
        // This row and the two layouts above take their background colors from the palette-type
        // switch; this one also gets its height from HeightLinearButtons further down.
        LinearLayout linearLayoutBotoesCores = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutBotoesCores);

        ImageView imgSetaCentral = (ImageView) dialog.findViewById(ViewIds.imgSetaCentral);

        // seleciona o array de cores indicado
        switch (paletteType) {
            // Black main background with cinza_claro rows; slot 0 is branco and slots 1 to 15 are
            // the plain dialog resources. Two later cases change only a few slots of this list.
            case CTE_PALETA_SOLIDA_CORES_CLARAS:
                // getColor turns each resource id into an ARGB int now, so palette stores ints and
                // the listeners never touch resources.
                linearLayoutPrincipal.setBackgroundColor(Color.BLACK);
                linearLayoutBotoesBottom.setBackgroundColor(context.getResources().getColor(ColorResources.cinza_claro));
                linearLayoutBotoesCores.setBackgroundColor(context.getResources().getColor(ColorResources.cinza_claro));
                palette[0] = context.getResources().getColor(ColorResources.branco);
                palette[1] = context.getResources().getColor(ColorResources.vermelho_dialog_1);
                palette[2] = context.getResources().getColor(ColorResources.vermelho_dialog_2);
                palette[3] = context.getResources().getColor(ColorResources.vermelho_dialog_3);
                palette[4] = context.getResources().getColor(ColorResources.azul_dialog1);
                palette[5] = context.getResources().getColor(ColorResources.verde_dialog_1);
                palette[6] = context.getResources().getColor(ColorResources.verde_dialog_2);
                palette[7] = context.getResources().getColor(ColorResources.verde_dialog_3);
                palette[8] = context.getResources().getColor(ColorResources.azul_dialog2);
                palette[9] = context.getResources().getColor(ColorResources.amarelo_dialog1);
                palette[10] = context.getResources().getColor(ColorResources.amarelo_dialog2);
                palette[11] = context.getResources().getColor(ColorResources.amarelo_dialog3);
                palette[12] = context.getResources().getColor(ColorResources.laranja_dialog1);
                palette[13] = context.getResources().getColor(ColorResources.laranja_dialog2);
                palette[14] = context.getResources().getColor(ColorResources.rosa_dialog1);
                palette[15] = context.getResources().getColor(ColorResources.rosa_dialog2);
                break;
            // All three layouts are white; each slot uses a trans_ resource, slot 0
            // trans_AL_cinza_1 and the rest trans_MD_ or trans_BX_ variants.
            case CTE_PALETA_MISTA_CORES_CLARAS:
                linearLayoutPrincipal.setBackgroundColor(Color.WHITE);
                linearLayoutBotoesBottom.setBackgroundColor(Color.WHITE);
                linearLayoutBotoesCores.setBackgroundColor(Color.WHITE);
                palette[0] = context.getResources().getColor(ColorResources.trans_AL_cinza_1);
                palette[1] = context.getResources().getColor(ColorResources.trans_MD_vermelho_dialog_1);
                palette[2] = context.getResources().getColor(ColorResources.trans_MD_vermelho_dialog_2);
                palette[3] = context.getResources().getColor(ColorResources.trans_BX_vermelho_dialog_3);
                palette[4] = context.getResources().getColor(ColorResources.trans_MD_azul_dialog1);
                palette[5] = context.getResources().getColor(ColorResources.trans_MD_verde_dialog_1);
                palette[6] = context.getResources().getColor(ColorResources.trans_MD_verde_dialog_2);
                palette[7] = context.getResources().getColor(ColorResources.trans_BX_verde_dialog_3);
                palette[8] = context.getResources().getColor(ColorResources.trans_BX_azul_dialog2);
                palette[9] = context.getResources().getColor(ColorResources.trans_MD_amarelo_dialog1);
                palette[10] = context.getResources().getColor(ColorResources.trans_MD_amarelo_dialog2);
                palette[11] = context.getResources().getColor(ColorResources.trans_BX_amarelo_dialog3);
                palette[12] = context.getResources().getColor(ColorResources.trans_MD_laranja_dialog1);
                palette[13] = context.getResources().getColor(ColorResources.trans_BX_laranja_dialog2);
                palette[14] = context.getResources().getColor(ColorResources.trans_MD_rosa_dialog1);
                palette[15] = context.getResources().getColor(ColorResources.trans_BX_rosa_dialog2);
                break;
            // Same white backgrounds as the case above, but slot 0 is a literal 0 rather than a
            // resource, and the others use trans_MD_ or trans_AL_ variants.
            case CTE_PALETA_TRANSPARENTE_COM_TRANSPRENTE:
                linearLayoutPrincipal.setBackgroundColor(Color.WHITE);
                linearLayoutBotoesBottom.setBackgroundColor(Color.WHITE);
                linearLayoutBotoesCores.setBackgroundColor(Color.WHITE);

                // As an ARGB int, 0 has alpha, red, green and blue all zero, which is
                // Color.TRANSPARENT, so picking this slot returns a fully transparent color.
                palette[0] = 0;
                palette[1] = context.getResources().getColor(ColorResources.trans_MD_vermelho_dialog_1);
                palette[2] = context.getResources().getColor(ColorResources.trans_AL_vermelho_dialog_2);
                palette[3] = context.getResources().getColor(ColorResources.trans_AL_vermelho_dialog_3);
                palette[4] = context.getResources().getColor(ColorResources.trans_AL_azul_dialog1);
                palette[5] = context.getResources().getColor(ColorResources.trans_MD_verde_dialog_1);
                palette[6] = context.getResources().getColor(ColorResources.trans_AL_verde_dialog_2);
                palette[7] = context.getResources().getColor(ColorResources.trans_AL_verde_dialog_3);
                palette[8] = context.getResources().getColor(ColorResources.trans_MD_azul_dialog2);
                palette[9] = context.getResources().getColor(ColorResources.trans_MD_amarelo_dialog1);
                palette[10] = context.getResources().getColor(ColorResources.trans_AL_amarelo_dialog2);
                palette[11] = context.getResources().getColor(ColorResources.trans_AL_amarelo_dialog3);
                palette[12] = context.getResources().getColor(ColorResources.trans_MD_laranja_dialog1);
                palette[13] = context.getResources().getColor(ColorResources.trans_AL_laranja_dialog2);
                palette[14] = context.getResources().getColor(ColorResources.trans_MD_rosa_dialog1);
                palette[15] = context.getResources().getColor(ColorResources.trans_AL_rosa_dialog2);
                break;
            // White main background with cinza_claro rows; the list matches
            // CTE_PALETA_SOLIDA_CORES_CLARAS except slots 0, 5, 9 and 12, which take trans_BX_
            // resources.
            case CTE_PALETA_MISTA_CORES_TODAS:
                linearLayoutPrincipal.setBackgroundColor(Color.WHITE);
                linearLayoutBotoesBottom.setBackgroundColor(context.getResources().getColor(ColorResources.cinza_claro));
                linearLayoutBotoesCores.setBackgroundColor(context.getResources().getColor(ColorResources.cinza_claro));

                palette[0] = context.getResources().getColor(ColorResources.trans_BX_vermelho_dialog_3);
                palette[1] = context.getResources().getColor(ColorResources.vermelho_dialog_1);
                palette[2] = context.getResources().getColor(ColorResources.vermelho_dialog_2);
                palette[3] = context.getResources().getColor(ColorResources.vermelho_dialog_3);
                palette[4] = context.getResources().getColor(ColorResources.azul_dialog1);
                palette[5] = context.getResources().getColor(ColorResources.trans_BX_verde_dialog_3);
                palette[6] = context.getResources().getColor(ColorResources.verde_dialog_2);
                palette[7] = context.getResources().getColor(ColorResources.verde_dialog_3);
                palette[8] = context.getResources().getColor(ColorResources.azul_dialog2);
                palette[9] = context.getResources().getColor(ColorResources.trans_BX_amarelo_dialog3);
                palette[10] = context.getResources().getColor(ColorResources.amarelo_dialog2);
                palette[11] = context.getResources().getColor(ColorResources.amarelo_dialog3);
                palette[12] = context.getResources().getColor(ColorResources.trans_BX_laranja_dialog2);
                palette[13] = context.getResources().getColor(ColorResources.laranja_dialog2);
                palette[14] = context.getResources().getColor(ColorResources.rosa_dialog1);
                palette[15] = context.getResources().getColor(ColorResources.rosa_dialog2);
                break;
            // White main background with cinza_claro rows; ColorResources.preto fills six slots, 0
            // and 11 to 15, so those swatches all return the same color.
            case CTE_PALETA_SOLIDA_CORES_ESCURAS:
                linearLayoutPrincipal.setBackgroundColor(Color.WHITE);
                linearLayoutBotoesBottom.setBackgroundColor(context.getResources().getColor(ColorResources.cinza_claro));
                linearLayoutBotoesCores.setBackgroundColor(context.getResources().getColor(ColorResources.cinza_claro));

                palette[0] = context.getResources().getColor(ColorResources.preto);
                palette[1] = context.getResources().getColor(ColorResources.cinza_escuro);
                palette[2] = context.getResources().getColor(ColorResources.cinza_medio);
                palette[3] = context.getResources().getColor(ColorResources.vermelho_escuro);
                palette[4] = context.getResources().getColor(ColorResources.azul_super_escuro);
                palette[5] = context.getResources().getColor(ColorResources.verde_super_escuro);
                palette[6] = context.getResources().getColor(ColorResources.verde_escuro);
                palette[7] = context.getResources().getColor(ColorResources.rosa_escuro);
                palette[8] = context.getResources().getColor(ColorResources.azul_escuro);
                palette[9] = context.getResources().getColor(ColorResources.marrom_escuro);
                palette[10] = context.getResources().getColor(ColorResources.violeta_escuro);
                palette[11] = context.getResources().getColor(ColorResources.preto);
                palette[12] = context.getResources().getColor(ColorResources.preto);
                palette[13] = context.getResources().getColor(ColorResources.preto);
                palette[14] = context.getResources().getColor(ColorResources.preto);
                palette[15] = context.getResources().getColor(ColorResources.preto);
                break;
            // Same backgrounds and list as CTE_PALETA_SOLIDA_CORES_CLARAS except slot 4
            // (cinza_pastel), slot 8 (cinza_claro, the same resource as the row backgrounds here)
            // and slot 15 (branco_gelo).
            case CTE_PALETA_SOLIDA_CORES_FUNDO_REF:
                linearLayoutPrincipal.setBackgroundColor(Color.BLACK);
                linearLayoutBotoesBottom.setBackgroundColor(context.getResources().getColor(ColorResources.cinza_claro));
                linearLayoutBotoesCores.setBackgroundColor(context.getResources().getColor(ColorResources.cinza_claro));

                palette[0] = context.getResources().getColor(ColorResources.branco);
                palette[1] = context.getResources().getColor(ColorResources.vermelho_dialog_1);
                palette[2] = context.getResources().getColor(ColorResources.vermelho_dialog_2);
                palette[3] = context.getResources().getColor(ColorResources.vermelho_dialog_3);
                palette[4] = context.getResources().getColor(ColorResources.cinza_pastel);
                palette[5] = context.getResources().getColor(ColorResources.verde_dialog_1);
                palette[6] = context.getResources().getColor(ColorResources.verde_dialog_2);
                palette[7] = context.getResources().getColor(ColorResources.verde_dialog_3);
                palette[8] = context.getResources().getColor(ColorResources.cinza_claro);//cinza claro
                palette[9] = context.getResources().getColor(ColorResources.amarelo_dialog1);
                palette[10] = context.getResources().getColor(ColorResources.amarelo_dialog2);
                palette[11] = context.getResources().getColor(ColorResources.amarelo_dialog3);
                palette[12] = context.getResources().getColor(ColorResources.laranja_dialog1);
                palette[13] = context.getResources().getColor(ColorResources.laranja_dialog2);
                palette[14] = context.getResources().getColor(ColorResources.rosa_dialog1);
                palette[15] = context.getResources().getColor(ColorResources.branco_gelo);
                break;
            // Any other value leaves the layout backgrounds as inflated and every palette entry at
            // 0, so all 16 swatches paint and return a transparent color.
            default:
                break;
        }

        // cria shapes e seta as cores a todos os botoes
        btnC1.setBackgroundDrawable(ShapeFactory.createShape(palette[0], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        // Button btnCn gets palette[n-1], and every call passes the same other arguments, so only
        // the fill differs. The ints are copied into the drawables here, so changing palette later
        // would not repaint the swatches.
        btnC2.setBackgroundDrawable(ShapeFactory.createShape(palette[1], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC3.setBackgroundDrawable(ShapeFactory.createShape(palette[2], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC4.setBackgroundDrawable(ShapeFactory.createShape(palette[3], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC5.setBackgroundDrawable(ShapeFactory.createShape(palette[4], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC6.setBackgroundDrawable(ShapeFactory.createShape(palette[5], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC7.setBackgroundDrawable(ShapeFactory.createShape(palette[6], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC8.setBackgroundDrawable(ShapeFactory.createShape(palette[7], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC9.setBackgroundDrawable(ShapeFactory.createShape(palette[8], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC10.setBackgroundDrawable(ShapeFactory.createShape(palette[9], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC11.setBackgroundDrawable(ShapeFactory.createShape(palette[10], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC12.setBackgroundDrawable(ShapeFactory.createShape(palette[11], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC13.setBackgroundDrawable(ShapeFactory.createShape(palette[12], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC14.setBackgroundDrawable(ShapeFactory.createShape(palette[13], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC15.setBackgroundDrawable(ShapeFactory.createShape(palette[14], Color.BLACK, bottomColorsButtonsMargeamento, 10));
        btnC16.setBackgroundDrawable(ShapeFactory.createShape(palette[15], Color.BLACK, bottomColorsButtonsMargeamento, 10));

        // seta o listener em cada botao

        btnCorOriginal.setOnClickListener(new OriginalColorListener(this));
        // The final-color button is hidden further down while isQuickPick is true, so this
        // listener can only receive clicks when quick-pick mode is off.
        btnCorFinal.setOnClickListener(new FinalColorListener(this));

        // Each listener keeps this dialog and reads palette only when clicked;
        // PaletteSlot1Listener to PaletteSlot4Listener and PaletteSlot8Listener to
        // PaletteSlot16Listener each read the entry at their number minus one.
        btnC1.setOnClickListener(new PaletteSlot1Listener(this));
        btnC2.setOnClickListener(new PaletteSlot2Listener(this));
        btnC3.setOnClickListener(new PaletteSlot3Listener(this));
        btnC4.setOnClickListener(new PaletteSlot4Listener(this));
        btnC5.setOnClickListener(new PaletteSlot4Listener2(this));
        btnC6.setOnClickListener(new PaletteSlot5Listener(this));
        btnC7.setOnClickListener(new PaletteSlot6Listener(this));
        btnC8.setOnClickListener(new PaletteSlot8Listener(this));
        btnC9.setOnClickListener(new PaletteSlot9Listener(this));
        btnC10.setOnClickListener(new PaletteSlot10Listener(this));
        btnC11.setOnClickListener(new PaletteSlot11Listener(this));
        btnC12.setOnClickListener(new PaletteSlot12Listener(this));
        btnC13.setOnClickListener(new PaletteSlot13Listener(this));
        btnC14.setOnClickListener(new PaletteSlot14Listener(this));
        btnC15.setOnClickListener(new PaletteSlot15Listener(this));
        btnC16.setOnClickListener(new PaletteSlot16Listener(this));

        Button btnOk = (Button) dialog.findViewById(ViewIds.btnOk);//botão confirmar
        // ConfirmListener calls confirmSelection, which reports whatever selectedColor holds at
        // that moment.
        btnOk.setOnClickListener(new ConfirmListener(this));

        // isQuickPick is set to true earlier in this constructor and nothing in between changes
        // it, so this branch always runs and selection ends through the swatch clicks and
        // finishIfQuick.
        if (isQuickPick) {
            // GONE rather than INVISIBLE, so the hidden views also give up their space in the
            // layout.
            btnOk.setVisibility(View.GONE);
            imgSetaCentral.setVisibility(View.GONE);
            btnCorFinal.setVisibility(View.GONE);
        }

        Button btnCancel = (Button) dialog.findViewById(ViewIds.btnCancel);//botão cancelar
        // Cancel only dismisses, so the callback is never invoked and the caller receives no
        // color.
        btnCancel.setOnClickListener(new CancelListener(this));

        /**
         * ajustes nos tamanhos dos botoes, em px
         */
        // menor dimensao da tela em px
        int WidthPx = Math.min(dm.widthPixels, dm.heightPixels);

        // margem externa de 8dp
        final int margemLayout = (int) DensityUtils.dpToPx(8, context);
        // altura da linha linearLayoutBotoesCores (70dp)
        int HeightLinearButtons = (int) DensityUtils.dpToPx(70, context);
        // espaco fixo de 20px
        final int MargemBaixoLinha = 20;
        // Vertical room left for the four swatch rows once the 70dp row, two outer margins and the
        // fixed 20px are taken from WidthPx. Example: WidthPx 1080, with dpToPx giving 24 for 8dp
        // and 210 for 70dp, gives 1080 - 210 - 48 - 20 = 802.
        int topoSobra = WidthPx - HeightLinearButtons - (margemLayout * 2) - MargemBaixoLinha;
        // Subtracted before the room is split among the four rows. Continuing with 180px for 60dp:
        // (802 - 180) / 4 = 155 after integer division. The cap is (int)(0.4 * (1056 / 3)) =
        // (int)(0.4 * 352) = 140, where the division by 3 is integer and happens before the
        // multiply, so AlturaLinha is min(155, 140) = 140px.
        final int intBtnHeight = (int) DensityUtils.dpToPx(60, context);
        // altura de cada uma das 4 linhas pelo espaco restante
        int HeightPxNaLinha = (topoSobra - intBtnHeight) / 4;
        // limite proporcional: 40% de um terco da largura util
        int HeightPxProporcional = (int) (.4 * ((WidthPx - margemLayout) / 3));
        // a altura usada em cada linha de cores
        int AlturaLinha = Math.min(HeightPxNaLinha, HeightPxProporcional);

        // The cast requires this row's parent to be a LinearLayout, or it throws
        // ClassCastException; the params are edited in place and passed back so the view takes the
        // new height.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) linearLayoutBotoesCores.getLayoutParams();
        mLayoutParams.height = HeightLinearButtons;
        linearLayoutBotoesCores.setLayoutParams(mLayoutParams);

        //Botoes horizontais(1.ª)
        LinearLayout linearLayoutLinha1 = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutLinha1);
        // The cast requires each row to sit in a FrameLayout; all four rows get the same
        // AlturaLinha height.
        FrameLayout.LayoutParams mLayopParamsLinha1 = (FrameLayout.LayoutParams) linearLayoutLinha1.getLayoutParams();
        mLayopParamsLinha1.height = AlturaLinha;
        linearLayoutLinha1.setLayoutParams(mLayopParamsLinha1);
        // a mesma altura no layout de fundo da linha
        LinearLayout linearLayoutLinha1Back = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutLinha1Base);
        // Casting to MarginLayoutParams selects the copying constructor, so the Base layout gets
        // its own params object with the same width, height and margins as the row it backs.
        linearLayoutLinha1Back.setLayoutParams(new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) mLayopParamsLinha1));

        //Botoes horizontais(2.ª)
        LinearLayout linearLayoutLinha2 = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutLinha2);
        // Rows 2 to 4 repeat row 1's steps, so the row height is changed through AlturaLinha, not
        // by editing these blocks.
        FrameLayout.LayoutParams mLayopParamsLinha2 = (FrameLayout.LayoutParams) linearLayoutLinha2.getLayoutParams();
        mLayopParamsLinha2.height = AlturaLinha;
        linearLayoutLinha2.setLayoutParams(mLayopParamsLinha2);
        LinearLayout linearLayoutLinha2Back = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutLinha2Base);
        linearLayoutLinha2Back.setLayoutParams(new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) mLayopParamsLinha2));

        //Botoes horizontais(3.ª)
        LinearLayout linearLayoutLinha3 = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutLinha3);
        FrameLayout.LayoutParams mLayopParamsLinha3 = (FrameLayout.LayoutParams) linearLayoutLinha3.getLayoutParams();
        mLayopParamsLinha3.height = AlturaLinha;
        linearLayoutLinha3.setLayoutParams(mLayopParamsLinha3);
        LinearLayout linearLayoutLinha3Back = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutLinha3Base);
        linearLayoutLinha3Back.setLayoutParams(new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) mLayopParamsLinha3));

        //Botoes horizontais(4.ª)
        LinearLayout linearLayoutLinha4 = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutLinha4);
        FrameLayout.LayoutParams mLayopParamsLinha4 = (FrameLayout.LayoutParams) linearLayoutLinha4.getLayoutParams();
        mLayopParamsLinha4.height = AlturaLinha;
        linearLayoutLinha4.setLayoutParams(mLayopParamsLinha4);
        LinearLayout linearLayoutLinha4Back = (LinearLayout) dialog.findViewById(ViewIds.linearLayoutLinha4Base);
        linearLayoutLinha4Back.setLayoutParams(new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) mLayopParamsLinha4));

        //Linha de baixo dos botoes
        LinearLayout.LayoutParams mLinearLayoutDeBaixo = (LinearLayout.LayoutParams) linearLayoutBotoesBottom.getLayoutParams();
        // WRAP_CONTENT replaces any height from the layout file, so the bottom row takes the
        // height of its contents.
        mLinearLayoutDeBaixo.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        linearLayoutBotoesBottom.setLayoutParams(mLinearLayoutDeBaixo);

        // margem de cada botao de cor: 1/200 da menor dimensao da tela, no minimo 2px
        int margemBotao = WidthPx / 200;
        // Example: WidthPx 1080 gives 1080 / 200 = 5px, while WidthPx 320 gives 1, which is raised
        // to the 2px floor.
        margemBotao = Math.max(margemBotao, 2);
        setButtonMargem(btnC1, margemBotao);
        setButtonMargem(btnC2, margemBotao);
        setButtonMargem(btnC3, margemBotao);
        setButtonMargem(btnC4, margemBotao);
        setButtonMargem(btnC5, margemBotao);
        setButtonMargem(btnC6, margemBotao);
        setButtonMargem(btnC7, margemBotao);
        setButtonMargem(btnC8, margemBotao);
        setButtonMargem(btnC9, margemBotao);
        setButtonMargem(btnC10, margemBotao);
        setButtonMargem(btnC11, margemBotao);
        setButtonMargem(btnC12, margemBotao);
        setButtonMargem(btnC13, margemBotao);
        setButtonMargem(btnC14, margemBotao);
        setButtonMargem(btnC15, margemBotao);
        setButtonMargem(btnC16, margemBotao);
        // largura da janela igual a menor dimensao da tela
        WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
        // copyFrom keeps the window's current attributes, so only the width and height set next
        // differ from what the Dialog already had.
        layout.copyFrom(dialog.getWindow().getAttributes());
        // The window is as wide as WidthPx, the same value the row heights came from, so width and
        // row heights stay in proportion in portrait and landscape.
        layout.width = WidthPx;
        layout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layout);
        // show runs last, so the dialog first appears with its palette, listeners and sizes in
        // place, and the caller gets an instance that is already visible.
        dialog.show();
    }


    /**
     * Edits the button's existing params in place and reassigns them so the view applies the
     * change; the button's parent must be a LinearLayout or the cast throws ClassCastException.
     */
    private static void setButtonMargem(Button button, int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        button.setLayoutParams(layoutParams);
    }

    /// confirma a cor atual escolhida e retorna ao caller
    final void confirmSelection() {
        // Dismisses first, so the dialog is already closing when the callback runs. A null
        // callback only closes it, and if no swatch was clicked the reported value is
        // defaultColor.
        dialog.dismiss();
        if (callback != null) {
            callback.onColorSelected(selectedColor);
        }
    }

    /// seta a cor atualmente selecionada
    final void setSelectedColor(int color) {
        // The constructor looks up btnCorFinal before its first call here with defaultColor, so
        // that call paints it; the null check only skips the repaint while the field is still
        // null.
        selectedColor = color;
        if (btnCorFinal != null) {
            // The drawable is rebuilt with the same arguments as the swatches, so this button
            // matches the picked swatch's fill.
            btnCorFinal.setBackgroundDrawable(ShapeFactory.createShape(color, Color.BLACK, bottomColorsButtonsMargeamento, 10));
        }
    }

    /// chamado pra finalizar a dialog se for isQuickPick (sem confirmacao)
    public final void finishIfQuick() {
        // The constructor always sets isQuickPick to true, so every swatch listener that calls
        // this right after setSelectedColor closes the dialog and reports that color.
        if (isQuickPick)
            confirmSelection();
    }

}
