package br.ufrn.siga.component.layer;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * View window kept by a LayeredContainer: a title tab (LayeredViewTab) above a bordered body that
 * holds the content. The tab shows while the pointer is over the view (tabbed) and while the view
 * is minimized; showing it grows the view upward by the tab height, so the body stays in place.
 */
public class LayeredView extends JPanel {

    /**
     * Inset on every side of the body. The border paints the outer half in colour and the inner
     * half white, so 3 and 3 pixels.
     */
    private static final int BORDER = 6;
    private static final float TRANSPARENT_ALPHA = 0.6f;

    int layer;
    float alpha = 1f;
    boolean maximized;
    boolean minimized;
    LayeredContainer container;

    private double identifier;
    private final String title;
    private final Icon icon;
    private final LayeredViewLayout layout = new LayeredViewLayout();
    private final LayeredViewBorder border = new LayeredViewBorder(Color.LIGHT_GRAY, BORDER);
    private final LayeredViewTab tab;
    private final JPanel body = new JPanel(new BorderLayout());
    private JPanel content;
    /**
     * Same default as the layout's topGap. The IO constructor copies its value into the layout.
     */
    private int tabHeight = 21;
    private boolean tabbed;
    private boolean transparent;
    /** Body bounds before the view was minimized. */
    private Rectangle oldBounds;
    /** Body bounds before the view was maximized. */
    private Rectangle restoredBounds;

    public LayeredView(JPanel content, String title, Icon icon, double identifier) {
        this.title = title;
        this.icon = icon;
        this.identifier = identifier;
        setOpaque(false);
        setLayout(layout);
        tab = new LayeredViewTab(this, title, icon);
        tab.setVisible(false);
        add(tab, LayeredViewLayout.TOP);
        body.setBackground(Color.WHITE);
        body.setBorder(border);
        add(body, LayeredViewLayout.MAIN);
        setContent(content, identifier);
    }

    /**
     * Rebuilds a saved view with an empty content panel; the owner hands the real one in with
     * setContent.
     */
    public LayeredView(LayeredViewIO io) {
        this(new JPanel(), io.title, io.icon, io.identifier);
        tabHeight = io.tabHeight;
        layout.setTopGap(tabHeight);
        alpha = io.alpha;
        setTransparent(io.transparent);
        layer = io.layer;
        oldBounds = io.oldBounds;
        restoredBounds = io.restoredBounds;
        maximized = io.maximized;
        tabbed = io.tabbed;
        // A minimized view consists of its tab only, so the tab shows for either flag.
        showTab(io.tabbed || io.minimized);
        if (io.minimized) {
            minimized = true;
            body.setVisible(false);
            ((CardLayout) tab.getLayout()).show(tab, "bottom");
        }
        // Saved bounds are applied last and override the shifts showTab made above.
        setBounds(io.currentBounds);
    }

    public double getIdentifier() {
        return identifier;
    }

    public LayeredViewIO getIO() {
        return new LayeredViewIO(identifier, title, icon, getBounds(), tabHeight, maximized,
                minimized, tabbed, alpha, transparent, layer, oldBounds, restoredBounds);
    }

    public void setContent(JPanel content, double identifier) {
        if (this.content != null) {
            body.remove(this.content);
        }
        this.content = content;
        this.identifier = identifier;
        body.add(content, BorderLayout.CENTER);
        body.revalidate();
        repaint();
    }

    public boolean isTransparent() {
        return transparent;
    }

