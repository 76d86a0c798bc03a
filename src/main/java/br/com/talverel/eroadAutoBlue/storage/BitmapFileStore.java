package br.com.talverel.eroadAutoBlue.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import br.com.talverel.eroadAutoBlue.util.FileConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Static store of bitmaps in one random-access file. Layout: 1 status byte, a 4-byte slot count,
 * then three tables of 8-byte longs (pointers, system words, future data), then bitmap records
 * appended as a 4-byte length plus PNG bytes. A pointer of 0 means the slot is empty.
 */
public final class BitmapFileStore {

	private static byte VERS = 0;
	private static RandomAccessFile arquivo = null;
	private static long[] ponteiros = null;
	private static long[] array_sys = null;
	private static long [] array_futuro = null;
	
	
	/**
	 * Rewrites the header and all three tables from memory, starting at offset 0. Bitmap records
	 * after the tables are left alone. Failures are printed, not thrown.
	 */
	public static void writeAll() { 
		
		 
		 try {
			
			 arquivo.seek(0);
		
			 //grava o estado do arquivo 
			 arquivo.writeByte( 1 );
					
			 //grava o tamanho da tabela de ponteiros
			 arquivo.writeInt( ponteiros.length );		
		 	
			 //grava a tabela de ponteiros 
			try {
			 for ( int x = 0; x < ponteiros.length; x++ )
				arquivo.writeLong( ponteiros[x] );
			}
			catch (Exception e2) { throw new StorageException("Falha ao gravar Lista de Ponteiros"); }
			
			 //grava a tabela de sistema
			try { 
			 for ( int x = 0; x < array_sys.length; x++ )
				arquivo.writeLong( array_sys[x] );
			}
			catch (Exception e2) { throw new StorageException("Falha ao gravar Lista de Futuro A"); }
			 
			//grava a tabela futuro
			try {
			for ( int x = 0; x < array_futuro.length; x++ )
				arquivo.writeLong( array_futuro[x] );
			}
			catch (Exception e2) { throw new StorageException("Falha ao gravar Lista de Futuro B"); }
						
		} catch (Exception e) {
			
			e.printStackTrace();
		
		}
		 	 
	}
	
 
	
	/**
	 * Opens or creates the bitmap file in the data directory. num_slots only sizes a new file; an
	 * existing one keeps its stored count. When the file can't be opened, the store holds no
	 * slots: every slot reads as empty and nothing is written.
	 */
	public static void open( int num_slots )
	{
		String path = new StringBuilder(String.valueOf(FileConstants.folder)).append(FileConstants.mraName).toString();
		File file = new File( path );
		try {
			openFile( file, num_slots );
		} catch (Exception e) {
			e.printStackTrace();
			ponteiros = array_sys = array_futuro = new long[0];
		}
		
	}
	
	/**
	 * Appends the bitmap as PNG at the end of the file and points the slot at it. Older records
	 * are never reclaimed. A null bitmap stores pointer 0, and an out-of-range index does nothing.
	 */
	public static void saveBitmap( int index, Bitmap bm ) {
		
		 
		 long pos_ponteiro = 0;
		 
		 if ( index < 0 || index > ponteiros.length-1 )
			 return; 
		 
		 try {
			try {
				// grava sempre no final do arquivo
				if ( bm == null )
					ponteiros[index] = 0;
				else {

					// The new record starts at the current end of file, so earlier records keep
					// their offsets.
					pos_ponteiro = arquivo.length();
				
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					bm.compress( Bitmap.CompressFormat.PNG, 100, stream );
					byte[] byteArray = stream.toByteArray();
					int tamanho = byteArray.length;	
				
						arquivo.seek(pos_ponteiro);
						arquivo.writeInt( tamanho );
						arquivo.write(byteArray); 
						
						ponteiros[index] = pos_ponteiro;
					}
				}
			  catch (IOException e) {
					throw new StorageException("Erro ao Escrever Objetos");
			  }
				
			   long pos_saveptr = 0;
			try {
				// tabela de ponteiros começa após o cabeçalho de 5 bytes
			 	pos_saveptr = index * 8 + 5;
			   	// Example: slot 3 lands at 3 * 8 + 5 = 29, inside the pointer table.
			   	arquivo.seek( pos_saveptr );
			   	arquivo.writeLong(pos_ponteiro);
			} catch (Exception e2) { throw new StorageException("Falha ao gravar Lista de Futuro"); }
		 } catch (StorageException e) {
			 e.printStackTrace();
		 }
		    
	}
	
	 
	/**
	 * Allocates the three tables using the file's stored count, or size for a new file, then loads
	 * them or writes them out.
	 */
	private static void openFile( File arqUsuario, int size ) throws FileNotFoundException, Exception 
	{
		boolean criar = !arqUsuario.exists();
			
		// the file of the road book opened before is closed first
		if (arquivo != null)
			arquivo.close();
		arquivo = new RandomAccessFile(arqUsuario,"rw");
		 
		if ( criar ) {
			VERS = 1 ;
			ponteiros = new long[size];
			array_futuro = new long[size];
			array_sys = new long[size];
			}
		else {
			// The slot count read from the header wins over the requested size.
			int num_ptrs = readHeader();
			 ponteiros = new long[num_ptrs];
			 array_futuro = new long[num_ptrs];
			 array_sys = new long[num_ptrs];
			}

		// evita tentar ler um arquivo que não existe
		if ( ! criar ) {
			try {
				arquivo.seek(0 + 5); //pula os dados de controle
				readPointers();
				readFlags();			// ler bandeiras
				readFutureData();		//ler dados futuros
				} 
			catch (IOException e) { throw new StorageException("Falha ao Carregar o Arquivo"); }
			 
		}
		else {
			//caso criado agora grava um arquivo vazio
			 writeAll();
			 }
	 
		 
		 for (int c = 0; c < ponteiros.length; c++ ) {
			   }
	    	
	}
	

