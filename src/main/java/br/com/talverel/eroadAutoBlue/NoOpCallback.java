package br.com.talverel.eroadAutoBlue;

import br.com.talverel.eroadAutoBlue.paint.PaintListener;

/** Implementação vazia de PaintListener. */
final class NoOpCallback implements PaintListener {}
