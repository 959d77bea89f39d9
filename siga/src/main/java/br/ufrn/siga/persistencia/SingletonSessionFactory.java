/*
 * Builds and caches one Hibernate SessionFactory per subsystem code (CONFIG, MOC, STATISTICS),
 * handed out by getSessionFactory. CONFIG is always built from its XML file. MOC and STATISTICS
 * use the logged-in user's Banco when one is set: createSessionFactoryPorBanco takes the XML and
 * overwrites its connection settings with the bank's. Without a Banco they use the XML as it
 * stands. Every factory built goes through registrar into a static list, so after limparBancos
 * sets the reset flag, the next getSessionFactory closes those factories and the queued sessions,
 * then rebuilds on demand. A failed build leaves the cached field null, so the next call tries
 * again.
 */
package br.ufrn.siga.persistencia;

import br.ufrn.siga.controle.ControleGeralShared;
import br.ufrn.siga.pojo.configs.Banco;
import br.ufrn.siga.pojo.configs.Usuario;
import br.ufrn.siga.seguranca.Seguranca;
import br.ufrn.siga.util.ConstantesShared;
import br.ufrn.siga.util.ConstantesShared.EnumGruposDeBancos;
import br.ufrn.siga.util.ConstantesShared.EnumSubSistemas;
import br.ufrn.siga.util.ConstantesShared.EnumTiposDeBancos;

import java.util.ArrayList;
import java.util.Iterator;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.cfg.Configuration;

/**
 * Singleton que pega o sessionFactory, que é o que possibilita criarmos uma sessão para dar um save, update, delete, etc no banco. 
 * 
 * Mantém um sessionFactory para cada subsistema: Config, MOC e Statistics.
 */
public class SingletonSessionFactory {

	/**
	 * Created lazily by getInstance and shared by every caller.
	 */
	private static SingletonSessionFactory singleton=null ;
	/**
	 * Set by limparBancos after a lost connection; the next getSessionFactory then drops and
	 * rebuilds the stores.
	 */
	private static boolean limparBanco=false;
	/**
	 * Filled only by registrar and never emptied, so factories closed by one reset stay listed;
	 * the isClosed check makes a later reset skip them.
	 */
	private static ArrayList<SessionFactory> factories = new ArrayList<SessionFactory>();
	/**
	 * Sessions queued by limparBancos(Session); the list is never cleared, so a later reset closes
	 * them again.
	 */
	private static ArrayList<Session> sessions = new ArrayList<Session>();
	/**
	 * When true, the XML-based builds in getSessionFactory set hbm2ddl.auto to create, so
	 * Hibernate drops and recreates the schema while the factory is built; the per-Banco path does
	 * not read this flag.
	 */
	private static boolean criarBanco = false;


	public static boolean getCriarBanco() {
		return criarBanco;
	}

	public static void setCriarBanco(boolean criarBanco) {
		SingletonSessionFactory.criarBanco = criarBanco;
	}
	
	/**
	 * Cached per subsystem; null means not built yet, failed on the last try, or cleared by a
	 * reset.
	 */
	private SessionFactory sessionFactoryConfig;
	private SessionFactory sessionFactoryMOC;

	/**
	 * Sessão/Conexão separada para o statistics.
	 */
	private SessionFactory sessionFactoryStatistics;

	private SingletonSessionFactory(){

	}

	/**
	 * The constructor is private, so this is the only way to get the instance.
	 */
	public static SingletonSessionFactory getInstance(){

		if (singleton == null){
			singleton = new SingletonSessionFactory();
		}

		return singleton;
	}

