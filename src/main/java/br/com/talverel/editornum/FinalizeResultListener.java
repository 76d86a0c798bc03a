package br.com.talverel.editornum;

/**
 * Receives the value confirmed with ENTER; ESC, VOLTAR and back call nothing.
 */
public interface FinalizeResultListener {
    void onValueEntered(int value);
}
