/*
 * Copies every asset at the root of the APK's assets folder whose name contains "totem", ignoring
 * case, into a target directory. copyTotemAssets lists the asset root and filters the names. For
 * each match it streams the asset into a file of the same name through copyFile's 1 KB buffer. An
 * IOException on one file is swallowed, and the loop moves on to the next name.
 */
package br.com.talverel.packUtilsTotem;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Classe que copia arquivos do Asset para uma pasta
 */
public final class AssetCopier
{
    /**
     * copia todos os assets que contenham "totem" no nome para pasta alvo
     */
    public static void copyTotemAssets(final Context context, final String target)
    {
        InputStream in = null;
        OutputStream out = null;
        AssetManager assetManager = context.getAssets();
        String[] files = null;

        try
        {
            // Only the root of the assets folder is listed, so assets inside subfolders are never
            // matched.
            files = assetManager.list("");
        }
        catch (final IOException e)
        {
        }

        for (final String filename : files)
        {
            try
            {
                // The match ignores case, so both "Totem.bin" and "mytotem.dat" qualify.
                if (filename.toLowerCase().indexOf("totem") >= 0)
                {
                    in = assetManager.open(filename);
                    // Target is used as a directory path, and an existing file with the same name
                    // is overwritten.
                    out = new FileOutputStream(target + "/" + filename);
                    copyFile(in, out);
                    in.close();
                    in = null;
                    out.flush();
                    out.close();
                    out = null;
                }
            }
            catch (final IOException e)
            {
            }
        }
    }

    private static void copyFile(final InputStream in, final OutputStream out) throws IOException
    {
        final byte[] buffer = new byte[1024];
        int read;
        // read returns -1 only at end of stream. Each chunk writes just the bytes actually read,
        // so a final partial buffer adds no padding.
        while ((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }
    }
}
