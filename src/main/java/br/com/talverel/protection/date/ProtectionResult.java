/*
 * Outcomes of DateValidator.checkDates, each with a numeric code and a display message.
 */
package br.com.talverel.protection.date;

public enum ProtectionResult {

	/**
	 * Code 0 means success even though it is delivered through onError.
	 */
	opErroProtAndroid_NoneOK(0,"Protecao OK"),
    opErroProtAndroid_TodasDatasInvalidas(1,"Todas datas inválidas!"),
    opErroProtAndroid_DataOS_Menor_DataArqBin(2, "DataOS_Menor_DataArqBin"),
    opErroProtAndroid_DataExpiracaoPodridao_Menor_DataOS(3, "DataExpiracaoPodridao_Menor_DataOS");

    private String message;
    private int code;

    private ProtectionResult(int code, String message){
        this.code = code;
        this.message = message;
    }

    public String getMessage(){
        return this.message;
    }
}
