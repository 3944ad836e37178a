package com.example.puqing.mypet.constant;

//define the pet status of pet
public enum PET_STATUS{
    /**
     * Declaration order fixes ordinal(); reordering changes any stored ordinal values.
     */
    DEFAULT,
    TOP,
    LEFT,
    RIGHT,
    DROP,   //falling
    CLICK
}
