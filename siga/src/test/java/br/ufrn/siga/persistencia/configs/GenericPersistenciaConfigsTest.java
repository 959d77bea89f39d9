/*
 * Checks the paired writes of GenericPersistenciaConfigs. A user group is saved together with the
 * deletion of links it dropped, and an import driver is saved with its column mappings while
 * removed mappings are deleted. When any part fails the method returns false, and for the group
 * nothing of that call is stored. Links are also checked to compare by group and functionality,
 * not by id.
 */
package br.ufrn.siga.persistencia.configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.BancoDeTeste;
import br.ufrn.siga.persistencia.SubSistemas;
import br.ufrn.siga.pojo.configs.ColunasImportacao;
import br.ufrn.siga.pojo.configs.DePara;
import br.ufrn.siga.pojo.configs.DriverImportacao;
import br.ufrn.siga.pojo.configs.Funcionalidade;
import br.ufrn.siga.pojo.configs.GrupoFuncionalidade;
import br.ufrn.siga.pojo.configs.GrupoUsuario;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

public class GenericPersistenciaConfigsTest {

    private final GenericPersistenciaConfigs persistencia = new GenericPersistenciaConfigs();

    @Before
    public void limpar() {
        BancoDeTeste.limpar(SubSistemas.CONFIG, "grupo_funcionalidade", "funcionalidade",
                "grupo_usuario", "depara", "driver_importacao", "colunas_importacao");
    }

    /**
     * The functionality is saved before the link that refers to it, and the saved link is returned
     * so a test can later drop it.
     */
    private GrupoFuncionalidade acesso(GrupoUsuario grupo, String descricao) {
        Funcionalidade funcionalidade = new Funcionalidade();
        funcionalidade.setDescricao(descricao);
        persistencia.save(funcionalidade);
        GrupoFuncionalidade acesso = new GrupoFuncionalidade();
        acesso.setIdGrupoUsuario(grupo);
        acesso.setIdFuncionalidade(funcionalidade);
        persistencia.save(acesso);
        return acesso;
    }

    @Test
    public void savesAGroupAndDeletesItsDroppedFunctionalitiesTogether() {
        GrupoUsuario grupo = new GrupoUsuario();
        grupo.setDescricao("Operadores");
        persistencia.save(grupo);
        GrupoFuncionalidade importar = acesso(grupo, "Importar dados");
        acesso(grupo, "Administrar bancos");

        grupo.setDescricao("Operação");
        // The rename and the deletion of the Importar dados link go through one call; only the
        // Administrar bancos link is left.
        assertTrue(persistencia.saveAndDeleteCollection(grupo,
                new ArrayList<GrupoFuncionalidade>(Arrays.asList(importar))));
        assertEquals("Operação", persistencia.findId(grupo.getId(), GrupoUsuario.class).getDescricao());
        Collection<GrupoFuncionalidade> restantes = persistencia.findAll(GrupoFuncionalidade.class, "id", "asc");
        assertEquals(1, restantes.size());
        assertEquals("Administrar bancos", restantes.iterator().next().getIdFuncionalidade().getDescricao());

        // a link is the same functionality in the same group, whatever its id
        GrupoFuncionalidade restante = restantes.iterator().next();
        GrupoFuncionalidade copia = persistencia.findId(restante.getId(), GrupoFuncionalidade.class);
        copia.setId(null);
        // The copy with a null id is found in a HashSet, so hashCode as well as equals ignores the
        // id; an empty link matches nothing.
        assertTrue(new HashSet<GrupoFuncionalidade>(restantes).contains(copia));
        assertFalse(restantes.contains(new GrupoFuncionalidade()));

        GrupoFuncionalidade inexistente = new GrupoFuncionalidade(-1);
        grupo.setDescricao("Não gravada");
        // Deleting link -1 fails, so the call returns false and the rename to Não gravada is not
        // stored either.
        assertFalse(persistencia.saveAndDeleteCollection(grupo,
                new ArrayList<GrupoFuncionalidade>(Arrays.asList(inexistente))));
        assertEquals("Operação", persistencia.findId(grupo.getId(), GrupoUsuario.class).getDescricao());
    }

    @Test
    public void savesADriverWithItsMappingsAndDeletesTheRemovedOnes() {
        DriverImportacao driver = new DriverImportacao();
        driver.setNome("Planta A");
        // Each column is saved first, and each mapping points back at the driver, so salvarDriver
        // stores the driver and its two mappings, numbered 1 and 2, together.
        for (int i = 0; i < 2; i++) {
            ColunasImportacao coluna = new ColunasImportacao();
            coluna.setNome(i == 0 ? "tag" : "estado");
            persistencia.save(coluna);
            DePara dePara = new DePara();
            dePara.setColunaId(coluna);
            dePara.setNumeroColuna(i + 1);
            dePara.setDriverImportacao(driver);
            driver.getDeparaCollection().add(dePara);
        }
        assertTrue(persistencia.salvarDriver(driver));
        DriverImportacao salvo = persistencia.findId(driver.getId(), DriverImportacao.class);
        assertEquals(2, salvo.getDeparaCollection().size());

        DePara removido = salvo.getDeparaCollection().iterator().next();
        salvo.getDeparaCollection().remove(removido);
        // The mapping left out of the collection is deleted because it is also listed in
        // deparaRemovidos; afterwards a single DePara row remains in the whole table.
        salvo.setDeparaRemovidos(new ArrayList<DePara>(Arrays.asList(removido)));
        persistencia.salvarDriver(salvo);
        assertEquals(1, persistencia.findId(driver.getId(), DriverImportacao.class)
                .getDeparaCollection().size());
        assertEquals(1, persistencia.findAll(DePara.class, "id", "asc").size());

        // Listing the already deleted mapping again makes salvarDriver return false.
        salvo.setDeparaRemovidos(new ArrayList<DePara>(Arrays.asList(removido)));
        assertFalse(persistencia.salvarDriver(salvo));
    }
}
