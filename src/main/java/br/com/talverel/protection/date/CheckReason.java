/*
 * Why a date check runs; only SETADO_ULTIMO_USO enables the last-use callbacks of DateValidator.
 */
package br.com.talverel.protection.date;

public enum CheckReason{
    CTE_MOTIVO_VERIFICA_DATA_OUTRO,
    CTE_MOTIVO_VERIFICA_DATA_SETADO_ULTIMO_USO;
}
