/*
 * Runs Hibernate writes on the config database: the constructor passes SubSistemas.CONFIG to
 * GenericPersistencia, and the session each method uses comes from the inherited getSession. Each
 * method saves one object and deletes a set of related objects in a single transaction. On failure
 * it rolls back and returns false, and in both cases it closes the session.
 */
package br.ufrn.siga.persistencia.configs;

import br.ufrn.siga.persistencia.GenericPersistencia;
import br.ufrn.siga.persistencia.SubSistemas;
import br.ufrn.siga.pojo.configs.DePara;
import br.ufrn.siga.pojo.configs.DriverImportacao;
import br.ufrn.siga.pojo.configs.GrupoFuncionalidade;
import br.ufrn.siga.pojo.configs.GrupoUsuario;

import java.util.ArrayList;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class GenericPersistenciaConfigs extends GenericPersistencia{

	public GenericPersistenciaConfigs() {
		super(SubSistemas.CONFIG);
	}
	
	public boolean saveAndDeleteCollection(GrupoUsuario save,ArrayList<GrupoFuncionalidade> del) {
		boolean retorno =true ;
		Transaction tx = null;

		try{
			tx = getSession().beginTransaction();
			
			getSession().saveOrUpdate(save);
			
		    // A null del throws inside the try, so the transaction is rolled back and false is
		    // returned.
		    for (int i = 0; i < del.size(); i++) {
		    	getSession().delete(del.get(i));
		    }
			
			tx.commit();

		}catch(Exception e){
			if(tx!=null && tx.isActive()){
				tx.rollback();
			}
			e.printStackTrace();
			retorno =false;

		}finally{
			
			// Runs on success and on failure.
			close();

		}
		return retorno;
	}
	
	public boolean salvarDriver(DriverImportacao driverImportacao) {
		Session s = getSession();
		if (s != null) {
			Transaction tx = null;
			try {
				tx = s.beginTransaction();
				// The removed DePara rows are deleted before the driver is saved, and both commit
				// together.
				for (DePara dePara : driverImportacao.getDeparaRemovidos()) {
					s.delete(dePara);
				}
				s.saveOrUpdate(driverImportacao);
				tx.commit();
				return true;
			} catch (Exception e) {
				// Rolls back on any failure and returns false, as when there is no session.
				if (tx != null) {
					tx.rollback();
				}
				e.printStackTrace();
			} finally {
				s.close();
			}
		}
		return false;
	}
}
