/*
 * Checks the catalogue helpers of GenericPersistenciaMocShared. Listing leaves out rows with a
 * removal date. Lookups run in the caller's session, trim the value, ignore case and skip removed
 * rows. removeDados removes by id, given either a class or an instance.
 */
package br.ufrn.siga.persistencia.moc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.BancoDeTeste;
import br.ufrn.siga.persistencia.SubSistemas;
import br.ufrn.siga.pojo.moc.Area;
import br.ufrn.siga.pojo.moc.Nivel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.hibernate.Session;
import org.junit.Before;
import org.junit.Test;

public class GenericPersistenciaMocSharedTest {

    private final GenericPersistenciaMocShared persistencia = new GenericPersistenciaMocShared();

    @Before
    public void limpar() {
        BancoDeTeste.limpar(SubSistemas.MOC, "alarme_nivel", "alarme", "nivel", "area", "tempo_resposta");
    }

    @Test
    public void catalogueListsMatchesAndRemovesRows() {
        Nivel removido = new Nivel("DEV");
        removido.setDataRemocao(new Date());
        persistencia.saveCollection(new ArrayList<Object>(Arrays.asList(
                new Nivel("LOW"), new Nivel("HIGH"), removido, new Area("Caldeira"))));

        // DEV has a removal date, so two levels remain, with LOW before HIGH in descending order.
        ArrayList<Nivel> niveis = persistencia.buscaDadosAbstractMoc(Nivel.class, "descricao", "desc");
        assertEquals(2, niveis.size());
        assertEquals("LOW", niveis.get(0).getDescricao());
        assertEquals("HIGH", niveis.get(1).getDescricao());

        Integer area = persistencia.buscaDadosAbstractMoc(Area.class, "id", "asc").get(0).getId();
        // buscaGenericMOC runs in the session it is given, which this test opens and then closes.
        Session session = persistencia.getSession();
        try {
            // With spaces trimmed and case ignored, " high " finds HIGH, while dev finds nothing
            // because DEV is removed.
            assertEquals("HIGH", persistencia.buscaGenericMOC(Nivel.class, "descricao", " high ", session)
                    .getDescricao());
            assertNull(persistencia.buscaGenericMOC(Nivel.class, "descricao", "dev", session));
            assertEquals("Caldeira", persistencia.buscaGenericMOC(Area.class,
                    new String[] {"area", "id"}, new Object[] {"CALDEIRA ", area}, session).getArea());
            assertNull(persistencia.buscaGenericMOC(Nivel.class, "dataRemocao", new Date(), session));
        } finally {
            session.close();
        }

        // removeDados accepts a class or an instance; a second call for the same id returns false,
        // leaving only DEV in findAll.
        assertTrue(persistencia.removeDados(niveis.get(0).getId(), Nivel.class));
        assertTrue(persistencia.removeDados(niveis.get(1).getId(), new Nivel()));
        assertFalse(persistencia.removeDados(niveis.get(1).getId(), Nivel.class));
        assertEquals(1, persistencia.findAll(Nivel.class, "id", "asc").size());
    }
}
