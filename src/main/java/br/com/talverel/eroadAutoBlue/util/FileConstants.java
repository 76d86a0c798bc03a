package br.com.talverel.eroadAutoBlue.util;

/**
 * Names of the open road book and of its companion files beside it, set when a file is opened:
 * folder + mraName holds the paint bitmaps and marks (BitmapFileStore), udgName the typed file
 * password.
 */
public final class FileConstants {

	public static String fileName = "";
	public static String folder = "";
	public static String baseName = "";
	public static String mraName = "";
	public static String udgName = "";
	public static String lcfName = "";
	public static String txtName = "";
	public static String lokName = "";
}
