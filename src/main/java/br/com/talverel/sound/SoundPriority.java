/*
 * Ten levels, 0 to 9. SoundQueue starts a new sequence only if its getLevel value is at least the
 * highest level still in the queue.
 */
package br.com.talverel.sound;

public enum SoundPriority {
    CTE_SOM_PRIORIDADE_0_BAIXISSIMA (0), CTE_SOM_PRIORIDADE_1 (1),
    CTE_SOM_PRIORIDADE_2 (2), CTE_SOM_PRIORIDADE_3 (3), CTE_SOM_PRIORIDADE_4 (4), CTE_SOM_PRIORIDADE_5 (5),
    CTE_SOM_PRIORIDADE_6 (6), CTE_SOM_PRIORIDADE_7 (7), CTE_SOM_PRIORIDADE_8 (8), CTE_SOM_PRIORIDADE_9_MAXIMA (9);
    private int level;

    SoundPriority (int level) {
        this.level = level;
    }

    public final int getLevel() {
        return level;
    }

}
