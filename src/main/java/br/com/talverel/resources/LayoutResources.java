/*
 * Names int constants for layouts, each a compile-time constant copied into callers, so a changed
 * value needs those callers recompiled.
 */
package br.com.talverel.resources;

//===================================================================================== 
public final class LayoutResources
{
	public static final int dialog_nao_mostrar_mais=2130903063;
	public static final int dialog_toast_totem=2130903064;
	public static final int dialog_fundo_color=2130903061;
	
	public static final int device_list=2130903055;
	public static final int device_name=2130903056;
	
}
//=====================================================================================
