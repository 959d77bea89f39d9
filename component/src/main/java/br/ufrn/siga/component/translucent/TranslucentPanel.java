/*
 * Paints a non-opaque Swing panel whose inner area is optionally blurred and then overlaid with a
 * light highlight on the upper half and a darker gradient below it. paintComponent takes the
 * painted shape from a RoundBorder when one is set, or else from the whole panel rectangle. It
 * then runs blur before glow, so the gradients land on top of the blurred background. The same
 * border shape drives hit testing in contains.
 */
package br.ufrn.siga.component.translucent;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class TranslucentPanel extends JPanel {

	private int blur = 20;
	private boolean paintGlow = true;
	private boolean paintShadow = true;
	/**
	 * Alpha (0..255) applied to both gradient colors; the setter keeps it in that range.
	 */
	private int transparency = 100;
	private Color glowColor;
	private Color shadowColor;
	private boolean treatBorderCollision = true;

	public TranslucentPanel() {
		this(false);
	}

	/**
	 * With light true, blur is 0, so the blur step is skipped, the gradients are fully opaque and
	 * the shadow is gray. Otherwise blur stays 20, alpha stays 100 and the shadow is black.
	 */
	public TranslucentPanel(boolean light) {
		initComponents();

		if (light) {
			blur = 0;
			transparency = 255;
			shadowColor = Color.GRAY;
		} else {
			shadowColor = Color.BLACK;
		}

		glowColor = Color.WHITE;

		RoundBorder border = new RoundBorder();

		setBorder(border);
	}

	public int getBlur() {
		return blur;
	}

	public void setBlur(int blur) {
		this.blur = blur;
	}

	public boolean isPaintGlow() {
		return paintGlow;
	}

	public void setPaintGlow(boolean paintGlow) {
		this.paintGlow = paintGlow;
	}

	public boolean isPaintShadow() {
		return paintShadow;
	}

	public void setPaintShadow(boolean paintShadow) {
		this.paintShadow = paintShadow;
	}

	public boolean isTreatBorderCollision() {
		return treatBorderCollision;
	}

	public void setTreatBorderCollision(boolean treatBorderCollision) {
		this.treatBorderCollision = treatBorderCollision;
	}

	public int getTransparency() {
		return transparency;
	}

	public void setTransparency(int transparency) {
		// Clamping keeps the Color constructor from rejecting the alpha: 300 becomes 255 and -5
		// becomes 0.
		if (transparency < 0)
			transparency = 0;
		if (transparency > 255)
			transparency = 255;
		this.transparency = transparency;
	}

	public Color getGlowColor() {
		return glowColor;
	}

	public void setGlowColor(Color glowColor) {
		this.glowColor = glowColor;
	}

	public Color getShadowColor() {
		return shadowColor;
	}

	public void setShadowColor(Color shadowColor) {
		this.shadowColor = shadowColor;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Border border = getBorder();
		Shape bounds, zeroedBounds;
		if (border != null && border instanceof RoundBorder) {
			// The plain area bounds the fill, while the area requested with true is handed to
			// BlurComposite.
			bounds = ((RoundBorder) border).getInnerArea(this);
			zeroedBounds = ((RoundBorder) border).getInnerArea(this, true);
		} else {
			bounds = new Rectangle(this.getSize());
			zeroedBounds = bounds;
		}

		if (blur > 0)
			blur(g, bounds, zeroedBounds);

		if (paintGlow || paintShadow)
			glow(g, bounds);
	}

	private void blur(Graphics g, Shape shape, Shape zeroedShape) {
		Graphics2D g2d = (Graphics2D) g.create();
		// The result comes from the composite, not the gray fill color; the fill only covers the
		// shape's bounding rectangle.
		g2d.setComposite(new BlurComposite(blur, zeroedShape));
		g2d.setColor(new Color(200, 200, 200, 200));
		g2d.fill(shape.getBounds());

		g2d.dispose();
	}

	private void glow(Graphics g, Shape shape) {
		Graphics2D g2d = (Graphics2D) g.create();
		Area area = new Area();
		Rectangle shapeBounds = shape.getBounds();

		int[] glowPrimary = { glowColor.getRed(), glowColor.getGreen(),
				glowColor.getBlue() };
		int[] shadowPrimary = { shadowColor.getRed(), shadowColor.getGreen(),
				shadowColor.getBlue() };

		if (paintGlow) {
			// The glow region is a rectangle from the top down to height/2-14, joined with the
			// lower half of a 25px-high ellipse, then clipped to the shape. For height 300, the
			// rectangle ends at 136 and the curved edge reaches 147.
			area.add(new Area(new Arc2D.Double(shapeBounds.getX(),
					getHeight() / 2 - 28, shapeBounds.getWidth(), 25, 180, 180,
					Arc2D.CHORD)));
			area.add(new Area(new Rectangle2D.Double(shapeBounds.getX(), 0,
					shapeBounds.getWidth(), getHeight() / 2 - 14)));
			area.intersect(new Area(shape));

			// Runs from the shadow color at the shape's top to the glow color at half its height.
			g2d.setPaint(new GradientPaint(0, (int) shapeBounds.getY(),
					new Color(shadowPrimary[0], shadowPrimary[1],
							shadowPrimary[2], transparency), 0,
					(int) shapeBounds.getHeight() / 2, new Color(glowPrimary[0],
							glowPrimary[1], glowPrimary[2], transparency)));
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.fill(area);
		}

		if (paintShadow) {
			// XOR with the shape leaves the part below the glow. When glow is off the area is
			// still empty, so this yields the whole shape.
			area.exclusiveOr(new Area(shape));
			g2d.setPaint(new GradientPaint(0, (int) shapeBounds.getY(),
					new Color(glowPrimary[0], glowPrimary[1], glowPrimary[2],
							transparency), 0, (int) shapeBounds.getHeight(),
					new Color(shadowPrimary[0], shadowPrimary[1],
							shadowPrimary[2], transparency)));

			g2d.fill(area);
		}
		g2d.dispose();
	}

	@Override
	public boolean contains(int x, int y) {
		// Points outside the rounded inner area count as outside the panel, so they do not hit it.
		if (treatBorderCollision) {
			Border border = getBorder();
			if (border instanceof RoundBorder)
				return ((RoundBorder) border).getInnerArea(this, false)
						.contains(x, y);
		}
		return super.contains(x, y);
	}

	private void initComponents() {

		// Non-opaque, so Swing paints the parent first, and the blur and alpha gradients show it
		// through.
		setOpaque(false);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// 400x300 preferred size, shrinkable to 0 and stretchable up to Short.MAX_VALUE.
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 400,
				Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 300,
				Short.MAX_VALUE));
	}

}
