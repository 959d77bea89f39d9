/*
 * A transparent glass-pane component that receives the AWT events it is registered for, tracks
 * which LayeredView the pointer is over and switches views between tabbed and untabbed states on
 * mouse moves. It then forwards each mouse event, converted to its own coordinates, to its
 * MonitorListeners, and passes other events on unchanged. The constructor attaches the monitor to
 * its container through the container's monitor field. contains reports false while the cursor is
 * the default one, so the pane lets events through to the views below in that state.
 */
package br.ufrn.siga.component.layer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class LayeredMonitor extends JComponent implements AWTEventListener {
    private LayeredContainer container;
    /**
     * The view last switched to tabbed by a mouse move, or null.
     */
    private LayeredView focusedView;
    private Vector<MonitorListener> monitorListeners;

    /**
     * Cria uma nova instância de <code>LayeredMonitor</code>.
     * 
     * @param container <code>LayeredContainer</code> alvo da monitoração.
     */
    public LayeredMonitor(LayeredContainer container) {
        this.container = container;
        container.monitor = this;
        setOpaque(false);
        monitorListeners = new Vector<MonitorListener>();
    }

    public void eventDispatched(AWTEvent e) {
        if (e instanceof MouseEvent) {
            MouseEvent event = (MouseEvent) e;
            // The converted point is then looked up in the container, so the hit test relies on
            // the monitor and the container sharing an origin, as when both fill the same frame.
            MouseEvent converted = SwingUtilities.convertMouseEvent(event
                    .getComponent(), event, this);
            Component component = container.getComponentAt(converted.getPoint());

            // check to see if frame is deactivated/out of focus
            if (!SwingUtilities.isDescendingFrom(event.getComponent(),
                    container.getParent())) {
                if (focusedView != null && !focusedView.maximized
                        && component != focusedView) {
                    focusedView.transitionToUntabbed();
                    focusedView = null;
                }
            }
            // Only MOUSE_MOVED changes focus; presses, drags and the other event kinds leave it as
            // it is.
            if (event.getID() != MouseEvent.MOUSE_CLICKED) {
                if (event.getID() == MouseEvent.MOUSE_MOVED) {
                    LayeredView newView;
                    if (component instanceof LayeredView) {
                        newView = (LayeredView) component;
                        if (newView != null) {
                            newView.transitionToTabbed();
                            if (focusedView != null && newView != focusedView) {
                                focusedView.transitionToUntabbed();
                            }
                        } else if (focusedView != null) {
                            focusedView.transitionToUntabbed();
                        }
                    } else {
                        newView = null;
                        // A move off the views hides the tab of the view that was left.
                        if (focusedView != null && !focusedView.maximized) {
                            focusedView.transitionToUntabbed();
                        }
                    }
                    focusedView = newView;
                }
            }

            // Every mouse event type reaches the listeners, in the converted form.
            for (MonitorListener monitorListener: monitorListeners) {
                monitorListener.mouseEventReceived(converted);
            }
        } else {
            // Events that are not mouse events are forwarded as received.
            for (MonitorListener monitorListener: monitorListeners) {
                monitorListener.genericEventReceived(e);
            }
        }
    }
    
    public void addMonitorListener(MonitorListener monitorListener) {
        // A listener already present is not added a second time.
        if (!monitorListeners.contains(monitorListener)) {
            monitorListeners.add(monitorListener);
        }
    }
    
    public void removeMonitorListener(MonitorListener monitorListener) {
        monitorListeners.remove(monitorListener);
    }
    
    /**
     * Bypasses the cursor check in contains.
     */
    public boolean superContains(int x, int y) {
        return super.contains(x, y);
    }

    public boolean contains(int x, int y) {
        if (getCursor() == Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)) {
            return false;
        }
        return super.contains(x, y);
    }
    
}
