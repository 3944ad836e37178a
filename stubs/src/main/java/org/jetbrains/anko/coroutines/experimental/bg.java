// Stand-in for Anko's bg (org.jetbrains.anko.coroutines.experimental): a class, so Kotlin's `bg { }` compiles as a constructor call that runs the block on a background thread (the result is never awaited).
package org.jetbrains.anko.coroutines.experimental;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class bg {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public bg(Runnable task) {
        POOL.execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
