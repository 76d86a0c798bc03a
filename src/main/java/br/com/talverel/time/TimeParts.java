package br.com.talverel.time;

/**
 * Componentes de um tempo, preenchidos por TimeUtils.fromHundredths,
 * pra os formatadores montarem com String.format.
 */
public final class TimeParts {
    /**
     * Plain mutable fields with no range checks; formatters read them directly.
     */
    public int hours, minutes, seconds, hundredths;
}
