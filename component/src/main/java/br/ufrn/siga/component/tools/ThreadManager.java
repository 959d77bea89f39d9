/*
 * Runs Runnables with at most one per available processor at a time and queues the rest in arrival
 * order. Each task is wrapped in a QueueThread, which starts a separate thread for the Runnable,
 * joins it, marks itself done and calls executeNextThread to free its slot and start the next
 * queued task in that same slot. Each task is also listed under a group, a random string by
 * default, so callers can wait for one Runnable or a whole group by polling every 100
 * milliseconds. All state is static and shared; enqueueing and advancing the queue are
 * synchronized on the class.
 */
package br.ufrn.siga.component.tools;

import java.lang.management.ManagementFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * May run threads at once simulating parallel processing
 */
public class ThreadManager {

    private final static String defaultGroup = String.valueOf(Math.random()).concat(String.valueOf(Math.random()));
    private static int processorCount;
    /**
     * One slot per processor; null means the slot is free.
     */
    private static QueueThread[] threads;
    private static Vector<QueueThread> queue;
    private static Map<Object, Vector<QueueThread>> groups;

    static {
        processorCount = ManagementFactory.getOperatingSystemMXBean().getAvailableProcessors();
        threads = new QueueThread[processorCount];
        queue = new Vector<QueueThread>();
        // Synchronized, since waitForThread reads it while tasks are enqueued and finish.
        groups = Collections.synchronizedMap(new HashMap<Object, Vector<QueueThread>>());
    }

    public static int getProcessorCount() {
        return processorCount;
    }

    public static synchronized void enquequeThread(Runnable thread) {
        enquequeThread(thread, defaultGroup);
    }

    /**
     * Records the task under its group first, creating the group's list on first use, so waiting
     * on the group sees it at once.
     */
    public static synchronized void enquequeThread(Runnable thread, Object group) {
        QueueThread queueThread = new QueueThread(thread, group);

        if (!groups.containsKey(group))
            groups.put(group, new Vector<QueueThread>());
        groups.get(group).add(queueThread);

        // A new task takes a free slot only when nothing is waiting, so queued tasks are never
        // overtaken; with all slots busy it falls through to the queue.
        if (queue.isEmpty()) {
            for (int i = 0; i < threads.length; i++) {
                if (threads[i] == null) {
                    threads[i] = queueThread;
                    threads[i].start(i);

                    return;
                }
            }
        }

        queue.add(queueThread);
    }

    private static void clearThreadSpace(int index) {
        threads[index] = null;
    }

    /**
     * Removes the finished entry from its group's list by identity, since a QueueThread compared
     * with a QueueThread uses Thread's equals, then starts the oldest queued task in the freed
     * slot.
     */
    private synchronized static void executeNextThread(Object group, int index) {
        groups.get(group).remove(threads[index]);
        clearThreadSpace(index);

        if (!queue.isEmpty()) {
            threads[index] = queue.firstElement();
            queue.remove(0);
            threads[index].start(index);
        }
    }

    /**
     * Polls until the task leaves the queue, then joins the slot's QueueThread, which waits until
     * the task has run and the slot has been passed on. If the task has already finished, nothing
     * is found and it returns.
     */
    public static void waitForThread(Runnable thread) {
        try {
            while (isQueued(thread))
                Thread.sleep(100);

            for (int i = 0; i < threads.length; i++) {
                QueueThread queueThread = threads[i];

                if (queueThread != null && queueThread.equals(thread)) {
                    queueThread.join();

                    return;
                }
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks each queued entry, since its equals compares the Runnable it wraps.
     */
    private static synchronized boolean isQueued(Runnable thread) {
        for (QueueThread queueThread : queue)
            if (queueThread.equals(thread))
                return true;
        return false;
    }

    /**
     * With snapshot true it waits only for the tasks listed now, checking each one's done flag;
     * with false it waits until the group's list is empty, including tasks added while waiting. An
     * unknown group returns at once.
     */
    public static void waitForThread(Object group, boolean snapshot) {
        try {
            if (groups.containsKey(group)) {
                if (snapshot) {
                    QueueThread[] groupThreads = groups.get(group).toArray(new QueueThread[0]);

                    for (int i = 0; i < groupThreads.length; i++) {
                        QueueThread queueThread = groupThreads[i];

                        while (!queueThread.isDone())
                            Thread.sleep(100);
                    }
                } else
                    while (!groups.get(group).isEmpty())
                        Thread.sleep(100);
			}

			System.err.println();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps a Runnable with its group and slot index; the index stays -1 until start(int) assigns
     * a slot.
     */
    private static class QueueThread extends Thread {

        private final Runnable original;
        private final Thread carrier;
        private final Object group;
        private int index;
        private volatile boolean done;

        public QueueThread(Runnable original, Object group) {
            this.carrier = new Thread(original);
            this.original = original;
            this.group = group;
            this.index = -1;
            this.done = false;
        }

        public boolean isDone() {
            return done;
        }

        public synchronized void start(int index) {
            this.index = index;

            super.start();
        }

        @Deprecated
        @Override
        public synchronized void start() {
            super.start();
        }

        @Override
        public void run() {
            try {
                // Runs the task on its own thread and waits for it, so done is only set after the
                // Runnable returns.
                carrier.start();
                carrier.join();

                done = true;

                executeNextThread(group, index);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Matches another QueueThread by identity, or a Runnable when it is the exact instance
         * wrapped here, which lets the queue and slots be searched with the caller's Runnable.
         */
        @Override
        public boolean equals(Object object) {
            if (object instanceof QueueThread)
                return super.equals(object);

            if (object instanceof Runnable)
                return original == object;

            return false;
        }

    }

}
