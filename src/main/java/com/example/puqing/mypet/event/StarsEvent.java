/*
 * Carries a list of stars as given; the reference is kept, so later changes to that list show
 * through getStars.
 */
package com.example.puqing.mypet.event;

import com.example.puqing.mypet.constant.StarEntity;

import java.util.List;

/**
 * The stars now on the screen.
 */
public class StarsEvent {
    private final List<StarEntity> stars;

    public StarsEvent(List<StarEntity> stars) {
        this.stars = stars;
    }

    public List<StarEntity> getStars() {
        return stars;
    }
}
