/*
 * Tests PersistenciaAuxiliar against the statistics database. The main flow stores occurrences,
 * then one call deletes them and stores alarm cycles, and a span query reads back the earliest and
 * latest cycle dates per tag or for all tags. A second test passes an occurrence that is not in
 * the table to both batch methods and expects each to throw and store no cycle. The occurrence and
 * cycle tables are cleared before each test, so row counts start from zero.
 */
package br.ufrn.siga.persistencia.statistic;

import static br.ufrn.siga.BancoDeTeste.data;
import static br.ufrn.siga.BancoDeTeste.mais;
import static br.ufrn.siga.BancoDeTeste.ocorrencia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.ufrn.siga.BancoDeTeste;
import br.ufrn.siga.dominio.IntervaloDeTempo;
import br.ufrn.siga.persistencia.SubSistemas;
import br.ufrn.siga.pojo.statistic.AlarmeCiclo;
import br.ufrn.siga.pojo.statistic.Ocorrencia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class PersistenciaAuxiliarTest {

    /**
     * JUnit builds a new test object for each test method, so this instance and its counters start
     * fresh every time.
     */
    private final PersistenciaAuxiliar persistencia = new PersistenciaAuxiliar();

    @Before
    public void limpar() {
        BancoDeTeste.limpar(SubSistemas.STATISTICS, "ocorrencia", "alarme_ciclo");
    }

    /**
     * The level is always HIGH, so cycles built here differ only by tag and date.
     */
    private static AlarmeCiclo ciclo(String tag, Date data) {
        AlarmeCiclo ciclo = new AlarmeCiclo();
        ciclo.setTag(tag);
        ciclo.setNivel("HIGH");
        ciclo.setData(data);
        return ciclo;
    }

    @Test
    public void savesTheCyclesDeletesTheOccurrencesAndReportsTheirSpan() {
        Date primeiro = data(2026, 4, 1, 10, 15, 0);
        Date ultimo = data(2026, 4, 3, 18, 30, 0);
        ArrayList<Ocorrencia> usadas = new ArrayList<Ocorrencia>(Arrays.asList(
                ocorrencia("TI-1", "HIGH", "ACT/UNACK", primeiro),
                ocorrencia("TI-2", "HIGH", "ACT/UNACK", ultimo)));
        // The occurrences must be in the table first so the later batch has rows to delete.
        persistencia.saveCollection(usadas);

        // the second TI-1 cycle of the day is stored; only the repeated one is skipped
        persistencia.deleteAndSaveCollection(usadas, Arrays.asList(ciclo("TI-1", primeiro),
                ciclo("TI-1", mais(primeiro, 3600)), ciclo("TI-1", primeiro), ciclo("TI-2", ultimo)));
        // Six is the two occurrences plus all four cycles handed in, the repeated one included.
        assertEquals(6, persistencia.getTotal());
        assertEquals(6, persistencia.getContador());
        assertTrue(persistencia.findAll(Ocorrencia.class, "id", "asc").isEmpty());
        assertEquals(3, persistencia.findAll(AlarmeCiclo.class, "id", "asc").size());

        IntervaloDeTempo intervalo = persistencia.obterIntervaloDeOcorrencia("TI-1");
        // The TI-1 span starts one hour before its earliest cycle and ends at its latest cycle,
        // primeiro plus 3600 seconds. A plain Date is rebuilt from the milliseconds so only the
        // instant is compared.
        assertEquals(mais(primeiro, -3600), new Date(intervalo.getDataInicial().getTime()));
        assertEquals(mais(primeiro, 3600), new Date(intervalo.getDataFinal().getTime()));
        // A null tag spans every stored cycle, so the end moves to TI-2's date.
        IntervaloDeTempo todos = persistencia.obterIntervaloDeOcorrencia(null);
        assertEquals(mais(primeiro, -3600), new Date(todos.getDataInicial().getTime()));
        assertEquals(ultimo, new Date(todos.getDataFinal().getTime()));

        // This is read before the query, so dates taken from the clock during the call are at or
        // after it.
        long antes = System.currentTimeMillis();
        IntervaloDeTempo vazio = persistencia.obterIntervaloDeOcorrencia("O'Neil");
        assertTrue(vazio.getDataInicial().getTime() >= antes);
        assertTrue(vazio.getDataFinal().getTime() >= antes);
    }

    @Test
    public void aBatchWithAnOccurrenceNoLongerStoredFailsWhole() {
        Ocorrencia apagada = ocorrencia("TI-1", "HIGH", "ACT/UNACK", data(2026, 4, 1, 10, 15, 0));
        // Id -1 makes this an occurrence with no row in the table.
        apagada.setId(-1);
        // Pass 0 runs deleteAndSaveCollection and pass 1 runs deteleAndSetProcessadoCollection,
        // with the same input each time.
        for (int metodo = 0; metodo < 2; metodo++) {
            try {
                if (metodo == 0) {
                    persistencia.deleteAndSaveCollection(Arrays.asList(apagada),
                            Arrays.asList(ciclo("TI-1", apagada.getData())));
                } else {
                    persistencia.deteleAndSetProcessadoCollection(Arrays.asList(apagada),
                            Arrays.asList(ciclo("TI-1", apagada.getData())));
                }
                fail("the failed batch was reported as done");
            } catch (RuntimeException expected) {
                assertTrue(persistencia.findAll(AlarmeCiclo.class, "id", "asc").isEmpty());
            }
        }
    }
}
