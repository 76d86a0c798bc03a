/*
 * Callbacks for DateValidator.checkDates; onError also receives the success value
 * opErroProtAndroid_NoneOK.
 */
package br.com.talverel.protection.date;

import java.util.Calendar;

/*
 *   Listener do gerenciador de protecao Android
 */

public interface DateCheckListener {

    public abstract void onError(ProtectionResult result);

    public abstract void onLastUseSet(Calendar date);

    public abstract void onFutureLastUse(Calendar date);
}
