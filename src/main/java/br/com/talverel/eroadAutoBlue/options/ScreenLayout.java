/*
 * Three screen layout choices; OP_TELA_TOPO_CONFIGx is the fallback for opTipoLayoutTela.
 */
package br.com.talverel.eroadAutoBlue.options;

public enum ScreenLayout
  { OP_TELA_VAZIA
  , OP_TELA_TOPO_CONFIGx
  , OP_TELA_DIREITA_CONFIGx
  }
