/*
 * Fills the whole panel with a two-colour gradient. Each setter stores its value and asks for a
 * repaint, and every paint builds a new GradientPaint from the current size, so resizing stretches
 * the gradient to the new edges.
 */
package br.ufrn.siga.component.gradient;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel filled with a gradient from color1 to color2: left to right with orientation HORIZONTAL,
 * top to bottom with VERTICAL.
 */
public class GradientPanel extends JPanel {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Any value other than VERTICAL, not only HORIZONTAL, takes the left-to-right branch.
     */
    private int orientation = HORIZONTAL;
    private Color color1 = Color.WHITE;
    private Color color2 = Color.LIGHT_GRAY;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        repaint();
    }

    public void setColor1(Color color1) {
        this.color1 = color1;
        repaint();
    }

    public void setColor2(Color color2) {
        this.color2 = color2;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Works on a copy so the paint set here does not stay on the caller's Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        if (orientation == VERTICAL) {
            g2d.setPaint(new GradientPaint(0, 0, color1, 0, getHeight(), color2));
        } else {
            g2d.setPaint(new GradientPaint(0, 0, color1, getWidth(), 0, color2));
        }
        g2d.fillRect(0, 0, getWidth(), getHeight());
        g2d.dispose();
    }
}
