package br.ufrn.siga.component.event;

import br.ufrn.siga.component.layer.LayeredContainer;
import br.ufrn.siga.component.layer.LayeredView;

import java.util.EventObject;

/**
 * A view added to, removed from or moved inside a LayeredContainer. The layer is the one the view
 * had before the change (-1 for an added view).
 */
public class LayeredContainerEvent extends EventObject implements Cloneable {

    private final LayeredView view;
    private final int layer;

    public LayeredContainerEvent(LayeredContainer source, LayeredView view, int layer) {
        super(source);
        this.view = view;
        this.layer = layer;
    }

    /**
     * The cast cannot fail, because the constructor accepts only a LayeredContainer as source.
     */
    public LayeredContainer getContainer() {
        return (LayeredContainer) getSource();
    }

    public LayeredView getView() {
        return view;
    }

    public int getLayer() {
        return layer;
    }

    /**
     * Builds a new event instead of calling Object.clone, so no CloneNotSupportedException can
     * arise. The view is shared, not copied.
     */
    @Override
    public LayeredContainerEvent clone() {
        return new LayeredContainerEvent(getContainer(), view, layer);
    }
}
