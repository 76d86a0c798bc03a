package br.com.talverel.model;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Writes small version-10 road books in the layout RoadBookReader.load reads. Page i is a
 * 100x25 BMP of one colour, with km 100 * (i + 1) m in segment 0; segment i runs from km 1000 * i
 * to 1000 * (i + 1) m at speed 500 + 100 * i tenths of km/h, takes 9000 hundredths and starts
 * at 9000 * i. Rects: visible (60,5,90,20), inner (20,0,60,25), outer (0,0,100,25), pointer
 * (70,2,80,12). Title "RoadBook de teste" (padded with spaces).
 */
public final class RoadBookFiles {
    /** access value: not protected, every reference free. */
    public static final int OPEN = 0x7FFF;
    static final int W = 100, H = 25;

    /**
     * access is the decoded key: password << 16 | 0x8000 when protected | free references.
     * states holds one segment state per segment (0 speed, 1 transit, 2 neutral).
     */
    public static File write(File file, int pages, int access, int... states) throws IOException {
        int key = access ^ 0x34AB552F, seed = 0x5957; // seed 0x5957: created on 2014-06-01
        int pagesStart = 224, segmentsStart = pagesStart + 22 * pages;
        int blobsStart = segmentsStart + 21 * states.length, blob = 6 + 54 + W * H * 3;
        ByteBuffer b = ByteBuffer.allocate(blobsStart + blob * pages).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RBATOTEM".getBytes()).put(String.format("%-40s", "RoadBook de teste").getBytes());
        b.putShort((short) 10).putInt(208).putInt(pagesStart).putShort((short) pages).putShort((short) 0);
        b.put((byte) 0).put((byte) 0).position(80); // byte 63: one 16-byte reserved block
        b.putShort((short) 0).putShort((short) 0).putShort((short) 1).putShort((short) states.length);
        b.put("--------".getBytes()).put("SERIAL0000000001".getBytes());
        b.putInt(144).putInt(segmentsStart).putShort((short) states.length);
        b.put((byte) key).put((byte) seed).putInt(0).position(144);
        for (int[] r : new int[][] {{60, 5, 90, 20}, {20, 0, 60, 25}, {0, 0, 100, 25}, {70, 2, 80, 12}})
            for (int v : r) b.putShort((short) v);
        b.putInt(0).put((byte) (key >> 16)).put((byte) (seed >> 8)).put((byte) (key >> 8)).putShort((short) 0);
        b.put((byte) (key >> 24)).put(new byte[6]);
        for (int i = 0; i < 16; i++) b.put((byte) i);
        b.position(pagesStart);
        for (int i = 0; i < pages; i++)
            b.putInt(100 * (i + 1)).putInt(blobsStart + blob * i).putShort((short) (blob - 6)).put(new byte[12]);
        for (int i = 0; i < states.length; i++) {
            byte k = (byte) (0x5A + i);
            ByteBuffer s = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
            s.put((byte) states[i]).putInt(1000 * i).putInt(1000 * (i + 1)).putShort((short) (500 + 100 * i));
            s.putInt(9000).putInt(9000 * i);
            b.put(k).put((byte) 0);
            for (byte v : s.array()) b.put((byte) (v ^ k));
        }
        for (int i = 0; i < pages; i++) {
            b.put((byte) 0).put((byte) 0).putShort((short) (blob - 6)).putShort((short) 0);
            b.put("BM".getBytes()).putInt(blob - 6).putInt(0).putInt(54).putInt(40).putInt(W).putInt(H);
            b.putShort((short) 1).putShort((short) 24).putInt(0).putInt(W * H * 3).put(new byte[16]);
            for (int p = 0; p < W * H; p++) b.put((byte) (40 * i)).put((byte) 0x80).put((byte) 0xC0);
        }
        byte[] data = b.array();
        System.arraycopy(Md5Hasher.digestMd5(Arrays.copyOfRange(data, 144, data.length)), 0, data, 64, 16);
        System.arraycopy(Md5Hasher.digestMd5(Arrays.copyOf(data, 128)), 0, data, 128, 16);
        Files.write(file.toPath(), data);
        return file;
    }

    /** Overwrites one byte of a written file, to spoil it. */
    public static void poke(File file, long offset, int value) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.seek(offset);
            f.write(value);
        }
    }
}
