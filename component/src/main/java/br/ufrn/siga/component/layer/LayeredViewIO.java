/*
 * Serializable snapshot of a layered view's state: its identifier, title, icon, three sets of
 * bounds, tab height, window-state flags, alpha, transparency flag and layer. Every field is
 * public and final and is set once by the constructor, so the fields cannot be reassigned after
 * construction.
 */
package br.ufrn.siga.component.layer;

import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.Icon;

public class LayeredViewIO implements Serializable {
    public final double identifier;
    public final String title;
    public final Icon icon;
    public final int tabHeight;
    public final boolean maximized;
    public final boolean minimized;
    public final boolean tabbed;
    public final float alpha;
    public final boolean transparent;
    public final int layer;
    public final Rectangle oldBounds;
    public final Rectangle restoredBounds;
    public final Rectangle currentBounds;

    /**
     * currentBounds is the fourth argument even though it is declared last among the fields, and
     * the three Rectangle arguments share a type, so callers must keep to this argument order.
     */
    public LayeredViewIO(double identifier, String title, Icon icon,
            Rectangle currentBounds, int tabHeight, boolean maximized, boolean minimized,
            boolean tabbed, float alpha, boolean transparent,
            int layer, Rectangle oldBounds, Rectangle restoredBounds) {

        this.identifier = identifier;
        this.title = title;
        this.icon = icon;
        this.tabHeight = tabHeight;
        this.maximized = maximized;
        this.minimized = minimized;
        this.tabbed = tabbed;
        this.alpha = alpha;
        this.transparent = transparent;
        this.layer = layer;
        this.oldBounds = oldBounds;
        this.restoredBounds = restoredBounds;
        this.currentBounds = currentBounds;
    }
}
