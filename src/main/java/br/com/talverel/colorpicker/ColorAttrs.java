/*
 * Empty final class that declares no fields, constructors or methods, so it carries no data.
 */
package br.com.talverel.colorpicker;

public final class ColorAttrs 
{
}
