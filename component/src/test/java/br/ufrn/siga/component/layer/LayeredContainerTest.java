/*
 * Swing tests of LayeredContainer with real frames. Each test gets a fresh 700x600 frame whose
 * content pane is the container, plus a listener that turns every event into a line of text in
 * events. Views are added on the event thread through add. Results are read from view fields,
 * bounds, Swing layers and the recorded event text. Save and load round-trip through in-memory
 * object streams.
 */
package br.ufrn.siga.component.layer;

import static br.ufrn.siga.component.SwingSupport.find;
import static br.ufrn.siga.component.SwingSupport.mouse;
import static br.ufrn.siga.component.SwingSupport.onEdt;
import static br.ufrn.siga.component.SwingSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.component.event.LayeredContainerEvent;
import br.ufrn.siga.component.event.LayeredContainerListener;
import br.ufrn.siga.component.tools.Magnifier;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LayeredContainerTest {

    private JFrame frame;
    private LayeredContainer container;
    /**
     * Records event text such as "added a", "removed a" or "moved b from 4 to 5". Tests poll it
     * with waitFor, so they do not depend on when the listener fires.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void showContainer() throws Exception {
        onEdt(() -> {
            frame = new JFrame();
            container = new LayeredContainer();
            frame.setContentPane(container);
            frame.setSize(700, 600);
            frame.setVisible(true);
            container.addLayeredContainerListener(new LayeredContainerListener() {
                public void viewAdded(LayeredContainerEvent evt) {
                    events.add("added " + title(evt));
                }

                public void viewRemoved(LayeredContainerEvent evt) {
                    events.add("removed " + title(evt));
                }

                public void viewLayerChanged(LayeredContainerEvent evt) {
                    // The from value is the event's layer and the to value is the view's current
                    // layer field, so a move from 4 to 5 reads "moved b from 4 to 5".
                    events.add("moved " + title(evt) + " from " + evt.getLayer() + " to "
                            + evt.getView().layer);
                }
            });
        });
    }

    @After
    public void close() throws Exception {
        onEdt(() -> frame.dispose());
    }

    private static String title(LayeredContainerEvent evt) {
        return evt.getView().getIO().title;
    }

    private static LayeredView view(String title, double identifier) {
        JPanel content = new JPanel();
        content.setMinimumSize(new Dimension(200, 100));
        // The minimum size gives each view real extent for the drag, shadow and pointer tests. The
        // identifier is what a restorer receives on load.
        return new LayeredView(content, title, null, identifier);
    }

    private LayeredView add(String title, int layer) throws Exception {
        // The requested layer doubles as the identifier, so load restorers can match a view by its
        // original layer, as in id == 4. The view's actual layer may differ from the request.
        LayeredView view = view(title, layer);
        onEdt(() -> container.addView(view, layer));
        return view;
    }

    private static JLabel title(LayeredView view, String title) {
        // The isShowing filter skips hidden labels with the same text, leaving the visible title
        // label.
        return find(view, JLabel.class, l -> title.equals(l.getText()) && l.isShowing());
    }

    @Test
    public void demoMainOpensTheContainerWithOneView() throws Exception {
        // The demo builds its own frame and a Magnifier window, so the test waits for both before
        // checking them.
        LayeredContainer.main(new String[0]);
        waitFor("demo window", () -> demo() != null && demo().isShowing());
        waitFor("magnifier", () -> magnifier() != null);
        onEdt(() -> {
            LayeredContainer demo = (LayeredContainer) demo().getContentPane();
            assertEquals(1, demo.getActiveLayerCount());
            assertNotNull(demo.getMonitor());
            assertFalse(magnifier().getBounds().intersects(demo().getBounds()));
            // The demo's monitor is unregistered as a global AWT listener and both windows are
            // disposed, so nothing outlives this test.
            Toolkit.getDefaultToolkit().removeAWTEventListener(demo.getMonitor());
            magnifier().dispose();
            demo().dispose();
        });
    }

    private static JFrame demo() {
        // The demo frame is recognised by its glass pane being a LayeredMonitor. The frame from
        // showContainer keeps its default glass pane in this test.
        for (Frame f : Frame.getFrames()) {
            if (f.isDisplayable() && f instanceof JFrame
                    && ((JFrame) f).getGlassPane() instanceof LayeredMonitor) {
                return (JFrame) f;
            }
        }
        return null;
    }

    private static Magnifier magnifier() {
        for (Window w : Window.getWindows()) {
            if (w instanceof Magnifier && w.isShowing()) {
                return (Magnifier) w;
            }
        }
        return null;
    }

    @Test
    public void takenLayersGiveTheClosestFreeSlotAndShiftsStopAtTheEnds() throws Exception {
        // Three requests for layer 5: a takes it, b gets the closest free slot below (4), and c
        // gets the one above (6).
        LayeredView a = add("a", 5), b = add("b", 5), c = add("c", 5);
        assertEquals(5, a.layer);
        assertEquals(4, b.layer);
        assertEquals(6, c.layer);
        // Layers 32 and -1 lie outside the 0 to 31 range these assertions imply, so neither view
        // counts as active.
        add("out", 32);
        add("below", -1);
        assertEquals(3, container.getActiveLayerCount());

        // Shifting b up from 4 swaps it with a at 5, and the container's Swing layer order must
        // follow the swap as well.
        onEdt(() -> container.shiftUp(b));
        assertEquals(5, b.layer);
        assertEquals(4, a.layer);
        assertTrue(zOrder(b) > zOrder(a));
        // c moves down from 6 to 5 and b, which held 5, goes to 6.
        onEdt(() -> container.shiftDown(c));
        assertEquals(5, c.layer);
        assertEquals(6, b.layer);

        LayeredView top = add("top", 31), bottom = add("bottom", 0);
        Rectangle topBounds = top.getBounds();
        // At the ends, 31 and 0, shifting further changes neither the layer nor the bounds.
        onEdt(() -> {
            container.shiftUp(top);
            container.shiftDown(bottom);
        });
        assertEquals(31, top.layer);
        assertEquals(0, bottom.layer);
        assertEquals(topBounds, top.getBounds());

        onEdt(() -> {
            // These views are added with no layer given. Only 27 of the 32 fit, because a, b, c,
            // top and bottom already hold 5 of the 32 slots.
            for (int i = 0; i < 32; i++) {
                container.addView(view("fill", 100 + i));
            }
        });
        assertEquals(32, container.getActiveLayerCount());
        onEdt(() -> container.removeView(a));
        // Expected events: 5 adds (a, b, c, top, bottom; out and below send none), 4 moves, 27
        // fill adds and 1 removal, giving 37.
        waitFor("events", () -> events.size() == 5 + 4 + 27 + 1);
        assertTrue(events.contains("moved b from 4 to 5"));
        assertTrue(events.contains("moved a from 5 to 4"));
        assertTrue(events.contains("moved c from 6 to 5"));
        assertTrue(events.contains("moved b from 5 to 6"));
        assertEquals("removed a", events.get(events.size() - 1));
        onEdt(() -> container.clear());
        assertEquals(0, container.getActiveLayerCount());
        assertEquals(0, container.getComponentCount());
    }

    private int zOrder(LayeredView view) {
        // Reads the container's z layer for the component, which is separate from the view's own
        // layer field.
        return container.getLayer(view);
    }

    @Test
    public void buttonsMaximizeRestoreMinimizeToggleTheBorderAndClose() throws Exception {
        LayeredView above = add("above", 5), view = add("view", 3);
        Dimension size = view.getSize();
        onEdt(() -> {
            view.setLocation(50, 80);
            view.transitionToTabbed();
        });
        Rectangle tabbed = view.getBounds();
        // Tabbing adds a 21 pixel title bar above the view: location (50, 80) becomes (50, 59) and
        // the height grows by 21.
        assertEquals(new Rectangle(50, 80 - 21, size.width, size.height + 21), tabbed);
        List<JButton> buttons = new ArrayList<JButton>();
        // The predicate is always false because add returns true, so find visits every button and
        // collects them in depth-first order. Indexes 0 to 3 act below as transparency toggle,
        // minimize, maximize/restore and close.
        find(view, JButton.class, b -> !buttons.add(b));

        // Maximizing fills the container and lifts the layer-3 view above the one at layer 5. A
        // second click restores the tabbed bounds exactly.
        onEdt(() -> buttons.get(2).doClick());
        assertEquals(new Rectangle(container.getSize()), view.getBounds());
        assertTrue(container.getLayer(view) > container.getLayer(above));
        onEdt(() -> buttons.get(2).doClick());
        assertEquals(tabbed, view.getBounds());
        assertFalse(view.maximized);

        onEdt(() -> buttons.get(1).doClick());
        assertTrue(view.minimized);
        assertTrue(view.getHeight() < 30);
        // A click on the title of a minimized view brings back its tabbed bounds.
        mouse(title(view, "view"), MouseEvent.MOUSE_CLICKED, 3, 3);
        assertFalse(view.minimized);
        assertEquals(tabbed, view.getBounds());

        onEdt(() -> buttons.get(0).doClick());
        assertTrue(view.isTransparent());
        onEdt(() -> buttons.get(3).doClick());
        assertNull(view.getParent());
        // Closing leaves only "above" active, and the removal is reported as an event.
        assertEquals(1, container.getActiveLayerCount());
        waitFor("removed", () -> events.contains("removed view"));
    }

    @Test
    public void titleDragMovesTheViewAndTheWheelChangesItsLayer() throws Exception {
        LayeredView view = add("drag", 2);
        onEdt(() -> {
            view.setLocation(100, 100);
            view.transitionToTabbed();
        });
        JLabel title = title(view, "drag");
        mouse(title, MouseEvent.MOUSE_PRESSED, 5, 5);
        // Pressing on the title lowers the view's alpha; releasing sets it back to 1.
        assertTrue(view.alpha < 1f);
        mouse(title, MouseEvent.MOUSE_DRAGGED, 45, 25);
        mouse(title, MouseEvent.MOUSE_RELEASED, 45, 25);
        assertEquals(1f, view.alpha, 0f);
        // The drag from (5,5) to (45,25) moves the view by (40,20): x goes 100 to 140, and y goes
        // 79 (after tabbing) to 99.
        assertEquals(140, view.getX());
        assertEquals(99, view.getY());

        // A wheel rotation of -1 on the title raises the view one layer, from 2 to 3.
        onEdt(() -> title.dispatchEvent(new MouseWheelEvent(title, MouseEvent.MOUSE_WHEEL,
                System.currentTimeMillis(), 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
        assertEquals(3, view.layer);
        waitFor("layer event", () -> events.contains("moved drag from 2 to 3"));
    }

    @Test
    public void higherLayersCastWiderShadows() throws Exception {
        LayeredView view = add("shadow", 10);
        onEdt(() -> view.setLocation(100, 100));
        BufferedImage image = onEdt(() -> {
            BufferedImage img = new BufferedImage(700, 600, BufferedImage.TYPE_INT_RGB);
            // The container is painted into a 700x600 image, which matches the frame size, so
            // pixels can be sampled.
            container.paint(img.getGraphics());
            return img;
        });
        // The sample 10 pixels right of the view, at mid-height, must have less red than the far
        // corner, which lies outside the layer-10 view's shadow.
        Color beside = new Color(image.getRGB(100 + view.getWidth() + 10,
                100 + view.getHeight() / 2));
        Color far = new Color(image.getRGB(600, 500));
        assertTrue(beside.getRed() < far.getRed());
        // Sizing a new container to zero width must complete without an exception.
        onEdt(() -> new LayeredContainer().setSize(0, 300));
    }

    @Test
    public void savedLayoutComesBackWithTheRestoredPanels() throws Exception {
        LayeredView kept = add("kept", 4);
        add("dropped", 7);
        onEdt(() -> {
            kept.setBounds(30, 40, 250, 150);
            // Bounds and transparency are set here so the load can be checked to bring both back.
            kept.setTransparent(true);
        });
        ByteArrayOutputStream bytes = save();
        AtomicBoolean offTheEventThread = new AtomicBoolean();
        JPanel restored = new JPanel() {
            @Override
            public void addNotify() {
                // compareAndSet from false keeps the first off-thread addNotify recorded, even if
                // later calls happen on the event thread.
                offTheEventThread.compareAndSet(false, !EventQueue.isDispatchThread());
                super.addNotify();
            }
        };
        // The restorer returns a panel only for identifier 4, so "dropped" (identifier 7) is not
        // recreated and one view is expected.
        load(bytes, id -> id == 4 ? restored : null);
        waitFor("restored panel", () -> restored.getParent() != null
                && container.getActiveLayerCount() == 1);
        LayeredView view = (LayeredView) container.getComponent(0);
        assertEquals("kept", view.getIO().title);
        assertEquals(4, view.layer);
        assertEquals(new Rectangle(30, 40, 250, 150), view.getBounds());
        assertTrue(view.isTransparent());
        // The restored panel sits one container below its view, so its grandparent is the
        // LayeredView.
        assertSame(view, restored.getParent().getParent());
        assertFalse(offTheEventThread.get());
    }

    @Test
    public void aMaximizedViewIsRemovedLikeAnyOther() throws Exception {
        LayeredView view = add("big", 3);
        onEdt(() -> {
            // The view is removed while still maximized, in the same event-thread task.
            view.transitionToMaximized();
            container.removeView(view);
        });
        assertNull(view.getParent());
        assertEquals(0, container.getActiveLayerCount());
        waitFor("removed", () -> events.contains("removed big"));
    }

    @Test
    public void aViewSavedMaximizedComesBackAboveTheOthersAndRestores() throws Exception {
        LayeredView big = add("big", 2);
        add("high", 7);
        onEdt(() -> big.setBounds(30, 40, 250, 150));
        Rectangle before = big.getBounds();
        onEdt(() -> big.transitionToMaximized());
        // The save happens while big is maximized. The bounds from before maximizing are kept for
        // the restore check.
        ByteArrayOutputStream bytes = save();
        JPanel restored = new JPanel();
        load(bytes, id -> id == 2 ? restored : new JPanel());
        waitFor("restored panel", () -> restored.getParent() != null);
        LayeredView loaded = (LayeredView) restored.getParent().getParent();
        LayeredView other = find(container, LayeredView.class, v -> v != loaded);
        // After loading, big is maximized again and above "high", even though its layer 2 is lower
        // than 7.
        assertEquals(new Rectangle(container.getSize()), loaded.getBounds());
        assertTrue(container.getLayer(loaded) > container.getLayer(other));
        List<JButton> buttons = new ArrayList<JButton>();
        find(loaded, JButton.class, b -> !buttons.add(b));
        // Restoring brings back the pre-maximize bounds and puts big below "high" again.
        onEdt(() -> buttons.get(2).doClick());
        assertEquals(before, loaded.getBounds());
        assertTrue(container.getLayer(loaded) < container.getLayer(other));

        events.clear();
        // Events are cleared before this load. A restorer that returns null for big must remove it
        // and leave only one component.
        load(bytes, id -> id == 2 ? null : new JPanel());
        waitFor("removed", () -> events.contains("removed big") && container.getComponentCount() == 1);
    }

    private ByteArrayOutputStream save() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes it, so toByteArray sees everything the save wrote.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            container.save(out);
        }
        return bytes;
    }

    private void load(ByteArrayOutputStream bytes, LayredViewRestorer restorer) throws Exception {
        // The lambda is a Runnable, which cannot throw checked exceptions, so load failures are
        // wrapped in IllegalStateException.
        onEdt(() -> {
            try {
                container.load(new ObjectInputStream(new ByteArrayInputStream(
                        bytes.toByteArray())), restorer);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    @Test
    public void monitorTabsTheViewUnderThePointerAndPassesEventsOn() throws Exception {
        LayeredView first = add("first", 0), second = add("second", 1);
        LayeredMonitor monitor = new LayeredMonitor(container);
        List<MouseEvent> received = new ArrayList<MouseEvent>();
        onEdt(() -> {
            first.setLocation(0, 100);
            second.setLocation(400, 100);
            // The monitor is installed as the frame's glass pane and given a listener that
            // collects the events it passes on.
            frame.setGlassPane(monitor);
            monitor.addMonitorListener(new MonitorListener() {
                @Override
                public void mouseEventReceived(MouseEvent me) {
                    received.add(me);
                }
            });
        });
        // Each move tabs only the view under the point: first at x 0, then second at x 400, and
        // none at (300, 450). All three moves reach the monitor listener.
        move(monitor, 20, 130);
        assertTrue(first.getIO().tabbed);
        move(monitor, 420, 130);
        assertFalse(first.getIO().tabbed);
        assertTrue(second.getIO().tabbed);
        move(monitor, 300, 450);
        assertFalse(second.getIO().tabbed);
        assertEquals(3, received.size());
    }

    private void move(LayeredMonitor monitor, int x, int y) throws Exception {
        // Calls eventDispatched directly with the container as source instead of posting the event
        // through the toolkit.
        onEdt(() -> monitor.eventDispatched(new MouseEvent(container, MouseEvent.MOUSE_MOVED,
                System.currentTimeMillis(), 0, x, y, 0, false)));
    }
}
