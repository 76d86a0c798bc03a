/*
 * Declares three constants and no fields or methods, so each value carries only its name and
 * ordinal.
 */
package br.com.talverel.editornum;

public enum EscSource {
    CTE_ESC_FROM_TECLA_ESC_VIDRO,
    CTE_ESC_FROM_DROID_BACK_BUTTON,
    CTE_ESC_FROM_FORCADO_EXTERNO
}
