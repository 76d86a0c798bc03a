/*
 * Three choices for the auxiliary button, persisted by RoadBookConfig under opBotaoAux.
 */
package br.com.talverel.eroadAutoBlue.options;

public enum BotButtonOption {              OP_BOT_SEMFUNCAO, OP_BOT_MODO_MARCACAO, OP_BOT_CONFIGURAR }
