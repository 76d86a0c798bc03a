/*
 * Lists keyboard arrangements. Each one pairs a primary KeyboardType with an optional secondary
 * one and has a long and a short display text. Callers pick one of the two types through
 * layoutFor, passing true for the primary. DEFAULT_LAYOUT is a fixed alias for the first constant.
 */
package br.com.talverel.editornum;

@SuppressWarnings( "unused" )
public enum KeyboardLayout {

    /**
     * The first four constants fill both slots, pairing a NUMERICO type with SIMPLIFICADO_REDUZIDO
     * in one order or the other.
     */
    CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO          ( "Num\u00e9rico Grande\nSimples (+/-) Reduzido",   "Num\u00e9rico Grande x Simples (+/-) Reduzido",   KeyboardType.CTE_TIPO_LAYOUT_TECLADO_NUMERICO_GRANDE         ,   KeyboardType.CTE_TIPO_LAYOUT_TECLADO_SIMPLIFICADO_REDUZIDO ),

    CTE_TEC_A_NUMREDUZIDO_B_SIMPLESREDUZIDO     ( "Num\u00e9rico Reduzido\nSimples (+/-) Reduzido", "Num\u00e9rico Reduzido x Simples (+/-) Reduzido",   KeyboardType.CTE_TIPO_LAYOUT_TECLADO_NUMERICO_REDUZIDO       ,   KeyboardType.CTE_TIPO_LAYOUT_TECLADO_SIMPLIFICADO_REDUZIDO ),

    CTE_TEC_A_SIMPLESREDUZIDO_B_NUMGDE          ( "Simples (+/-) Reduzido\nNum\u00e9rico Grande",   "Simples (+/-) Reduzido x Num\u00e9rico Grande",   KeyboardType.CTE_TIPO_LAYOUT_TECLADO_SIMPLIFICADO_REDUZIDO   ,   KeyboardType.CTE_TIPO_LAYOUT_TECLADO_NUMERICO_GRANDE        ),

    CTE_TEC_A_SIMPLESREDUZIDO_B_NUMREDUZIDO     ( "Simples (+/-) Reduzido\nNum\u00e9rico Reduzido", "Simples (+/-) Reduzido x Num\u00e9rico Reduzido",   KeyboardType.CTE_TIPO_LAYOUT_TECLADO_SIMPLIFICADO_REDUZIDO   ,   KeyboardType.CTE_TIPO_LAYOUT_TECLADO_NUMERICO_REDUZIDO      ),

    /**
     * The last three constants leave the secondary slot null, so layoutFor(false) on them returns
     * null and callers must check the result before using it.
     */
    CTE_TEC_A_NUMGDE_B_NULL                     ( "Num\u00e9rico Grande",            "Num\u00e9rico Grande",                            KeyboardType.CTE_TIPO_LAYOUT_TECLADO_NUMERICO_GRANDE         ,   null    ),

    CTE_TEC_A_NUMREDUZIDO_B_NULL                ( "Num\u00e9rico Reduzido",          "Num\u00e9rico Reduzido",                          KeyboardType.CTE_TIPO_LAYOUT_TECLADO_NUMERICO_REDUZIDO       ,   null    ),

    CTE_TEC_A_SIMPLOESREDUZIDO_B_NULL           ( "Simples (+/-) Reduzido",     "Simples Reduzido",                           KeyboardType.CTE_TIPO_LAYOUT_TECLADO_SIMPLIFICADO_REDUZIDO   ,   null    ),

  ;

    /**
     * Aliases the first constant; changing it affects only code that reads DEFAULT_LAYOUT, not the
     * declared order or the ordinals.
     */
    public static final KeyboardLayout DEFAULT_LAYOUT  =  KeyboardLayout.CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO;

    /**
     * label separates the two keyboard names with a line break where shortLabel uses " x "; for
     * single-keyboard constants they differ at most in wording, as in
     * CTE_TEC_A_SIMPLOESREDUZIDO_B_NULL.
     */
    private String label;
    private String shortLabel;

    private KeyboardType      layoutPrimary;
    private KeyboardType      layoutSecondary;

    KeyboardLayout( String label, String shortLabel, KeyboardType layoutPrimary, KeyboardType layoutSecondary ) {
        this.label           = label;
        this.shortLabel      = shortLabel;

        this.layoutPrimary   = layoutPrimary;
        this.layoutSecondary = layoutSecondary;
    }

    /**
     * Example: DEFAULT_LAYOUT.layoutFor(true) gives CTE_TIPO_LAYOUT_TECLADO_NUMERICO_GRANDE and
     * layoutFor(false) gives CTE_TIPO_LAYOUT_TECLADO_SIMPLIFICADO_REDUZIDO, while
     * CTE_TEC_A_NUMGDE_B_NULL.layoutFor(false) gives null.
     */
    public final KeyboardType layoutFor( boolean isPrimary ) {
        return ( isPrimary ? this.layoutPrimary : this.layoutSecondary );
    }

}
