package br.ufrn.siga.persistencia;

import br.ufrn.siga.controle.ControleGeralShared;
import br.ufrn.siga.pojo.configs.Analise;
import br.ufrn.siga.pojo.moc.Prioridade;
import br.ufrn.siga.pojo.statistic.AlarmeCiclo;
import br.ufrn.siga.util.ConstantesShared;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.exception.JDBCConnectionException;
import org.hibernate.transform.AliasToBeanResultTransformer;

/**
 *
 *
 * Esta classe é uma implementação genérica para persistência e recuperação de
 * dados para o hibernate.
 *
 */
public class GenericPersistencia {

    private Session session;
    private static final int INSERIR = 1;
    private static final int ATUALIZAR = 2;
    private static final int DELETAR = 3;
    private static final int INSERIR_ATUALIZAR = 4;
    private static final int INSERIR_COLECOES = 5;
    private static final int INSERIR_ATUALIZAR_COLECOES = 6;
    private static final int DELETAR_COLECOES = 7;
    private int subSistema;

    public GenericPersistencia(int subSistema) {
        this.subSistema = subSistema;
    }

    public GenericPersistencia(ConstantesShared.EnumSubSistemas enumSubSistemas) {
        this.subSistema = enumSubSistemas.getValor();
    }

    public SessionFactory getSessionFactory() {
        return getSessionFactory(subSistema);
    }

    private SessionFactory getSessionFactory(int subsistema) {
        SingletonSessionFactory ssf = SingletonSessionFactory.getInstance();
        // The parameter is ignored: the field subSistema is passed, so both overloads always use
        // the instance's subsystem.
        return ssf.getSessionFactory(subSistema);
    }

    public Session getSession() {

        // A session closed by close() is replaced on the next call, so every public operation gets
        // a new session and nothing loaded stays attached between calls.
        if (session == null || !session.isOpen()) {
            SessionFactory sessionFactory = getSessionFactory();
            if (sessionFactory != null) {
                session = sessionFactory.openSession();
            }
        }

        // Returns null when no factory exists for the subsystem; callers that chain getSession()
        // directly will then fail with a NullPointerException.
        if (session == null) {
            ControleGeralShared.mostrarErroDeConexao(subSistema);
        }

        return session;
    }

    /**
     * Grava o objeto informado no banco de dados, criando um novo registro .
     *
     * @param obj objeto a ser utilizado na gravaç˜o.
     */
    public boolean save(Object obj) {
        return selecionarOperacao(obj, INSERIR);
    }

    /**
     * Remove o objeto informado do banco de dados.
     *
     * @param obj objeto a ser utilizado na exclus˜o.
     */
    public boolean delete(Object obj) {
        return selecionarOperacao(obj, DELETAR);
    }

    /**
     * Atualia o registro correspondente ao objeto informado.
     *
     * @param obj objeto a ser utilizado na atualizaç˜o.
     */
    public boolean update(Object obj) {
        return selecionarOperacao(obj, ATUALIZAR);
    }

    /**
     * Atualiza ou Insere o registro dependendo do objeto informado.
     *
     * @param obj objeto a ser utilizado na inserç˜o ou atualizaç˜o.
     */
    public boolean saveOrUpdate(Object obj) {
        return selecionarOperacao(obj, INSERIR_ATUALIZAR);
    }

