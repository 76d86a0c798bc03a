/*
 * Names int constants for views and a menu entry, as compile-time constants that javac copies into
 * every class that reads them.
 */
package br.com.talverel.resources;

//===================================================================================== 
public final class IdResources
{
	
	public static final int idEditorNum_mFrame_Principal=2131492871;
	public static final int idEditorNum_mView_Fundo	=2131492872;
	public static final int idNav_mText_GPSStatus=2131492895;
	/**
	 * menu_settings, button_scan and title_paired_devices also exist in StringResources with
	 * different values, so callers must qualify them by class.
	 */
	public static final int menu_settings=2131492908;
	
	public static final int button_devicelist_cancel=2131492870;
	public static final int button_scan=2131492869;
	public static final int new_devices=2131492868;
	public static final int paired_devices=2131492866;
	public static final int title_new_devices=2131492867;
	public static final int title_paired_devices=2131492865;
	
}
//=====================================================================================
