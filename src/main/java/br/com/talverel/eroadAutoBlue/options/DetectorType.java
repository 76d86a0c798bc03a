/*
 * Two detector choices; RoadBookConfig falls back to CTE_TIPODETECTOR_MARCAR_BORDAKM for
 * opTipoDetectorRefs.
 */
package br.com.talverel.eroadAutoBlue.options;

public enum DetectorType
  { CTE_TIPODETECTOR_NAOMARCAR
  , CTE_TIPODETECTOR_MARCAR_BORDAKM
  }
