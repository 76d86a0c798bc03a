package br.com.talverel.editornum;

/**
 * Extra keys of an edit: the VOLTAR key and/or the +/- keys.
 */
public enum EditMode {
    CTE_EDIT_SIMPLES,
    CTE_EDIT_SIMPLES_COM_INCDEC,
    CTE_EDIT_COM_TEC_VOLTAR,
    CTE_EDIT_COM_TEC_VOLTAR_COM_INCDEC
}
