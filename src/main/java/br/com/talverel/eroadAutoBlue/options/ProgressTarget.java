/*
 * Two progress targets; no RoadBookConfig field reads or writes either constant.
 */
package br.com.talverel.eroadAutoBlue.options;

public enum ProgressTarget { CTE_PROGRESS_PROX_REF, CTE_PROGRESS_PROX_TRC }
