/*
 * Exercises the Swing components in real frames. show builds and shows a frame on the event
 * thread, and the @After hook disposes it. paint renders a component into an ARGB image so tests
 * can read pixels. Mouse events are sent through SwingSupport, and the tests assert sizes,
 * positions, pixel colours and events. Results that settle later, after timers or animation, are
 * checked through waitFor. Content and Progress let the tests see or set what a component asks of
 * them.
 */
package br.ufrn.siga.component;

import static br.ufrn.siga.component.SwingSupport.find;
import static br.ufrn.siga.component.SwingSupport.mouse;
import static br.ufrn.siga.component.SwingSupport.named;
import static br.ufrn.siga.component.SwingSupport.onEdt;
import static br.ufrn.siga.component.SwingSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.component.corner.CornerLayout;
import br.ufrn.siga.component.corner.CornerPanel;
import br.ufrn.siga.component.event.ZoneDragEvent;
import br.ufrn.siga.component.loading.LoadingPanel;
import br.ufrn.siga.component.loading.LoadingProgress;
import br.ufrn.siga.component.paint.PainterComponent;
import br.ufrn.siga.component.retractable.RetractablePanel;
import br.ufrn.siga.component.retractable.RetractablePanelContainer;
import br.ufrn.siga.component.retractable.RetractablePanelContent;
import br.ufrn.siga.component.rotatable.RotatableLabel;
import br.ufrn.siga.component.scroll.ScrollPanel;
import br.ufrn.siga.component.slider.VariableSizeSlider;
import br.ufrn.siga.component.tools.Magnifier;
import br.ufrn.siga.component.tools.SigaTimer;
import br.ufrn.siga.component.translucent.TranslucentButton;
import br.ufrn.siga.component.translucent.TranslucentPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.AWTEventListenerProxy;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ControlsTest {

    /**
     * Set by show. The magnifier test also reads its position on screen.
     */
    private JFrame frame;

    @After
    public void close() throws Exception {
        // JUnit makes a fresh instance for each test, so frame is still null when the test never
        // called show.
        if (frame != null) {
            onEdt(() -> frame.dispose());
        }
    }

    private <T extends Component> T show(T component, int width, int height) throws Exception {
        onEdt(() -> {
            frame = new JFrame();
            frame.getContentPane().add(component);
            frame.setSize(width, height);
            frame.setVisible(true);
        });
        return component;
    }

    /**
     * Calls paint directly into an offscreen image of the component's current size. A zero width
     * or height makes the BufferedImage constructor throw.
     */
    private static BufferedImage paint(Component component) throws Exception {
        return SwingSupport.onEdt(() -> {
            BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(),
                    BufferedImage.TYPE_INT_ARGB);
            component.paint(image.getGraphics());
            return image;
        });
    }

    /** Content that records which view the panel asked for. */
    static class Content extends JPanel implements RetractablePanelContent {
        boolean compact;

        Content() {
            setPreferredSize(new Dimension(200, 150));
        }

        public void showCompact() {
            compact = true;
        }

        public void showFull() {
            compact = false;
        }

        public boolean isCompactView() {
            return compact;
        }
    }

    @Test
    public void retractablePanelsExpandRetractResizeAndSnap() throws Exception {
        JLayeredPane parent = show(new JLayeredPane(), 600, 400);
        RetractablePanelContainer container = new RetractablePanelContainer(parent);
        container.setMatchable(true);
        Content contentA = new Content(), contentB = new Content();
        RetractablePanel a = new RetractablePanel(container, contentA, "A", true);
        RetractablePanel b = new RetractablePanel(container, contentB, "B", true);
        onEdt(() -> {
            container.add(a);
            container.add(b);
        });
        int height = parent.getHeight();
        // Both panels start retracted, 50 high, along the bottom edge, and b starts where a ends.
        assertEquals(height - 50, a.getY());
        assertEquals(a.getWidth(), b.getX());
        assertTrue(contentA.compact);

        Component button = a.getComponent(0);
        // A click on a's first child toggles it. Expanded, a is 175 high and its content gets
        // showFull. A second click returns it to 50 with showCompact.
        mouse(button, MouseEvent.MOUSE_CLICKED, 5, 5);
        assertFalse(a.isRetracted());
        assertEquals(175, a.getHeight());
        assertFalse(contentA.compact);
        mouse(button, MouseEvent.MOUSE_CLICKED, 5, 5);
        assertTrue(a.isRetracted());
        assertEquals(50, a.getHeight());
        assertTrue(contentA.compact);

        Component buttonB = b.getComponent(0);
        // A drag from y 5 to -95 pulls b's top up 100 pixels, so its height goes from 50 to 150
        // and its top to height - 150.
        mouse(buttonB, MouseEvent.MOUSE_PRESSED, 5, 5);
        mouse(buttonB, MouseEvent.MOUSE_DRAGGED, 5, -95);
        mouse(buttonB, MouseEvent.MOUSE_RELEASED, 5, 5);
        assertEquals(height - 150, b.getY());
        assertEquals(150, b.getHeight());

        // a is dragged up 99 pixels and released one pixel lower, close to b's top. With
        // setMatchable(true), a is expected to snap to b's y and the two to become siblings.
        mouse(button, MouseEvent.MOUSE_PRESSED, 5, 5);
        mouse(button, MouseEvent.MOUSE_DRAGGED, 5, -94);
        mouse(button, MouseEvent.MOUSE_RELEASED, 5, 6);
        assertEquals(b.getY(), a.getY());
        assertTrue(a.isSibling(b));
        assertTrue(b.isSibling(a));

        Content contentC = new Content();
        RetractablePanel c = new RetractablePanel(container, contentC, "C", true);
        // c is never added to the container. After orientation 6 it must still have two children,
        // with the content inside the centre one.
        onEdt(() -> c.setOrientation(6));
        assertEquals(2, c.getComponentCount());
        assertTrue(SwingUtilities.isDescendingFrom(contentC,
                ((BorderLayout) c.getLayout()).getLayoutComponent(BorderLayout.CENTER)));
    }

    @Test
    public void cornerPanelExpandsCollapsesAndFadesOnHover() throws Exception {
        JPanel holder = new JPanel(new CornerLayout());
        CornerPanel corner = new CornerPanel();
        onEdt(() -> {
            holder.add(corner, CornerLayout.NORTH_WEST);
            corner.setDesiredDimension(new Dimension(200, 120));
        });
        show(holder, 400, 300);
        // Read after show, before any click, as the size the panel must return to.
        Dimension collapsed = corner.getMinimumSize();
        JButton button = find(corner, TranslucentButton.class, b -> true);
        mouse(button, MouseEvent.MOUSE_CLICKED, 2, 2);
        // The first click must grow the panel to the desired 200 by 120. The second click is
        // checked against the preferred size, not the actual size.
        waitFor("expanded", () -> corner.getSize().equals(new Dimension(200, 120)));
        assertTrue(corner.isMaximized());
        mouse(button, MouseEvent.MOUSE_CLICKED, 2, 2);
        waitFor("collapsed", () -> corner.getPreferredSize().equals(collapsed));

        // Alpha of the centre pixel before hover. Entering must raise it, and exiting must bring
        // it back to exactly this value.
        int faded = alphaBelow(corner);
        mouse(corner, MouseEvent.MOUSE_ENTERED, 5, 5);
        waitFor("faded in", () -> alphaBelow(corner) > faded);
        mouse(corner, MouseEvent.MOUSE_EXITED, -5, -5);
        waitFor("faded out", () -> alphaBelow(corner) == faded);
    }

    /**
     * Wraps the checked exception from paint so callers, including the waitFor conditions, need
     * not declare it.
     */
    private static int alphaBelow(CornerPanel corner) {
        try {
            return paint(corner).getRGB(corner.getWidth() / 2, corner.getHeight() / 2) >>> 24;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    public void translucentPanelBlursWhatLiesBehindInsideItsRoundArea() throws Exception {
        TranslucentPanel panel = new TranslucentPanel();
        panel.setPaintGlow(false);
        panel.setPaintShadow(false);
        panel.setSize(100, 80);
        BufferedImage image = new BufferedImage(100, 80, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics g = image.getGraphics();
        // Two-pixel stripes: black where x % 4 is 0 (0-1, 4-5, ..., 48-49) and white between (2-3,
        // ..., 50-51).
        for (int x = 0; x < 100; x += 2) {
            g.setColor(x % 4 == 0 ? Color.BLACK : Color.WHITE);
            g.fillRect(x, 0, 2, 80);
        }
        // Paints over the stripes with glow and shadow off, so only the blur and fill change them.
        onEdt(() -> panel.paint(image.getGraphics()));
        // After the blur, the black and white columns must both be greyish (red above 60) and
        // within 10 of each other.
        int black = new Color(image.getRGB(48, 40)).getRed();
        int white = new Color(image.getRGB(50, 40)).getRed();
        assertTrue(black > 60 && Math.abs(white - black) < 10);
        // Pixel 0,0 lies outside the rounded area, so it keeps its black stripe, and contains must
        // be false there too.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(0, 0));
        assertTrue(panel.contains(50, 40));
        assertFalse(panel.contains(1, 1));

        TranslucentPanel glowing = new TranslucentPanel(true);
        glowing.setSize(100, 80);
        BufferedImage lit = new BufferedImage(100, 80, BufferedImage.TYPE_INT_ARGB);
        onEdt(() -> glowing.paint(lit.getGraphics()));
        // With the glow on, a pixel near the top must be redder than one near the bottom.
        assertTrue(new Color(lit.getRGB(50, 30)).getRed() > new Color(lit.getRGB(50, 75)).getRed());
    }

    /** Progress whose figures the test sets. */
    static class Progress implements LoadingProgress {
        /**
         * volatile so values the test thread writes are seen by any other thread that reads them.
         * With max 200, current 50 matches percent 25.
         */
        volatile double percent, current, max = 200, min;

        public double percentCarregado() {
            return percent;
        }

        public double valorMax() {
            return max;
        }

        public double valorMin() {
            return min;
        }

        public double valorAtual() {
            return current;
        }

        public void clearValores() {
            percent = 0;
            current = 0;
        }

        public void stopAcao() {
        }

        public boolean foiConcluido() {
            return percent > 100;
        }
    }

    @Test
    public void loadingPanelPollsTheProgressAndHidesPastOneHundred() throws Exception {
        LoadingPanel loading = show(new LoadingPanel(), 300, 200);
        JLabel label = (JLabel) named(loading, "labelPorcentagem");
        Progress progress = new Progress();
        loading.setProgress(progress);
        loading.setTaxaAtualizacao(10);
        loading.setComPorcentagem(true);
        loading.initProgresso();
        progress.current = 50;
        progress.percent = 25;
        // Built with the default locale's DecimalFormat, so the expected text uses the same
        // decimal separator as the panel, such as 25.0% or 25,0%.
        String quarter = new DecimalFormat("0.0").format(25) + "%";
        waitFor("25%", () -> quarter.equals(label.getText()));
        assertEquals(50, loading.getValorAtual(), 0);
        // foiConcluido turns true only above 100, and then the percentage is expected to switch
        // off and its panel to hide.
        progress.percent = 101;
        waitFor("hidden", () -> !loading.isComPorcentagem());
        assertFalse(named(loading, "panelPorcentagem").isVisible());
        loading.stopProgress();

        // After stopProgress, values above max (250 > 200) and below min (-10 < 0), and then a
        // zero range with min and max both 100, must all leave the last text unchanged.
        loading.setValorAtual(250);
        loading.setValorAtual(-10);
        assertEquals(quarter, label.getText());
        loading.setValorMin(100);
        loading.setValorMax(100);
        loading.setValorAtual(100);
        assertEquals(quarter, label.getText());

        // Enabling twice and then disabling must leave no running SigaTimer thread whose class is
        // nested in LoadingPanel.
        loading.setComPorcentagem(true);
        loading.setComPorcentagem(true);
        loading.setComPorcentagem(false);
        waitFor("fade timers stopped", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(
                t -> t instanceof SigaTimer && t.getClass().getEnclosingClass() == LoadingPanel.class));
    }

    @Test
    public void painterDrawsTheDraggedStroke() throws Exception {
        PainterComponent painter = new PainterComponent();
        JPanel holder = show(new JPanel(new BorderLayout()), 200, 200);
        onEdt(() -> {
            painter.setVisible(true);
            holder.add(painter);
            holder.validate();
            painter.setVisible(true);
        });
        // A stroke is dragged from 10,50 to 100,50, and a drag follows after the release. 50,50
        // must be black on the stroke, and 100,100 must stay transparent, so the drag after the
        // release draws nothing.
        mouse(painter, MouseEvent.MOUSE_PRESSED, 10, 50);
        mouse(painter, MouseEvent.MOUSE_DRAGGED, 100, 50);
        mouse(painter, MouseEvent.MOUSE_RELEASED, 100, 50);
        mouse(painter, MouseEvent.MOUSE_DRAGGED, 100, 150);
        BufferedImage image = paint(painter);
        assertEquals(Color.BLACK.getRGB(), image.getRGB(50, 50));
        assertEquals(0, image.getRGB(100, 100) >>> 24);
    }

    @Test
    public void rotatableLabelPaintsTheTextAtItsOrientation() throws Exception {
        RotatableLabel label = new RotatableLabel();
        label.setText("Rotated text");
        Dimension flat = label.getPreferredSize();
        label.setOrientation(90);
        assertEquals(90, label.getOrientation());
        Dimension turned = label.getPreferredSize();
        // At 90 degrees the width and height swap, matching the bounding box from
        // RotatableLabelUI.
        assertEquals(flat.width, turned.height);
        assertEquals(flat.height, turned.width);

        label.setSize(turned);
        BufferedImage image = paint(label);
        int inked = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Tracks the lowest row holding any ink. Text running downward must reach below
                // three times the flat height.
                if ((image.getRGB(x, y) >>> 24) > 0) {
                    inked = Math.max(inked, y);
                }
            }
        }
        assertTrue(inked > flat.height * 3);
    }

    @Test
    public void scrollPanelMovesItemsWhileTheArrowIsHoveredAndStopsAtTheEnds() throws Exception {
        ScrollPanel scroll = new ScrollPanel();
        JPanel first = new JPanel();
        onEdt(() -> {
            scroll.setShowArrows(true);
            scroll.setStep(7);
            // Each item goes in at index 0, counting down from 9, so first ends up at the top of
            // ten 50 by 30 items, 300 high in all.
            for (int i = 9; i >= 0; i--) {
                JPanel item = i == 0 ? first : new JPanel();
                item.setPreferredSize(new Dimension(50, 30));
                scroll.addItem(item, 0);
            }
        });
        show(scroll, 150, 150);
        Component inner = first.getParent();
        assertEquals(50, inner.getPreferredSize().width);
        // first's y when the last item's bottom meets the inner area's bottom. For an inner height
        // of 100 this is -200.
        int lowest = inner.getHeight() - 300;
        // 60 steps of 7 give 420 pixels, more than the at most 300 of travel, so both ends must
        // clamp: at lowest, and back at 0.
        for (int i = 0; i < 60; i++) {
            scroll.scroll(false);
        }
        assertEquals(lowest, first.getY());
        for (int i = 0; i < 60; i++) {
            scroll.scroll(true);
        }
        assertEquals(0, first.getY());

        // The SOUTH component is the forward arrow. Hovering it alone must scroll all the way to
        // the end.
        Component forward = ((BorderLayout) scroll.getLayout())
                .getLayoutComponent(BorderLayout.SOUTH);
        mouse(forward, MouseEvent.MOUSE_ENTERED, 2, 2);
        waitFor("scrolled to the end", () -> first.getY() == lowest);
        mouse(forward, MouseEvent.MOUSE_EXITED, -2, -2);
    }

    @Test
    public void scrollPanelHidesItsArrowsAndLaysItemsOutInTheNewDirection() throws Exception {
        ScrollPanel scroll = new ScrollPanel();
        JPanel first = new JPanel(), second = new JPanel();
        onEdt(() -> {
            scroll.setShowArrows(true);
            scroll.addItem(first);
            scroll.addItem(second);
        });
        show(scroll, 300, 150);
        onEdt(() -> scroll.setShowArrows(false));
        // With the arrows hidden only the item area remains. Showing them again brings the count
        // back to 3.
        assertEquals(1, scroll.getComponentCount());
        onEdt(() -> scroll.setHorizontal(true));
        assertEquals(first.getY(), second.getY());
        assertTrue(second.getX() > first.getX());
        onEdt(() -> scroll.setShowArrows(true));
        assertEquals(3, scroll.getComponentCount());
    }

    @Test
    public void sliderDragsReportTheMarkerPositions() throws Exception {
        VariableSizeSlider slider = show(new VariableSizeSlider(), 300, 120);
        AtomicReference<ZoneDragEvent> last = new AtomicReference<ZoneDragEvent>();
        slider.addDragListener(last::set);
        Component marker = named(slider, "lblFinal");
        Point start = marker.getLocation();
        // The drag point is 100 pixels right of the marker's own 8,8. The event reports marker
        // centres, so final is start.x + 100 + 8, and initial, still at x 0, is 8.
        mouse(marker, MouseEvent.MOUSE_DRAGGED, 8 + 100, 8);
        waitFor("drag event", () -> last.get() != null);
        assertEquals(start.x + 100 + 8, last.get().getFinal());
        assertEquals(8, last.get().getInitial());
        assertEquals(slider.getWidth(), last.get().getWidth());
        assertSame(slider, last.get().getSource());

        Component initial = named(slider, "lblInitial");
        // Dragging the initial marker 2000 pixels right must stop it one pixel left of the final
        // marker and report its centre, x + 8.
        mouse(initial, MouseEvent.MOUSE_DRAGGED, 8 + 2000, 8);
        assertEquals(marker.getX() - 1, initial.getX());
        waitFor("zone event", () -> last.get().getInitial() == initial.getX() + 8);
    }

    @Test
    public void magnifierEnlargesTheAreaAroundThePointer() throws Exception {
        JPanel red = new JPanel();
        red.setBackground(Color.RED);
        show(red, 300, 300);
        Point centre = SwingSupport.onEdt(() -> {
            Point p = red.getLocationOnScreen();
            p.translate(150, 150);
            return p;
        });
        Magnifier magnifier = new Magnifier();
        magnifier.repaint();
        magnifier.setPointer(centre.x, centre.y);
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // Redraws until the top-left pixel is red, then requires the bottom-right pixel to be red
        // too, so the whole image shows the red panel.
        waitFor("red on screen", () -> image.getGraphics().drawImage(magnifier.getImage(), 0, 0, null)
                && image.getRGB(0, 0) == Color.RED.getRGB());
        assertEquals(Color.RED.getRGB(), image.getRGB(399, 299));
        magnifier.changeFactor(-10);
        // 150 + 250 puts the pointer 100 pixels past the panel's right edge, so the right-middle
        // pixel must not be red.
        magnifier.setPointer(centre.x + 250, centre.y);
        image.getGraphics().drawImage(magnifier.getImage(), 0, 0, null);
        assertNotEquals(Color.RED.getRGB(), image.getRGB(399, 150));
        magnifier.dispose();
    }

    @Test
    public void magnifierRedrawsAsThePointerMoves() throws Exception {
        JPanel halves = new JPanel(new GridLayout(1, 2));
        halves.add(new JPanel());
        halves.add(new JPanel());
        halves.getComponent(0).setBackground(Color.RED);
        halves.getComponent(1).setBackground(Color.GREEN);
        show(halves, 300, 300);
        Magnifier magnifier = new Magnifier();
        Point origin = SwingSupport.onEdt(() -> {
            // Places the magnifier 20 pixels right of the frame so it does not cover the halves.
            magnifier.setLocation(frame.getX() + frame.getWidth() + 20, frame.getY());
            magnifier.setVisible(true);
            return halves.getLocationOnScreen();
        });
        Robot robot = new Robot();
        for (Color color : new Color[] {Color.RED, Color.GREEN}) {
            int x = origin.x + (color == Color.RED ? 75 : 225);
            // The 11-argument constructor takes x and y as 0,0 and the screen position as xAbs and
            // yAbs: 75 is the centre of the red half, 225 the centre of the green one.
            onEdt(() -> magnifier.eventDispatched(new MouseEvent(halves, MouseEvent.MOUSE_MOVED,
                    System.currentTimeMillis(), 0, 0, 0, x, origin.y + 150, 0, false, 0)));
            waitFor("magnified " + color, () -> color.equals(robot.getPixelColor(
                    magnifier.getX() + 200, magnifier.getY() + 150)));
        }
        onEdt(() -> magnifier.dispose());
        // dispose must unregister it from the toolkit's AWT listeners, and showing it again must
        // register it again.
        assertFalse(listens(magnifier));
        onEdt(() -> magnifier.setVisible(true));
        assertTrue(listens(magnifier));
        onEdt(() -> magnifier.dispose());
    }

    private static boolean listens(Magnifier magnifier) {
        // The toolkit returns each listener wrapped in an AWTEventListenerProxy, so it is
        // unwrapped before the identity check.
        return Arrays.stream(Toolkit.getDefaultToolkit().getAWTEventListeners())
                .anyMatch(l -> ((AWTEventListenerProxy) l).getListener() == magnifier);
    }
}
