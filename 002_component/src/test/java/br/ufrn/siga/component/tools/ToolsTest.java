package br.ufrn.siga.component.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ToolsTest {

    @Test
    public void timerRepeatsUntilStoppedOrForItsLimit() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        AtomicInteger done = new AtomicInteger();
        SigaTimer limited = new SigaTimer() {
            public void acao() {
                runs.incrementAndGet();
            }

            @Override
            public void done() {
                done.incrementAndGet();
            }
        };
        limited.start(5, 3);
        limited.join(2000);
        assertEquals(3, runs.get());
        assertEquals(1, done.get());

        AtomicInteger repeats = new AtomicInteger();
        SigaTimer repeating = new SigaTimer() {
            public void acao() {
                if (repeats.incrementAndGet() == 10) {
                    parar();
                }
            }
        };
        repeating.start(2);
        repeating.join(2000);
        assertEquals(10, repeats.get());
    }

    /** A task that records when it starts, then holds its slot for a while. */
    private static Runnable task(List<Integer> started, int number, long millis) {
        return () -> {
            started.add(number);
            try {
                Thread.sleep(millis);
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        };
    }

    @Test
    public void tasksRunOnePerProcessorInQueueOrderAndCanBeAwaited() throws Exception {
        int slots = ThreadManager.getProcessorCount();
        List<Integer> started = Collections.synchronizedList(new ArrayList<Integer>());
        Object group = new Object();
        Runnable last = null;
        for (int i = 0; i < slots + 3; i++) {
            last = task(started, i, 400);
            ThreadManager.enquequeThread(last, group);
        }
        Thread.sleep(200);
        assertEquals(slots, started.size());

        ThreadManager.waitForThread(last);
        assertEquals(slots + 3, started.size());
        List<Integer> queued = new ArrayList<Integer>(started.subList(slots, slots + 3));
        assertEquals(queued.toString(), slots, (int) queued.get(0));
        assertEquals(slots + 2, (int) queued.get(2));

        List<Integer> grouped = Collections.synchronizedList(new ArrayList<Integer>());
        Object second = new Object();
        for (int i = 0; i < slots * 2; i++) {
            ThreadManager.enquequeThread(task(grouped, i, 50), second);
        }
        long start = System.currentTimeMillis();
        ThreadManager.waitForThread(second, false);
        assertEquals(slots * 2, grouped.size());
        assertTrue(System.currentTimeMillis() - start >= 50);
    }
}
