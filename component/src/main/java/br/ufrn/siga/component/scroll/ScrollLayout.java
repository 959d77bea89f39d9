/*
 * Lays out a container's children in one column, or a row when horizontal, in the order kept by
 * its own list. Each child gets its preferred length along that axis and the full inner extent
 * across it. The whole run is shifted by offset, so a negative offset pushes the first items out
 * of view. getMinimumOffset gives the lowest offset that still keeps the end of the run inside the
 * parent.
 */
package br.ufrn.siga.component.scroll;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.ArrayList;

public class ScrollLayout implements LayoutManager2, Serializable {
	
	/**
	 * Layout order of the children; every size and placement below iterates this list, not the
	 * container's own child array.
	 */
	private ArrayList<Component> order;
	private boolean horizontal;
	
	/**
	 * Shift along the scroll axis applied before the first child; ScrollPanel keeps it between
	 * getMinimumOffset and zero.
	 */
	private int offset;
	private int gap;
	
	public ScrollLayout() {
		this(false);
	}
	
	public ScrollLayout(boolean horizontal) {
		this.order = new ArrayList<Component>();
		this.horizontal = horizontal;
		this.offset = 0;
		this.gap = 0;
	}
	
	public boolean isHorizontal() {
		return horizontal;
	}
	
	
	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}
	
	
	public int getOffset() {
		return offset;
	}
	
	
	public void setOffset(int offset) {
		this.offset = offset;
	}

	
	public int getGap() {
		return gap;
	}
	
	
	public void setGap(int gap) {
		this.gap = gap;
	}

	
	public int getMinimumOffset(Container parent) {
		synchronized(parent.getTreeLock()) {
			Dimension localDimension = preferredLayoutSize(parent);
			Dimension parentDimension = parent.getSize();
			int minOffset;
			
			if (horizontal)
				minOffset = parentDimension.width - localDimension.width;
			else
				minOffset = parentDimension.height - localDimension.height;
			
			// Parent size minus preferred size on the scroll axis, clamped to at most 0: a parent
			// 100 high with preferred height 250 gives -150, and content that fits gives 0, so it
			// cannot scroll.
			return (minOffset > 0) ? 0 : minOffset;
		}
	}
	
	
	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		synchronized (comp.getTreeLock()) {
			
			// Only null (append) or an Integer position is accepted; any other constraint type
			// raises IllegalArgumentException.
			if (constraints == null || constraints instanceof Integer) {
				addLayoutComponent((Integer) constraints, comp);
			}
			else
				throw new IllegalArgumentException("nao foi possivel adicionar ao layout: constraint invalido (" + constraints.toString() + ")");
		}
	}
	
	
	@Override
	public void addLayoutComponent(String name, Component comp) {
		try {
			// The name must parse as a decimal integer; a null or non-numeric name ends as
			// IllegalArgumentException.
			addLayoutComponent(Integer.parseInt(name), comp);
		} catch (NumberFormatException ex) {
			throw new IllegalArgumentException("nao foi possivel adicionar ao layout: constraint invalido (" + name + ")");
		}
	}
	
	
	public void addLayoutComponent(Integer pos, Component comp) {
		synchronized (comp.getTreeLock()) {
			// An Integer position goes to ArrayList.add(index, ...), so it must lie between 0 and
			// the current count or IndexOutOfBoundsException is thrown.
			if (pos == null)
				this.order.add(comp);
			else
				this.order.add(pos, comp);
		}
	}

	
	public void removeLayoutComponent(Component comp) {
		synchronized (comp.getTreeLock()) {
			this.order.remove(comp);
		}
	}

	
	public Dimension minimumLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Dimension dimension = new Dimension(0, 0);
			Dimension localDimension;
			
			for (Component component: this.order) {
				localDimension = component.getMinimumSize();
				
				if (horizontal) {
					dimension.width += localDimension.width + this.gap;
					if (dimension.height < localDimension.height)
						dimension.height = localDimension.height;
				}
				else {
					if (dimension.width < localDimension.width)
						dimension.width = localDimension.width;
					dimension.height += localDimension.height + this.gap;
				}
			}
			// Each child adds one gap after itself, so the trailing one is taken back: three
			// children 20 high with gap 5 give 3*20 + 3*5 - 5 = 70.
			if (!order.isEmpty()) {
				if (horizontal)
					dimension.width -= this.gap;
				else
					dimension.height -= this.gap;
			}
			
			Insets insets = parent.getInsets();
			dimension.width += insets.left + insets.right;
			dimension.height += insets.top + insets.bottom;
			
			return dimension;
		}
	}

	
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Dimension dimension = new Dimension(0, 0);
			Dimension localDimension;
			
			for (Component component: this.order) {
				localDimension = component.getPreferredSize();
				// Like the minimum size: the scroll axis sums, the cross axis takes the largest.
				if (horizontal) {
					dimension.width += localDimension.width + this.gap;
					dimension.height = Math.max(dimension.height, localDimension.height);
				}
				else {
					dimension.width = Math.max(dimension.width, localDimension.width);
					dimension.height += localDimension.height + this.gap;
				}
			}
			if (!order.isEmpty()) {
				if (horizontal)
					dimension.width -= this.gap;
				else
					dimension.height -= this.gap;
			}
			
			Insets insets = parent.getInsets();
			dimension.width += insets.left + insets.right;
			dimension.height += insets.top + insets.bottom;
			
			return dimension;
		}
	}

	
	public float getLayoutAlignmentX(Container target) {
		// On the stacking axis items start at 0; across it they are centred.
		return horizontal ? 0 : 0.5f;
	}

	
	public float getLayoutAlignmentY(Container target) {
		return horizontal ? 0.5f : 0;
	}

	
	/**
	 * Nothing is cached, since every size is recomputed from the children on each call.
	 */
	public void invalidateLayout(Container target) {
	}

	
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int t = insets.top;
			int h = parent.getHeight() - insets.bottom - t;
			int l = insets.left;
			int w = parent.getWidth() - insets.right - l;
			
			int posXY;
			if (horizontal)
				posXY = l;
			else
				posXY = t;
			// Offset is added once, so every child moves by the same amount: vertical, top inset 0
			// and offset -30 put the first child at y = -30.
			posXY += offset;
			
			int length;
			
			for (Component component: this.order) {				
				if (horizontal) {
					length = component.getPreferredSize().width;
					// Children keep their preferred length even when the run overflows the parent.
					component.setBounds(posXY, t, length, h);
					posXY += length + this.gap;
				}
				else {
					length = component.getPreferredSize().height;
					component.setBounds(l, posXY, w, length);
					posXY += length + this.gap;
				}
			}
		}
	}

}
