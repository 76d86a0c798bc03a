/*
 * Receives progress and result callbacks from inside DownloadThread.run, on the thread that runs
 * it.
 */
package br.com.talverel.eroadAutoBlue.download;

public interface DownloadListener 
{
    void onStatus(DownloadStatus status);
}
