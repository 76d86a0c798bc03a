/*
 * Time display style options as bare constants. The enum has no fields or methods, so only each
 * constant's name and order tell them apart.
 */
package br.com.talverel.time;

public enum TimeFormat {
    opHMSC,
    opHMS_Arred,
    opHMS,
    opHMS_REGRESSIVO_Arred,
    opMSC,  /* minutos, segundos e centésimos*/
    opMS_Arred,
    opHhMM,
    opTNav_Segundo_SemSinal,
    opTNav_Decimo_SemSinal,
    opTNav_Segundo_SemSinal_OTIMIZADO,
    opTNav_Decimo_SemSinal_OTIMIZADO,
    opHMSD,
    opHr_Min_SegTexto,
    opHMSC_SINAL_VARIAVEL;
}
