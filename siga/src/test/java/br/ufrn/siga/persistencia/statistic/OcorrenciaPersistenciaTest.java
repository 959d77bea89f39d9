/*
 * Checks the queries of OcorrenciaPersistencia on the statistics store. findByPeriod works by
 * whole days, findAll returns only unprocessed occurrences in date order, and existOcorrencia
 * matches date, time, state, level and tag.
 */
package br.ufrn.siga.persistencia.statistic;

import static br.ufrn.siga.BancoDeTeste.data;
import static br.ufrn.siga.BancoDeTeste.ocorrencia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.BancoDeTeste;
import br.ufrn.siga.persistencia.SubSistemas;
import br.ufrn.siga.pojo.statistic.Ocorrencia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class OcorrenciaPersistenciaTest {

    private final OcorrenciaPersistencia persistencia = new OcorrenciaPersistencia();

    @Before
    public void limpar() {
        BancoDeTeste.limpar(SubSistemas.STATISTICS, "ocorrencia", "alarme_ciclo");
    }

    @Test
    public void findsByWholeDaysUnprocessedInOrderAndByDayTimeStateLevelAndTag() {
        // Four fixtures: a processed one on 1 March 08:00, two on 2 March at 00:00 and 23:59:30,
        // and one for TI-2 on 3 March.
        Ocorrencia processada = ocorrencia("TI-1", "HIGH", "ACT/UNACK", data(2026, 3, 1, 8, 0, 0));
        processada.setProcessada(true);
        persistencia.saveCollection(new ArrayList<Ocorrencia>(Arrays.asList(
                ocorrencia("TI-1", "HIGH", "ACT/ACK", data(2026, 3, 2, 23, 59, 30)),
                ocorrencia("TI-1", "HIGH", "ACT/UNACK", data(2026, 3, 2, 0, 0, 0)),
                processada,
                ocorrencia("TI-2", "LOW", "ACT/UNACK", data(2026, 3, 3, 12, 0, 0)))));

        // The times in the bounds are dropped, so 1 and 2 March are taken whole: three rows, the
        // processed one included.
        List<Ocorrencia> periodo = persistencia.findByPeriod(data(2026, 3, 1, 12, 0, 0),
                data(2026, 3, 2, 6, 0, 0));
        assertEquals(3, periodo.size());

        List<Ocorrencia> pendentes = persistencia.findAll();
        assertEquals(3, pendentes.size());
        // findAll skips the processed row and sorts by date, so the 2 March midnight row comes
        // first and the TI-2 row last; wrapping the result in a Date makes the comparison go by
        // instant only.
        assertEquals(data(2026, 3, 2, 0, 0, 0), new Date(pendentes.get(0).getData().getTime()));
        assertEquals("TI-2", pendentes.get(2).getTag());

        Date dia = data(2026, 3, 2, 0, 0, 0);
        // The day comes from dia and the time from a 1970 value whose date is ignored; each false
        // case below changes one of these: the second, the day, the state, the level or the tag.
        assertTrue(persistencia.existOcorrencia(dia, data(1970, 1, 1, 23, 59, 30), "ACT/ACK", "HIGH", "TI-1"));
        assertFalse(persistencia.existOcorrencia(dia, data(1970, 1, 1, 23, 59, 31), "ACT/ACK", "HIGH", "TI-1"));
        assertFalse(persistencia.existOcorrencia(data(2026, 3, 3, 0, 0, 0), data(1970, 1, 1, 23, 59, 30),
                "ACT/ACK", "HIGH", "TI-1"));
        assertFalse(persistencia.existOcorrencia(dia, data(1970, 1, 1, 23, 59, 30), "ACT/UNACK", "HIGH", "TI-1"));
        assertFalse(persistencia.existOcorrencia(dia, data(1970, 1, 1, 23, 59, 30), "ACT/ACK", "LOW", "TI-1"));
        assertFalse(persistencia.existOcorrencia(dia, data(1970, 1, 1, 23, 59, 30), "ACT/ACK", "HIGH", "TI-2"));
    }
}
