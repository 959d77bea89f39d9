/*
 * Coordinates when the two shared error dialogs, for an invalid connection and for no selected
 * database, may appear. prepararExecucaoDeAcao arms both, so the next exibir() of each may show a
 * dialog, and finalizarExecucaoDeAcao disarms them. A call made while disarmed only records a
 * pending request. setFrame hands the frame to both objects and replays one pending request. The
 * mostrar methods choose the database group and then call exibir(), which shows a dialog only if
 * armed.
 */
package br.ufrn.siga.controle;

import br.ufrn.siga.exception.BancoNuloException;
import br.ufrn.siga.exception.ConexaoInvalidaException;
import br.ufrn.siga.persistencia.SubSistemas;
import br.ufrn.siga.util.ConstantesShared;
import br.ufrn.siga.view.SigaFrameInterface;

/**
 * Classe com métodos que regem o sistema como um todo.
 */
public class ControleGeralShared {
    private static final ConexaoInvalidaException CONEXAO_INVALIDA = new ConexaoInvalidaException();
    private static final BancoNuloException BANCO_NULO = new BancoNuloException();

    /**
     * Also copied into both shared exceptions by setFrame, so BANCO_NULO can open the database
     * chooser.
     */
    private static SigaFrameInterface frame;

    
    /**
     * Each exibir() call clears its own flag, so one arming allows at most one dialog of each
     * type.
     */
    public static void prepararExecucaoDeAcao(){
        CONEXAO_INVALIDA.setExibir(true);
        BANCO_NULO.setExibir(true);
    }
    
    
    /**
     * After this, error reports only mark pediuParaExibir, which setFrame can replay later.
     */
    public static void finalizarExecucaoDeAcao(){
        CONEXAO_INVALIDA.setExibir(false);
        BANCO_NULO.setExibir(false);
    }
    
    public static SigaFrameInterface getFrame() {
        return frame;
    }

    
    /**
     * Only one pending request is replayed, preferring BANCO_NULO; a pending connection error
     * stays pending in that case.
     */
    public static void setFrame(SigaFrameInterface frame) {
        ControleGeralShared.frame = frame;

        CONEXAO_INVALIDA.setFrame(frame);
        BANCO_NULO.setFrame(frame);
        
        // Exibe agora as mensagens que foram pedidas antes de haver um frame
        if (BANCO_NULO.isPediuParaExibir()) {
            // Re-arming is required because exibir() would otherwise just mark the request again
            // instead of showing it.
            BANCO_NULO.setExibir(true);
            BANCO_NULO.exibir();
        } else if (CONEXAO_INVALIDA.isPediuParaExibir()) {
            CONEXAO_INVALIDA.setExibir(true);
            CONEXAO_INVALIDA.exibir();
        }
    }

    
    public static void mostrarErroDeConexao(int subSistema) {
        // Codes other than MOC and STATISTICS leave the group null, and ConexaoInvalidaException
        // then shows no dialog, though it still clears its request flags.
        ConstantesShared.EnumGruposDeBancos enumGruposDeBancos = null;

        switch (subSistema) {
        case SubSistemas.MOC:
            enumGruposDeBancos = ConstantesShared.EnumGruposDeBancos.GRUPO_RACIONALIZACAO;
            break;
        case SubSistemas.STATISTICS:
            enumGruposDeBancos = ConstantesShared.EnumGruposDeBancos.GRUPO_ESTATISTICAS;
            break;
        }
        
        CONEXAO_INVALIDA.setEnumGruposDeBancos(enumGruposDeBancos);
        CONEXAO_INVALIDA.exibir();
    }
    
    
    /**
     * Same mapping as the int overload; a null subsistema makes the enum switch throw
     * NullPointerException.
     */
    public static void mostrarErroDeConexao(ConstantesShared.EnumSubSistemas subsistema) {
        ConstantesShared.EnumGruposDeBancos enumGruposDeBancos = null;

        switch (subsistema) {
        case MOC:
            enumGruposDeBancos = ConstantesShared.EnumGruposDeBancos.GRUPO_RACIONALIZACAO;
            break;
        case STATISTICS:
            enumGruposDeBancos = ConstantesShared.EnumGruposDeBancos.GRUPO_ESTATISTICAS;
            break;
        }
        
        CONEXAO_INVALIDA.setEnumGruposDeBancos(enumGruposDeBancos);
        CONEXAO_INVALIDA.exibir();
    }

    
    /**
     * Afterwards a connection error in the same action only marks a pending request.
     */
    public static void mostrarAvisoDeBancoNulo(ConstantesShared.EnumGruposDeBancos gruposDeBancos) {
        BANCO_NULO.setEnumGruposDeBancos(gruposDeBancos);
        BANCO_NULO.exibir();
        
        //Quando não há banco selecionado, não faz sentido conexão inválida !
        CONEXAO_INVALIDA.setExibir(false);
    }
}
