/*
 * Five touch action constants; RoadBookConfig neither reads nor writes any of them.
 */
package br.com.talverel.eroadAutoBlue.options;

public enum TouchAction
   { DESLIZAR_PARA_ESQUERDA
   , DESLIZAR_PARA_DIREITA
   , DESLIZAR_PARA_CIMA
   , DESLIZAR_PARA_BAIXO
   , CLIQUE_BOTAO_VOLTAR
   }
