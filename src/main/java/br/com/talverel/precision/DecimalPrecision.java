/*
 * Three decimal-precision options, each for one step from 100 m down to 1 m. The constructor is
 * the only place that sets the private name and description.
 */
package br.com.talverel.precision;

/**
 * Lista predefinidas de "opções" para definição da "Precisão Decimal"
 */

public enum DecimalPrecision {
    op1Casa_100m("1 casa decimal (100m)", "1 casa decimal (100m)"),
    op2Casas_10m("2 casas decimais (10m)", "2 casas decimais (10m)"),
    op3Casa_1m("3 casas decimais (1m)", "3 casas decimais (1m)");

    /**
     * The finest option, three decimal places (1 m), is the default.
     */
    public static final DecimalPrecision DEFAULT = op3Casa_1m;

    private String displayName;
    private String description;

    DecimalPrecision(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }
}
