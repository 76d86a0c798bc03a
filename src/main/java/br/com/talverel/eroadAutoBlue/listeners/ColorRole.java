/*
 * Color slot constants, from four fields to three references, passed to the palette opener.
 */
package br.com.talverel.eroadAutoBlue.listeners;

public enum ColorRole {
    cteCor_CampoA,
    cteCor_CampoB,
    cteCor_CampoC,
    cteCor_CampoD,

    cteCor_RefPassada,
    cteCor_RefDaVez,
    cteCor_RefFutura
}
