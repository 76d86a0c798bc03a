/*
 * Two modes that SoundManager.start2 accepts. CTE_SOM_BLUE_FAZ_NADA stops any keep-alive timer.
 * The other mode starts a repeating timer that plays a low-priority sound. DEFAULT_ACTION picks
 * the first mode.
 */
package br.com.talverel.sound;

public enum BlueSoundAction {
    CTE_SOM_BLUE_FAZ_NADA("Nenhuma ação\nFunciona normalmente","Nenhuma ação\nFunciona normalmente"), 
    CTE_SOM_BLUE_PULSO_TIRA_STANDBY("Emitir pulso falso"+ "\nPara manter fone ativado","Emitir pulso falso"+ "\nPara manter fone ativado");
    /**
     * Each constant stores a label and a hint, and both constants pass the same text for both.
     */
    private final String label, hint;

    BlueSoundAction(final String label, final String hint) {
        this.label = label;
        this.hint = hint;
    }

    public final static BlueSoundAction DEFAULT_ACTION = BlueSoundAction.CTE_SOM_BLUE_FAZ_NADA;

}
