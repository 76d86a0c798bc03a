/*
 * Edits one slot's status word in BitmapFileStore's table and ends each call with writeFlag to
 * save it: bits 0-1 status flags, 3-5 type, 6 direction, 7-8 counter.
 */
package br.com.talverel.eroadAutoBlue.storage;

public final class BotStatusOps {

	public static void resetType( int id , byte type ) {
		
		BitmapFileStore.setType( id, type );
   	
		BitmapFileStore.setField(id, (byte) 7 , (byte) 0);
		BitmapFileStore.writeFlag( id );
	}

	public static void setStatus( int id, boolean offline, boolean desconectado ) {
		BitmapFileStore.setFlag(  id, (byte) 0,  offline );
		BitmapFileStore.setFlag(  id, (byte) 1,  desconectado );
		BitmapFileStore.setType( id, (byte) 0 );
		BitmapFileStore.setField(id, (byte) 7 , (byte) 0);
		BitmapFileStore.writeFlag( id );
	}

	/**
	 * Repeats in one direction raise the counter, capped at 2; a change restarts it at 1: inc with
	 * bit 6 set and counter 1 gives 2, then dec gives 1.
	 */
	public static void advanceCounter(boolean inc, int chave) {
		boolean step = BitmapFileStore.getFlag(  chave , (byte) 6);
		int  flag = BitmapFileStore.getField(  chave , (byte) 7 );
	
		byte count = 0;
		if ( inc ) {		// incrementar contador
			count = 1; 
			if ( step )
				  count = (byte) (flag + 1); 
			step = true;	// avançar contador
		}
		else
		{
			count = 1; 
			if ( !step )
			   count = (byte) (flag + 1);
			step = false; 
			}
		if ( count > 2 )
			count = 2;
		BitmapFileStore.setFlag(chave , (byte) 6, step);
		BitmapFileStore.setField(chave, (byte) 7 , count);
		BitmapFileStore.writeFlag(chave);
	}
	
}
