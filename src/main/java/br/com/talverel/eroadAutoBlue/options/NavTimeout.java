/*
 * Five navigation timeout choices; opTmrNvg_20Seg is the fallback for opTmrOutTelaNaveg.
 */
package br.com.talverel.eroadAutoBlue.options;

public enum NavTimeout { opTmrNvg_NAOUSAR, opTmrNvg_5Seg, opTmrNvg_10Seg, opTmrNvg_20Seg, opTmrNvg_30Seg }
