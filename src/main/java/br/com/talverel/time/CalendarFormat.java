package br.com.talverel.time;

/**
 * Lista predefinidas de "opções" para definição do formato de exibição da data/hora
 */

public enum CalendarFormat {
    /**
     * Each constant has its own pattern in DateFormatter.formatCalendar.
     */
    opCAL_HMS,
    opCAL_DataHMS,
    opCAL_Data,
    opCAL_aYYYYmMMdDDHHhMMmSSs;
}
