/*
 * Tests the alarm model and the expression evaluator. An alarm built with two levels is checked
 * for the order of its concatenated info text and for a clone that copies the area and levels, not
 * only the references. A level puts its own severity and response-time values into the alarm's
 * expression, and a level without those values, or a blank expression, gives an error message.
 * Direct calls to AvaliaExpressao check operator precedence and parentheses, and check that input
 * it cannot evaluate returns false instead of a number.
 */
package br.ufrn.siga.pojo.moc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.util.AvaliaExpressao;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class AlarmeTest {

    /**
     * Generic, so one helper sets the description and value on any MocValor subtype and returns it
     * with its own type.
     */
    private static <T extends MocValor> T valor(T item, String descricao, int valor) {
        item.setDescricao(descricao);
        item.setValor(valor);
        return item;
    }

    /**
     * The level points back to its alarm. The clone test relies on this link to check the alarm id
     * through a copied level.
     */
    private static AlarmeNivel nivel(Alarme alarme, int id, String descricao) {
        AlarmeNivel nivel = new AlarmeNivel(id);
        nivel.setAlarmeId(alarme);
        nivel.setNivelId(new Nivel(descricao));
        return nivel;
    }

    /**
     * The LOW level, id 2, comes first and has no values. The HIGH level, id 1, has severity 3 and
     * response time 5.
     */
    private static Alarme alarme() {
        Alarme alarme = new Alarme(7, "TI-101");
        alarme.setAreaId(new Area("Caldeira"));
        alarme.setLocalizacaoId(new Localizacao("Norte"));
        alarme.setExpressaoId(new Expressao("SA * 2 + TR"));
        AlarmeNivel alto = nivel(alarme, 1, "HIGH");
        alto.setSeveridadeAmbientalId(valor(new SeveridadeAmbiental(), "Grave", 3));
        alto.setTempoRespostaId(valor(new TempoResposta(), "Curto", 5));
        alarme.setAlarmeNivelCollection(new ArrayList<AlarmeNivel>(Arrays.asList(
                nivel(alarme, 2, "LOW"), alto)));
        return alarme;
    }

    @Test
    public void alarmInformationCloneAndLevels() throws Exception {
        Alarme alarme = alarme();
        String info = alarme.concatenaInfoAlarme();
        // The text joins tag, area, location and expression, then each level's id and name in
        // collection order. That is why 2LOW comes before 1HIGH.
        assertTrue(info.startsWith("TI-101CaldeiraNorteSA * 2 + TR2LOW"));
        assertTrue(info.indexOf("1HIGH") > info.indexOf("2LOW"));
        assertTrue(info.contains("GraveCurto"));

        Alarme copia = (Alarme) alarme.clone();
        assertEquals(alarme, copia);
        // The copy is equal, but its area is a different object.
        assertNotSame(alarme.getAreaId(), copia.getAreaId());
        // Renaming a level in the copy leaves the original unchanged, so the level objects are
        // copied too.
        copia.getAlarmeNivelCollection().get(0).getNivelId().setDescricao("LOLO");
        assertEquals("LOW", alarme.getNiveis().get(0).getDescricao());
        assertEquals("LOLO", copia.getNiveis().get(0).getDescricao());
        assertEquals(Integer.valueOf(7), copia.getAlarmeNivelCollection().get(1).getAlarmeId().getId());

        alarme.setAlarmeNivelCollection(null);
        // A null level collection stays null in the clone.
        assertNull(((Alarme) alarme.clone()).getAlarmeNivelCollection());
    }

    @Test
    public void levelsPutTheirSeveritiesIntoTheAlarmsExpression() {
        Alarme alarme = alarme();
        AlarmeNivel baixo = alarme.getAlarmeNivelCollection().get(0);
        AlarmeNivel alto = alarme.getAlarmeNivelCollection().get(1);
        // SA is 3 and TR is 5, so SA * 2 + TR gives 3 * 2 + 5 = 11.
        assertEquals(11, alto.getValorExpressao());
        assertEquals("", alto.validaExpressao());
        // LOW has no severity or response time, so its expression cannot be evaluated. It gives -1
        // and the error text.
        assertEquals(-1, baixo.getValorExpressao());
        assertEquals("Expressão Errada.\n", baixo.validaExpressao());
        alarme.getExpressaoId().setExpressao("");
        assertEquals("Expressão Errada.\n", alto.validaExpressao());
        assertTrue(baixo.compareTo(alto) < 0);
    }

    @Test
    public void expressionsFollowPrecedenceAndParenthesesAndRejectTheRest() {
        AvaliaExpressao avalia = new AvaliaExpressao();
        // Multiplication binds first: 3 * 4 = 12, plus 2 is 14.
        assertEquals(14, avalia.avaliaExpressao("2 + 3 * 4"));
        assertEquals(20, avalia.avaliaExpressao("( 2 + 3 ) * 4"));
        assertEquals(-6, avalia.avaliaExpressao("-2*3"));
        assertEquals(1, avalia.avaliaExpressao("7 - 3 * 2"));
        // Integer division truncates 7 / 2 to 3.
        assertEquals(3, avalia.avaliaExpressao("7 / 2"));
        assertEquals(false, avalia.avaliaExpressao("1 OR 2"));
        assertEquals(false, avalia.avaliaExpressao("1 AND 2"));
        assertEquals(false, avalia.avaliaExpressao("( 2 + 3"));
        assertEquals(false, avalia.avaliaExpressao("2 + x"));
        assertEquals(false, avalia.avaliaExpressao("2a"));
        assertEquals(false, avalia.avaliaExpressao(""));
    }
}
