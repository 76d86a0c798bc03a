/*
 * Seven screen modes; no field in RoadBookConfig stores a ScreenMode.
 */
package br.com.talverel.eroadAutoBlue.options;

public enum ScreenMode
  { NAVEGACAO
  , APONTAMENTOx
  , ONDE_ESTOU
  , ME_ACHANDOx
  , MARCACAO_SELECAO_NORMAL
  , MARCACAO_EDICAO_PAINT
  , MARCACAO_SELECAO_CUP
  }
