package br.com.talverel.sound;

/**
 * Each constant gets a sound only through its case in SoundManager.playEvent.
 */
public enum SoundEvent {
    opTecBotaoDialogs, opTecMenu, opTecCancelar, opTeclaComum,
    // NAO USAR, eh um
    // tone .... muito
    // lento e trava a CPU
    opBeepTone_NAO_USAR_EH_LENTO_TRAVA_CPU, opFalhaOperacao, opBeepCurto, opFalhaGraveSistema;

}
