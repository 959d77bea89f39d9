package br.ufrn.siga.component.translucent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.AbstractBorder;

/**
 * Rounded border: a band gradWidth pixels wide that fades from transparent outside to the
 * component's foreground colour inside, around a rounded inner area whose corners have the
 * diameter corner.
 */
public class RoundBorder extends AbstractBorder {

    private int corner = 10;
    private int gradWidth = 2;

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setGradWidth(int gradWidth) {
        this.gradWidth = gradWidth;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(gradWidth, gradWidth, gradWidth, gradWidth);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.set(gradWidth, gradWidth, gradWidth, gradWidth);
        return insets;
    }

    /**
     * The rounded area inside the band, in the component's coordinates.
     */
    public Shape getInnerArea(Component c) {
        return getInnerArea(c, false);
    }

    /**
     * The rounded area inside the band; zeroed moves it so that its bounds start at 0,0.
     */
    public Shape getInnerArea(Component c, boolean zeroed) {
        // Zeroed moves only the origin; width and height still lose 2 * gradWidth, the band on
        // both sides.
        int offset = zeroed ? 0 : gradWidth;
        return new RoundRectangle2D.Double(offset, offset, c.getWidth() - 2 * gradWidth,
                c.getHeight() - 2 * gradWidth, corner, corner);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // A copy is used so the antialiasing hint and the colour do not leak into the caller's
        // Graphics; it is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color color = c.getForeground();
        for (int i = 0; i < gradWidth; i++) {
            // Outer rings are fainter and the alpha never reaches 0 or 255; with gradWidth 2 the
            // rings get 85 then 170 (integer division).
            int alpha = 255 * (i + 1) / (gradWidth + 1);
            g2d.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
            // Ring i is inset i pixels, and the -1 keeps the stroke inside the bounds; the arc
            // shrinks by 2 per pixel inward, so every ring stays parallel to the inner corner of
            // diameter corner.
            g2d.draw(new RoundRectangle2D.Double(x + i, y + i, width - 2 * i - 1,
                    height - 2 * i - 1, corner + 2 * (gradWidth - i), corner + 2 * (gradWidth - i)));
        }
        g2d.dispose();
    }
}
