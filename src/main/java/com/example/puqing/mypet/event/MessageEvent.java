package com.example.puqing.mypet.event;

/**
 * Where a desktop pet is: its window's place and size, posted as it moves, so that the star
 * overlay can tell when it touches a star.
 */
public class MessageEvent {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public MessageEvent(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
