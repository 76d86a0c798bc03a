package br.com.talverel.registry;

import android.content.Context;

import java.io.File;

import br.com.talverel.file.BinaryPropertyManager;
import br.com.talverel.protection.date.ProtectionRecord;

/**
 * The usage-registry file, kept under a sound-file name in the app's own storage (so uninstalling
 * removes it).
 */
public final class SoundFileManager extends BinaryPropertyManager
{
	public String rootPath, subPath, folderName, subFolderName, fileName;
	public File folder, file;
	public PlaybackListener listener;

	public SoundFileManager( Context aContext, NavMode aModo, PlaybackListener aListener )
	{
		listener = aListener;
		rootPath = aContext.getFilesDir().getPath();
		subPath = "/Totem";
		folderName = "Sons";
		subFolderName = "RoadBook";
		fileName = "beep_nav.snd";
		// VerificadorLicenca sets folder and file from these fields; the record is read from here.
		targetFile = new File( rootPath + subPath + "/" + folderName + "/" + subFolderName, fileName );
	}

	/**
	 * Writes the file with an empty record that carries a valid checksum, so the first read passes.
	 */
	public boolean createFile()
	{
		new ProtectionRecord( this ).clear();
		return targetFile.exists();
	}
}
