/*
 * Names int constants for text entries, copied by javac into every class that reads them. The
 * values are distinct and fill 2131034112 to 2131034133, mostly declared from highest to lowest.
 */
package br.com.talverel.resources;

//===================================================================================== 
public final class StringResources
{
	
	public static final int title_other_devices=2131034132;
	/**
	 * button_scan and title_paired_devices reuse names from IdResources but hold different
	 * numbers, so a static import of both classes leaves the unqualified names ambiguous.
	 */
	public static final int button_scan=2131034133;
	public static final int title_paired_devices=2131034131;
	public static final int none_paired=2131034129;
	public static final int none_found=2131034130;
	
	public static final int select_device=2131034128; 
	public static final int scanning=2131034127; 
	
	public static final int title_none=2131034126;
	public static final int title_listenxx=2131034125;
	public static final int title_not_connected=2131034124; 
	public static final int title_connected_to=2131034123;
	public static final int title_connecting=2131034122;
	
	
	public static final int bt_not_enabled_leaving=2131034121;
	public static final int str_not_connected=2131034120; 
	//=====================
	public static final int send=2131034119;
	/**
	 * From send just above to app_name, the values fall by one per line, from 2131034119 to
	 * 2131034112.
	 */
	public static final int title_activity_main_activity_lib_blue=2131034118;
	public static final int action_settings=2131034117;
	public static final int null_text=2131034116;
	public static final int title_activity_main_activity_lib_totem=2131034115;
	public static final int menu_settings=2131034114;
	public static final int hello_world=2131034113;
	public static final int app_name=2131034112;
}
//=====================================================================================
