/*
 * Base for the shared dialogs. It holds an arming flag, a pending request flag, the frame and the
 * database group that exibir() reads. Callers set the frame and group before calling exibir().
 * Subclasses decide from the flags whether to show a dialog or to record the request.
 */
package br.ufrn.siga.exception;

import br.ufrn.siga.util.ConstantesShared;
import br.ufrn.siga.view.SigaFrameInterface;

public abstract class SigaException extends Exception {
    private static final long serialVersionUID = 1L;
    
    /**
     * Set when exibir() is called while not armed, and cleared once a call made while armed
     * completes.
     */
    private boolean pediuParaExibir = false;
    /**
     * Permission for the next exibir() to show a dialog; the subclasses reset it to false after
     * every call.
     */
    private boolean exibir = false;
    
    private SigaFrameInterface frame;
    
    private ConstantesShared.EnumGruposDeBancos enumGruposDeBancos;
    
    public abstract void exibir();

    public boolean isExibir() {
        return exibir;
    }

    public void setExibir(boolean exibir) {
        this.exibir = exibir;
    }

    public boolean isPediuParaExibir() {
        return pediuParaExibir;
    }

    public void setPediuParaExibir(boolean pediuParaExibir) {
        this.pediuParaExibir = pediuParaExibir;
    }

    public SigaFrameInterface getFrame() {
        return frame;
    }

    public void setFrame(SigaFrameInterface frame) {
        this.frame = frame;
    }

    public ConstantesShared.EnumGruposDeBancos getEnumGruposDeBancos() {
        return enumGruposDeBancos;
    }

    public void setEnumGruposDeBancos(ConstantesShared.EnumGruposDeBancos enumGruposDeBancos) {
        this.enumGruposDeBancos = enumGruposDeBancos;
    }
    
}
