package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/** The holder makes its instance once, from the first argument, even when threads ask together. */
public class SingletonHolderTest {
    @Test
    public void creatorRunsOnceWhenThreadsAskTogether() throws Exception {
        AtomicInteger made = new AtomicInteger();
        SingletonHolder<StringBuilder, String> holder = new SingletonHolder<>(arg -> {
            made.incrementAndGet();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return new StringBuilder(arg);
        });
        int threads = 8;
        CountDownLatch start = new CountDownLatch(1);
        ExecutorService pool = Executors.newFixedThreadPool(threads);
        List<Future<StringBuilder>> answers = new ArrayList<>();
        for (int i = 0; i < threads; i++) {
            String arg = "arg" + i;
            answers.add(pool.submit((Callable<StringBuilder>) () -> {
                start.await();
                return holder.getInstance(arg);
            }));
        }
        start.countDown();
        StringBuilder first = answers.get(0).get();
        for (Future<StringBuilder> answer : answers) {
            assertSame(first, answer.get());
        }
        pool.shutdown();

        assertEquals(1, made.get());
        // Later calls, under any name and with any argument, keep the first instance.
        assertSame(first, holder.getDefaultImpl("other"));
        assertSame(first, holder.create("other"));
        assertEquals(1, made.get());
    }
}
