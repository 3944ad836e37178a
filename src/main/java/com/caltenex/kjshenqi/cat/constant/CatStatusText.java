package com.caltenex.kjshenqi.cat.constant;

/**
 * The cat's status line by hunger and mood.
 */
public enum CatStatusText {
    VitalityToughness("活力满满"),
    BoredAndLonely("无聊寂寞"),
    FaintAndWeak("饿得发昏"),
    HungryAndLonely("又饿又寂寞");

    private final String text;

    CatStatusText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
