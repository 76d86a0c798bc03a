/*
 * Holds readIniFile's outcome: the loaded map, the error code and the exception message.
 */
package br.com.talverel.inifile;

import java.util.HashMap;
import java.util.Map;

public final class IniReadResult {
  public Map values = new HashMap();
  IniReadError error = IniReadError.CTE_READINIFILE_ERROR_NONE_INDEFINIDO;
  String message = "";
}
