/*
 * Tests ProcessoAlarmeCiclo, which turns stored alarm occurrences into one cycle per tag. Each tag
 * gets a scripted run of states at second offsets from INICIO, and all runs are stored together.
 * One test saves the cycles and checks the counters and the stored fields. The other only builds
 * cycles and checks how disable, suppress, repeated acknowledgement and unknown states end or
 * block a cycle. The tables are cleared before each test, so both start with the same 17
 * occurrences.
 */
package br.ufrn.siga.processamento;

import static br.ufrn.siga.BancoDeTeste.data;
import static br.ufrn.siga.BancoDeTeste.mais;
import static br.ufrn.siga.BancoDeTeste.ocorrencia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.ufrn.siga.BancoDeTeste;
import br.ufrn.siga.persistencia.SubSistemas;
import br.ufrn.siga.persistencia.statistic.OcorrenciaPersistencia;
import br.ufrn.siga.pojo.statistic.AlarmeCiclo;
import br.ufrn.siga.pojo.statistic.Ocorrencia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ProcessoAlarmeCicloTest {

    private static final Date INICIO = data(2026, 5, 10, 9, 0, 0);
    private final OcorrenciaPersistencia persistencia = new OcorrenciaPersistencia();
    /**
     * The list is filled by estados and kept for size checks, so it holds exactly what gravar
     * stored.
     */
    private final ArrayList<Ocorrencia> ocorrencias = new ArrayList<Ocorrencia>();

    @Before
    public void limpar() {
        BancoDeTeste.limpar(SubSistemas.STATISTICS, "ocorrencia", "alarme_ciclo");
    }

    /**
     * Arguments come in pairs of a state name and an Integer second offset. An odd count or a
     * wrong type fails with an exception.
     */
    private void estados(String tag, Object... estadosESegundos) {
        for (int i = 0; i < estadosESegundos.length; i += 2) {
            ocorrencias.add(ocorrencia(tag, "HIGH", (String) estadosESegundos[i],
                    mais(INICIO, (Integer) estadosESegundos[i + 1])));
        }
    }

    /** Stores occurrences of every rule the cycles follow. */
    private void gravar() {
        estados("COMPLETO", "ACT/UNACK", 0, "ACT/ACK", 60, "INACT/ACK", 100);
        estados("DESABILITADO", "ACT/UNACK", 1, "DISABLED", 31, "ACT/ACK", 41);
        estados("SUPRIMIDO", "ACT/UNACK", 2, "SUPPRESSED", 22);
        estados("DESCONHECIDO", "ACT/UNACK", 3, "BOGUS", 13);
        // The acknowledgement at 14 counts and the one at 54 does not. Going inactive at 74 closes
        // the cycle, and the activation at 104 begins one that never finishes.
        estados("REPETIDO", "ACT/UNACK", 4, "ACT/ACK", 14, "ACT/ACK", 54, "INACT/UNACK", 74,
                "ACT/UNACK", 104);
        // This alarm is never acknowledged, so going inactive at 35 does not close a cycle.
        estados("ABERTO", "ACT/UNACK", 5, "INACT/UNACK", 35);
        persistencia.saveCollection(ocorrencias);
    }

    /**
     * A later cycle with the same tag replaces an earlier one in the map.
     */
    private static Map<String, AlarmeCiclo> porTag(Collection<AlarmeCiclo> ciclos) {
        Map<String, AlarmeCiclo> mapa = new HashMap<String, AlarmeCiclo>();
        for (AlarmeCiclo ciclo : ciclos) {
            mapa.put(ciclo.getTag(), ciclo);
        }
        return mapa;
    }

    @Test
    public void savingStoresTheCyclesAndMarksTheirOccurrencesProcessed() {
        gravar();
        ProcessoAlarmeCiclo processo = new ProcessoAlarmeCiclo();
        assertEquals(4, processo.gerarCiclosSalvando().size());
        assertEquals(ocorrencias.size(), processo.getContador());
        assertEquals(ocorrencias.size(), processo.getTotal());
        // Twelve occurrences went into the four cycles, plus the four cycles themselves.
        assertEquals(12 + 4, processo.getPersistenciaAuxiliar().getContador());

        // Of the 17 stored, only 5 are still listed after saving, which is 17 minus the 12 counted
        // above.
        assertEquals(5, persistencia.findAll().size());
        Map<String, AlarmeCiclo> salvos = porTag(persistencia.findAll(AlarmeCiclo.class, "id", "asc"));
        assertEquals(4, salvos.size());
        AlarmeCiclo completo = salvos.get("COMPLETO");
        assertEquals(INICIO, completo.getData());
        // The cycle runs from activation at 0 to inactive and acknowledged at 100, and it was
        // acknowledged at 60.
        assertEquals(100, completo.getTempoDuracao());
        assertEquals(60, completo.getTempoReconhecimento());
        assertEquals(Boolean.TRUE, completo.getReconhecimentoObrigatorio());
        assertEquals("Caldeira", completo.getArea());
    }

    @Test
    public void cyclesEndOnDisableAndSuppressRestartOnActivationAndRejectUnknownStates() {
        gravar();
        Map<String, AlarmeCiclo> ciclos = porTag(new ProcessoAlarmeCiclo().gerarCiclos());
        assertEquals(4, ciclos.size());
        assertNull(ciclos.get("DESCONHECIDO"));
        assertNull(ciclos.get("ABERTO"));

        AlarmeCiclo desabilitado = ciclos.get("DESABILITADO");
        assertEquals(1, desabilitado.getEstadoFinal());
        // The cycle runs from 1 to the disable at 31, giving 30 seconds. It was never
        // acknowledged, so the acknowledgement time is -1.
        assertEquals(30, desabilitado.getTempoDuracao());
        assertEquals(-1, desabilitado.getTempoReconhecimento());
        assertEquals(mais(INICIO, 31), desabilitado.getDataFinal());

        AlarmeCiclo suprimido = ciclos.get("SUPRIMIDO");
        assertEquals(2, suprimido.getEstadoFinal());
        // The cycle runs from 2 to the suppression at 22, giving 20 seconds.
        assertEquals(20, suprimido.getTempoDuracao());

        AlarmeCiclo repetido = ciclos.get("REPETIDO");
        assertEquals(0, repetido.getEstadoFinal());
        assertEquals(10, repetido.getTempoReconhecimento());
        // Acknowledgement at 14 minus activation at 4 gives 10, and inactive at 74 minus 4 gives
        // 70.
        assertEquals(70, repetido.getTempoDuracao());
        assertEquals(mais(INICIO, 14), repetido.getDataReconhecimento());
        // Without saving, every occurrence is still listed.
        assertEquals(ocorrencias.size(), persistencia.findAll().size());
    }
}
