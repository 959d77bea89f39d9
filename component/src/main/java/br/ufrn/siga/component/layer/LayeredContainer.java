/*
 * Holds up to 32 stacked views in a fixed slot array plus one extra top slot, mirrors slot order
 * into the JLayeredPane z-order, and paints a configurable background with per-view drop shadows
 * beneath the views. Views enter through addView, move with shiftUp, shiftDown, showOnTop and
 * restore, and leave through removeView, removeLayer or clear. The add, shift and top/restore
 * paths finish with refreshZOrder, which renumbers pane layers and rebuilds shadow images.
 * Listener notifications are queued on the event dispatch thread, with a cloned event for each
 * listener. save and load write and read the views' IO state as a map keyed by identifier, and
 * load fetches each view's content on its own thread.
 */
package br.ufrn.siga.component.layer;

import br.ufrn.siga.component.event.LayeredContainerEvent;
import br.ufrn.siga.component.event.LayeredContainerListener;
import br.ufrn.siga.component.tools.Magnifier;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class LayeredContainer extends JLayeredPane {
    /**
     * Regular slots are indices 0 to MAX_LAYER-1; index MAX_LAYER is the extra top slot used by
     * showOnTop, which is why both arrays have MAX_LAYER + 1 entries.
     */
    private static final int MAX_LAYER = 32;
    /**
     * Pixel step used both to nudge views when they shift and as the per-slot shadow offset in
     * paintShadows.
     */
    private static final int CHAMFER = 2;
    /**
     * Gray level, on the 0 to 1 scale, of every shadow pixel; the rings differ only in alpha.
     */
    private static final float SHADE = 0.5f;
    private static final Color LIGHT_GRAY = new Color(245, 245, 245);
    /**
     * background takes IMAGE, PLAIN or WIRE_FRAME, while backgroundImageMode takes CENTER, TILE or
     * STRETCH; the two sets reuse the values 0 to 2 but are separate codes.
     */
    private static final int IMAGE = 0;
    private static final int PLAIN = 1;
    private static final int WIRE_FRAME = 2;
    private static final int CENTER = 0;
    private static final int TILE = 1;
    private static final int STRETCH = 2;
    /**
     * Package-private so that LayeredMonitor's constructor can set it; it stays null until a
     * monitor is built for this container.
     */
    LayeredMonitor monitor;
    /**
     * backgroundImageRendered is the TILE or STRETCH background built at the current size in
     * setBounds, so paintComponent only copies it instead of tiling or scaling on every paint.
     */
    private BufferedImage backgroundImage, backgroundImageRendered;
    private Color plainColor = Color.WHITE,
                  wireColor = LIGHT_GRAY;
    private int background = IMAGE, backgroundImageMode = TILE;
    private boolean paintShadows = true;
    /**
     * A view's slot index is its stacking order, and each view's layer field repeats that index,
     * so the array entry and the field must always be changed together.
     */
    private final LayeredView[] layers = new LayeredView[MAX_LAYER + 1];
    /**
     * One shadow image per slot, built by updateShadow and indexed like layers.
     */
    private final BufferedImage layersShadow[] = new BufferedImage[MAX_LAYER + 1];
    /**
     * Adds increment and removals decrement this count; showOnTop and restore leave it unchanged.
     */
    private int layersPut = 0;

    /**
     * Cria uma nova instância de <code>LayeredContainer</code>.
     */
    public LayeredContainer() {
        // With no layout manager, views keep whatever bounds are set on them, as done by setSize,
        // setLocation and setBounds in this class.
        setLayout(null);
        try {
            // If reading fails, the stack trace is printed and backgroundImage stays null, so
            // paintComponent falls back to filling with plainColor.
            backgroundImage = ImageIO.read(getClass().getResource(
                    "/br/ufrn/siga/component/resources/fundo.bmp"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Demo: one transparent view in slot 0, a LayeredMonitor installed as the glass pane, and a
     * Magnifier that follows the pointer's screen position.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager
                    .getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLayout(new BorderLayout());
        final LayeredContainer container = new LayeredContainer();
        frame.setContentPane(container);

        JPanel con = new JPanel();
        con.setOpaque(false);
        container.addView(new LayeredView(con, "",
                new ImageIcon(LayeredContainer.class
                        .getResource("/br/ufrn/siga/component/resources/minimize_over.png")),
                -1), 0);

        LayeredMonitor monitor = new LayeredMonitor(container);
        frame.setGlassPane(monitor);
        frame.getGlassPane().setVisible(true);
        final Magnifier mag = new Magnifier();
        monitor.addMonitorListener(new MonitorListener() {
            public void mouseEventReceived(MouseEvent evt) {
                mag.setPointer(evt.getXOnScreen(), evt.getYOnScreen());
            }
        });
        // Registering with the Toolkit delivers mouse and motion events from every component of
        // the application, not only from the glass pane.
        Toolkit.getDefaultToolkit().addAWTEventListener(monitor,
                AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);

        frame.setSize(800, 800);
        frame.setVisible(true);
        // Beside the frame, so it covers no view.
        mag.setLocation(frame.getX() + frame.getWidth(), frame.getY());
        mag.setVisible(true);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // An empty area has no background to render; the BufferedImage constructor would throw.
        if (backgroundImage != null && width > 0 && height > 0) {
            // Rebuilt on every bounds change; for an 800x800 frame this is an 800x800 ARGB image.
            // In CENTER mode it stays transparent, because paintComponent draws the source image
            // directly.
            backgroundImageRendered = new BufferedImage(width, height,
                    BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2d = backgroundImageRendered.createGraphics();
            switch (backgroundImageMode) {
            case TILE:
                // An anchor rectangle at the origin and the size of the image makes the texture
                // repeat from the container's top-left corner.
                g2d.setPaint(new TexturePaint(backgroundImage,
                        new Rectangle(backgroundImage.getWidth(),
                                backgroundImage.getHeight())));
                g2d.fillRect(0, 0, width, height);
                break;
            case STRETCH:
                g2d.drawImage(backgroundImage.getScaledInstance(width, height,
                        Image.SCALE_SMOOTH), 0, 0, this);
                break;
            case CENTER:
                break;
            }
        }
    }
    
    public LayeredMonitor getMonitor() {
        return monitor;
    }
    
    /**
     * listenerList is inherited from JComponent; a null listener is ignored.
     */
    public synchronized void addLayeredContainerListener(
            LayeredContainerListener l) {
        if (l == null) return;
        this.listenerList.add(LayeredContainerListener.class, l);
    }
    
    public synchronized void removeLayeredContainerListener(
            LayeredContainerListener l) {
        if (l == null) return;
        this.listenerList.remove(LayeredContainerListener.class, l);
    }
    
    /**
     * Puts the view in the lowest free regular slot. If all MAX_LAYER slots are taken,
     * detectLastLayer returns -1 and the view is ignored.
     */
    public void addView(LayeredView view) {
        // Returns the lowest empty regular slot, or -1 when all of them are full.
        int layer = detectLastLayer();
        if (isLayerValid(layer)) {
            layers[layer] = view;
            view.layer = layer;
            add(view);
            // The view gets its shadow once it has its size, in addedToContainer.
            refreshZOrder();

            view.setSize(view.getPreferredSize());
            view.addedToContainer(this);
            // Add events carry -1 as their layer argument.
            fireViewAdded(new LayeredContainerEvent(this, view, -1));
            layersPut++;
        }
    }
    
    /**
     * A free requested slot is used directly; a taken one sends the view to the nearest free slot
     * found by detectClosestEmptyLayer. An out-of-range layer, or no free slot, leaves the view
     * out with no event fired.
     */
    public void addView(LayeredView view, int layer) {
        
        
        if (isLayerValid(layer)) {
            if (layers[layer] == null) {
                layers[layer] = view;
                view.layer = layer;
                add(view);
                refreshZOrder();

                view.setSize(view.getPreferredSize());
                view.addedToContainer(this);
                fireViewAdded(new LayeredContainerEvent(this, view, -1));
                layersPut++;
            } else {
                layer = detectClosestEmptyLayer(layer);
                if (isLayerValid(layer)) {
                    layers[layer] = view;
                    view.layer = layer;
                    add(view);
                    refreshZOrder();

                    view.setSize(view.getPreferredSize());
                    view.addedToContainer(this);
                    fireViewAdded(new LayeredContainerEvent(this, view, -1));
                    layersPut++;
                }

            }
        }
    }

    /**
     * Empties every slot, the top one included, notifying each view and listeners per slot.
     */
    public void clear() {
        for (int i = 0; i <= MAX_LAYER; i++) {
            if (layers[i] != null) {
                layers[i].removedFromContainer();
                remove(layers[i]);
                LayeredView eventReference = layers[i];
                layers[i] = null;
                layersPut--;
                // The event carries the slot index the view held.
                fireViewRemoved(new LayeredContainerEvent(this,
                        eventReference, i));
            }
        }
        // Reset after the loop, so the count ends at zero whatever the decrements produced.
        layersPut = 0;
        repaint();
    }
    
    public void removeView(LayeredView view) {
    	// A view shown on top goes back to its own slot first, so it is removed from there.
    	if (layers[MAX_LAYER] == view) restore(view);
    	// view.layer keeps the regular slot even while the view is on top, because showOnTop does
    	// not change it.
    	int layer = view.layer;
    	removeLayer(layer);
    }

    /**
     * Only regular slots pass isLayerValid, and the chosen slot must hold a view, since its
     * methods are called without a null check.
     */
    public void removeLayer(int layer) {
        if (isLayerValid(layer)) {
            layers[layer].removedFromContainer();
            remove(layers[layer]);
            LayeredView eventReference = layers[layer];
            layers[layer] = null;
            layersPut--;
            fireViewRemoved(new LayeredContainerEvent(this,
                    eventReference, layer));
            repaint();
        }
    }

    public int getLayerCount() {
        // Returns the number of regular slots, not the number in use; getActiveLayerCount gives
        // that.
        return MAX_LAYER;
    }
    
    public int getActiveLayerCount() {
        return layersPut;
    }

    private boolean isLayerValid(int layer) {
        // Index MAX_LAYER is excluded, so add, remove and shift never address the top slot
        // directly.
        return layer >= 0 && layer < MAX_LAYER;
    }

    private int detectLastLayer() {
        for (int i = 0; i < MAX_LAYER; i++) {
            if (layers[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Swaps the view with whatever sits one slot higher, which may be empty. Each view that moves
     * up is nudged CHAMFER pixels up-left, clamped at 0, so shadows appear to grow with height.
     * Nothing happens at the top regular slot.
     */
    public void shiftUp(LayeredView view) {
        // Example: a view in slot 3 at (1,5) goes to slot 4 at (0,3), since 1-2 is clamped to 0.
        // The view that was in slot 4 moves to slot 3 and gets the same up-left nudge.
        int layer = view.layer + 1;
        if (isLayerValid(layer)) {
            LayeredView nextView = layers[layer];
            layers[layer] = view;
            view.layer = layer;
            
            Point location = view.getLocation();
            location.translate(-CHAMFER, -CHAMFER);
            if (location.x < 0) location.x = 0;
            if (location.y < 0) location.y = 0;
            view.setLocation(location);

            layer--;
            layers[layer] = nextView;
            // For both moved views, the event's layer argument is the slot the view held before
            // the swap.
            fireViewLayerChanged(new LayeredContainerEvent(
                    this, view, layer));

            if (nextView != null) {
                nextView.layer = layer;
                location = nextView.getLocation();
                location.translate(-CHAMFER, -CHAMFER);
                if (location.x < 0) location.x = 0;
                if (location.y < 0) location.y = 0;
                nextView.setLocation(location);
                fireViewLayerChanged(new LayeredContainerEvent(
                        this, nextView, layer + 1));
            }
            refreshZOrder();
        }
    }

    /**
     * Mirror of shiftUp. The moved views are nudged CHAMFER pixels down-right and clamped so
     * their right and bottom edges stay inside the container.
     */
    public void shiftDown(LayeredView view) {
        // Nothing happens in slot 0. Clamp example: container 800 wide and view 200 wide at x=599
        // gives 601, which is clamped to 600.
        int layer = view.layer - 1;
        if (isLayerValid(layer)) {
            LayeredView prevView = layers[layer];
            layers[layer] = view;
            view.layer = layer;
            
            Point location = view.getLocation();
            location.translate(CHAMFER, CHAMFER);
            if (location.x > getWidth() - view.getWidth())
                location.x = getWidth() - view.getWidth();
            if (location.y > getHeight() - view.getHeight())
                location.y = getHeight() - view.getHeight();
            view.setLocation(location);

            layer++;
            layers[layer] = prevView;
            fireViewLayerChanged(new LayeredContainerEvent(
                    this, view, layer));

            if (prevView != null) {
                prevView.layer = layer;
                location = prevView.getLocation();
                location.translate(CHAMFER, CHAMFER);
                if (location.x > getWidth() - prevView.getWidth())
                    location.x = getWidth() - prevView.getWidth();
                if (location.y > getHeight() - prevView.getHeight())
                    location.y = getHeight() - prevView.getHeight();
                prevView.setLocation(location);
                fireViewLayerChanged(new LayeredContainerEvent(
                        this, prevView, layer - 1));
            }
            refreshZOrder();
        }
    }
    
    /**
     * Moves the view into the top slot and leaves view.layer unchanged, so that restore can put it
     * back; refreshZOrder then gives it the highest pane layer. No listener event fires.
     */
    public void showOnTop(LayeredView view) {
        layers[view.layer] = null;
        layers[MAX_LAYER] = view;
        refreshZOrder();
    }
    
    public void restore(LayeredView view) {
        // Clears the top slot whichever view is there, and refills the view's regular slot from
        // view.layer.
        layers[MAX_LAYER] = null;
        layers[view.layer] = view;
        refreshZOrder();
    }

    /**
     * Alternates below, then above, at a growing distance, so on a tie the lower slot wins.
     * Example: layer 5 with 4 and 6 taken and 3 free checks 4 and 6 at distance 1, then 3 at
     * distance 2, and returns 3. Returns -1 once both directions have left 0 to MAX_LAYER-1
     * without a free slot.
     */
    private int detectClosestEmptyLayer(int layer) {
        int difference = 1;
        int currentLayer = layer;
        boolean topReached = false, bottomReached = false;
        while (!topReached || !bottomReached) {
            if (!bottomReached) {
                currentLayer = layer - difference;
                if (isLayerValid(currentLayer)) {
                    if (layers[currentLayer] == null) return currentLayer;
                } else {
                    bottomReached = true;
                }
            }
            if (!topReached) {
                currentLayer = layer + difference;
                if (isLayerValid(currentLayer)) {
                    if (layers[currentLayer] == null) return currentLayer;
                } else {
                    topReached = true;
                }
            }
            difference++;
        }
        return -1;
    }

    /**
     * Maps occupied slots to consecutive JLayeredPane layers 0,1,2,... so gaps in the array do not
     * leave gaps in z-order. It also rebuilds each shadow. The top slot comes last, above all.
     */
    private void refreshZOrder() {
        int z = 0;
        for (int i = 0; i <= MAX_LAYER; i++) {
            LayeredView layeredView = layers[i];
            if (layeredView == null) {
                layersShadow[i] = null;
            } else {
                // Example: views in slots 2 and 7 and in the top slot get pane layers 0, 1 and 2.
                setLayer(layeredView, z++);
                // The shadow is stored under view.layer; for a view in the top slot, that write
                // happens after its regular index was cleared earlier in this same pass.
                updateShadow(layeredView);
            }
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        Dimension dimension = getSize();

        // The fill also runs in CENTER mode, so the area around the centered image gets
        // plainColor.
        if (background != IMAGE || backgroundImage == null
                || backgroundImageMode == CENTER) {
            g2d.setColor(plainColor);
            g2d.fillRect(0, 0, dimension.width, dimension.height);
        }

        if (background == WIRE_FRAME) {
            g2d.setColor(wireColor);
            // Grid lines every 13 pixels starting at 10; for a width of 40 they fall at x = 10, 23
            // and 36.
            for (int x = 10; x < dimension.width; x += 13)
                g.drawLine(x, 0, x, dimension.height);
            for (int y = 10; y < dimension.height; y += 13)
                g.drawLine(0, y, dimension.width, y);
        }
        if (background == IMAGE && backgroundImage != null) {
            switch (backgroundImageMode) {
            case CENTER:
                // Example: an 800-wide area and a 100-wide image give x = 400 - 50 = 350.
                g2d.drawImage(backgroundImage, dimension.width / 2
                        - (backgroundImage.getWidth(this) / 2), dimension.height
                        / 2 - (backgroundImage.getHeight(this) / 2), this);
                break;
            case STRETCH:
            case TILE:
                // Depends on setBounds having built backgroundImageRendered at the current size.
                g2d.drawImage(backgroundImageRendered, 0, 0, this);
                break;
            }
        }
        
        if (paintShadows)
            paintShadows(g2d);
    }

    /**
     * Offsets are cumulative: slot i is drawn translated by (i+1)*CHAMFER, so higher layers cast
     * shadows further out. Empty slots still advance the offset. Shadow alpha is half the view's
     * alpha.
     */
    private void paintShadows(Graphics2D g2d) {
        // Only regular slots are visited, so nothing is drawn for the top slot.
        for (int i = 0; i < MAX_LAYER; i++) {
            LayeredView view = layers[i];
            // The translation comes before the draw, so slot 0 is offset by 2 pixels and slot 31
            // by 64.
            g2d.translate(CHAMFER, CHAMFER);
            if (view != null) {
                g2d
                        .setComposite(AlphaComposite.getInstance(
                                AlphaComposite.SRC_OVER, (float) view.alpha
                                        / 2.0f));
                paintShadow(g2d, view);
            }
        }
        // Back to opaque SRC_OVER, so that painting after the shadows is not faded.
        g2d.setComposite(AlphaComposite
                .getInstance(AlphaComposite.SRC_OVER));

        // Moves the Graphics origin back by MAX_LAYER*CHAMFER after the loop's per-slot
        // translations.
        g2d.translate(-(MAX_LAYER * CHAMFER), -(MAX_LAYER * CHAMFER));
    }

    private void paintShadow(Graphics2D g2d, LayeredView view) {
        // Drawn at the view's own position; the Graphics translation set in paintShadows supplies
        // the offset.
        g2d.drawImage(layersShadow[view.layer], view.getX(), view
                .getY(), this);
    }

    /**
     * Worked case: bounds (0,0,100,50) at layer 4 give a 104x54 image. The translate, the grow and
     * the blur of 2 turn the core into (6,6,94,44), which is filled at full opacity. Then 4
     * one-pixel rings are drawn outward, with alpha 1, 0.75, 0.5 and 0.25. At layer 0 there are no
     * rings and no padding.
     */
    void updateShadow(LayeredView view) {
        BufferedImage shadow;
        Rectangle shadowBounds;
        if ((shadowBounds = view.getShadowBounds()) != null
                && shadowBounds.width > 0 && shadowBounds.height > 0) {
            // The image is padded by view.layer pixels in each dimension to hold the rings.
            shadow = new BufferedImage(shadowBounds.width
                    + view.layer, shadowBounds.height
                    + view.layer, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2d = shadow.createGraphics();
            shadowBounds.translate(view.layer / 2, view.layer / 2);
            shadowBounds.grow(-2, -2);
            int blur = view.layer / 2;
            shadowBounds.x += blur;
            shadowBounds.y += blur;
            shadowBounds.width -= blur;
            shadowBounds.height -= blur;
            Color currentColor = new Color(SHADE, SHADE, SHADE);
            g2d.setPaint(currentColor);
            g2d.fill(shadowBounds);
            shadowBounds.width--;
            shadowBounds.height--;

            // A float counter, so i / view.layer is a fractional alpha rather than integer
            // division.
            for (float i = 0; i < view.layer; i++) {
                shadowBounds.x--;
                shadowBounds.y--;
                shadowBounds.width += 2;
                shadowBounds.height += 2;
                currentColor = new Color(SHADE, SHADE, SHADE, 1.0f
                        - (i / view.layer));
                g2d.setPaint(currentColor);
                g2d.draw(shadowBounds);
            }
        } else {
            shadow = null;
        }
        // Null bounds or an empty area store null for that slot.
        layersShadow[view.layer] = shadow;
    }

    /**
     * The listener array is taken now, but each call runs later on the event dispatch thread,
     * after this method returns, so the container may have changed by then. Each listener gets its
     * own clone.
     */
    private void fireViewAdded(final LayeredContainerEvent layeredContainerEvent) {
        final LayeredContainerListener[] listeners = 
            listenerList.getListeners(LayeredContainerListener.class);
        for (int i = 0; i < listeners.length; i++) {
            final LayeredContainerListener layeredContainerListener = 
                    listeners[i];
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    layeredContainerListener
                            .viewAdded(layeredContainerEvent.clone());
                }
            });
        }
    }

    /**
     * Same queuing as fireViewAdded, for removals.
     */
    private void fireViewRemoved(final LayeredContainerEvent layeredContainerEvent) {
        final LayeredContainerListener[] listeners = 
            listenerList.getListeners(LayeredContainerListener.class);
        for (int i = 0; i < listeners.length; i++) {
            final LayeredContainerListener layeredContainerListener = 
                    listeners[i];
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    layeredContainerListener
                            .viewRemoved(layeredContainerEvent.clone());
                }
            });
        }
    }

    /**
     * Same queuing as fireViewAdded, for slot changes made by shiftUp and shiftDown.
     */
    private void fireViewLayerChanged(
            final LayeredContainerEvent layeredContainerEvent) {
        final LayeredContainerListener[] listeners = 
            listenerList.getListeners(LayeredContainerListener.class);
        for (int i = 0; i < listeners.length; i++) {
            final LayeredContainerListener layeredContainerListener = 
                    listeners[i];
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    layeredContainerListener
                            .viewLayerChanged(layeredContainerEvent.clone());
                }
            });
        }
    }
    
    public void save(ObjectOutputStream output) throws IOException {
        // Keyed by identifier, so two views with equal identifiers keep only the one written last.
        // A view in the top slot is written once, because its regular slot is empty.
        HashMap<Double, LayeredViewIO> outObject = new HashMap<
                Double, LayeredViewIO>();
        for (LayeredView view : layers)
            if (view != null)
                outObject.put(view.getIdentifier(), view.getIO());
        output.writeObject(outObject);
    }
    
    public void load(final ObjectInputStream input,
            final LayredViewRestorer restorer)
            throws IOException, ClassNotFoundException {
        // The unchecked cast expects the map written by save.
        HashMap<Double, LayeredViewIO> viewsIO = (HashMap<Double, LayeredViewIO>) input.readObject();
        // Clearing first frees every slot for the saved views.
        clear();
        for (final Double identifier: viewsIO.keySet()) {
            LayeredViewIO viewIO = viewsIO.get(identifier);
            final LayeredView view = new LayeredView(viewIO);
            // The view is offered its saved slot; if that is taken, it goes to the nearest free
            // one. HashMap iteration order is unspecified, so which of two conflicting views keeps
            // a slot can vary.
            addView(view, view.layer);
            if (view.maximized) showOnTop(view);
            // The saved bounds replace the preferred size that addView set.
            view.setBounds(viewIO.currentBounds);
            if (restorer != null) {
                // These threads ask the restorer for the content, then hand it to the view on
                // the event dispatch thread.
                new Thread() {
                    @Override
                    public void run() {
                        // getView runs on this background thread, so the restorer is called off
                        // the event dispatch thread; null content removes the view.
                        final JPanel content = restorer.getView(identifier);
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                if (content == null) {
                                    removeView(view);
                                } else {
                                    view.setContent(content, identifier);
                                }
                            }
                        });
                    }
                    
                }.start();
            }
        }
        // Lays out the container after all views have been added.
        this.validate();
    }
}
