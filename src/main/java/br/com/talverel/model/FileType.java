/*
 * Enumerates four file kinds, one of which marks an undefined kind.
 */
package br.com.talverel.model;

public enum FileType
{
    CTE_ARQUIVO_MODELO_INDEFINIDO,
    CTE_ARQUIVO_DE_TRECHOS_EXTENSAO_TXT_TOT,
    CTE_ARQUIVO_DE_TRECHOS_EXTENSAO_PMM,
    CTE_ARQUIVO_DE_ROAD_BOOK_EXTENSAO_BIN
}
