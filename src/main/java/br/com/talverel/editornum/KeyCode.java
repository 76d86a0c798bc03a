package br.com.talverel.editornum;

/**
 * Keys handed to NumericEditor.handleKey by the key listeners.
 */
public enum KeyCode {
    CTE_ZERO,
    CTE_HUM,
    CTE_DOIS,
    CTE_TRES,
    CTE_QUATRO,
    CTE_CINCO,
    CTE_SEIS,
    CTE_SETE,
    CTE_OITO,
    CTE_NOVE,
    CTE_PONTO_DECIMAL,
    CTE_BACKSPACE,
    CTE_BOTAO_MAIS,
    CTE_BOTAO_MENOS,
    CTE_ENTER,
    CTE_VOLTAR,
    CTE_ESCx,
    CTE_ESC_FORCADO_EXTERNO
}
