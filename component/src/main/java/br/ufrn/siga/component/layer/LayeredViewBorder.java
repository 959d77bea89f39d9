/*
 * Paints a frame whose thickness on each side comes from the EmptyBorder insets. The outer half of
 * each side is filled with the chosen color and the inner half with white. When paused, the top
 * edge leaves an open stretch of pause pixels from the left; getPauseBounds reports that area. In
 * inversed mode only that area is drawn, and only while paused.
 */
package br.ufrn.siga.component.layer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.border.EmptyBorder;

public class LayeredViewBorder extends EmptyBorder {
    /**
     * Fill color of the outer bands; the constructors that take no color leave it null.
     */
    private Color color;
    /**
     * Width in pixels of the open stretch on the top edge; setPause clamps negative values to 0.
     */
    private int pause = 0;
    private boolean paused = false;
    private boolean inversed = false;

    public LayeredViewBorder(int border) {
        super(border, border, border, border);
        this.color = null;
    }

    public LayeredViewBorder(Color color, int border) {
        super(border, border, border, border);
        this.color = color;
    }

    public LayeredViewBorder(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
        this.color = null;
    }

    public LayeredViewBorder(Color color, int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
        this.color = color;
    }

    public void setPause(int pause) {
        if (pause < 0) {
            pause = 0;
        }
        this.pause = pause;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setInversed(boolean inversed) {
        this.inversed = inversed;
    }

    /**
     * Sets no color, so it stays at the field default of null.
     */
    public LayeredViewBorder(Insets borderInsets) {
        super(borderInsets);
    }

    public Color getHighlightOuterColor(Component c) {
        return c.getBackground().brighter().brighter();
    }

    public Color getHighlightInnerColor(Component c) {
        return c.getBackground().brighter();
    }

    public Color getShadowInnerColor(Component c) {
        return c.getBackground().darker();
    }

    public Color getShadowOuterColor(Component c) {
        return c.getBackground().darker().darker();
    }

    /**
     * The width covers the gap plus the whole right inset and the height covers the whole top
     * inset, so pause 100 with right 4 and top 4 gives a 104 x 4 rectangle at the origin.
     */
    public Rectangle getPauseBounds() {
        return new Rectangle(0, 0, pause + right, top);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        // Draws on a copy of the Graphics, translated so (0,0) is the border's corner, and
        // disposes it at the end so the caller's context keeps its color and origin.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.translate(x, y);

        if (inversed) {
            if (paused) {
                g2d.setColor(color);
                g2d.fillRect(0, 0, pause + right / 2, top);
                g2d.setColor(Color.WHITE);
                g2d.fillRect(left / 2, 0, pause - (right / 2), top / 2);
            }
           
        } else {
            g2d.setColor(color);
            if (paused) {
                // The top outer band starts at pause, so the stretch before it stays open.
                g2d.fillRect(pause, 0, w - pause, top / 2);

            } else {
                g2d.fillRect(0, 0, w, top / 2);
            }
            // Left, bottom and right outer bands, each half its inset thick and running the full
            // length of the side.
            g2d.fillRect(0, 0, left / 2, h);
            g2d.fillRect(0, h - bottom / 2, w, bottom / 2);
            g2d.fillRect(w - right / 2, 0, right / 2, h);
            
            g2d.setColor(Color.WHITE);
            if (paused) {
                // While paused, the open stretch is filled with white to match the inner bands.
                g2d.fillRect(left / 2, 0, pause - left / 2, top / 2);
            }
            // Inner white bands sit just inside the outer ones: with all insets 4, the outer band
            // covers pixels 0-1 from each edge and the white band covers pixels 2-3.
            g2d.fillRect(left / 2, top / 2, w - right / 2 - left / 2, top / 2);
            g2d.fillRect(left / 2, top / 2, left / 2, h - bottom / 2 - top / 2);
            g2d.fillRect(left / 2, h - bottom, w - right / 2 - left / 2, bottom / 2);
            g2d.fillRect(w - right, top / 2, right / 2, h - bottom / 2 - top / 2);
        }
        g2d.dispose();
    }
}
