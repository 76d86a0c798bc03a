/*
 * Offers a decoder from hex pairs to text and a left padder that uses spaces.
 */
package br.com.talverel.packUtilsTotem;

import java.util.Arrays;

public final class StringUtils
{
    static public String hexToBytes(String par1)
    {
        String str_Ret = "Falha";
        byte[] bytes = null;

        try
        {
            bytes = new byte[par1.length() / 2];

            String temp;
            int val;

            for (int i = 0; i < bytes.length; i++)
            {
                // Takes the characters at 2i and 2i+1, so "4142" becomes the bytes 0x41 and 0x42,
                // and then "AB" under an ASCII-compatible default charset. An odd trailing
                // character is ignored.
                temp = par1.substring(2 * i, (2 * i + 1) + 1);
                val = Integer.valueOf(temp, 16);

                bytes[i] = (byte) (val & 0xFF);
            }

            return new String(bytes);
        }
        catch (Exception e)
        {
        }

        // Reached on null input, or on a non-hex pair that makes Integer.valueOf throw.
        return str_Ret;
    }

    static public String padLeft(String texto, int size)
    {
        String sfill = new String(texto);

        int fillSize = size - sfill.length();

        // Text already at or over size is returned unchanged, while ("7", 3) gives "  7".
        if (fillSize > 0)
        {
            char[] fill = new char[fillSize];
            Arrays.fill(fill, ' ');
            String sPadding = String.valueOf(fill);
            sfill = sPadding + sfill;
        }

        return sfill;
    }
}
