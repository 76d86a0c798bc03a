/*
 * Compares two consecutive touch points and reports the movement between them.
 */
package br.com.talverel.navigation;

import br.com.talverel.model.TouchPoint;

public final class MovementClassifier {
    /**
     * A null argument gives opPMM_Outrox. If both states are 0, a higher current speed gives Sobe
     * and an equal or lower speed gives Desce, so 40 then 50 gives Sobe and 50 then 50 gives
     * Desce. Current state 0 after any other state gives Outrox, state 2 gives neutral, state 1
     * gives Desloc, and any other state gives Outrox.
     */
    public static MovementKind classify(TouchPoint previous, TouchPoint current) {
        MovementKind result = MovementKind.opPMM_Outrox;
        if ((previous != null) && (current != null)) {
            switch (current.state) {
                case 0:
                    if (previous.state == 0) {
                        result = current.speed > previous.speed ? MovementKind.opPMM_Sobe : MovementKind.opPMM_Desce;
                    }
                    break;
                case 2:
                    result = MovementKind.opPMM_Prox_Neutro;
                    break;
                case 1:
                    result = MovementKind.opPMM_Prox_Desloc;
            }
        }
        return result;
    }
}
