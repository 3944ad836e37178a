// Stand-in for Anko's doAsync (org.jetbrains.anko): a class, so Kotlin's `doAsync { }` compiles as a constructor call that runs the block on a background thread.
package org.jetbrains.anko;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class doAsync {
    static final ExecutorService POOL = Executors.newCachedThreadPool();

    public doAsync(Runnable task) {
        POOL.execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
