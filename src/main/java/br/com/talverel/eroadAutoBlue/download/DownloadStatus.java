/*
 * DownloadThread sends START_THREAD first, LOOP_DOWNLOAD once per page, then OK on success or NOK
 * on any exception.
 */
package br.com.talverel.eroadAutoBlue.download;

public enum DownloadStatus {OK, NOK, LOOP_DOWNLOAD, START_THREAD}
