package br.com.talverel.model;

public final class TouchPoint {
    public byte state;
    public int startIndex;
    public int endIndex;
    public int index;
    int xOffset;
    int yOffset;

    public int getXOffset() {
        // In state 2 both offsets read as zero, whatever is stored; MovementClassifier treats that
        // state as neutral.
        if (state == 2) return 0;
        return xOffset;
    }

    public int getYOffset() {
        if (state == 2) return 0;
        return yOffset;
    }
}
