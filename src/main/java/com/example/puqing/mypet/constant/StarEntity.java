/*
 * Stores a star's window position and size as an ObjectBox entity, filled from a window's layout
 * params by createStar.
 */
package com.example.puqing.mypet.constant;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A star on the screen: its place and size.
 */
@Entity
public class StarEntity {
    /**
     * assignable = true lets the code set the id itself, and createStar leaves the id untouched.
     */
    @Id(assignable = true)
    long id;
    int x;
    int y;
    int width;
    int height;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Takes the star's place and size from its window. */
    public void createStar(android.view.WindowManager.LayoutParams params) {
        x = params.x;
        y = params.y;
        // Copied as they stand, so a MATCH_PARENT or WRAP_CONTENT window stores that constant
        // rather than pixels.
        width = params.width;
        height = params.height;
    }
}
