/*
 * Exercises GenericPersistencia on the MOC store with Nivel and Prioridade. It covers single
 * writes and writes of any Collection, failures reported as false or null rather than thrown, HQL
 * lookups by field, text queries and native SQL. Each test starts from emptied tables.
 */
package br.ufrn.siga.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.BancoDeTeste;
import br.ufrn.siga.pojo.moc.Nivel;
import br.ufrn.siga.pojo.moc.Prioridade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class GenericPersistenciaTest {

    private final GenericPersistencia persistencia = new GenericPersistencia(SubSistemas.MOC);

    @Before
    public void limpar() {
        BancoDeTeste.limpar(SubSistemas.MOC, "alarme_nivel", "alarme", "nivel", "prioridade");
    }

    /**
     * Keeps the collection's iteration order, so the assertions also check the ordering requested
     * from findAll.
     */
    private static List<String> descricoes(Collection<Nivel> niveis) {
        List<String> descricoes = new ArrayList<String>();
        for (Nivel nivel : niveis) {
            descricoes.add(nivel.getDescricao());
        }
        return descricoes;
    }

    @Test
    public void storesFindsUpdatesAndDeletesEntities() {
        Nivel alto = new Nivel("HIGH");
        assertTrue(persistencia.save(alto));
        // The id read back comes from the object passed to save, so save fills it in.
        Nivel achado = persistencia.findId(alto.getId(), Nivel.class);
        assertEquals("HIGH", achado.getDescricao());

        achado.setDescricao("HIHI");
        persistencia.update(achado);
        Nivel baixo = new Nivel("LOW");
        persistencia.saveOrUpdate(baixo);
        // merge returns a separate object that carries the stored id; that object, not the
        // argument, is what delete receives below.
        Nivel fundido = (Nivel) persistencia.merge(new Nivel("LOLO"));
        assertEquals(Arrays.asList("HIHI", "LOLO", "LOW"),
                descricoes(persistencia.findAll(Nivel.class, "descricao", "asc")));

        persistencia.delete(baixo);
        persistencia.delete(fundido);
        ArrayList<Nivel> varios = new ArrayList<Nivel>(Arrays.asList(new Nivel("A"), new Nivel("B")));
        persistencia.saveCollection(varios);
        varios.get(0).setDescricao("C");
        // saveOrUpdateCollection turns the stored A into C, so descending order gives HIHI, C, B.
        persistencia.saveOrUpdateCollection(varios);
        assertEquals(Arrays.asList("HIHI", "C", "B"),
                descricoes(persistencia.findAll(Nivel.class, "descricao", "desc")));
        persistencia.deleteCollection(varios);
        assertEquals(1, persistencia.findAll(Nivel.class, "id", "asc").size());
        assertTrue(persistencia.isConectado());
        // Subsystem 999 has no store: it reports no connection, and findId returns null instead of
        // throwing.
        assertFalse(new GenericPersistencia(999).isConectado());
        assertNull(new GenericPersistencia(999).findId(alto.getId(), Nivel.class));
    }

    @Test
    public void writesReportFailuresAndTakeAnyCollection() {
        assertTrue(persistencia.saveCollection(new HashSet<Nivel>(Arrays.asList(new Nivel("SET")))));
        assertEquals("SET", persistencia.realizarSingleConsultaHQL(Nivel.class, "descricao", "SET")
                .getDescricao());

        // Id -1 matches no row, so update and delete both return false.
        Nivel fantasma = new Nivel("GHOST");
        fantasma.setId(-1);
        assertFalse(persistencia.update(fantasma));
        assertFalse(persistencia.delete(fantasma));
    }

    @Test
    public void queriesByFieldsTextAndNativeSql() {
        persistencia.saveCollection(new ArrayList<Nivel>(Arrays.asList(
                new Nivel("High"), new Nivel("Low"), new Nivel(null))));
        // A single lookup ignores case but needs the whole value: HIGH finds High and hig finds
        // nothing. A null value matches the one null description.
        assertEquals("High", persistencia.realizarSingleConsultaHQL(Nivel.class, "descricao", "HIGH")
                .getDescricao());
        assertNull(persistencia.realizarSingleConsultaHQL(Nivel.class, "descricao", "hig"));
        assertEquals(1, persistencia.realizarConsultaHQL(Nivel.class, "descricao", null, false).size());
        // Every row has a null dataRemocao; in descending order the null description comes first.
        assertEquals(Arrays.asList(null, "Low", "High"), descricoes(persistencia.realizarConsultaHQL(
                Nivel.class, "dataRemocao", null, false, "descricao", "desc")));
        // Fields and values pair by position, so low with a null dataRemocao matches only Low.
        // Arrays of different lengths raise a RuntimeException whose message says so.
        assertEquals(1, persistencia.realizarConsultaHQL(Nivel.class, new String[] {"descricao", "dataRemocao"},
                new Object[] {"low", null}, false, "id", "asc").size());
        try {
            persistencia.realizarConsultaHQL(Nivel.class, new String[] {"descricao", "id"},
                    new Object[] {"low"}, false, "id", "asc");
            throw new AssertionError("fields and values of different lengths were accepted");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("tamanhos diferentes"));
        }

        // With a result class, text HQL returns one typed value, here 2 as Long. Without a class,
        // each selected row of two columns is one list element.
        assertEquals(2L, (long) persistencia.realizarSingleConsultaHQL(
                "select count(*) from Nivel where descricao is not null", Long.class));
        assertEquals(3, persistencia.realizarConsultaHQL("from Nivel", Nivel.class).size());
        assertEquals(2, persistencia.realizarConsultaHQL("select id, descricao from Nivel where descricao is not null").size());

        // Each native row is a Vector of the selected columns in order. Ordered by description,
        // High comes first, and the max of High and Low is Low.
        List<Vector> linhas = persistencia.realizarConsultaNativa(
                "select descricao, id from nivel where descricao is not null order by descricao");
        assertEquals("High", linhas.get(0).get(0));
        assertEquals(2, linhas.get(1).size());
        assertEquals("Low", persistencia.realizarSingleConsultaNativa(
                "select max(descricao) from nivel"));

        // A projection on an empty table gives an empty collection. Naming descricao fills only
        // that field, so the id stays null.
        Collection<Prioridade> vazias = persistencia.findAllProjection(Prioridade.class, "id", "desc");
        assertTrue(vazias.isEmpty());
        Collection<Nivel> projetados = persistencia.findAllProjection(Nivel.class, "descricao", "asc",
                "descricao");
        Nivel primeiro = projetados.iterator().next();
        assertEquals("High", primeiro.getDescricao());
        assertNull(primeiro.getId());
    }
}
