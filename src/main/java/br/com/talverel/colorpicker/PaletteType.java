/*
 * Six enum constants naming palette variants; they declare no fields, constructors or methods.
 */
package br.com.talverel.colorpicker;

public enum PaletteType
{
	CTE_PALETA_SOLIDA_CORES_CLARAS,
	CTE_PALETA_MISTA_CORES_CLARAS,
	CTE_PALETA_TRANSPARENTE_COM_TRANSPRENTE,
	CTE_PALETA_MISTA_CORES_TODAS,
	CTE_PALETA_SOLIDA_CORES_ESCURAS,
	CTE_PALETA_SOLIDA_CORES_FUNDO_REF
}
