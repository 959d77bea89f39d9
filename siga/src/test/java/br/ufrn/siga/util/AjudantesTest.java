/*
 * Checks the date helpers in Formatador and the conversions in SigaHelperShared. The date formats
 * and parsing are checked, including null results for invalid dates. The conversion checks cover
 * joining a day with a time, millisecond-to-second conversion, list and sorted-set copies,
 * short-boolean mapping and decimal cutting.
 */
package br.ufrn.siga.util;

import static br.ufrn.siga.BancoDeTeste.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.pojo.statistic.Ocorrencia;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class AjudantesTest {

    @Test
    public void formatsAndParsesDates() {
        Date data = data(2026, 2, 7, 14, 5, 9);
        assertEquals("2026-02-07 14:05:09", Formatador.formataDataConsultaBD(data));
        assertEquals("07/02/2026", Formatador.formatarData(data));
        assertEquals("", Formatador.formatarData(null));
        assertEquals("07/02/2026 14:05", Formatador.formatarDataHora(data));
        assertEquals(data(2026, 2, 7, 0, 0, 0), Formatador.parseDate("07/02/2026"));
        // An impossible day gives null instead of rolling over into March.
        assertNull(Formatador.parseDate("31/02/2026"));
        // A year before 1900 is rejected the same way.
        assertNull(Formatador.parseDate("31/12/1899"));
        assertEquals(data.getTime() + 500,
                Formatador.parseDateMilisegundos("07/02/2026 14:05:09:0500").getTime());
        assertNull(Formatador.parseDateMilisegundos("07/02/2026"));
    }

    @Test
    public void joinsDayAndTimeAndConvertsValues() {
        // The result takes the day from the first date and the time of day from the second.
        Date junta = SigaHelperShared.juntarDataComHora(data(2026, 2, 7, 0, 0, 0),
                data(1970, 1, 1, 14, 5, 9));
        assertEquals(data(2026, 2, 7, 14, 5, 9), junta);
        Ocorrencia ocorrencia = new Ocorrencia();
        ocorrencia.setData(new Date(1500));
        // 1500 ms gives 1 second, with the fraction dropped.
        assertEquals(1, SigaHelperShared.obterDataEmSegundos(ocorrencia));
        assertEquals(Arrays.asList("a", "b"), SigaHelperShared.toArrayList(Arrays.asList("a", "b")));
        assertTrue(SigaHelperShared.toArrayList(null).isEmpty());
        // Duplicates are dropped and the rest is sorted.
        assertEquals("[a, b]", SigaHelperShared.toTreeSet(Arrays.asList("b", "a", "b")).toString());
        assertTrue(SigaHelperShared.shortToBoolean((short) -1));
        assertFalse(SigaHelperShared.shortToBoolean((short) 0));
        assertEquals(1, SigaHelperShared.booleanToShort(true));
        // Cutting to two places gives 12.35 here, so the third digit rounds up.
        assertEquals(12.35, SigaHelperShared.truncateDouble(12.3456789, 2), 0);
    }
}
