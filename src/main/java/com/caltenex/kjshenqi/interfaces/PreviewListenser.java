/*
 * Callbacks PreviewItemDialog uses to start the item at an index or to close the current one.
 */
package com.caltenex.kjshenqi.interfaces;

public interface PreviewListenser {

    void startAnimal(int currentIndex);

    void closeCurrent();
}
