/*
 * Declares three view operations that implementing classes must provide; the interface itself
 * defines no behavior.
 */
package br.ufrn.siga.view;

import br.ufrn.siga.util.ConstantesShared;

public interface SigaFrameInterface {
    void escolherBancoDialog(ConstantesShared.EnumGruposDeBancos enumGruposDeBancos);

    void atualizaViewMoc();

    void atualizaListaAlarme(boolean toBoolean);
}
