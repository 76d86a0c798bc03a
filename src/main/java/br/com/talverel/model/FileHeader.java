/*
 * Mutable file metadata whose 16-byte digest array matches the length Md5Hasher returns, with
 * undefined mode and "x-x" label defaults.
 */
package br.com.talverel.model;

public final class FileHeader {
    public int offset;
    public int count;
    public int length;
    FileType mode = FileType.CTE_ARQUIVO_MODELO_INDEFINIDO;
    public byte[] digest = new byte[16];
    public boolean dirty = false;
    String label = "x-x";
}
