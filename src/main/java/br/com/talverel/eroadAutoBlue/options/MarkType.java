/*
 * Two marking modes; RoadBookConfig falls back to CTE_MARK_NORMAL for opTipoMarcacao.
 */
package br.com.talverel.eroadAutoBlue.options;

public enum MarkType { CTE_MARK_NORMAL, CTE_MARK_CUP }
