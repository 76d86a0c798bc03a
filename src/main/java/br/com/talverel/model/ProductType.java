/*
 * Enumerates the two product variants as plain constants that carry no data.
 */
package br.com.talverel.model;

public enum ProductType
{
    CTE_NAVTOTEM,
    CTE_ROADBOOK
}
