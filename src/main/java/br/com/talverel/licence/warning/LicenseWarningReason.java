package br.com.talverel.licence.warning;

/**
 * Why a licence warning was raised. LicenseWarner stores ordinal + 1 in the record's state byte.
 */
public enum LicenseWarningReason
{
	CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_NULL,
	CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_EXPIRADA
}