    /**
     * A transparent view drops its frame and background; only the notch under the tab stays.
     */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
        border.setInversed(transparent);
        body.setOpaque(!transparent);
        repaint();
    }

    void addedToContainer(LayeredContainer container) {
        this.container = container;
        validate();
        container.updateShadow(this);
    }

    void removedFromContainer() {
        container = null;
    }

    /**
     * Bounds of the body, relative to the view, that casts the shadow; the whole view when
     * minimized.
     */
    Rectangle getShadowBounds() {
        // The body is hidden while minimized, so the shadow follows the tab-sized view.
        if (minimized) {
            return new Rectangle(getSize());
        }
        // Lays out first so the body bounds match the current size before they are read.
        doLayout();
        return body.getBounds();
    }

    /**
     * The view's bounds together with the shadow it casts at its layer.
     */
    Rectangle getCompleteBounds() {
        Rectangle bounds = getBounds();
        // The shadow grows with the layer. At layer 2 it adds 3 * 2 + 2 = 8 pixels to width and
        // height.
        bounds.width += 3 * layer + 2;
        bounds.height += 3 * layer + 2;
        return bounds;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.width = Math.max(size.width, tab.getMinimumSize().width);
        return size;
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // Only size changes refresh the shadow. A pure move skips updateShadow and the container
        // repaint.
        boolean resized = width != getWidth() || height != getHeight();
        super.setBounds(x, y, width, height);
        if (resized && container != null) {
            container.updateShadow(this);
            container.repaint();
        }
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g.create();
        // The composite applies alpha to the whole view, children included. It is 0.6 after
        // transitionToTransparent.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        super.paint(g2d);
        g2d.dispose();
    }

    public void transitionToTabbed() {
        tabbed = true;
        showTab(true);
    }

    public void transitionToUntabbed() {
        tabbed = false;
        // A minimized view keeps its tab when untabbed, since the tab is all it shows.
        showTab(minimized);
    }

    public void transitionToTransparent() {
        alpha = TRANSPARENT_ALPHA;
        repaintAll();
    }

    public void transitionToOpaque() {
        alpha = 1f;
        repaintAll();
    }

    /**
     * Fills the container above every other view; transitionToRestored brings it back.
     */
    public void transitionToMaximized() {
        // Does nothing when already maximized, when minimized, or when not in a container.
        if (maximized || minimized || container == null) {
            return;
        }
        // Body bounds are stored without the tab gap. setBodyBounds adds whatever gap applies at
        // restore time.
        restoredBounds = getBodyBounds();
        maximized = true;
        container.showOnTop(this);
        setBounds(0, 0, container.getWidth(), container.getHeight());
        revalidate();
    }

    /**
     * Brings a minimized view back to its size; otherwise a maximized one back to its place.
     */
    public void transitionToRestored() {
        // minimized is cleared before showTab, so the tab toggle shifts the bounds and keeps the
        // body where oldBounds put it.
        if (minimized) {
            minimized = false;
            body.setVisible(true);
            ((CardLayout) tab.getLayout()).show(tab, "top");
            setBodyBounds(oldBounds);
            showTab(tabbed);
        } else if (maximized) {
            maximized = false;
            if (container != null) {
                container.restore(this);
            }
            setBodyBounds(restoredBounds);
        }
        revalidate();
        repaintAll();
    }

    /**
     * Shrinks the view to its minimized title, where the body's top was.
     */
    public void transitionToMinimized() {
        if (minimized) {
            return;
        }
        oldBounds = getBodyBounds();
        minimized = true;
        body.setVisible(false);
        showTab(true);
        ((CardLayout) tab.getLayout()).show(tab, "bottom");
        // When getMinSize gives nothing positive, the tab's minimum width is used.
        int width = tab.getMinSize();
        if (width <= 0) {
            width = tab.getMinimumSize().width;
        }
        // The tab is visible here, so getTopGap is the full gap and the view starts one gap above
        // the saved body top.
        setBounds(oldBounds.x, oldBounds.y - layout.getTopGap(), width, tab.getPreferredSize().height);
        revalidate();
        repaintAll();
    }

    public void transitionToClosed() {
        if (container != null) {
            if (maximized) {
                // Restoring first clears maximized and calls the container's restore before the
                // view is removed.
                transitionToRestored();
            }
            container.removeView(this);
        }
    }

    private void showTab(boolean show) {
        // The early return keeps repeated calls from shifting the bounds twice.
        if (tab.isVisible() == show) {
            return;
        }
        Rectangle bounds = getBounds();
        // Read before the tab is hidden, because getTopGap returns 0 once it is invisible.
        int hidden = layout.getTopGap();
        tab.setVisible(show);
        border.setPaused(show);
        border.setPause(tab.getPause());
        if (!minimized) {
            // The tab grows the view upward, but never above the container's top edge.
            int gap = show ? layout.getTopGap() : -hidden;
            setBounds(bounds.x, Math.max(0, bounds.y - gap), bounds.width, bounds.height + gap);
        }
        revalidate();
        repaintAll();
    }

    private Rectangle getBodyBounds() {
        Rectangle bounds = getBounds();
        // With the tab hidden getTopGap is 0, so the body bounds equal the view bounds.
        bounds.y += layout.getTopGap();
        bounds.height -= layout.getTopGap();
        return bounds;
    }

    private void setBodyBounds(Rectangle bounds) {
        int gap = layout.getTopGap();
        setBounds(bounds.x, bounds.y - gap, bounds.width, bounds.height + gap);
    }

    private void repaintAll() {
        if (container != null) {
            container.repaint();
        } else {
            repaint();
        }
    }
}
