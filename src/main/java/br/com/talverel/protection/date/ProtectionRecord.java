package br.com.talverel.protection.date;

import java.util.Calendar;

import br.com.talverel.file.BinaryPropertyManager;
import br.com.talverel.packUtilsTotem.ByteUtils;

/**
 * 16-byte record: bytes 2-3 sequence, 4-7 timestamp, 8-11 expiry, all little-endian, 12 state, 13
 * flags, 15 checksum; bytes 0, 1 and 14 stay zero.
 */
public final class ProtectionRecord {

	//Informacoes principais longas
	public int sequence, timestamp, expiry, lastError;
	//Informacoes complementares
	public Calendar date;	
	public byte flags, state;
	//FileHandler
	private BinaryPropertyManager store;
	
	//construtor
	public ProtectionRecord(BinaryPropertyManager manager){		
		this.store = manager;
		this.sequence =  0;
		this.timestamp = 0;
		this.flags =  0;
		this.state =  0;
		this.lastError =  -1;		
	}
		
	/***
	 * seta o campo checksum em um bloco de dados
	 */
	private static void setChecksum(byte[] buffer){
		buffer[15] = ProtectionRecord.computeChecksum(buffer);		
	}
	
	/**
	 * Calcula o checksum agregado em um bloco de dados de 16 bytes (xor dos 15 primeiros bytes mais 1)
	 */
	private static byte computeChecksum(byte[] buffer) {
		byte checksum = 0;
		for(byte i=0; i<(buffer.length - 1); i++)
			checksum = (byte) (checksum ^ buffer[i]);
		// Example: with only bytes 0 and 1 set, to 0x03 and 0x05, the XOR is 0x06 and the stored
		// checksum is 0x07.
		return (byte) (checksum + 1);
	}
	
	/**
	 * Dumps a record's contents into a new 16-byte buffer and writes it to the store.
	 */
	public void write(){		
		byte[] buffer = new byte[16];
		
		//copiando para o buffer
		int sequence = this.sequence;
		int timestamp = this.timestamp;
		// Only the low 16 bits of sequence are kept, e.g. 70000 (0x11170) is stored as 0x1170,
		// 4464.
		buffer[2] = (byte) ((sequence >> 0) & 0xFF);
		buffer[3] = (byte) ((sequence >> 8) & 0xFF);
		buffer[4] = (byte) ((timestamp >> 0) & 0xFF);
		buffer[5] = (byte) ((timestamp >> 8) & 0xFF);
		buffer[6] = (byte) ((timestamp >> 16) & 0xFF);
		buffer[7] = (byte) ((timestamp >> 24) & 0xFF);
		buffer[8] = (byte) ((expiry >> 0) & 0xFF);
		buffer[9] = (byte) ((expiry >> 8) & 0xFF);
		buffer[10] = (byte) ((expiry >> 16) & 0xFF);
		buffer[11] = (byte) ((expiry >> 24) & 0xFF);
		buffer[12] = state;
		buffer[13] = flags;
		//setando o checksum no buffer
		ProtectionRecord.setChecksum(buffer);
		//gravando no arquivo		
		store.writeDataBlock(buffer);
	}
	
	/***
	 * Reads a data-record from a HandlerFile.
	 */
	
	public boolean read(){
		boolean bSuccess = false;
		byte[] file = BinaryPropertyManager.readFile(store.targetFile);		
		byte[] buffer = new byte[16];
		
		//copiando do arquivo
		int posRead = 1024;
		for(int i=0 ; i< buffer.length ; i++){
			// The record is read from offset 1024, so the file must hold at least 1040 bytes.
			buffer[i] = file[i+posRead];
		}
		
		if (ProtectionRecord.computeChecksum(buffer) == buffer[15]){
			// Arguments go from the highest offset down, mirroring the little-endian layout
			// write() uses.
			int nSequence = ByteUtils.bytesToInt((byte) 0, (byte) 0, buffer[3], buffer[2]);
			int nTimeStamp = ByteUtils.bytesToInt(buffer[7], buffer[6], buffer[5], buffer[4]);
			int nExpiry = ByteUtils.bytesToInt(buffer[11], buffer[10], buffer[9], buffer[8]);
			sequence = nSequence;
			timestamp = nTimeStamp;
			expiry = nExpiry;
			state = buffer[12];
			flags = buffer[13];
			if (timestamp == 0)
				timestamp = 1;
			bSuccess = true;
		}		
	    return bSuccess;
	}	
	
	/**
	 * Limpa o registro de configuracao
	 * */
	public void clear(){
		byte[] buffer = new byte[16];
		for(byte i=0; i<buffer.length; i++)
			buffer[i] = 0;
		// A cleared block still carries a valid checksum, so read() accepts it and yields every
		// field zero except timestamp, which becomes 1.
		ProtectionRecord.setChecksum(buffer);
		store.writeDataBlock(buffer);
	}
	

}
