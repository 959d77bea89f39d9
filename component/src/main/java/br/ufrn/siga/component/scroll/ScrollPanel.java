/*
 * Shows a list of items in a scrollable strip. The items sit in an inner transparent panel laid
 * out by ScrollLayout in the CENTER of this BorderLayout panel. Two ScrollButtons on the edges
 * call scroll while the mouse rests on them. scroll moves the offset by step, clamps it between
 * the layout's minimum offset and zero, then re-lays the inner panel.
 */
package br.ufrn.siga.component.scroll;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class ScrollPanel extends JPanel {
	
	private ScrollLayout layout;
	private JPanel panel;
	
	private ScrollButton back;
	private ScrollButton forward;
	
	private boolean horizontal;
	private int offset = 0;
	private int step = 2;
	private boolean resizeOnHover;
	private boolean showArrows;
	
	public ScrollPanel() {
		// Must run before the add below, since it installs the BorderLayout that
		// BorderLayout.CENTER relies on.
		initComponents();
		
		this.layout = new ScrollLayout();
		this.panel = new JPanel();
		
		this.panel.setOpaque(false);
		this.panel.setLayout(layout);
		add(this.panel, BorderLayout.CENTER);
		
		// back raises the offset toward 0, showing earlier items; forward lowers it. Neither is
		// added until showArrows is turned on.
		this.back = new ScrollButton() {
			@Override
			void action() {
				scroll(true);
			}
		};
		back.setPreferredSize(new Dimension(16, 16));
		back.setDirection(ScrollButton.NORTH);
		
		this.forward = new ScrollButton() {
			@Override
			void action() {
				scroll(false);
			}
		};
		forward.setPreferredSize(new Dimension(16, 16));
		forward.setDirection(ScrollButton.SOUTH);
	}
	
	
	public void addItem(Component comp) {
		addItem(comp, -1);
	}
		
		
	public void addItem(Component comp, int index) {
		if (comp == null)
			return;
		
		synchronized (getTreeLock()) {
			if (index < 0)
				this.panel.add(comp);
			else
				this.panel.add(comp, index, index);
			this.panel.validate();
		}
	}
	
	
	public void removeItem(Component comp) {
		if (comp == null)
			return;
		
		synchronized (getTreeLock()) {
			this.panel.remove(comp);
			this.panel.validate();
		}
	}
	
	
	public void removeItem(int index) {
		synchronized (getTreeLock()) {
			this.panel.remove(index);
			this.panel.validate();
		}
	}
	
	
	public void removeAllItems() {
		synchronized (getTreeLock()) {
			this.panel.removeAll();
			// With no items any negative offset is invalid, so it is reset in both places.
			this.offset = 0;
			this.layout.setOffset(0);
			this.panel.validate();
		}
	}
	
	
	public boolean isHorizontal() {
		return horizontal;
	}

	
	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
		
		if (horizontal) {
			back.setDirection(ScrollButton.WEST);
			forward.setDirection(ScrollButton.EAST);
		}
		else {
			back.setDirection(ScrollButton.NORTH);
			forward.setDirection(ScrollButton.SOUTH);
		}
		
		// BorderLayout places the buttons on different edges per orientation, so they are
		// re-added.
		showArrows();
		this.layout.setHorizontal(horizontal);
		this.panel.invalidate();
		validate();
	}
	
	
	public int getStep() {
		return step;
	}
	
	
	public void setStep(int step) {
		this.step = step;
	}


	public boolean isResizeOnHover() {
		return resizeOnHover;
	}


	public void setResizeOnHover(boolean resizeOnHover) {
		this.resizeOnHover = resizeOnHover;
	}
	
	
	public boolean isShowArrows() {
		return showArrows;
	}
	
	
	public void setShowArrows(boolean showArrows) {
		if (this.showArrows != showArrows) {
			this.showArrows = showArrows;
			showArrows();
			validate();
		}
	}
	
	
	public void scroll(boolean left) {
		// With step 2 and minimum offset -150: forward from 0 gives -2 and stops at -150 after 75
		// calls; back from 0 gives 2, clamped to 0.
		this.offset += (left) ? step : -step;
		
		if (this.offset > 0)
			this.offset = 0;
		else if (this.offset < this.layout.getMinimumOffset(panel))
			this.offset = this.layout.getMinimumOffset(panel);
		
		this.layout.setOffset(offset);
		this.panel.invalidate();
		this.panel.validate();
	}
	
	
	private void showArrows() {
		remove(back);
		remove(forward);
		if (this.showArrows) {
			if (horizontal) {
				add(back, BorderLayout.WEST);
				add(forward, BorderLayout.EAST);
			}
			else {
				add(back, BorderLayout.NORTH);
				add(forward, BorderLayout.SOUTH);
			}
		}
	}
	
	
	public int getGap() {
		return layout.getGap();
	}
	
	
	public void setGap(int gap) {
		// Takes effect at the next layout of the inner panel; nothing is revalidated here.
		layout.setGap(gap);
	}
	
	
	@Override
	public void setLayout(LayoutManager mgr) {
		// Anything but a BorderLayout is ignored, including the layout JPanel's constructor sets,
		// so the edge positions used by showArrows stay valid.
		if (mgr != null && mgr instanceof BorderLayout)
			super.setLayout(mgr);
	}
	
	
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        setOpaque(false);
        setLayout(new BorderLayout());
    }
}
