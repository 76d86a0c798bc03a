package br.com.talverel.editornum;

/**
 * Keyboard drawn by NumericEditor.computeLayout; KeyboardLayout pairs two of them.
 */
public enum KeyboardType {
    CTE_TIPO_LAYOUT_TECLADO_NUMERICO_GRANDE,
    CTE_TIPO_LAYOUT_TECLADO_NUMERICO_REDUZIDO,
    CTE_TIPO_LAYOUT_TECLADO_SIMPLIFICADO_REDUZIDO
}
