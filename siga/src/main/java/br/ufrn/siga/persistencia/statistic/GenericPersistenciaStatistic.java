/*
 * Base for the statistics persistence classes, binding the generic persistence to the STATISTICS
 * subsystem.
 */
package br.ufrn.siga.persistencia.statistic;

import br.ufrn.siga.persistencia.GenericPersistencia;
import br.ufrn.siga.persistencia.SubSistemas;

public class GenericPersistenciaStatistic extends GenericPersistencia {

    public GenericPersistenciaStatistic() {
        super(SubSistemas.STATISTICS);
    }

}
