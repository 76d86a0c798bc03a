/*
 * Reads a little-endian binary road-book file into static state, so only one road book is held at
 * a time. load opens the file, checks its tag, layout version and the minimum APK and library
 * versions, and verifies an MD5 of the header fields. It then reads four screen rectangles (the
 * last only from layout 4), a key-derived FileHeader, a table of page entries, XOR-masked
 * touch-point records and, for layout 5 and above, an MD5 of everything after the header hash.
 * init must run first, since it allocates the shared read buffers, lists and FileHeader that load
 * and the getters use. The file stays open after load so getBitmap can later seek to a page
 * entry's offset and decode its bitmap.
 */
package br.com.talverel.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import br.com.talverel.packUtilsTotem.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public final class RoadBookReader {
	
	/* Private vars */
	private static boolean initializated = true;
	/**
	 * Layout version from the header; it decides whether the fourth rect, the key bytes, the layer
	 * digest and the whole-file MD5 are read.
	 */
	private static short formatVersion;
	private static int apkVersion;
	private static short minApkVersion;
	private static int libraryVersion;
	private static short minLibVersion;
	private static String title;
	private static String serial;
	private static int routeCount;
	private static int segmentCount;
	/**
	 * MD5 stored in the header, compared with the hash of every byte after the header hash when
	 * the layout is 5 or above.
	 */
	private static byte[] md5Expected;
	/**
	 * Set by init per product; load rejects files whose layout version is lower.
	 */
	private static int minLayoutVersion;
	/**
	 * Kept open after load so getBitmap can seek into it; the next load closes it.
	 */
	private static RandomAccessFile file = null;
	/**
	 * load resets this to a fresh rule with every field zero before the segments are adjusted.
	 */
	private static AdjustmentRule currentRule = null;
	private static FileHeader info = null;
	private static RectHolder rects;
	private static ArrayList pageEntries;
	private static ArrayList segments = null;
	/**
	 * Returned by getSegment for any index outside the list; init gives it state 2.
	 */
	private static TouchPoint segmentsReserva;
	private static ProductType product;
	/**
	 * Scratch buffers sized in init and reused by every read, so each value must be decoded before
	 * the next read overwrites it.
	 */
	private static byte[] intBuffer;
	private static byte byteBuffer[];
	private static byte shortBuffer[];
	private static byte titleBuffer[];
	private static byte tagBuffer[];
	private static byte serialBuffer[];
	private static byte signatureBuffer[];
	
	/**
	 * Reads byteCount bytes from the file's current position, XORs each with xorKey and decodes
	 * them as a bitmap. With a non-zero compression byte the bytes are first run-length expanded
	 * into byteDecompressCount bytes. The first two bytes are overwritten with 'B' and 'M' so
	 * BitmapFactory sees a BMP signature. Negative counts or an IOException during the read give
	 * null.
	 */
	private static Bitmap readBitmap(byte compression, int byteCount, byte xorKey, int byteDecompressCount, RandomAccessFile arquivo)
	{
		if (byteCount < 0 || byteDecompressCount < 0)
			return null;
		
		byte buffer[] = new byte[byteCount];
		Bitmap bitmap = null;
		int i;
		byte decompressed[];
		boolean readOk = true;
		
		try {
			arquivo.read(buffer);
		} catch (IOException e) {
			e.printStackTrace();
			readOk = false;
		}
			
		if (readOk)
		{
			for (i = 0; i < byteCount; i++)
			{
				buffer[i] = (byte) (xorKey ^ buffer[i]);
			}
			
			if (compression == 0)
			{
				// A buffer of one byte or none keeps its bytes and goes to the decoder as it is.
				if (buffer.length > 1)
				{
					buffer[0] = 'B';
					buffer[1] = 'M';
				}
				ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
				return (BitmapFactory.decodeStream(bis));

			} else {
				
				decompressed = new byte[byteDecompressCount];
				decompress(buffer, decompressed);

				if (decompressed.length > 1)
				{
					decompressed[0] = 'B';
					decompressed[1] = 'M';
				}
				
				ByteArrayInputStream bis = new ByteArrayInputStream(decompressed);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at full size into 32-bit ARGB.
				options.inSampleSize = 1;
				options.inPurgeable = true;
				options.inDither = true;
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			
				return BitmapFactory.decodeStream(bis, null, options);
			}
		}
		
		return bitmap;
	}
	
	/**
	 * Returns CTE_ERROR_NONE_OK only after every check passes. Any other code leaves the static
	 * state partly filled from this file, and read failures other than the open escape as
	 * IOException.
	 */
	public static ErrorCode load(String path) throws IOException
	{
		int dataPosition = 0;
		
		// the road book opened before is let go here, so its file is closed first
		if (file != null)
			file.close();
		file = null;
		currentRule = new AdjustmentRule();
		// label and mode are reset before any check, so a failed load does not report the previous
		// file's tag; mode becomes the road-book value only once the tag matches.
		info.label = "";
		info.mode = FileType.CTE_ARQUIVO_MODELO_INDEFINIDO;

		try {
			File f = new File(path);
			
			// A missing path leaves file null and yields CTE_ERROR_FILE_NOT_EXISTES; an exception
			// while opening gives CTE_EXCECAO_RANDOM.
			if (f.exists())
				file = new RandomAccessFile(f, "r");
		}
		catch (Exception ex) {
			return ErrorCode.CTE_EXCECAO_RANDOM;
		}

		if (file == null)
			return ErrorCode.CTE_ERROR_FILE_NOT_EXISTES;
			
		rects = new RectHolder();
		pageEntries.clear();
		segments.clear();
		
		// Collects every header byte from the tag to the check digit, in file order; its MD5 must
		// equal the 16 bytes read right after.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		/* Header registry header */
		file.read(tagBuffer);		
		
		bos.write(tagBuffer);
		String tag = new String(tagBuffer);
		info.label = tag;
		
		// The 8-byte tag is decoded with the platform charset and compared ignoring case.
		if (!tag.equalsIgnoreCase("RBATOTEM"))
			return ErrorCode.CTE_ERROR_TAGx;
		
		info.mode = FileType.CTE_ARQUIVO_DE_ROAD_BOOK_EXTENSAO_BIN;

		/* Title */
		file.read(titleBuffer);
		bos.write(titleBuffer);
		title = new String(titleBuffer);

		/* Version */
		file.read(shortBuffer);
		bos.write(shortBuffer);
		ByteBuffer buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		formatVersion = buff.getShort();

		// Files older than the product's minimum layout from init are rejected before any offsets
		// are read.
		if (formatVersion < minLayoutVersion)
			return ErrorCode.CTE_ERROR_VERSAO_LAYOUT;
		
		/* Reserved area position */
		file.read(intBuffer);
		bos.write(intBuffer);
		buff = ByteBuffer.wrap(intBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		// reservedStart, pagesStart, rectsStart and segmentsStart are absolute file offsets; load
		// later reaches each by reading one byte at a time until the file pointer gets there.
		int reservedStart = buff.getInt();

		/* First page index position */
		file.read(intBuffer);
		bos.write(intBuffer);
		buff = ByteBuffer.wrap(intBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		int pagesStart = buff.getInt();

		/* Total pages */
		file.read(shortBuffer);
		bos.write(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		short pageTotal = buff.getShort();

		/* Not used...*/
		file.read(shortBuffer);
		bos.write(shortBuffer);

		/* Link encript modifier1 */
		file.read(byteBuffer);
		bos.write(byteBuffer);
		
		/* Link encript modifier2, also the count of reserved blocks */
		file.read(byteBuffer);
		bos.write(byteBuffer);
		// This byte is also hashed as part of the header, so changing it breaks the header MD5.
		byte reservedBlocks = byteBuffer[0];
		
		/* MD5 header*/
		md5Expected = new byte[16];
		file.read(md5Expected);
		bos.write(md5Expected);
		
		/* APK minimal version */
		file.read(shortBuffer);
		bos.write(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		minApkVersion = buff.getShort();

		/* Library minimal version */
		file.read(shortBuffer);
		bos.write(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		minLibVersion = buff.getShort();

		/* If the library or the APK is too old, it doesn't work...*/
		if (isLibraryBroken())
			return ErrorCode.CTE_ERROR_LIB_PODRE;
		
		if (isApkBroken())
			return ErrorCode.CTE_ERROR_APK_PODRE;

		/* Route quantity */
		file.read(shortBuffer);
		bos.write(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		routeCount = buff.getShort();
		
		/* Total segments */
		file.read(shortBuffer);
		bos.write(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		// segmentCount is only stored; the record loop below uses segmentTotal, read later.
		segmentCount = buff.getShort();

		/* Separator */
		file.read(tagBuffer);
		bos.write(tagBuffer);

		/* Serial */
		file.read(serialBuffer);
		bos.write(serialBuffer);
		serial = new String(serialBuffer);

		/* Rects position */
		file.read(intBuffer);
		bos.write(intBuffer);
		buff = ByteBuffer.wrap(intBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		int rectsStart = buff.getInt();
		
		/* Segments position */
		file.read(intBuffer);
		bos.write(intBuffer);
		buff = ByteBuffer.wrap(intBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		int segmentsStart = buff.getInt();

		/* Segment quantity */
		file.read(shortBuffer);
		bos.write(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		short segmentTotal = buff.getShort();
		
		/* Key byte 0 */
		file.read(byteBuffer);
		bos.write(byteBuffer);
		// keyByte0 and lengthLow are combined later with bytes from the layout-6 section; for
		// older layouts all of them are zeroed.
		byte keyByte0 = byteBuffer[0];

		/* Length low byte */
		file.read(byteBuffer);
		bos.write(byteBuffer);
		byte lengthLow = byteBuffer[0];

		/* Header check digit */
		file.read(intBuffer);
		bos.write(intBuffer);
		
		/* read all, and create hash*/
		byte[] digest = Md5Hasher.digestMd5(bos.toByteArray());

		// The 16 bytes after the check digit are the stored header MD5, read into serialBuffer,
		// which is free again because serial was already decoded.
		file.read(serialBuffer);

		/* Header hash check */
		if (!Arrays.equals(serialBuffer, digest))
			return ErrorCode.CTE_ERROR_MD5_HEADER;
		
		// Skip up to the rects
		dataPosition = (int) file.getFilePointer();
		// dataPosition marks the first byte after the header hash, where the whole-file MD5 later
		// starts. The loop reads rectsStart minus the pointer bytes, and none if the pointer is
		// already past rectsStart.
		for (int i = (int) file.getFilePointer(); i < rectsStart; i++)
			file.read(byteBuffer);
		
		/* Top 4 x positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		short nlx = buff.getShort();

		/* Top 4 y positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		short nly = buff.getShort();

		/* Bottom 4 x positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		short nmx = buff.getShort();

		/* Bottom 4 y positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		short nmy = buff.getShort();
		
		// Rect takes left, top, right, bottom, so each group of four shorts holds two corners.
		Rect rectE = new Rect(nlx, nly, nmx, nmy);
		rects.visibleBounds = rectE;

		/* Top 5 x positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		nlx = buff.getShort();

		/* Top 5 y positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		nly = buff.getShort();

		/* Bottom 5 x positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		nmx = buff.getShort();

		/* Bottom 5 y positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		nmy = buff.getShort();

		Rect rectF = new Rect(nlx, nly, nmx, nmy);
		rects.innerRect = rectF;
		
		/* Top 6 x positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		nlx = buff.getShort();

		/* Top 6 y positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		nly = buff.getShort();

		/* Bottom 6 x positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		nmx = buff.getShort();

		/* Bottom 6 y positon */
		file.read(shortBuffer);
		buff = ByteBuffer.wrap(shortBuffer);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		nmy = buff.getShort();
		
		Rect rectG = new Rect(nlx, nly, nmx, nmy);
		rects.outerRect = rectG;
		
		/* Top 7 x positon */
		nlx = 0;
		nly = 0;
		nmx = 0;
		nmy = 0;
		// Before layout 4 nothing is read here and pointerRect is an empty rect at the origin.
		if (formatVersion >= 4)
		{
			file.read(shortBuffer);
			buff = ByteBuffer.wrap(shortBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			nlx = buff.getShort();
	
			/* Top 7 y positon */
			file.read(shortBuffer);
			buff = ByteBuffer.wrap(shortBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			nly = buff.getShort();
	
			/* Bottom 7 x positon */
			file.read(shortBuffer);
			buff = ByteBuffer.wrap(shortBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			nmx = buff.getShort();
	
			/* Bottom 7 y positon */
			file.read(shortBuffer);
			buff = ByteBuffer.wrap(shortBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			nmy = buff.getShort();
		}
		
		Rect rectH = new Rect(nlx, nly, nmx, nmy);
		rects.pointerRect = rectH;

		byte keyByte2;
		byte lengthHigh;
		byte keyByte1;
		byte keyByte3;
		// Layout 6 and above hold the remaining key and length bytes; the 4, 2 and 6 bytes read
		// into intBuffer, shortBuffer and signatureBuffer are skipped.
		if (formatVersion >= 6)
		{
			/* Not used */
			file.read(intBuffer);

			/* Encript modifier1 */
			file.read(byteBuffer);
			keyByte2 = byteBuffer[0];

			/* Encript modifier2 */
			file.read(byteBuffer);
			lengthHigh = byteBuffer[0];
			
			/* Encript modifier3*/
			file.read(byteBuffer);
			keyByte1 = byteBuffer[0];

			/* Encriptation key fill*/
			file.read(shortBuffer);

			/* Encriptation key position*/
			file.read(byteBuffer);
			keyByte3 = byteBuffer[0];

			/* Signature */
			file.read(signatureBuffer);
		} else {
			lengthLow = 0;
			lengthHigh = 0;
			keyByte0 = 0;
			keyByte1 = 0;
			keyByte2 = 0;
			keyByte3 = 0;
		}
		
		/* encript layer MD5 */
		if (formatVersion >= 7)
		{
			// Layout 7 and above store 16 more bytes, kept as info.digest and not checked here.
			byte cryptTest8[] = new byte[16];
			file.read(cryptTest8);
			info.digest = cryptTest8;
		}
		
		try {
			// Rebuilds a little-endian short from lengthLow and lengthHigh: lengthLow 0x10 and
			// lengthHigh 0x01 give length 272.
			shortBuffer[0] = lengthLow;
			shortBuffer[1] = lengthHigh;
			ByteBuffer buffD = ByteBuffer.wrap(shortBuffer);
			buffD.order(ByteOrder.LITTLE_ENDIAN);
			info.length = buffD.getShort();
			
			// The four key bytes form a little-endian int with keyByte0 lowest, which is then
			// XORed with the constant before unpacking.
			intBuffer[3] = keyByte3;
			intBuffer[2] = keyByte2;
			intBuffer[1] = keyByte1;
			intBuffer[0] = keyByte0;
			ByteBuffer buffF = ByteBuffer.wrap(intBuffer);
			buffF.order(ByteOrder.LITTLE_ENDIAN);
			int value = buffF.getInt();
			value = value ^ 0x34AB552F;
			
			// After the XOR the top 16 bits are offset, bit 15 is dirty and the low 15 bits are
			// count: 0x00058003 gives offset 5, dirty true and count 3.
			info.offset = (value >> 16) & 0xFFFF;
			value = value & 0xFFFF;
			info.dirty = (value & 0x8000) > 0;
			value = value & (~0x8000);
			info.count = value;
		}
		catch (Exception e2) {
			return ErrorCode.CTE_ERROR_SENHA_DATA_CRIACAO;
		}
		
		/* Headers */
		for (int i = (int) file.getFilePointer(); i < reservedStart; i++)
			file.read(byteBuffer);
		
		/* Dump reserved blocks */
		// Runs reservedBlocks + 1 times, so 2 blocks skip 48 bytes. A negative byte skips none.
		for (int i = 0; i <= (reservedBlocks - 1) + 1; i++)
			file.read(serialBuffer);

		// Skips whatever lies between the reserved blocks and pagesStart.
		for (int i = (int) file.getFilePointer(); i < pagesStart; i++)
			file.read(byteBuffer);
				
		int bit;
		// Each page record is 22 bytes: packed trc and km, bitmap offset and size, 7 unused bytes,
		// then the flag byte and four more single bytes. A pageTotal of zero or below reads no
		// pages.
		for (int i = 0; i <= (pageTotal-1); i++) {
			
			DisplayState display = new DisplayState();

			file.read(intBuffer);
			buff = ByteBuffer.wrap(intBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			bit = buff.getInt();

			// The trc is the top 12 bits, shifted arithmetically, and the km the low 20 bits.
			// 0x1E000280 gives trc 480 and km 640.
			display.trc = bit >> 20;
			display.km = bit & 0xFFFFF;

			// bitmapOffset is the file offset of the page bitmap and bitmapSize its stored byte count.
			// getBitmap seeks to the first and reads the second.
			file.read(intBuffer);
			buff = ByteBuffer.wrap(intBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			display.bitmapOffset = buff.getInt();

			file.read(shortBuffer);
			buff = ByteBuffer.wrap(shortBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			display.bitmapSize = buff.getShort();
			
			file.read(intBuffer); /* Not used*/
			file.read(shortBuffer); /* Not used*/

			file.read(byteBuffer); /* Not used*/
			file.read(byteBuffer);
			display.modeB = byteBuffer[0];
			
			// modeA is bits 5 to 7 of the flag byte, whatever the sign: 0xA4 gives modeA 5,
			// visible true, locked and selected false.
			display.modeA = (byte) (byteBuffer[0] & 0xFF);
			display.modeA = (byte) (display.modeA >> 5);
			display.modeA = (byte) (display.modeA & 7);

			display.visible = ((byteBuffer[0] & 4) != 0);
			display.locked = ((byteBuffer[0] & 8) != 0);
			display.selected = ((byteBuffer[0] & 16) != 0);

			file.read(byteBuffer);
			display.modeC = byteBuffer[0];

			file.read(byteBuffer);
			display.modeD = byteBuffer[0];

			file.read(byteBuffer);
			display.modeE = byteBuffer[0];

			file.read(byteBuffer);
			display.modeF = byteBuffer[0];			
			
			// modeE and modeF are read to keep the record length, then stored as zero for every
			// page.
			display.modeE = 0;
			display.modeF = 0;

			
			// A page with no bitmap size or offset ends the load, leaving the pages before it in
			// the list.
			if ((display.bitmapSize == 0) || (display.bitmapOffset == 0))
				return ErrorCode.CTE_ERRO_FALTA_REFERENCIA_FALTANDO;
			
			pageEntries.add(display);
		}

		/* Dump */
		for (int i = (int) file.getFilePointer(); i < segmentsStart; i++)
			file.read(byteBuffer);
		
		/* Read the touch points */
		// Each record is a key byte, a padding count, that many padding bytes, then 19 data bytes
		// XORed with the key.
		if (segmentTotal > 0)
		for (int i=0; i<=(segmentTotal-1); i++)
		{
			TouchPoint touch = new TouchPoint();
			
			/* Encription byte */
			file.read(byteBuffer);
			byte segmentKey = byteBuffer[0];

			/* "ignore" */
			file.read(byteBuffer);
			// A negative padding count reads no padding bytes; a count of 3 makes the record 24
			// bytes long.
			byte paddingCount = byteBuffer[0];
			for (int i2 = 0; i2 < paddingCount; i2++)
				file.read(byteBuffer); /* Assinatura "ignore" */

			/* touch type*/
			file.read(byteBuffer);
			// Key 0x5A over a stored 0x5B gives state 1.
			byteBuffer[0] = (byte) (byteBuffer[0] ^ segmentKey);
			touch.state = byteBuffer[0];

			file.read(intBuffer);
			for (byte x=0; x<4; x++)
			{
				intBuffer[x] = (byte) (intBuffer[x] ^ segmentKey);
			}
			buff = ByteBuffer.wrap(intBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			touch.startKm = buff.getInt();
			
			file.read(intBuffer);
			for (byte x=0; x<4; x++)
			{
				intBuffer[x] = (byte) (intBuffer[x] ^ segmentKey);
			}
			buff = ByteBuffer.wrap(intBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			touch.endKm = buff.getInt();
			
			file.read(shortBuffer);
			for (byte x=0; x<2; x++)
			{
				shortBuffer[x] = (byte) (shortBuffer[x] ^ segmentKey);
			}
			buff = ByteBuffer.wrap(shortBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			touch.speed = buff.getShort();
			
			file.read(intBuffer);
			for (byte x=0; x<4; x++)
			{
				intBuffer[x] = (byte) (intBuffer[x] ^ segmentKey);
			}
			buff = ByteBuffer.wrap(intBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			touch.time = buff.getInt();
			
			file.read(intBuffer);
			for (byte x=0; x<4; x++)
			{
				intBuffer[x] = (byte) (intBuffer[x] ^ segmentKey);
			}
			buff = ByteBuffer.wrap(intBuffer);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			touch.index = buff.getInt();

			// Add a new touch point to the list.
			segments.add(touch);
		}
		
		/* Whole data MD5 */
		// Hashes everything from just after the header hash to end of file and compares it with
		// the MD5 stored in the header.
		if (formatVersion >= 5)
		{
			byte[] digestFile = null;
			
			try {
				// Rewinds to just after the header hash so the hash covers the rects, keys, pages
				// and segments up to end of file.
				file.seek(dataPosition);
				
				try {
					MessageDigest md = MessageDigest.getInstance("MD5");
					byte[] dataBytes = new byte[1024 * 8];
					int nread = 0;

					while ((nread = file.read(dataBytes)) > 0)
					{
						md.update(dataBytes, 0, nread);
					}
					// If MD5 is unavailable digestFile stays null, the comparison below fails and
					// load returns CTE_ERROR_MD5_GERAL.
					digestFile = md.digest();
				}
				catch (NoSuchAlgorithmException e1) {
					e1.printStackTrace();
				}
			}
			catch (IOException e1) {
				return ErrorCode.CTE_ERRO_FALHA_RECARGA_ARQ_PARA_CALC_MD5;
			}
			
			if (!Arrays.equals(md5Expected, digestFile))
			{
				return ErrorCode.CTE_ERROR_MD5_GERAL;
			}
		}

		verifySegments();
		
		try {
			// Any runtime exception while adjusting becomes CTE_ERROR_DESCRIPTO_TRECHOS.
			applyAdjustments();
		}
		catch (Exception ex) {
			return ErrorCode.CTE_ERROR_DESCRIPTO_TRECHOS;
		}
		
		return ErrorCode.CTE_ERROR_NONE_OK;
	}
	
	/**
	 * Returns the stored TouchPoint itself, or the state-2 segmentsReserva for an index outside 0
	 * to size minus 1.
	 */
	public static TouchPoint getSegment(int index) {
		if (segments == null)
			return segmentsReserva;
		
		if (index < 0)
			return segmentsReserva;
		
		if (index > (segments.size() - 1))
			return segmentsReserva;
		
		return ((TouchPoint) segments.get(index));
	}
	
	/**
	 * Must run before load. It allocates the scratch buffers, lists and FileHeader and sets the
	 * library version and minimum layout for the product; a product other than the two listed
	 * keeps the previous values, or zero on the first call.
	 */
	public static void init(int apkVer, ProductType productType) {
		intBuffer = new byte[4];
		titleBuffer = new byte[40];
		tagBuffer = new byte[8];
		serialBuffer = new byte[16];
		shortBuffer = new byte[2];
		byteBuffer = new byte[1];
		signatureBuffer = new byte[6];

		// Touch point empty, default
		segmentsReserva = new TouchPoint();
		segmentsReserva.state = 2;
		
		pageEntries = new ArrayList(); // DisplayState
		segments = new ArrayList(); // TouchPoint
		info = new FileHeader();
		
		apkVersion = apkVer;
		product = productType;

		if (productType == ProductType.CTE_ROADBOOK)
		{
			libraryVersion = 27;
			minLayoutVersion = 10;
		}
		if (product == ProductType.CTE_NAVTOTEM)
		{
			libraryVersion = 21;
			minLayoutVersion = 1;
		}
	}
	
	public static short getVersion()
	{
		return formatVersion;
	}

	/**
	 * Expands a run-length stream. In each control byte the top two bits choose a run of 0xFF
	 * (10), a run of zeros (01) or a literal copy of the following bytes (11), and the low six
	 * bits give the count, 0 to 63; top bits 00 emit nothing. Output past dadosDesc's length is
	 * dropped and bytes never written stay zero. For example 0x83, 0xC2, 0x11, 0x22 yields FF FF
	 * FF 11 22.
	 */
	private static void decompress(byte[] dados, byte[] dadosDesc)
	{		
		for (int i=0; i<dadosDesc.length; i++)
			dadosDesc[i] = 0;
		
		int posDesc = 0;
		int posComp = 0;
		int pos = 0;
		byte run;
		byte norun;

		while (posComp < dados.length)
		{
			byte ctrl = dados[posComp];
			posComp++;
			pos++;
			run = (byte) (ctrl & 192);
			norun = (byte) (ctrl & 63);
			
			/* Run of 0xFF bytes */
			if (run == -128)
			{
				for (int n=0; n<norun && posDesc < dadosDesc.length; n++)
				{
					dadosDesc[posDesc] = (byte) 255;
					posDesc++;
				}
			}
			/* Run of zero bytes */
			else if (run == 64)
			{
				for (int n=0; n<norun && posDesc < dadosDesc.length; n++)
				{
					dadosDesc[posDesc] = 0 ;
					posDesc++;
				}
			}
			/* Literal bytes */
			else if (run == -64)
			{
				for (int n=0; n<norun && posDesc < dadosDesc.length && posComp < dados.length; n++)
				{
					dadosDesc[posDesc] = dados[posComp];
					pos++;
					posDesc++;
					posComp++;
				}
			}
		}
	}
	
	public static int getSegmentCount()
	{
		if (segments == null)
			return 0;
				
		return segments.size();
	}
	
	/**
	 * Each set stores a new object, so TouchPoints fetched through getSegment before this call
	 * keep their old values.
	 */
	private static void applyAdjustments()
	{
		if (segments == null)
			return;
		
		for (int i = 0; i < segments.size(); i++)
		{
			segments.set(i, getAdjustedSegment(i));
		}
	}
	
	/**
	 * Returns the stored DisplayState with active set to true, or a fresh inactive one for a page
	 * outside the list.
	 */
	public static DisplayState getEntry(int page)
	{
		DisplayState draw = new DisplayState();		
		if (page >= pageEntries.size())
		{
			draw.active = false;
			return draw;
		}
		
		if (page < 0)
		{
			draw.active = false;
			return draw;
		}
		
		draw = (DisplayState) pageEntries.get(page);
		draw.active = true;		
		
		return draw;
	}
	
	private static void verifySegments()
	{
		TouchPoint seg_anterior = new TouchPoint();
		for (int i = 0; i < segments.size(); i++)
		{
			TouchPoint seg_browser = (TouchPoint) segments.get(i);
		}
	}
	
	/**
	 * When the APK or library is older than the last header's minimums it reports 10 pages,
	 * whatever the file holds.
	 */
	public static int getPageCount()
	{
		/* Page draw overlay */
		if (isApkBroken() || isLibraryBroken())
			return 10;

		if (pageEntries == null)
			return 0;
		
		return pageEntries.size();
	}	

	/**
	 * Seeks to the page's bitmapOffset and reads a 6-byte prefix: compression flag, XOR key, the
	 * decompressed length built from two bytes, and 2 skipped bytes. It then hands bitmapSize
	 * bytes to readBitmap. It is synchronized because it moves the shared file pointer and
	 * buffers.
	 */
	synchronized public static Bitmap getBitmap(int page) throws IOException
	{
		// With an outdated APK or library, pages above 10 give no bitmap.
		if ((isApkBroken() || isLibraryBroken()) && (page > 10))
			return null;
		
		if (file == null)
			return null;
		
		if (page < 0)
			return null;
			
		if (page > (pageEntries.size() - 1))
			return null;
			
		DisplayState draw = (DisplayState) pageEntries.get(page);
		long pos = draw.bitmapOffset;
		int byteCompactCount = draw.bitmapSize;
		
		file.seek(pos);

		// Compression adjust
		file.read(byteBuffer);
		byte compression = byteBuffer[0];
		file.read(byteBuffer);

		byte xorKey = byteBuffer[0];
		file.read(shortBuffer);

		int byteDecompressCount = ByteUtils.bytesToInt((byte) 0, (byte) 0, shortBuffer[1], shortBuffer[0]);
		file.read(shortBuffer);

		return readBitmap(compression, byteCompactCount, xorKey, byteDecompressCount, file);
	}	

	public static RectHolder getRects()
	{
		return rects;
	}

	/**
	 * Copies the stored segment's fields into a new TouchPoint, applies a type-1 rule for the two
	 * listed file modes, then recomputes speed for state 1.
	 */
	private static TouchPoint getAdjustedSegment(int segment)
	{
		AdjustmentRule adjustment = currentRule;
		TouchPoint retorno = getSegment(segment);
		if (retorno == null)
			return null;
		
		if (adjustment == null)
			return null;
		
		TouchPoint retornoEsperto = new TouchPoint();
		retornoEsperto.index = retorno.index;
		retornoEsperto.endKm = retorno.getEndKm();
		retornoEsperto.startKm = retorno.getStartKm();
		retornoEsperto.state = retorno.state;
		retornoEsperto.time = retorno.time;
		retornoEsperto.speed = retorno.speed;
		
		// Segment wrap
		if (info.mode.equals(FileType.CTE_ARQUIVO_DE_TRECHOS_EXTENSAO_PMM) || info.mode.equals(FileType.CTE_ARQUIVO_DE_TRECHOS_EXTENSAO_TXT_TOT))
		{
			if (adjustment.type == 1)
			{
				// Factor 3 with startIndex 2 and endIndex 5: segment 2's time drops by 300,
				// segment 5's time rises by 300, and segments 3, 4 and 5 have their index lowered
				// by 300.
				int AjusteTempo = adjustment.factor * 100;
				int AplicarEntreTrechoInicial = adjustment.startIndex;
				int AplicarEntreTrechoFinal = adjustment.endIndex;
				
				// The first segment's time shrinks and the last one's grows. Segments after
				// the first, up to and including the last, have their index reduced.
				if (segment == AplicarEntreTrechoInicial)
					retornoEsperto.time -= AjusteTempo;
				
				if (segment == AplicarEntreTrechoFinal)
					retornoEsperto.time += AjusteTempo;

				if (((segment > AplicarEntreTrechoInicial)) && (segment <= AplicarEntreTrechoFinal))
					retornoEsperto.index -= AjusteTempo;
			}
		}
		
		if (retornoEsperto.state == 1)
		{
			// An end km of 1100, a start km of 1000 and a time of 360 give speed 1000. A
			// zero time leaves the speed unchanged.
			int delta = retornoEsperto.getEndKm() - retornoEsperto.getStartKm();
			if (retornoEsperto.time > 0)
				retornoEsperto.speed = (int) (delta * 3600.0F / retornoEsperto.time);
		}
		
		return retornoEsperto;
	}
	
	/**
	 * Compares the library version from init with the minimum from the last header read; before
	 * any load that minimum is 0.
	 */
	private static boolean isLibraryBroken()
	{
		if (libraryVersion < minLibVersion)
			return true;
		
		return false;
	}
	
	private static boolean isApkBroken()
	{
		if (apkVersion < minApkVersion)
			return true;
		
		return false;
	}

	/**
	 * Returns the library version set by init; the file's layout version comes from getVersion.
	 */
	public static int getLayoutVersion() {
		return libraryVersion;
	}
	
	public static String getTitle() {
		return title;
	}

	public static int getRouteCount() {
		return routeCount;
	}
	
	public static FileHeader getInfo()
	{
		return info;
	}
	
	/**
	 * The minimum APK version from the last header read.
	 */
	public static int getMinApkVersion() {
		return minApkVersion;
	}
	
}
