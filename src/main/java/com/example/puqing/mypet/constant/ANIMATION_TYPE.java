/*
 * Names the movements a pet makes: walking, climbing the left, right and top edges, stopping and
 * posing.
 */
package com.example.puqing.mypet.constant;

//define moving type
public enum ANIMATION_TYPE {
    GO_LEFT,
    GO_RIGHT,
    CLIMB_LEFT_UP,
    CLIMB_LEFT_DOWN,
    CLIMB_RIGHT_UP,
    CLIMB_RIGHT_DOWN,
    CLIMB_UP_LEFT,
    CLIMB_UP_RIGHT,
    CLIMB_STOP,
    POSE
}
