/*
 * Saves a Map to a file with Java object serialization and loads it back. readIniFile reports its
 * outcome in an IniReadResult as an IniReadError code plus the exception message. getValueOr
 * fetches one entry with a fallback. No INI text is parsed; only data written by
 * ObjectOutputStream can be read.
 */
package br.com.talverel.inifile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public final class IniFileIo
{
  public static IniReadResult readIniFile( final String p_sNameFile){
    final IniReadResult result_o = new IniReadResult();
    FileInputStream fis;
    try{
      File file_o = new File(p_sNameFile);
      // A missing file returns early, and values stays the empty default map.
      if( !file_o.exists()){
       result_o.error= IniReadError.CTE_READINIFILE_ERROR_FILE_NAO_EXISTE;
       return result_o;
      }
      fis = null;
      try{
        fis = new FileInputStream(file_o);
        // A stream holding an object that is not a Map fails the cast and ends in the
        // conversion-failure code below.
        result_o.values = (Map)new ObjectInputStream(fis).readObject();
        result_o.error = IniReadError.CTE_READINIFILE_ERROR_NONE_OK;
      }
      catch( Exception e){
        result_o.error= IniReadError.CTE_READINIFILE_ERROR_FALHA_CONVERSAO_MAPA;
        result_o.message = e.getMessage();
        e.printStackTrace();
      } finally{
        if( fis != null)
          try{
            fis.close();
          }
          catch (IOException ioe)
          {
          }
      }
    }
    catch( Exception e){
      result_o.error= IniReadError.CTE_READINIFILE_ERROR_EXCECAO_COM_MESSAGE;
      result_o.message = e.getMessage();
    }
    return result_o;
  }

  /**
   * Returns defV when the key is absent, when it maps to null, or when get throws, for example on
   * a null maps.
   */
  static public  Object getValueOr(String key, Map maps, Object defV)
  {
    Object resp_o = null;
    try {
      Object obg_o = maps.get(key);
      if(obg_o != null)
        resp_o = obg_o;
      else
        resp_o = defV;
    } catch(Exception e){
      resp_o = defV;
    }
    return resp_o;
  }

  /**
   * Overwrites the named file. Any failure is caught with no report, so the caller gets no sign of
   * success.
   */
  static public void writeIniFile(  Map p_maps,  String sNameFile)
  {
    File file_o;
    FileOutputStream fout = null;

    try{
      file_o = new File(sNameFile);

      fout = new FileOutputStream(file_o);
      new ObjectOutputStream(fout).writeObject(p_maps);

    } catch(Exception e){}
    finally{
      if( fout != null)
        try{
          fout.close();
        }
        catch (IOException e2)
        {
        }
    }
  }

}
