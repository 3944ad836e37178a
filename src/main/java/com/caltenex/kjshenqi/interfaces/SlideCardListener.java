package com.caltenex.kjshenqi.interfaces;

/**
 * A user card swiped away: left passes, right likes; position is the card's index in the list.
 */
public interface SlideCardListener {
    void left(int position);

    void right(int position);
}
