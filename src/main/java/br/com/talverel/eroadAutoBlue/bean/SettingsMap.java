/*
 * Keeps string values in a HashMap under string keys; putInt stores the decimal text, so getInt
 * and getString read the same entry. The closed flag is only set by close and read by isClosed; no
 * other method checks it.
 */
package br.com.talverel.eroadAutoBlue.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class SettingsMap implements Serializable {

    private boolean closed;
    private Map map; // map de Strings

    public SettingsMap()
    {
        closed = false;
        map = new HashMap();
    }

    public final String getString(String key)
    {
        if( map.get(key) != null )
            return (String)map.get(key);
        else
            return null;
    }
    public final void putInt(String key, Integer val)
    {
        map.put( key, val.toString() );
    }
    public final void putString( String key, String val )
    {
    	map.put(key, val);
    }
    public final boolean isClosed()
    {
        return closed;
    }
    /**
     * Returns -1 for a missing key or a key mapped to null; a stored non-numeric string such as
     * "abc" makes Integer.parseInt throw NumberFormatException.
     */
    public final int getInt(String key)
    {
    	int retorno;
        if( map.get(key) != null )
            retorno = Integer.parseInt( (String) map.get( key ) );
        else
        	retorno = Integer.parseInt( "-1");
    	  
        return retorno;
    }
    public final void close()
    {
        closed = true;
    }
    public final String remove(String s)
    {
        return (String)map.remove(s);
    }
    public final boolean hasKey( String key )
    {
        return map.containsKey( key );
    }

}
