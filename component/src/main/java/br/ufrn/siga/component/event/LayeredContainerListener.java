package br.ufrn.siga.component.event;

import java.util.EventListener;

/**
 * Told when a LayeredContainer gains or loses a view, or moves one to another layer.
 */
public interface LayeredContainerListener extends EventListener {

    /**
     * Called later on the event dispatch thread, with a separate copy of the event for each
     * listener.
     */
    void viewAdded(LayeredContainerEvent evt);

    void viewRemoved(LayeredContainerEvent evt);

    void viewLayerChanged(LayeredContainerEvent evt);
}
