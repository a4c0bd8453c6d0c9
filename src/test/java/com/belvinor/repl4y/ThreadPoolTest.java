package com.belvinor.repl4y;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

/** Work given to the pool runs on one of its threads, never on the caller's (the UI thread). */
public class ThreadPoolTest {
    @Test
    public void workRunsOffTheCallersThread() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        ThreadPool.getInstance().executeOnPool(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ranOn.get());
    }
}
