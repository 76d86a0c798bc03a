/*
 * Results of MovementClassifier.classify, where opPMM_Outrox is the fallback.
 */
package br.com.talverel.navigation;

public enum MovementKind {
    opPMM_Sobe,
    opPMM_Desce,
    opPMM_Prox_Neutro,
    opPMM_Prox_Desloc,
    opPMM_Outrox;
}
