/*
 * Reads and deletes persistent entities through the base persistence bound to the MOC subsystem,
 * treating rows whose dataRemocao is set as removed. buscaDadosAbstractMoc opens and closes its
 * own session, while buscaGenericMOC runs on a session the caller supplies and leaves it open. The
 * removeDados overloads look an entity up by id with findId and pass it to the base delete,
 * returning its result.
 */
package br.ufrn.siga.persistencia.moc;

import br.ufrn.siga.persistencia.GenericPersistencia;
import br.ufrn.siga.persistencia.SubSistemas;

import java.util.ArrayList;

import org.hibernate.Query;
import org.hibernate.Session;

public class GenericPersistenciaMocShared extends GenericPersistencia {

    public GenericPersistenciaMocShared() {
        super(SubSistemas.MOC);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T> ArrayList<T> buscaDadosAbstractMoc(Class<T> classe,
            String atributo, String ordem) {

        // For a class p.Item, atributo nome and ordem desc the query reads "from p.Item where
        // dataRemocao is null order by nome desc"; here the fully qualified class name is used,
        // unlike buscaGenericMOC.
        StringBuilder hql = new StringBuilder("from ");
        hql.append(classe.getName());
        hql.append(" where dataRemocao is null ");
        hql.append("order by ");
        hql.append(atributo);
        hql.append(" ");
        hql.append(ordem);

        Session session = getSession();

        if (session != null) {
            try {
                Query q = session.createQuery(hql.toString());
                return (ArrayList<T>) getResults(q);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                session.close();
            }
        }
        return new ArrayList<T>();

    }

    @SuppressWarnings("unchecked")
    public boolean removeDados(int id, Object classPersiste) {
        boolean resposta = true;
        Object obj;
        try {
            obj = findId(id, classPersiste.getClass());
            resposta = delete(obj);
        } catch (Exception e) {
            e.printStackTrace();
            resposta = false;
        }
        return resposta;
    }

    @SuppressWarnings("unchecked")
    public boolean removeDados(int id, Class classPersiste) {
        boolean resposta = true;
        Object obj;
        try {
            obj = findId(id, classPersiste);
            resposta = delete(obj);
        } catch (Exception e) {
            e.printStackTrace();
            resposta = false;
        }
        return resposta;
    }

    @SuppressWarnings({ "unchecked" })
    public <T> T buscaGenericMOC(Class<T> classe, String atributo, Object valor,
            Session session) {
        return buscaGenericMOC(classe, new String[] { atributo },
                new Object[] { valor }, session);
    }

    @SuppressWarnings({ "unchecked" })
    public <T> T buscaGenericMOC(Class<T> classe, String[] atributo, Object[] valor,
            Session session) {

        StringBuilder consultaPlanta = new StringBuilder(" ");

        consultaPlanta.append("from ");
        consultaPlanta.append(classe.getSimpleName());
        consultaPlanta.append(" where dataRemocao is null ");

        // valor must hold at least as many entries as atributo. For atributo {nome, id} and valor
        // {" ana ", 3} the clauses become "and trim(upper(nome)) = :valor0 and id = :valor1", with
        // valor0 bound as ANA; the parameter names built here must match those bound in the next
        // loop.
        for (int i = 0; i < atributo.length; i++) {
            consultaPlanta.append(" and ");

            if (valor[i] instanceof String) {
                consultaPlanta.append("trim(upper(");
            }

            // The attribute is the mapped property name, as written.
            consultaPlanta.append(atributo[i].trim());
           
            if (valor[i] instanceof String) {
                consultaPlanta.append(")) = :valor");
            } else {
                consultaPlanta.append(" = :valor");
            }
            consultaPlanta.append(i);

        }

        Query q = session.createQuery(consultaPlanta.toString());
        for (int i = 0; i < atributo.length; i++) {
            if (valor[i] instanceof String) {
                q.setParameter("valor" + i, ((String) valor[i]).trim().toUpperCase());
            } else {
                q.setParameter("valor" + i, valor[i]);
            }
        }
        // uniqueResult yields null when nothing matches; evicting detaches a found entity so later
        // changes to it are not flushed by the caller's session.
        Object o = q.uniqueResult();
        session.evict(o);
        return (T) o;

    }

}
