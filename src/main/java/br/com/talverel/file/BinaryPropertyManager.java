package br.com.talverel.file;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A binary file holding one 16-byte data block at offset 1024 (ProtectionRecord's layout).
 */
public class BinaryPropertyManager
{
	private static final int POSICAO_BLOCO = 1024;

	public File targetFile;

	/**
	 * The whole file, or an empty array when it cannot be read.
	 */
	public static byte[] readFile( File aFile )
	{
		byte[] dados = new byte[(int) aFile.length()];
		try( DataInputStream entrada = new DataInputStream( new FileInputStream( aFile ) ) )
		{
			entrada.readFully( dados );
			return dados;
		}
		catch( IOException e )
		{
			return new byte[0];
		}
	}

	/**
	 * Writes the block at offset 1024; a shorter file is extended with zeros up to it.
	 */
	public void writeDataBlock( byte[] bloco )
	{
		try( RandomAccessFile arquivo = new RandomAccessFile( targetFile, "rw" ) )
		{
			arquivo.seek( POSICAO_BLOCO );
			arquivo.write( bloco );
		}
		catch( IOException e )
		{
		}
	}
}
