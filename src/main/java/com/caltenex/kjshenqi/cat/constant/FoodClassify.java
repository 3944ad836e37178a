package com.caltenex.kjshenqi.cat.constant;

/**
 * Food grades: how likely a chest drops the grade, and how much hunger it fills.
 */
public enum FoodClassify {
    A(0.3f, 25f),
    B(0.6f, 15f),
    S(0.1f, 40f);

    private final float chance;
    private final float hungValue;

    FoodClassify(float chance, float hungValue) {
        this.chance = chance;
        this.hungValue = hungValue;
    }

    public float getChance() {
        return chance;
    }

    public float getHungValue() {
        return hungValue;
    }
}