    public Object merge(Object obj) {
        Transaction tx = null;
        Object objReturn = null;
        try {
            tx = getSession().beginTransaction();
            objReturn = getSession().merge(obj);
            tx.commit();
        } catch (Exception e) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            e.printStackTrace();
            return objReturn;
        } finally {
            close();
        }
        return objReturn;
    }

    /**
     * Grava um conjunto de objetos a ser utilizado na inserç˜o.
     *
     * @param objs lista de objetos a ser utilizado na inserç˜o.
     */
    public boolean saveCollection(Collection objs) {
        return selecionarOperacao(objs, INSERIR_COLECOES);
    }

    /**
     * Remove um conjunto de objetos a ser utilizado na remoç˜o.
     *
     * @param objs lista de objetos a ser utilizado na remoç˜o.
     */
    public boolean deleteCollection(Collection objs) {
        return selecionarOperacao(objs, DELETAR_COLECOES);
    }

    /**
     * Atualiza ou Insere registros dependendo do conjunto de objetos informados
     *
     * @param objs lista de objetos a ser utilizado na inserç˜o ou atualizaç˜o.
     */
    public boolean saveOrUpdateCollection(Collection objs) {
        return selecionarOperacao(objs, INSERIR_ATUALIZAR_COLECOES);
    }

    /**
     * Remove objeto da sessao.
     *
     * @param obj objeto a ser removido da sessao.
     */
    public void evict(Object obj) {
        getSession().evict(obj);
    }

    private boolean selecionarOperacao(Object obj, int opcao) {

        Transaction tx = null;
        boolean retorno = true;
        try {
            tx = getSession().beginTransaction();

            switch (opcao) {
                case INSERIR:
                    getSession().save(obj);
                    break;
                case ATUALIZAR:
                    getSession().update(obj);
                    break;
                case DELETAR:
                    getSession().delete(obj);
                    break;
                case INSERIR_ATUALIZAR:
                    getSession().saveOrUpdate(obj);
                    break;
                case INSERIR_COLECOES: {
                    // The collection variants copy any Collection into a list, a set included.
                    ArrayList objetos = new ArrayList((Collection) obj);
                    for (int i = 0; i < objetos.size(); i++) {
                        getSession().save(objetos.get(i));
                    }
                }
                break;
                case INSERIR_ATUALIZAR_COLECOES: {
                    ArrayList objetos = new ArrayList((Collection) obj);
                    for (int i = 0; i < objetos.size(); i++) {
                        getSession().saveOrUpdate(objetos.get(i));
                    }
                }
                break;
                case DELETAR_COLECOES: {
                    ArrayList objetos = new ArrayList((Collection) obj);
                    for (int i = 0; i < objetos.size(); i++) {
                        getSession().delete(objetos.get(i));
                    }
                }
                break;
            }
            // All objects of a collection go in one transaction, so one failing element rolls back
            // every element saved before it.
            tx.commit();
        } catch (Exception e) {
            // Any exception is caught here; every write method returns this result as false.
            retorno = false;
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            e.printStackTrace();
        } finally {
            close();
        }
        return retorno;
    }

    /**
     * Retorna um objeto de um determinado tipo, correspondente de acordo com
     * o identificador.
     *
     * @param id chave correspondendo ao identificador do objeto desejado.
     * @param classe tipo da classe do objeto desejado.
     */
    public <T> T findId(Serializable id, Class<T> classe) {
        T object;
        try {
            object = (T) getSession().get(classe, id);
            // Evicting detaches the entity so it can be edited and later passed to update()
            // without the closed session interfering.
            getSession().evict(object);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, a missing store included, the caller gets null.
            return null;
        } finally {
            close();
        }
        return object;
    }

    /**
     * Executa a consulta informada, retornando uma lista de vetores de
     * dados oriundos da consulta SQL.
     *
     * @param consulta string contendo a query a ser executada no banco de dados, altamente dependente da linguagem do banco de dados.
     */
    public List<Vector> realizarConsultaNativa(String consulta) {

        List lista = null;
        ArrayList<Vector> listagem = new ArrayList<Vector>();
        boolean ocorreuExcecao = false;
        // When no session can be opened the query is skipped and an empty list is returned without
        // an error report here, since getSession() already reported it.
        if (getSession() != null) {
            try {
                Query query = getSession().createSQLQuery(consulta);
                lista = getResults(query);
                // getResults() catches query errors itself and returns an empty list, so this
                // catch only sees failures from the conversion.
                listagem = ConvertToVector(lista);
            } catch (Exception ex) {
                ex.printStackTrace();
                ocorreuExcecao = true;
            } finally {
                close();
            }
        }
        if( ocorreuExcecao){
                ControleGeralShared.mostrarErroDeConexao(subSistema);
        }
        return listagem;
    }

    public ArrayList<Vector> ConvertToVector(List lista) {

        ArrayList<Vector> listagem = new ArrayList<Vector>();
        if (lista != null) {
            Vector vector;
            Iterator it = lista.iterator();
            while (it.hasNext()) {
                Object o = it.next();
                // Each row is evicted so no entity stays tracked by the session; this needs a
                // session open, so the method is only valid before close().
                getSession().evict(o);
                vector = new Vector();
                // A multi-column row arrives as Object[] and becomes one Vector per row; a
                // single-column row arrives as the bare value. Example: row {7, "a"} gives [7,
                // "a"], row 7 gives [7].
                if (o instanceof Object[]) {
                    for (int i = 0; i < ((Object[]) o).length; i++) {
                        vector.add(((Object[]) o)[i]);
                    }
                } else {
                    vector.add(o);
                }
                listagem.add(vector);
            }
        }
        return listagem;
    }

    /**
     * Executa e retorna o resultado da consulta SQL fornecida.
     *
     * @param consulta string contendo a query a ser executada no banco de dados, altamente dependente da linguagem do banco de dados.
     */
    public Object realizarSingleConsultaNativa(String consulta) {


        Object result = null;
        boolean ocorreuExcecao = false;
        if (getSession() != null) {
            try {
                Query query = getSession().createSQLQuery(consulta);
                result = query.uniqueResult();
                getSession().evict(result);
            } catch (Exception ex) {
                ex.printStackTrace();
                ocorreuExcecao = true;
            } finally {
                close();
            }
        }
        if( ocorreuExcecao){
                ControleGeralShared.mostrarErroDeConexao(subSistema);
        }
        return result;
    }

    /**
     * Executa a consulta informada, retornando o primeiro objeto de um
     * determinado tipo, resultante da consulta da classe(tabela) informada com o valor do atributo informado.
     *
     * @param classe nome da classe referente ao tipo dos objetos de retornados.
     * @param field Nome do campo utilizado na consulta.
     * @param value Valor pesquisado do campo informado.
     */
    public <T> T realizarSingleConsultaHQL(Class<T> classe, String field, Object value) {
        // unique = true limits the query to one row, so at most the first match is returned; null
        // means no match or an error.
        ArrayList<T> realizarConsultaHQL = (ArrayList<T>) realizarConsultaHQL(classe, field, value, true);
        if (realizarConsultaHQL != null) {
            if (!realizarConsultaHQL.isEmpty()) {
                return realizarConsultaHQL.get(0);
            }
        }
        return null;
    }

    public <T> Collection<T> realizarConsultaHQL(Class<T> classe, String field, Object value, boolean unique) {
        // Empty order arrays skip the order by clause entirely.
        return realizarConsultaHQL(classe, field, value, unique, new String[]{}, new String[]{});
    }

    /**
     * Executa a consulta informada, retornando uma coleção de objetos de um
     * determinado tipo, resultando na consulta da classe(tabela) informada com o valor do atributo informado, ordenado com base no parametro order.
     *
     * @param classe nome da classe referente ao tipo dos objetos de retornados.
     * @param field nome do campo utilizado na consulta.
     * @param value valor pesquisado do campo informado.
     * @param unique diz se o retorno deve ter no máximo um objeto.
     * @param orderField Ordena a consulta com base nesse campo.
     * @param ascDesc ordem de acendência 'asc' ou decendência 'desc'
     */
    public <T> Collection<T> realizarConsultaHQL(Class<T> classe, String field, Object value, boolean unique, String orderField, String ascDesc) {
        return realizarConsultaHQL(classe, field, value, unique, new String[]{orderField}, new String[]{ascDesc});
    }

    public <T> Collection<T> realizarConsultaHQL(Class<T> classe, String field, Object value, boolean unique, String[] orderFields, String[] ascDesc) {
        StringBuilder hql = new StringBuilder("from ");
        hql.append(classe.getSimpleName());
        hql.append(" obj where ");
        // valores sao passados como parametro da consulta
        Object parametro = value;
        // String values are compared case-insensitively by applying upper() to both column and
        // parameter.
        if (value instanceof String) {
            hql.append(" upper(obj.");
            hql.append(field);
            hql.append(")=upper(:valor)");
        } else {
            hql.append(" obj.");
            hql.append(field);
            // A null value is written as "=null" with no parameter, so parametro stays null and
            // setParameter is skipped below.
            hql.append(value == null ? "=null" : "=:valor");
        }

        String order = "";
        // Order fields and directions are paired by index; ascDesc must have at least as many
        // entries as orderFields or the loop throws ArrayIndexOutOfBoundsException.
        if (orderFields != null && ascDesc != null && orderFields.length > 0 && ascDesc.length > 0) {
            hql.append(" order by ");
            for (int a = 0; a < orderFields.length; a++) {
                // Field names and directions are concatenated into the query text, so they must be
                // valid HQL identifiers and keywords. Example: {"nome","data"} with {"asc","desc"}
                // gives "nome asc, data desc".
                order += orderFields[a] + " " + ascDesc[a];
                if (a + 1 < orderFields.length) {
                    order += ", ";
                }
            }
        }

        try {
            Session s = getSession();
            if (s == null) {
                throw new RuntimeException("Ocorreu um erro durante a comunicação com o banco de dados.");
            }

            Query q = s.createQuery(hql.toString() + order);
            if (parametro != null) {
                q.setParameter("valor", parametro);
            }
            if (unique) {
                q.setMaxResults(1);
            }

            return getResults(q);
        } catch (Exception e) {
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            e.printStackTrace();
            return null;
        } finally {
            close();
        }
    }

    /**
     * Executa a consulta informada, retornando o objeto
     *
     *
     * @param consulta query a ser executada no banco de dados, altamente dependente da linguagem do banco de dados.
     * @return objeto retornado pela a consulta.
     */
    public <T> T realizarSingleConsultaHQL(String consulta, Class<T> classe) {
        return realizarSingleConsultaHQL(consulta, classe, -1);
    }

    public <T> T realizarSingleConsultaHQL(String consulta, Class<T> classe, int maxResults) {
        try {
            Query q = getSession().createQuery(consulta);
            // Zero or a negative value, as used by the two-argument overload, means no row limit.
            if (maxResults > 0) {
                q.setMaxResults(maxResults);
            }
            // getUniqueResults throws when the query yields more than one row; that is caught
            // below and returns null.
            return (T) getUniqueResults(q);
        } catch (Exception e) {
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            e.printStackTrace();
            return null;
        } finally {
            close();
        }

    }

    /**
     * Executa a consulta informada, retornando uma lista de objetos extraída da consulta HQL oriunda da escrita da consulta do HQL e o tipo do objeto associada a mesma.
     *
     * @param consulta instrução em hql da consulta desejada.
     * @param classe tipo da classe de objeto desejado.
     */
    public <T> Collection<T> realizarConsultaHQL(String consulta, Class<T> classe) {
        try {
            Query q = getSession().createQuery(consulta);
            return getResults(q);
        } catch (Exception e) {
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            e.printStackTrace();
            return null;
        } finally {
            close();
        }
    }

    /**
     * Executa a consulta informada, retornando uma lista de vetores extraídos da consulta HQL oriunda da escrita da consulta do HQL.
     *
     * @param consulta instrução em hql da consulta desejada.
     */
    public List<Object[]> realizarConsultaHQL(String consulta) {
        try {
            Query q = getSession().createQuery(consulta);
            return getResults(q);
        } catch (Exception e) {
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            e.printStackTrace();
            return null;
        } finally {
            close();
        }
    }

    /**
     * Executa a consulta informada, retornando uma coleção de objetos de um
     * determinado tipo, resultando na consulta da classe(tabela) informada com o valor do atributo informado, ordenado com base no parametro order.
     *
     * @param classe nome da classe referente ao tipo dos objetos de retornados.
     * @param fields nome dos campos utilizados na consulta.
     * @param values valor pesquisado do campo informado.
     * @param unique diz se o retorno deve ter no máximo um objeto.
     * @param orderField Ordena a consulta com base nesse campo.
     * @param ascDesc ordem de acendência 'asc' ou decendência 'desc'
     */
    public <T> Collection<T> realizarConsultaHQL(Class<T> classe, String[] fields, Object[] values, boolean unique, String orderField, String ascDesc) {
        return realizarConsultaHQL(classe, fields, values, unique, new String[]{orderField}, new String[]{ascDesc});
    }

    public <T> Collection<T> realizarConsultaHQL(Class<T> classe, String[] fields, Object[] values, boolean unique, String[] orderFields, String[] ascDesc) {
        StringBuilder hql = new StringBuilder("from ");
        hql.append(classe.getSimpleName());
        // valores sao passados como parametros da consulta
        Object[] parametros = new Object[fields.length];
        // With empty fields or values no where clause is written and every row of the class is
        // returned; the length mismatch check runs only when both are non-empty.
        if (fields.length > 0 && values.length > 0) {
            if (fields.length != values.length) {
                throw new RuntimeException("Array fields e array values com tamanhos diferentes. Para formar a cláusula WHERE estes"
                        + "arrays devem possuir o mesmo tamanho");
            }
            hql.append(" obj where ");
            for (int i = 0; i < fields.length; i++) {
                String field = fields[i];
                Object value = values[i];
                parametros[i] = value;
                if (value instanceof String) {
                    hql.append(" upper(obj.");
                    hql.append(field);
                    hql.append(")=upper(:valor" + i + ")");
                } else {
                    hql.append(" obj.");
                    hql.append(field);
                    hql.append(value == null ? "=null" : "=:valor" + i);
                }
                if (i != fields.length - 1) {
                    hql.append(" AND");
                }
            }
        }

        String order = "";
        if (orderFields != null && ascDesc != null && orderFields.length > 0 && ascDesc.length > 0) {
            hql.append(" order by ");
            for (int a = 0; a < orderFields.length; a++) {
                order += orderFields[a] + " " + ascDesc[a];
                if (a + 1 < orderFields.length) {
                    order += ", ";
                }
            }
        }

        try {
            String consulta = hql.toString() + order;
            Query q = getSession().createQuery(consulta);
            for (int i = 0; i < parametros.length; i++) {
                if (parametros[i] != null) {
                    q.setParameter("valor" + i, parametros[i]);
                }
            }
            if (unique) {
                q.setMaxResults(1);
            }

            return getResults(q);
        } catch (Exception e) {
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            e.printStackTrace();
            return null;
        } finally {
            close();
        }
    }

    public <T> Collection<T> findAll(Class<T> classe, String orderField, String ascDesc) {
        return findAll(classe, new String[]{orderField}, new String[]{ascDesc});
    }

    public <T> Collection<T> findAll(Class<T> classe, String[] orderFields, String[] ascDesc) {
        try {
            // Unlike the field-based queries this uses the fully qualified class name. An empty
            // orderFields array leaves a dangling "order by " and the query fails, returning null.
            String sql = "from " + classe.getName() + " ";
            String order = "order by ";
            for (int a = 0; a < orderFields.length; a++) {
                order += orderFields[a] + " " + ascDesc[a];
                if (a + 1 < orderFields.length) {
                    order += ", ";
                }
            }
            Query q = getSession().createQuery(sql + order);
            return getResults(q);
        } catch (Exception e) {
            e.printStackTrace();
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            return null;
        } finally {
            close();
        }
    }

    public <T> Collection<T> findAllProjection(Class<T> classe, String orderBy, String ascDesc, String... fields) {

        // The criteria is created before the try, so a null session throws here with no close().
        Criteria c = getSession().createCriteria(classe);
        try {

            if (fields.length > 0) {
                ProjectionList projections = Projections.projectionList();

                for (String field : fields) {
                    projections.add(Projections.property(field), field);
                }

                c.setProjection(projections);
                // Each projected property is aliased by its own name so
                // AliasToBeanResultTransformer can set it back on a new instance of classe.
                c.setResultTransformer(new AliasToBeanResultTransformer(classe));
            }

            // Any value other than exactly "desc", including null, sorts ascending.
            if ("desc".equals(ascDesc)) {
                c.addOrder(Order.desc(orderBy));
            } else {
                c.addOrder(Order.asc(orderBy));
            }

            return (Collection<T>) getResults(c);
        } finally {
            close();
        }

    }

    public List getResults(Query q) {
        try {
            return q.list();
        } catch (Exception e) {
            e.printStackTrace();
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            // Errors become an empty list, so callers cannot tell a failed query from one with no
            // rows.
            return new ArrayList();
        }
    }

    public boolean isConectado() {

        String consulta = "";
        // Each subsystem code is probed with a one-row query on an entity of its own; an unlisted
        // code leaves the query empty, which fails and reports false.
        switch (subSistema) {
            case SubSistemas.CONFIG:
                consulta = "select obj.id from " + Analise.class.getSimpleName() + " obj";
                break;
            case SubSistemas.MOC:
                consulta = "select obj.id from " + Prioridade.class.getSimpleName() + " obj";
                break;
            case SubSistemas.STATISTICS:
                consulta = "select obj.id from " + AlarmeCiclo.class.getSimpleName() + " obj";
                break;
        }

        Session session = getSession();
        if (session != null) {
            try {
                Query query = session.createQuery(consulta);
                query.setMaxResults(1);
                query.list();
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                close();
            }
        }
        ControleGeralShared.mostrarErroDeConexao(subSistema);
        return false;
    }

    /**
     * Only connection failures are handled here; they also reset the factories through
     * limparBancos and yield null.
     */
    public Object getUniqueResults(Query q) {
        try {
            Object obj = q.uniqueResult();
            // evict() on a scalar or null result is passed straight to the session.
            evict(obj);
            return obj;
        } catch (JDBCConnectionException e) {
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            limparBancos();
            return null;
        }
    }

    public Object getResults(Criteria c) {
        try {
            return c.list();
        } catch (JDBCConnectionException e) {
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            limparBancos();
            return new ArrayList();
        }
    }

    public Object getUniqueResults(Criteria c) {
        try {
            Object obj = c.uniqueResult();
            evict(obj);
            return obj;
        } catch (JDBCConnectionException e) {
            ControleGeralShared.mostrarErroDeConexao(subSistema);
            limparBancos();
            return null;
        }
    }

    private void limparBancos() {
        SingletonSessionFactory.getInstance().limparBancos();
    }

    private void limparBancos(Session session) {
        SingletonSessionFactory.getInstance().limparBancos(session);
    }

    public void close() {
        // getSession() reopens a fresh session when the current one is closed, so calling close()
        // twice opens a new session only to close it again.
        if (getSession() != null) {
            getSession().close();
        }
    }
}//end GenericPersistencia
