/*
 * Fetches a bitmap by numeric id from RoadBookReader, with calls serialized on the BitmapLoader
 * class lock.
 */
package br.com.talverel.model;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Abertura do bitmap
 */
public final class BitmapLoader
{
    static synchronized public Bitmap loadBitmap(int id) throws IOException
    {
        return RoadBookReader.getBitmap(id);
    }
}
