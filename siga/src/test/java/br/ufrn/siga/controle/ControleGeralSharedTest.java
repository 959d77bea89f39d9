/*
 * Checks how ControleGeralShared shows database messages. Inside an action, a message and the
 * frame's request for a bank come once; outside an action they are held until setFrame. The stub
 * frame only records the groups it is asked to choose, and every dialog is answered by button
 * watchers from BancoDeTeste.
 */
package br.ufrn.siga.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.BancoDeTeste;
import br.ufrn.siga.persistencia.SingletonSessionFactory;
import br.ufrn.siga.util.ConstantesShared.EnumGruposDeBancos;
import br.ufrn.siga.view.SigaFrameInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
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

    /** Shows and closes what earlier calls held back; setFrame shows one message at a time. */
    @Before
    public void semPendencias() throws InterruptedException {
        // Two rounds, each with fresh watchers, so up to two messages held by an earlier test are
        // shown and answered before escolhas is cleared.
        for (int i = 0; i < 2; i++) {
            mostrou(() -> ControleGeralShared.setFrame(frame));
        }
        escolhas.clear();
    }

    @After
    public void fim() {
        ControleGeralShared.finalizarExecucaoDeAcao();
    }

    /** Runs the calls while a watcher closes any message; tells whether one was shown. */
    private static boolean mostrou(Runnable chamadas) throws InterruptedException {
        // Both watchers start before the calls. A watcher that clicks returns, so if either is no
        // longer alive when the calls end, a message was shown and closed. The survivors are then
        // interrupted and joined, so no watcher clicks during a later test.
        Thread nao = BancoDeTeste.responder("Não");
        Thread ok = BancoDeTeste.responder("OK");
        chamadas.run();
        boolean mostrou = !(nao.isAlive() && ok.isAlive());
        nao.interrupt();
        ok.interrupt();
        nao.join();
        ok.join();
        return mostrou;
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

        // Later failures in the same action show nothing and do not ask the frame again.
        assertFalse(mostrou(() -> {
            SingletonSessionFactory.getInstance().createSessionFactoryEstatisticas(null);
            ControleGeralShared.mostrarErroDeConexao(102);
        }));
        assertEquals(1, escolhas.size());
    }

    @Test
    public void messagesOutsideAnActionAreHeldAndShownBySetFrame() throws Exception {
        // Opening and closing an action leaves the next warning outside one, so it is held: no
        // dialog appears and no choice is recorded.
        ControleGeralShared.prepararExecucaoDeAcao();
        ControleGeralShared.finalizarExecucaoDeAcao();
        assertFalse(mostrou(() -> ControleGeralShared.mostrarAvisoDeBancoNulo(
                EnumGruposDeBancos.GRUPO_ESTATISTICAS)));
        assertTrue(escolhas.isEmpty());

        Thread resposta = BancoDeTeste.responder("Sim");
        ControleGeralShared.setFrame(frame);
        resposta.join();
        assertEquals(EnumGruposDeBancos.GRUPO_ESTATISTICAS, escolhas.get(0));

        // A connection error outside an action is held and shown by the next setFrame; after that,
        // the same code 101 shows no further message.
        ControleGeralShared.mostrarErroDeConexao(101);
        Thread ok = BancoDeTeste.responder("OK");
        ControleGeralShared.setFrame(frame);
        ok.join();
        assertFalse(mostrou(() -> ControleGeralShared.mostrarErroDeConexao(101)));
    }
}
