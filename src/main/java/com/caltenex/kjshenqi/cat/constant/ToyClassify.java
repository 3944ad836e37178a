package com.caltenex.kjshenqi.cat.constant;

/**
 * Toy grades: how likely a chest drops the grade, and how much mood it lifts.
 */
public enum ToyClassify {
    A(0.3f, 25f),
    B(0.6f, 15f),
    S(0.1f, 40f);

    private final float chance;
    private final float moodValue;

    ToyClassify(float chance, float moodValue) {
        this.chance = chance;
        this.moodValue = moodValue;
    }

    public float getChance() {
        return chance;
    }

    public float getMoodValue() {
        return moodValue;
    }
}
