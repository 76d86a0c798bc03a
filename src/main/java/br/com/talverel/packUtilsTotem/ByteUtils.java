/*
 * Combines four bytes into an int, with the first argument as the most significant byte.
 */
package br.com.talverel.packUtilsTotem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteUtils
{
	/**
	 * Byte1 lands at index 0 and is read as the lowest byte under little-endian order, so (0x00,
	 * 0x00, 0x01, 0x02) gives 258.
	 */
	public static int bytesToInt(byte Byte4, byte Byte3, byte Byte2,
			byte Byte1)
	{
		byte[] bytes = new byte[4];
		bytes[3] = Byte4;
		bytes[2] = Byte3;
		bytes[1] = Byte2;
		bytes[0] = Byte1;
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		int i = buffer.getInt();
		return i;
	}
}
