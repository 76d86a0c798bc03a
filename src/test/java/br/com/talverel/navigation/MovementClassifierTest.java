/*
 * Checks which movement sign MovementClassifier picks from a previous and a next touch point,
 * given only their state and speed.
 */
package br.com.talverel.navigation;

import static org.junit.Assert.assertEquals;

import br.com.talverel.model.TouchPoint;
import org.junit.Test;

public class MovementClassifierTest {
  @Test
  public void picksTheSignForTheNextSection() {
    assertEquals(MovementKind.opPMM_Sobe, MovementClassifier.classify(point(0, 500), point(0, 600)));
    // An unchanged speed of 600 already gives Desce, not Sobe.
    assertEquals(MovementKind.opPMM_Desce, MovementClassifier.classify(point(0, 600), point(0, 600)));
    assertEquals(MovementKind.opPMM_Prox_Neutro, MovementClassifier.classify(point(0, 500), point(2, 0)));
    assertEquals(MovementKind.opPMM_Prox_Desloc, MovementClassifier.classify(point(2, 0), point(1, 0)));
    assertEquals(MovementKind.opPMM_Outrox, MovementClassifier.classify(point(1, 0), point(0, 500)));
    // A null previous point is accepted and gives Outrox.
    assertEquals(MovementKind.opPMM_Outrox, MovementClassifier.classify(null, point(1, 0)));
  }

  private static TouchPoint point(int state, int speed) {
    TouchPoint p = new TouchPoint();
    p.state = (byte) state;
    p.speed = speed;
    return p;
  }
}
