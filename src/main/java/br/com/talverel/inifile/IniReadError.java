/*
 * Outcome codes of IniFileIo.readIniFile, each carrying a fixed text in its private message field.
 */
package br.com.talverel.inifile;

public enum IniReadError {
  CTE_READINIFILE_ERROR_NONE_OK("Ok"),
  /**
   * Default value in IniReadResult until the read settles.
   */
  CTE_READINIFILE_ERROR_NONE_INDEFINIDO("Erro indefinido"),
  CTE_READINIFILE_ERROR_FILE_NAO_EXISTE("Arquivo Inifile Não existe"),
  CTE_READINIFILE_ERROR_FALHA_CONVERSAO_MAPA("Falha conversao arquivo Ini File"),
  CTE_READINIFILE_ERROR_EXCECAO_COM_MESSAGE("Falha Interna grava");

  IniReadError(String s) {
    message = s;
  }
  private String message;
}