	/**
	 * Returns the cached factory for a SubSistemas code, building it on first use; returns null
	 * for an unknown code or a failed build. The reset and the lazy builds run under the instance
	 * lock.
	 */
	public synchronized SessionFactory getSessionFactory(int subSistema){

		// The fields are nulled first so that the switch below rebuilds the requested subsystem;
		// the other two are rebuilt only when next asked for.
		if(limparBanco){
			sessionFactoryConfig = null;
			sessionFactoryMOC = null;
			sessionFactoryStatistics = null;

			if(factories != null) {
				for (Iterator<SessionFactory> iterator = factories.iterator(); iterator.hasNext();) {
					SessionFactory sf = iterator.next();
					if(!sf.isClosed()){
						sf.openSession().disconnect();
						sf.close();
					}
				}
			}

			if(sessions != null) {
				for (Iterator<Session> iterator = sessions.iterator(); iterator.hasNext();) {
					Session s = iterator.next();
					try {
						s.close();
					} catch (SessionException e) {
						// A session that throws on close is skipped, so one failure does not stop
						// the rest from being closed.
						continue;
					}
				}
			}

			// Cleared only after cleanup, so one limparBancos call causes a single reset.
			limparBanco = false;

		}

		try {
			// configure(String) loads the named XML resource from the classpath into this
			// configuration.
			AnnotationConfiguration annotation = new AnnotationConfiguration();

			switch (subSistema) {

			case SubSistemas.CONFIG:
				if (sessionFactoryConfig == null) {

					// Nomes predefinidos dos arquivos de configuração de conexões com os bancos de dados
					String caminhoXml = "/META-INF/sigaConfig.xml";
					try {
						Configuration configuracao = annotation.configure(caminhoXml);
						if(criarBanco){
							configuracao.setProperty("hibernate.hbm2ddl.auto", "create");
						}

						// Registered so that a later reset can close it.
						sessionFactoryConfig = registrar(configuracao.buildSessionFactory());

					} catch (Exception e) {
						e.printStackTrace();
						// Unlike MOC and STATISTICS, a CONFIG failure shows no connection message;
						// the null is returned and the next call retries.
						sessionFactoryConfig = null;
					}	
				}
				return sessionFactoryConfig;

			case SubSistemas.MOC:
				if (sessionFactoryMOC == null) {
					// No logged-in user or no Banco set means the XML is used as it stands.
					Usuario usuario = Seguranca.getUsuarioLogado();
					Banco banco = null;
					if(usuario != null)
						banco = usuario.getBancoRacionalizacao();
					// Sem banco definido para o usuário, usa a configuração padrão do XML
					if(banco == null){
						// Nomes predefinidos dos arquivos de configuração de conexões com os bancos de dados
						String caminhoXml = "/META-INF/sigaMOC.xml";
						try {
							Configuration configuracao = annotation.configure(caminhoXml);
							if(criarBanco){
								configuracao.setProperty("hibernate.hbm2ddl.auto", "create");
							}
							sessionFactoryMOC = registrar(configuracao.buildSessionFactory());
						} catch (Exception e) {
							e.printStackTrace();
							ControleGeralShared.mostrarErroDeConexao(SubSistemas.MOC);
							sessionFactoryMOC = null;
						}
					} else {
						// Returns null when the build fails, so the next call tries again.
						sessionFactoryMOC = createSessionFactoryMOC(banco);
					}
				}
				return sessionFactoryMOC;

			case SubSistemas.STATISTICS:
				if (sessionFactoryStatistics == null) {
					Usuario usuario = Seguranca.getUsuarioLogado();
					Banco banco = null;
					if(usuario != null)
						banco = usuario.getBancoEstatisticas();
					if(banco == null){
						try {
							// Nomes predefinidos dos arquivos de configuração de conexões com os bancos de dados
							String caminhoXml = "/META-INF/sigaStatistics.xml";
							Configuration configuracao = annotation.configure(caminhoXml);
							if(criarBanco){
								configuracao.setProperty("hibernate.hbm2ddl.auto", "create");
							}
							sessionFactoryStatistics = registrar(configuracao.buildSessionFactory());
						} catch (Exception e) {
							e.printStackTrace();
							ControleGeralShared.mostrarErroDeConexao(SubSistemas.STATISTICS);
							sessionFactoryStatistics = null;
						}
					}
					else {	
						sessionFactoryStatistics = createSessionFactoryEstatisticas(banco);
					}
				}
				return sessionFactoryStatistics;
			// Unknown codes leave the switch and reach the null return.
			default:
				break;

			}
		} catch (HibernateException e) {
			// A HibernateException thrown outside the inner catches ends here, and null is
			// returned.
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * The setters replace the cached factory without registering it, so a reset nulls the field
	 * but does not close a factory set this way.
	 */
	public void setSessionFactoryMOC(SessionFactory sessionFactory) {
		this.sessionFactoryMOC = sessionFactory;
	}

	public void setSessionFactoryStatistics(SessionFactory sessionFactory) {
		this.sessionFactoryStatistics = sessionFactory;
	}

	public void setSessionFactoryConfig(SessionFactory sessionFactory) {
		this.sessionFactoryConfig = sessionFactory;
	}

	/**
	 * The getters return the cached value, possibly null, without building anything.
	 */
	public SessionFactory getSessionFactoryConfig() {
		return sessionFactoryConfig;
	}

	public SessionFactory getSessionFactoryMOC() {
		return sessionFactoryMOC;
	}

	public SessionFactory getSessionFactoryStatistics() {
		return sessionFactoryStatistics;
	}

	/**
	 * A null bank shows the warning for the rationalization group and builds nothing; otherwise
	 * the factory comes from sigaMOC.xml with the bank's connection settings.
	 */
	public SessionFactory createSessionFactoryMOC(Banco banco){
		if(banco == null){
			ControleGeralShared.mostrarAvisoDeBancoNulo(EnumGruposDeBancos.GRUPO_RACIONALIZACAO);
			return null;
		}

		String caminhoXml = "/META-INF/sigaMOC.xml";

		return createSessionFactory(banco,caminhoXml,EnumSubSistemas.MOC);
	}

	/**
	 * Same as createSessionFactoryMOC, but with the statistics group warning and
	 * sigaStatistics.xml.
	 */
	public SessionFactory createSessionFactoryEstatisticas(Banco banco){
		if(banco == null){
			ControleGeralShared.mostrarAvisoDeBancoNulo(EnumGruposDeBancos.GRUPO_ESTATISTICAS);
			return null;
		}

		String caminhoXml = "/META-INF/sigaStatistics.xml";

		return createSessionFactory(banco,caminhoXml,EnumSubSistemas.STATISTICS);
	}

	/**
	 * Any exception becomes a null return, with its trace and the connection message.
	 */
	private SessionFactory createSessionFactory(Banco banco,String caminhoXml, EnumSubSistemas subsistema){

		try{

			return createSessionFactoryPorBanco(caminhoXml ,banco,subsistema);

		}catch (Exception e){
			e.printStackTrace();
			ControleGeralShared.mostrarErroDeConexao(subsistema);
			return null;
		}
	}

	/**
	 * Cria um sessionFactory a partir do XML informado, sobrescrevendo os
	 * dados de conexão com os do banco.
	 */
	private SessionFactory createSessionFactoryPorBanco(String caminhoXml ,Banco banco, EnumSubSistemas subsistema){
		// A new configuration per call keeps the overrides of one bank out of every other build.
		AnnotationConfiguration annotation = new AnnotationConfiguration();

		Configuration configuration = annotation.configure(caminhoXml);

		String propDriver = "hibernate.connection.driver_class";
		String propUrl = "hibernate.connection.url";
		String propUserName = "hibernate.connection.username";
		String propPassword = "hibernate.connection.password";
		String propDialect = "hibernate.dialect";

		String driver = "";
		String url = "";
		String userName  = "";
		String password  = "";
		String dialect = "";

		EnumTiposDeBancos tipoBanco = getTipoBanco(banco);

		// The URL is prefix + ip + ":" + porta + separator + nome; for ip db1, porta 5432 and nome
		// siga, PostgreSQL gives prefix + "db1:5432/siga", SQL Server gives prefix +
		// "db1:5432;DatabaseName=siga", and any other type gives prefix + "db1:5432:siga".
		String separadorPortaNome = ":";
		if(tipoBanco.equals(EnumTiposDeBancos.TIPO_POSTGRESQL)){
			separadorPortaNome = "/";
		}else if(tipoBanco.equals(EnumTiposDeBancos.TIPO_SQL_SERVER)){
			separadorPortaNome = ";DatabaseName=";
		}

		if(tipoBanco != null){
			dialect = tipoBanco.getDialect();
			driver = tipoBanco.getDriver();
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(tipoBanco.getPrefixoUrl());
			urlBuilder.append(banco.getIp());
			urlBuilder.append(":");
			urlBuilder.append(banco.getPorta());
			urlBuilder.append(separadorPortaNome);
			urlBuilder.append(banco.getNome());
			url = urlBuilder.toString();
			userName = banco.getUsuario();
			password = banco.getSenha();

			// Only these five properties are overwritten; mappings and all other settings still
			// come from the XML.
			configuration.setProperty(propUserName, userName);
			configuration.setProperty(propDriver, driver);
			configuration.setProperty(propPassword, password);
			configuration.setProperty(propUrl, url);
			configuration.setProperty(propDialect, dialect);

		}

		try {
			// A failure in the build shows the connection message here; exceptions thrown earlier,
			// such as from configure, are caught by createSessionFactory.
			return registrar(configuration.buildSessionFactory());
		} catch (Exception e) {
			e.printStackTrace();
			ControleGeralShared.mostrarErroDeConexao(subsistema);
			return null;
		}
	}

	/**
	 * Compares the bank's type name with each enum's getTipo; if several match, the last one wins,
	 * and null comes back when none match. Needs a non-null banco and tipo.
	 */
	public EnumTiposDeBancos getTipoBanco(Banco banco){

		String nomeTipoBanco = banco.getTipo().getNomeTipo();
		ConstantesShared.EnumTiposDeBancos[] tipos = ConstantesShared.EnumTiposDeBancos.values();
		EnumTiposDeBancos tipoBanco = null;

		for(int i=0; i < tipos.length; i++){

			if( tipos[i].getTipo().equals(nomeTipoBanco)){
				tipoBanco = tipos[i];
			}
		}

		return tipoBanco;
	}

	/**
	 * Resets without queuing a session.
	 */
	public void limparBancos() {
		limparBancos(null);	
	}
	
	/**
	 * Marks the stores to be dropped: the next getSessionFactory closes the factories built so
	 * far and the session given, then builds them again.
	 */
	public void limparBancos(Session session) {
		if (session != null) {
			// A null session is not queued; the flag is set either way.
			sessions.add(session);
		}
		limparBanco = true;
	}

	/**
	 * Returns its argument so that it can wrap each buildSessionFactory call.
	 */
	private static SessionFactory registrar(SessionFactory sessionFactory) {
		factories.add(sessionFactory);
		return sessionFactory;
	}
	
}
