/*
 * Three constants with no fields or methods; CTE_FUNC_NONE comes first, so its ordinal is 0.
 */
package br.com.talverel.editornum;

public enum FuncMode {

    CTE_FUNC_NONE,
    CTE_FUNC_EDICAOKM_1_METRO,
    CTE_FUNC_EDICAOKM_10_METRO

}
