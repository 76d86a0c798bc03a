package br.com.talverel.eroadAutoBlue.paint;

// Ouvinte repassado ao PaintView
public interface PaintListener {
}
