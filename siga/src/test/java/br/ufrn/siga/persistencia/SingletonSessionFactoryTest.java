/*
 * Checks SingletonSessionFactory. The settings create a schema in each store, and a logged-in
 * user's racionalizacao bank replaces the MOC database. Bad bank specs yield null, and
 * limparBancos closes the factories so the next request builds new ones. After each test the user
 * and the MOC factory are reset, so later tests return to the settings database.
 */
package br.ufrn.siga.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.ufrn.siga.BancoDeTeste;
import br.ufrn.siga.persistencia.moc.GenericPersistenciaMocShared;
import br.ufrn.siga.pojo.configs.Banco;
import br.ufrn.siga.pojo.configs.TipoBanco;
import br.ufrn.siga.pojo.configs.Usuario;
import br.ufrn.siga.seguranca.Seguranca;

import java.math.BigInteger;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Test;

public class SingletonSessionFactoryTest {

    private final SingletonSessionFactory singleton = SingletonSessionFactory.getInstance();

    @After
    public void logout() {
        // The user is cleared before the MOC factory is dropped, so the next MOC request is not
        // built from this test's bank.
        Seguranca.setUsuarioLogado(null);
        singleton.setSessionFactoryMOC(null);
    }

    @Test
    public void settingsCreateTheSchemaOfEachStore() {
        BancoDeTeste.criarEsquema();
        assertTable(SubSistemas.CONFIG, "grupo_funcionalidade");
        assertTable(SubSistemas.MOC, "alarme_nivel");
        assertTable(SubSistemas.STATISTICS, "alarme_ciclo");
    }

    private static void assertTable(int subSistema, String tabela) {
        // A native count(*) comes back as a BigInteger, so exactly one table of that name compares
        // equal to BigInteger.ONE.
        Object count = new GenericPersistencia(subSistema).realizarSingleConsultaNativa(
                "select count(*) from information_schema.tables where table_name = '" + tabela + "'");
        assertEquals(BigInteger.ONE, count);
    }

    /**
     * Points at localhost:5432 with fixed credentials; only the type name and database name vary
     * between calls.
     */
    private static Banco banco(String tipo, String nome) {
        TipoBanco tipoBanco = new TipoBanco();
        tipoBanco.setNomeTipo(tipo);
        Banco banco = new Banco();
        banco.setTipo(tipoBanco);
        banco.setIp("localhost");
        banco.setPorta(5432);
        banco.setNome(nome);
        banco.setUsuario("siga");
        banco.setSenha("siga");
        return banco;
    }

    @Test
    public void theLoggedInUsersBankReplacesTheSettingsDatabase() {
        BancoDeTeste.criarEsquema();
        Usuario usuario = new Usuario();
        usuario.setBancoRacionalizacao(banco("PostgreSQL", "siga_config"));
        Seguranca.setUsuarioLogado(usuario);
        singleton.setSessionFactoryMOC(null);

        assertNotNull(singleton.getSessionFactory(SubSistemas.MOC));
        // current_database shows that the MOC store now reaches siga_config, the database named in
        // the user's bank.
        assertEquals("siga_config", new GenericPersistenciaMocShared()
                .realizarSingleConsultaNativa("select current_database()"));

        // A bank of type Sybase and no bank at all both give null rather than a factory.
        assertNull(singleton.createSessionFactoryEstatisticas(banco("Sybase", "siga_statistics")));
        assertNull(singleton.createSessionFactoryEstatisticas(null));
    }

    @Test
    public void lostConnectionsDropTheStoresAndTheNextCallRebuildsThem() {
        BancoDeTeste.criarEsquema();
        SessionFactory antiga = singleton.getSessionFactory(SubSistemas.STATISTICS);
        singleton.limparBancos();
        SessionFactory nova = singleton.getSessionFactory(SubSistemas.STATISTICS);
        // limparBancos closes the old factory, and the next get builds a different one that
        // connects.
        assertNotSame(antiga, nova);
        assertTrue(antiga.isClosed());
        assertTrue(new GenericPersistencia(SubSistemas.STATISTICS).isConectado());

        Usuario usuario = new Usuario();
        Banco fechado = banco("PostgreSQL", "siga_moc");
        // With port 1, the user's bank gets no connection, and the HQL query returns null instead
        // of throwing.
        fechado.setPorta(1);
        usuario.setBancoRacionalizacao(fechado);
        Seguranca.setUsuarioLogado(usuario);
        singleton.setSessionFactoryMOC(null);
        assertNull(new GenericPersistenciaMocShared().realizarSingleConsultaHQL(
                "select count(*) from Nivel", Long.class));
    }
}
