/*
 * Tests SigaTimer and ThreadManager. Timer cases check run counts for a limited start and for a
 * repeating start stopped with parar. Queue cases use tasks that record their number and then
 * block on a latch, so tests control how long each slot stays busy. Waits by task and by group
 * object are checked after latches are opened on other threads.
 */
package br.ufrn.siga.component.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.component.SwingSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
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
        // With start(5, 3), acao is expected to run exactly three times and done once. join waits
        // at most two seconds.
        limited.start(5, 3);
        limited.join(2000);
        assertEquals(3, runs.get());
        assertEquals(1, done.get());

        AtomicInteger repeats = new AtomicInteger();
        SigaTimer repeating = new SigaTimer() {
            public void acao() {
                if (repeats.incrementAndGet() == 10) {
                    // Stopping on the tenth run must leave the count at exactly 10, so no further
                    // acao call may follow parar.
                    parar();
                }
            }
        };
        repeating.start(2);
        repeating.join(2000);
        assertEquals(10, repeats.get());
    }

    /** A task that records when it starts, then holds its slot until the latch opens. */
    private static Runnable task(List<Integer> started, int number, CountDownLatch hold) {
        return () -> {
            started.add(number);
            try {
                hold.await();
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        };
    }

    @Test
    public void tasksRunOnePerProcessorInQueueOrderAndCanBeAwaited() throws Exception {
        // One slot per processor is expected, so that many tasks may run at once.
        int slots = ThreadManager.getProcessorCount();
        List<Integer> started = Collections.synchronizedList(new ArrayList<Integer>());
        Object group = new Object();
        CountDownLatch first = new CountDownLatch(1), others = new CountDownLatch(1);
        CountDownLatch open = new CountDownLatch(0);
        Runnable last = null;
        for (int i = 0; i < slots + 3; i++) {
            // the queued tasks are quick, so they take the first slot freed one after another
            last = task(started, i, i == 0 ? first : i < slots ? others : open);
            ThreadManager.enquequeThread(last, group);
        }
        SwingSupport.waitFor("slots taken", () -> started.size() == slots);
        // The pause confirms that no queued task starts while every slot is still held.
        Thread.sleep(100);
        assertEquals(slots, started.size());

        // Releasing only task 0 frees one slot, through which the three queued tasks must run in
        // order; with 4 slots, that is [4, 5, 6].
        first.countDown();
        ThreadManager.waitForThread(last);
        assertEquals(slots + 3, started.size());
        List<Integer> queued = new ArrayList<Integer>(started.subList(slots, slots + 3));
        assertEquals(Arrays.asList(slots, slots + 1, slots + 2), queued);
        others.countDown();
        // The first group can finish only after the held tasks 1 to slots-1 are released.
        ThreadManager.waitForThread(group, false);

        List<Integer> grouped = Collections.synchronizedList(new ArrayList<Integer>());
        Object second = new Object();
        CountDownLatch hold = new CountDownLatch(1);
        // Twice as many held tasks as slots: the group wait may return only after the latch opens
        // and all of them have run.
        for (int i = 0; i < slots * 2; i++) {
            ThreadManager.enquequeThread(task(grouped, i, hold), second);
        }
        openLater(hold);
        ThreadManager.waitForThread(second, false);
        assertEquals(0, hold.getCount());
        assertEquals(slots * 2, grouped.size());
    }

    /** Opens the latch from another thread a little later, as a task would end on its own. */
    private static void openLater(CountDownLatch latch) {
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
                // On interrupt the thread returns without opening the latch.
                return;
            }
            latch.countDown();
        }).start();
    }

    @Test
    public void groupSnapshotWaitsForItsTaskStillRunning() throws Exception {
        List<Integer> started = Collections.synchronizedList(new ArrayList<Integer>());
        CountDownLatch hold = new CountDownLatch(1);
        AtomicBoolean longDone = new AtomicBoolean();
        Object group = new Object();
        ThreadManager.enquequeThread(() -> {
            task(started, 0, hold).run();
            longDone.set(true);
        }, group);
        Runnable quick = task(started, 1, new CountDownLatch(0));
        ThreadManager.enquequeThread(quick, group);
        openLater(hold);
        ThreadManager.waitForThread(quick);
        // quick has already finished here, yet the group wait with true must still wait for the
        // long task.
        ThreadManager.waitForThread(group, true);
        assertTrue(longDone.get());
    }
}
