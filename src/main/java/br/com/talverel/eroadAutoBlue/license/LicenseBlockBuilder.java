package br.com.talverel.eroadAutoBlue.license;

import br.com.talverel.model.RoadBookReader;

import java.util.Calendar;

public final class LicenseBlockBuilder 
{
	public static byte [] buildHeader(LicenseInfo info)
	{   /* HEADER
	     * 16 bytes de identificação
	     * -- 2 Para delta de dias desde a data inicial da licença.
	     * -- 2 Reservados (zerados)
		 */
        byte [] buff = new byte[ RoadBookReader.getInfo().digest.length + 2 + 2 ];
        // 16 byte ids
        for(int i = 0; i < 16; i++)
        {buff[i] =RoadBookReader.getInfo() .digest[i];}
	    // Whole days since startDate, rounded down; a start date in the future gives 0. Example:
	    // 3.5 days later gives 3.
	    int delta;
	    Calendar cal =Calendar.getInstance();
	    long dateStart =info.startDate.getTimeInMillis();
	    long dateNow   =cal.getTimeInMillis();
	    if (dateNow < dateStart)
	    {delta = 0;}
	    else {delta = ((int)( (dateNow -dateStart) / (1000*60*60*24)) );}
	    
	    // Stored low byte first. Only the low 16 bits are kept, so 65536 days would wrap to 0.
	    buff[16] = (byte)(delta >> 0);
	    buff[17] = (byte)(delta >> 8);
	    
	    // 2 Bytes reservados
	    buff[18] = 0;
	    buff[19] = 0;
	    
	    return buff;
	}
}
