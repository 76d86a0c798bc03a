/*
 * Splits the byte stream from ReadThread into frames of 65, 66, a length byte, the payload and a
 * checksum equal to the XOR of the payload bytes. parse walks a five-state machine one byte at a
 * time and starts the timer again on each header, length and payload byte. A valid frame goes to
 * Outbox and to the handler as message 100. All parser state is static, so each new instance
 * replaces it.
 */
package br.com.talverel.resources;

import android.os.Handler;

import br.com.talverel.timer.TimerThread;

import java.util.Arrays;

public final class FrameParser
{
    private static byte state;
    private static byte[] buffer;
    private static byte[] lastFrame;
    private static byte frameLen;
    private static byte bufferLen;
    private static byte lastFrameLen;
    static Handler uiHandler;  
	private final Handler timeoutHandler = new ParserTimeoutHandler(this);
    private TimerThread timeoutTimer;
   
    //FrameParser Constructor
    public FrameParser(Handler handler)
    {
        uiHandler = handler;
        // Fixed at 50 bytes, which caps the declared length; a longer one resets in state 2.
        buffer = new byte[50];
        lastFrame = new byte[50];
        timeoutTimer = new TimerThread(false, "buf tmr out", 10, timeoutHandler, 500, false);
        new Thread(timeoutTimer).start();
        Arrays.fill(lastFrame, (byte )0);
        lastFrameLen = 0;
        reset();
    }
    
    //Define Stream parse state to 0 (0 means that a new frame has to start)
    final void reset()
    {
        state = 0;
        Arrays.fill(buffer, (byte )0);
        bufferLen = 0;
        frameLen = 0;
        timeoutTimer.reset();
    }

    //Parse input stream for frames
    public final void parse(byte[] buf, int bytesCount)
    {
        byte[] buf2 = buf.clone();
        int i = 0;
        while (i < bytesCount)
        {
            byte b = buf2[i];
            switch (state)
            {
            case 0: // STATE 0
                if (b == 65) // "A"
                {
                    state = 1;
                    timeoutTimer.start();
                }
                break;
            case 1: // STATE 1
                if (b == 66) // "B"
                {
                    state = 2;
                    timeoutTimer.start();
                }
                else
                    reset();
                break;
            case 2: // STATE 2 
                // The length is read unsigned, so 200 exceeds 50 and resets. A length of 0 still
                // takes one payload byte in state 3 before the checksum.
                frameLen = b;
                state = 3;
                timeoutTimer.start();
                if ((frameLen & 0xFF) > buffer.length)
                    reset();
                break;
            case 3: // STATE 3
                buffer[bufferLen] = b;
                bufferLen += 1;
                timeoutTimer.start();
                if ((bufferLen & 0xFF) >= (frameLen & 0xFF))
                    state = 4;
                break;
            case 4: //STATE 4
                // Example: payload 5, 3 gives checksum 5 ^ 3 = 6, so the bytes 65, 66, 2, 5, 3, 6
                // form an accepted frame.
                byte checksum = 0;
                int j = 0;
                while (j < bufferLen)
                {
                    checksum = (byte )(checksum ^ buffer[j]);
                    j = (byte )(j + 1);
                }
                 if (b == checksum)
                {
                	//Fill frame buffer
                    lastFrameLen = bufferLen;
                    // lastFrame receives the whole 50-byte buffer and is reused for every frame;
                    // Outbox gets a separate copy trimmed to the payload length.
                    System.arraycopy(buffer, 0, lastFrame, 0, buffer.length);
                    byte curFrame[] = new byte[bufferLen];
                    System.arraycopy(buffer, 0, curFrame, 0, bufferLen);
                    Outbox.enqueue(curFrame);
                    uiHandler.obtainMessage(100, lastFrameLen, -1, lastFrame).sendToTarget();
	            }
                // A frame with a wrong checksum is dropped, and either way the machine waits for a
                // new 65.
                reset();
                break;
            }
            i++;
        }
    }
}
