package br.ufrn.siga.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.BancoDeTeste;
import br.ufrn.siga.persistencia.SingletonSessionFactory;
import br.ufrn.siga.util.ConstantesShared.EnumGruposDeBancos;
import br.ufrn.siga.view.SigaFrameInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class ControleGeralSharedTest {

    private final List<EnumGruposDeBancos> escolhas = new ArrayList<EnumGruposDeBancos>();

    private final SigaFrameInterface frame = new SigaFrameInterface() {
        public void escolherBancoDialog(EnumGruposDeBancos grupo) {
            escolhas.add(grupo);
        }

        public void atualizaViewMoc() {
        }

        public void atualizaListaAlarme(boolean toBoolean) {
        }
    };

    @After
    public void fim() {
        ControleGeralShared.finalizarExecucaoDeAcao();
    }

    /** Runs the calls with a dialog watcher; a dialog that shows up is closed and fails. */
    private static void assertHeld(Runnable chamadas) throws InterruptedException {
        Thread nao = BancoDeTeste.responder("Não");
        Thread ok = BancoDeTeste.responder("OK");
        chamadas.run();
        assertTrue("a message was shown", nao.isAlive() && ok.isAlive());
        nao.interrupt();
        ok.interrupt();
        nao.join();
        ok.join();
    }

    @Test
    public void yesOnTheNoDatabaseMessageAsksTheFrameForABankOncePerAction() throws Exception {
        ControleGeralShared.setFrame(frame);
        ControleGeralShared.prepararExecucaoDeAcao();
        Thread resposta = BancoDeTeste.responder("Sim");
        SingletonSessionFactory.getInstance().createSessionFactoryMOC(null);
        resposta.join();
        assertEquals(1, escolhas.size());
        assertEquals(EnumGruposDeBancos.GRUPO_RACIONALIZACAO, escolhas.get(0));

        assertHeld(() -> {
            SingletonSessionFactory.getInstance().createSessionFactoryEstatisticas(null);
            ControleGeralShared.mostrarErroDeConexao(102);
        });
        assertEquals(1, escolhas.size());
    }

    @Test
    public void messagesOutsideAnActionAreHeldAndShownBySetFrame() throws Exception {
        ControleGeralShared.prepararExecucaoDeAcao();
        ControleGeralShared.finalizarExecucaoDeAcao();
        assertHeld(() -> ControleGeralShared.mostrarAvisoDeBancoNulo(
                EnumGruposDeBancos.GRUPO_ESTATISTICAS));
        assertTrue(escolhas.isEmpty());

        Thread resposta = BancoDeTeste.responder("Sim");
        ControleGeralShared.setFrame(frame);
        resposta.join();
        assertEquals(EnumGruposDeBancos.GRUPO_ESTATISTICAS, escolhas.get(0));

        ControleGeralShared.mostrarErroDeConexao(101);
        Thread ok = BancoDeTeste.responder("OK");
        ControleGeralShared.setFrame(frame);
        ok.join();
        assertHeld(() -> ControleGeralShared.mostrarErroDeConexao(101));
    }
}
