package br.com.talverel.dialog;

import br.com.talverel.editornum.FinalizeResultListener;

/**
 * Receives the value an EditValueDialog confirms; a cancelled edit calls nothing.
 */
public interface EditValueListener extends FinalizeResultListener {
}
