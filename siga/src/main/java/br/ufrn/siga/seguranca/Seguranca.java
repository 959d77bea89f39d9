package br.ufrn.siga.seguranca;

import br.ufrn.siga.pojo.configs.Usuario;

/**
 * Holds the user of this session once logged in; the stores of that user's databases follow it.
 */
public class Seguranca {

    /**
     * One static field for the whole JVM, so each new login replaces the previous user for every
     * caller.
     */
    private static Usuario usuarioLogado;

    public static Usuario getUsuarioLogado() {
        return usuarioLogado;
    }

    public static void setUsuarioLogado(Usuario usuario) {
        usuarioLogado = usuario;
    }
}
