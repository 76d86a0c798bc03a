/*
 * Checks the current day against build, binary, expiry and last-use dates and reports the outcome
 * through a DateCheckListener. Callers set the public date fields, then call checkDates, which
 * also recomputes daysRemaining. The first rule that fails decides the error. All outcomes,
 * success included, arrive through listener methods and not as a return value.
 */
package br.com.talverel.protection.date;

import android.content.Context;

import java.util.Calendar;

import br.com.talverel.packUtilsTotem.DateUtils;
import br.com.talverel.time.CalendarFormat;
import br.com.talverel.time.DateFormatter;

public final class DateValidator{

    //datas utilizadas na verificacao
    public Calendar expiryDate = null;
    private Calendar buildDate = null;
    private Calendar binaryDate = null;
    public Calendar lastUseDate = null; 
    private Calendar minDate = null;
    
    private DateCheckListener listener = null; 
    private Context context;
    
    //variaveis para temporizacao
    public int daysRemaining;

    public DateValidator ( Context context, DateCheckListener listener ) {
        this.listener = listener;
        this.context = context;  
        //data minima aceita: 01/06/2014
        minDate = Calendar.getInstance();
        // Calendar months are zero-based, so 5 is the sixth month.
        minDate.set(2014, 5, 1, 0, 0, 0);
    }

    /**
     * True only for a non-null date on or after minDate; null or a failed comparison gives false.
     */
    private boolean IsAfterMinDate( Calendar aDate){
    	boolean result = false;
    	if (aDate != null){
    		try {
    			if (aDate.compareTo(minDate) >= 0)
    				result = true;
    		} catch (Exception E) {    			
    		}
    	}
        return result;
    }

    /*
     *   CheckDates
     * 
     *   Verifica validade das datas
     */
    public void checkDates(CheckReason aReason){   
    	//pegando a data atual
    	Calendar dateOS = Calendar.getInstance();
    	DateUtils.clearTime(dateOS);
        Calendar dateNow = Calendar.getInstance();
        DateUtils.clearTime(dateNow);
    	
        //inicializando a data de expiracao do sistema!    	
    	DateUtils.clearTime(expiryDate);
    	// Computed before any check, so it is refreshed even when an error is reported.
    	daysRemaining = DateUtils.daysBetween(dateNow,expiryDate);

        // Rules apply in order and the first match wins: no valid date at all, then today before
        // the binary date, then expiry before today.
        if (!( IsAfterMinDate(buildDate) ||  IsAfterMinDate(binaryDate) ||  IsAfterMinDate(expiryDate)
                ||  IsAfterMinDate(lastUseDate) )){
            listener.onError( ProtectionResult.opErroProtAndroid_TodasDatasInvalidas );
        } else if (IsAfterMinDate(binaryDate) && (dateOS.compareTo(binaryDate) < 0) ){
            listener.onError(ProtectionResult.opErroProtAndroid_DataOS_Menor_DataArqBin);
        } else if (IsAfterMinDate(expiryDate) && (expiryDate.compareTo(dateOS) < 0)){
            listener.onError(ProtectionResult.opErroProtAndroid_DataExpiracaoPodridao_Menor_DataOS);

        } else {
            if (IsAfterMinDate(lastUseDate) ) {
                //Verificar stamp
                String message = "now=" + DateFormatter.formatCalendar(dateOS, CalendarFormat.opCAL_DataHMS);
                message += "ultimo uso=" +DateFormatter.formatCalendar(lastUseDate, CalendarFormat.opCAL_DataHMS);

                // An earlier last use with the last-use reason calls onLastUseSet with today, then
                // still falls through to the success report below.
                if (lastUseDate.compareTo(dateOS) < 0 ){
                    //Data atual maior que a data do ultimo uso
                    if (aReason == CheckReason.CTE_MOTIVO_VERIFICA_DATA_SETADO_ULTIMO_USO) {
                        listener.onLastUseSet(dateOS);
                    }
                } else if(lastUseDate.compareTo(dateOS) > 0){
                    //Data do ultimo uso maior que data atual! aconteceu no futuro!?
                    if (aReason == CheckReason.CTE_MOTIVO_VERIFICA_DATA_SETADO_ULTIMO_USO)
                        listener.onFutureLastUse( lastUseDate);
                    // A future last use ends the check with no success report, and with any other
                    // reason no callback runs at all.
                    return;
                }
            }

            // Success goes through onError, also when last use is invalid or equals today.
            listener.onError(ProtectionResult.opErroProtAndroid_NoneOK);
        }

    }
    
}
