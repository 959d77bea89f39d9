/*
 * Test helpers for Swing code: they run work synchronously on the AWT event thread, search a
 * component tree depth first, send synthetic mouse events and poll for conditions. Both onEdt
 * variants block through EventQueue.invokeAndWait, so callers must not already be on the event
 * thread, where invokeAndWait refuses to run. find is the search core, and named builds on it.
 * mouse and waitFor go through onEdt so that component state is touched or flushed on the event
 * thread.
 */
package br.ufrn.siga.component;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Helpers for the Swing tests: work on the event thread, find components, wait for timers. */
public final class SwingSupport {

    private SwingSupport() {
    }

    /**
     * invokeAndWait cannot return a value, so the result and any checked or runtime exception are
     * kept in AtomicReferences written on the event thread and read here once it has finished.
     */
    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        EventQueue.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception ex) {
                error.set(ex);
            }
        });
        // The task's own exception is rethrown unchanged on the caller's thread, so a test fails
        // with the real cause.
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    public static void onEdt(Runnable task) throws Exception {
        EventQueue.invokeAndWait(task);
    }

    /** The first component below root (depth first) of the type that passes the test. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        // Children are visited in getComponents order, and a matching child wins before any of its
        // own descendants are searched. Null comes back only when the whole subtree has no match.
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Component named(Container root, String name) {
        // The name is compared with equals on the given string, so components without a name never
        // match. The result is null when no component carries the name.
        return find(root, Component.class, c -> name.equals(c.getName()));
    }

    /** Sends a mouse event of the given id to the component's own listeners, on the event thread. */
    public static void mouse(Component target, int id, int x, int y) throws Exception {
        // Only a drag carries BUTTON1_DOWN_MASK, so listeners see the button held while dragging.
        // Every event reports a click count of 1 and BUTTON1.
        onEdt(() -> target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false,
                MouseEvent.BUTTON1)));
    }

    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // The deadline is five seconds, checked every 20 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The empty task runs after everything already queued on the event thread, so pending
        // events are handled before the condition is checked a final time, with what as the
        // failure message.
        onEdt(() -> { });
        assertTrue(what, condition.getAsBoolean());
    }
}
