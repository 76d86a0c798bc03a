/*
 * Lists the fields a display slot can show, each built with an enabled flag and a string key.
 * isEnabled exposes the flag: op_BotaoConfig and the two ProgressBar constants are built with
 * false, and the other eleven with true.
 */
package br.com.talverel.eroadAutoBlue.options;

public enum DisplayField {   op_BotaoConfig                   ( false, "op_BotaoConfig")
                , op_RegressivoRealContinuoRef         ( true, "op_RegressivoRealContinuoRef")
                , op_RegressivoProgressBarRef          ( false, "op_RegressivoProgressBarRef")
                , op_RegressivoCantadoRef              ( true, "op_RegressivoCantadoRef")
                , op_KmFinalTrcAtual                   ( true, "op_KmFinalTrcAtual")
                , op_VelTrcAtual                       ( true, "op_VelTrcAtual")
                , op_VelTrcProximox                    ( true, "op_VelTrcProximo")
                , op_VelTrcProxComSeta                 ( true, "op_VelTrcProxComSeta")
                , op_RegressivoRealContinuoFimTrc      ( true, "op_RegressivoRealContinuoFimTrc")
                , op_RegressivoProgressBarFimTrc       ( false, "op_RegressivoProgressBarFimTrc")
                , op_RegressivoCantadoFimTrc           ( true, "op_RegressivoCantadoFimTrc")
                , op_Hodometro                         ( true, "op_Hodometro")
                , op_VelInstantaneax                   ( true, "op_VelInstantanea")
                , op_TrechoEvo                         ( true, "op_TrechoEvo")
                  ;


    /**
     * Equals the constant's name except for op_VelTrcProximox and op_VelInstantaneax, whose keys
     * drop the trailing x, so for those two it cannot be taken from name().
     */
    private String      cfgKey;
    private boolean     bEnabled;

    /**
     * Takes the flag first and the key second, the reverse of the field order above.
     */
    DisplayField( boolean bEnabled, String cfgKey ) 
    { this.cfgKey   = cfgKey
    ; this.bEnabled = bEnabled
    ;
    }

    /**
     * Returns the flag fixed at construction; only the constructor assigns it, so it never changes
     * at run time.
     */
    public final boolean isEnabled() { return bEnabled ; }

}
