package com.caltenex.kjshenqi.interfaces;

/**
 * "Change one" on the match result: back to the cards.
 */
public interface BackMatchingListener {
    void goBackMatching();
}
