package br.com.talverel.resource;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ResourceFiles
{
  /**
   * Stays zero until init runs, and a zero key copies resource bytes unchanged.
   */
  private static byte xorKey = 0x00;
  private static Context appContext = null;
  
  public static void init(Context context)
  {
    appContext = context;
    // Call init before extracting, since extractResource returns null while no context is set.
    xorKey = (byte)0x55;
  }
  
  /**
   * Copies a raw resource into a file in the external files directory, XOR-decoding it when a key is set.
   * @param resourceId valid raw resource ID.
   * @param resultFileName name of the file to be written.
   * @return The written file, or null if there is no context or the copy failed.
   */
  public static File extractResource(int resourceId, String resultFileName) 
  {
	File tmpFile = null;
	if (appContext != null) 
	{
		tmpFile = new File(appContext.getExternalFilesDir(null), resultFileName);
		try 
		{
			InputStream is = appContext.getResources().openRawResource(resourceId);
			OutputStream fo = new FileOutputStream(tmpFile);
			// The whole resource is read into one buffer and written as a single block.
			byte [] data = new byte[is.available()];
			is.read(data);
			// XOR with the same key twice restores the input, so one pass decodes bytes encoded
			// with this key. Example: 0x41 ^ 0x55 = 0x14, and 0x14 ^ 0x55 = 0x41.
			if (xorKey != 0x00)
			{
			  for (int i=0; i<data.length; i++)
			  {
			    data[i] = (byte)(data[i] ^ xorKey);
		      }
			}
			fo.write(data);
			is.close();
			fo.close();
	    } 
		catch (IOException ioe) 
		{
			tmpFile = null;
        }
	}
	return tmpFile;
  }

  /**
   * Deletes only DemoFile.jpg in the external files directory, and does nothing before init.
   */
  public static void deleteDemoFile()
  {
    if (appContext != null) 
    {
      File file = new File(appContext.getExternalFilesDir(null), "DemoFile.jpg");
      file.delete();
    }
  }
}
