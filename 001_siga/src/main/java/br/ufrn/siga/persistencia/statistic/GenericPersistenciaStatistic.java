package br.ufrn.siga.persistencia.statistic;

import br.ufrn.siga.persistencia.GenericPersistencia;

public class GenericPersistenciaStatistic extends GenericPersistencia {

    public GenericPersistenciaStatistic() {
        // Selects configuration 102 in the parent for the statistic store.
        super(102);
    }

}