	// função para conferir bandeiras
	public static boolean  getFlag( int index , byte bit ) {

		// Tests one bit of the slot's system word; an out-of-range index reads as false.
		if ( index < 0 || index > array_sys.length-1 )
			return false; 

		boolean result = false;

		if ( ( array_sys[index] & (1L << bit) ) != 0 )
			result = true;

		return result;
	}
	


	/**
	 * Reads the 2-bit field starting at initbit, giving 0 to 3. For example, word 0x80 with
	 * initbit 7 gives 1. An out-of-range index gives 0.
	 */
	public static byte getField( int index, byte initbit ) {
			
			if ( index < 0 || index > array_sys.length-1 )
				return 0; 

			long mask = 3L; // campo de 2 bits
			
			long bitvalue = array_sys[index] & ( mask << initbit );
	  
			bitvalue = bitvalue >> initbit;
			 
			
			return (byte) bitvalue;
			

	}


	
   // função carregar dados do Cabeçalho
	private static int readHeader() {

		// Reads the status byte and slot count from offset 0. If the read fails, the count stays
		// 0.
		int tamanho = 0 ;
		try { 
			arquivo.seek(0);
			
			VERS = arquivo.readByte(); 
			tamanho = arquivo.readInt();	
		} catch (IOException e) {
		  e.printStackTrace();				
		}
		 
		return tamanho;
	}

	
	 
	
	/**
	 * Returns null for an empty or out-of-range slot, or when reading fails.
	 */
	public static Bitmap loadBitmap( int index ) {
		Bitmap obj = null;  
		try {
			obj = decodeBitmap(index);
		} catch (StorageException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	//função carregar Ponteiros
	private static void readPointers() throws StorageException {
		
		try { 
		for ( int x = 0; x < ponteiros.length; x++ ) 
		  ponteiros[x] = arquivo.readLong();
		} catch (Exception e2) { throw new StorageException("Falha ao Ler Lista de Ponteiros"); }

		
	}
	
	 
	/**
	 * Empties the slot by pointer only and rewrites all tables; the PNG bytes stay in the file.
	 * An out-of-range index does nothing.
	 */
	public static void clearBitmap( int index ) {
		
		if ( index < 0 || index > ponteiros.length-1 )
			return; 
		ponteiros[index] = 0;
		
	 	writeAll();
		 
	}

	
	
   
	/**
	 * Stores a 3-bit type in bits 3 to 5 of the system word. For example, campo 5 gives 5 << 3 =
	 * 40. Only memory changes until writeFlag.
	 */
	public static void setType( int index , byte campo )
	{
	
		if ( index < 0 || index > array_sys.length-1 )
			return; 
	 
		long b_info = array_sys[index];
	  // limpar os bits....
		b_info = b_info & ~(7L << 3);
	 
	// grava agora
		b_info = b_info | ( (long)  campo << 3 );
		array_sys[index] = b_info;
		
	}

	//função carregar bandeiras
	private static void readFlags() throws StorageException {
		
		try { 
		for ( int x = 0; x < array_sys.length; x++ ) 
			array_sys[x] = arquivo.readLong(); 
		} catch (Exception e2) { throw new StorageException( "Falha ao Ler Lista de Array Futuro");}

	}

	
	/**
	 * Flips bit 2 of the slot's system word, in memory only.
	 */
	public static void toggleFlag(int index) {
	 
		if ( index < 0 || index > array_sys.length-1 )
			return; 
		
		
		setFlag(index, (byte) 2, !getFlag(index,(byte)2 ) );	// altera bandeira
		
		
		
	}

	


	/**
	 * Reads the 3-bit type from bits 3 to 5, giving 0 to 7.
	 */
	public static byte getType(int index) {
	 
		if ( index < 0 || index > array_sys.length-1 )
			return 0; 
		
		
		 	long aux = 7L;
		long bitvalue = array_sys[index] & ( aux << 3 );
		 	bitvalue = bitvalue >> 3;
			return (byte) bitvalue;

	}

			
	
	
    //carrega o array Futuro
	private static void readFutureData() throws StorageException {
	
		try { 
		for ( int x = 0; x < array_futuro.length; x++ ) 
				array_futuro[x] = arquivo.readLong();
		} catch (Exception e2) { throw new StorageException( "Falha ao Ler Lista de Array Futuro");}
		
		
		
	}

 
	
	/**
	 * Writes the slot's in-memory system word to its place in the file, after the header and
	 * pointer table. Failures are ignored.
	 */
	public static void writeFlag( int index )	{
	  
		
	try { 	
		long value = array_sys[index];
	 
		if ( index < 0 || index > array_sys.length-1 )
			return; 
	 
		try { 
			if ( (index < 0) || (index > array_sys.length-1) )
			  return; 
			array_sys[index] = value;
 	 
		// cabeçalho (5 bytes) + tabela de ponteiros + posição da bandeira
		long pos_field = ponteiros.length * 8 + 5 + index * 8;
		// Example: with 10 slots, index 2 gives 10 * 8 + 5 + 2 * 8 = 101.
		arquivo.seek(pos_field);
		arquivo.writeLong(value);
				
		   
		} catch (Exception e2) { throw new StorageException("Falha ao gravar Lista de Futuro"); }
		
				
	  } catch (Exception e) {  } 
		
		 
	}
	
	
	
	
	
	/**
	 * At the slot's pointer, reads a 4-byte length and then that many PNG bytes. Pointer 0 gives
	 * null.
	 */
	private static Bitmap decodeBitmap(int index) throws StorageException {
	
		Bitmap bm_temp = null; 
		 
		if ( index < 0 || index > ponteiros.length-1 )
			return bm_temp; 
		
		long pos = ponteiros[index];
	 
	
			if ( pos != 0 ) {
			
			try {
				arquivo.seek(pos);
				int c = arquivo.readInt();
				byte[] byteArray = new byte[c];
				arquivo.read(byteArray);
			 
				try {
					// A decode failure is logged and leaves the result null.
					bm_temp = BitmapFactory.decodeStream( new ByteArrayInputStream(byteArray) );
				} catch (Exception e)  {
					 Log.e("Error Get",e.getMessage(),e);
					}
				 
			} catch (IOException e1) { throw new StorageException("Erro ao Ler Objeto"); }
			catch (Exception e1) 
				{ throw new StorageException("Erro ao Converter Objeto"); }
		}
	
		return bm_temp;
		
	}



	/**
	 * Sets or clears bit campo of the slot's system word, in memory only.
	 */
	public static void setFlag(int index, byte campo, boolean state) {
		 
		if ( index < 0 || index > array_sys.length-1 )
			return; 

		if ( state )
		//liga a bandeira
			array_sys[index] = array_sys[index] | ( 1L << campo );
		else
		//desliga a bandeira
			array_sys[index] = array_sys[index] & ~( 1L << campo );
	}

	/**
	 * Replaces the 2-bit field at initbit. campo is shifted without a mask, so only values 0 to 3
	 * stay inside the field.
	 */
	public static void setField(int index, byte initbit, byte campo) {
	//initbit = posição inicial para operar

		//primeiro limpar os bits antigos para depois toca-los
		// necessário zerar os bits existentes.
		if ( index < 0 || index > array_sys.length-1 )
			return; 
		
		long mask = 3L; // os bits mascarados
		// Old bits must be cleared first, because OR alone cannot turn a 1 back into 0.
		array_sys[index] = array_sys[index] & ~( mask << initbit );

		array_sys[index] = array_sys[index] | ( (long) campo << initbit );

}

	
}
