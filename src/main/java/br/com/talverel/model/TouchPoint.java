package br.com.talverel.model;

public final class TouchPoint {
    public byte state;
    public int speed;
    public int time;
    public int index;
    int startKm;
    int endKm;

    public int getStartKm() {
        // In state 2 both kms read as zero, whatever is stored; MovementClassifier treats that
        // state as neutral.
        if (state == 2) return 0;
        return startKm;
    }

    public int getEndKm() {
        if (state == 2) return 0;
        return endKm;
    }
}
