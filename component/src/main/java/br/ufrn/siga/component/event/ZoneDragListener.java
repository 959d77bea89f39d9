package br.ufrn.siga.component.event;

import java.util.EventListener;

/**
 * Told of each move of a VariableSizeSlider's markers or zone.
 */
public interface ZoneDragListener extends EventListener {

    void zoneDragged(ZoneDragEvent evt);
}
