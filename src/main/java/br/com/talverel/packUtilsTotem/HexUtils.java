/*
 * Renders byte arrays as hexadecimal text in two styles: compact uppercase, or lowercase with a
 * separator after each byte. Both methods return the string "erro" when an exception occurs.
 */
package br.com.talverel.packUtilsTotem;

/**
 * Utilitarios hexadecimal
 */
public final class HexUtils
{
    /**
     * Converte array de bytes em uma String hexadecimal. Retorna null se o
     * array for nulo ou vazio.
     */
    public static String toHex(byte[] byteArray)
    {
        try
        {
            if (byteArray == null || byteArray.length <= 0)
                return null;

            String[] HEX = new String[]
            { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C",
                    "D", "E", "F" };
            StringBuffer result = new StringBuffer(2 * byteArray.length);
            for (int i = 0; i < byteArray.length; ++i)
            {
                // Masking keeps both table indexes within 0 to 15, even for negative bytes. For
                // example, 0xAB yields "A" and then "B".
                result.append(HEX[(byte) ((byteArray[i] & 0xF0) >>> 4) & 0x0F]);
                result.append(HEX[(byte) (byteArray[i] & 0x0F)]);
            }
            return new String(result);
        }
        catch (Exception e)
        {
        }

        return "erro";
    }

    /**
     * Formats the first tamanho bytes, so {0x0A, (byte) 0xFF}, 2, ":" gives "0a:ff:", with a
     * separator after the last byte as well. A tamanho larger than the array ends in "erro", and a
     * tamanho of zero gives an empty string.
     */
    public static String toHex(byte[] data, int tamanho, String separador)
    {
        try
        {
            final StringBuffer sb = new StringBuffer();
            int v;
            for (int i = 0; i < tamanho; i++)
            {
                v = data[i] & 0xff;
                // Integer.toHexString drops leading zeros, so values below 16 get a "0" in front
                // to keep two digits.
                if (v < 16)
                {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
                sb.append(separador);
            }
            return sb.toString();
        }
        catch (Exception e)
        {
        }

        return "erro";
    }
}
