/*
 * Freehand drawing surface: pressing a mouse button starts a stroke, each drag draws a line from
 * the previous point to the current one onto an offscreen ARGB image, and releasing the button or
 * leaving the component ends the stroke. The image is created in setVisible the first time the
 * component is shown inside a parent with a non-zero size, so drags before then draw nothing.
 * paint draws that image at the origin over the default painting.
 */
package br.ufrn.siga.component.paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class PainterComponent extends JComponent implements MouseMotionListener,
        MouseListener, MouseWheelListener {

    private boolean drawing = false;
    private BufferedImage image;
    private Point lastMouseLocation;
    /**
     * Colour and stroke width are fixed at these values, since nothing in the class changes them.
     */
    private Color currentColor = Color.BLACK;
    private float stroke = 3;

    public PainterComponent() {
        addMouseMotionListener(this);
        addMouseListener(this);
        addMouseWheelListener(this);
    }

    private void startDrawing(Point point) {
        drawing = true;
        lastMouseLocation = point;
    }

    private void stopDrawing() {
        drawing = false;
        lastMouseLocation = null;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // Drags are ignored until setVisible has created the image.
        if (image != null) {
            // drawing is true only between a press and the next release or exit, so a drag that
            // re-enters the component without a new press draws nothing.
            if (drawing) {
                // A new Graphics2D is created for every drag event and disposed right after, so
                // nothing holds a context between events.
                Graphics2D g2d = image.createGraphics();
                g2d.setColor(currentColor);
                g2d.setStroke(new BasicStroke(stroke));
                if (lastMouseLocation != null) {
                    g2d.drawLine(lastMouseLocation.x, lastMouseLocation.y,
                            e.getX(), e.getY());
                }
                g2d.dispose();
                // Storing the current point makes the next drag continue from it, so the short
                // segments join into one continuous line.
                lastMouseLocation = e.getPoint();
                repaint();
            }

        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The press point becomes the start of the first segment.
        startDrawing(e.getPoint());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        stopDrawing();
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Leaving the component ends the stroke, so a stroke resumes only after a new press inside
        // it.
        stopDrawing();
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
    }

    @Override
    public void setVisible(boolean aFlag) {
        super.setVisible(aFlag);
        // The drawing image is created the first time the component is shown inside a parent that
        // has a size, sized to the parent at that moment; later resizes do not change it.
        if (aFlag && image == null && getParent() != null && getParent().getWidth() > 0
                && getParent().getHeight() > 0) {
            image = new BufferedImage(this.getParent().getWidth(),
                    this.getParent().getHeight(), BufferedImage.TYPE_INT_ARGB);
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        g.drawImage(image, 0, 0, this);
    }
}
