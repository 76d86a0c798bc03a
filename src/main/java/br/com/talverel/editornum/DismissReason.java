/*
 * Reasons a keypad popup closed, stored in NumericEditor.mResultadoDialog and read by
 * DismissCancelListener.
 */
package br.com.talverel.editornum;

@SuppressWarnings( "unused" )
public enum DismissReason {
    /**
     * DismissCancelListener treats this first value as "no reason set yet" and replaces it on
     * dismiss.
     */
    CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO   ( "CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO"  )
    ,
    CTE_MOTIVO_DISMISS_BOTAO_ENTER        ( "CTE_MOTIVO_DISMISS_BOTAO_ENTER"       ),
    CTE_MOTIVO_DISMISS_BOTAO_VOLTAR       ( "CTE_MOTIVO_DISMISS_BOTAO_VOLTAR"      ),
    CTE_MOTIVO_DISMISS_BOTAO_ESC          ( "CTE_MOTIVO_DISMISS_BOTAO_ESC"         ),
    CTE_MOTIVO_DISMISS_BACK_DO_DROID      ( "CTE_MOTIVO_DISMISS_BACK_DO_DROID"     )
    ;

    /**
     * Each label repeats its constant's name exactly.
     */
    private String label;

    DismissReason( String label ) {
        this.label = label;
    }

}
