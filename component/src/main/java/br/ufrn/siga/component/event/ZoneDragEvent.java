package br.ufrn.siga.component.event;

import java.util.EventObject;

/**
 * Positions of a VariableSizeSlider's markers after a drag: the centres of the initial and final
 * markers and the slider's width, all in pixels.
 */
public class ZoneDragEvent extends EventObject {

    private final int initial;
    /**
     * final is a Java keyword and cannot name a field. getFinal exposes this value.
     */
    private final int fin;
    private final int width;

    /**
     * Values are stored as given, with no range check.
     */
    public ZoneDragEvent(Object source, int initial, int fin, int width) {
        super(source);
        this.initial = initial;
        this.fin = fin;
        this.width = width;
    }

    public int getInitial() {
        return initial;
    }

    public int getFinal() {
        return fin;
    }

    public int getWidth() {
        return width;
    }
}
