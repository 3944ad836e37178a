package com.caltenex.kjshenqi.cat.constant;

/**
 * Sundry grades and how likely a chest drops them; rare ones come only with a level-up.
 */
public enum SundriesClassify {
    Common(0.8f),
    Uncommon(0.2f),
    Rare(0f);

    private final float chance;

    SundriesClassify(float chance) {
        this.chance = chance;
    }

    public float getChance() {
        return chance;
    }
}
