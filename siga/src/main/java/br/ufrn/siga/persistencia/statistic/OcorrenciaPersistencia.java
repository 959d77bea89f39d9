/*
 * Reads Ocorrencia entities for the statistics subsystem: by period and by an exact date, time,
 * state, level and tag match through named queries, and unprocessed ones through the base HQL
 * helper. The session-based methods open a session from getSession and fall back to an empty list
 * or false when none is available.
 */
package br.ufrn.siga.persistencia.statistic;

import br.ufrn.siga.pojo.statistic.Ocorrencia;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class OcorrenciaPersistencia extends
        GenericPersistenciaStatistic {

    @SuppressWarnings("unchecked")
    public List<Ocorrencia> findByPeriod(Date dataInicial, Date dataFinal) {
        Session session = this.getSession();
        List<Ocorrencia> ocorrencias = null;
        if (session != null) {
            try {
                Query query = session.getNamedQuery("Ocorrencia.findByPeriod");
                // Both bounds are bound as date values, so their time of day is not part of the
                // binding.
                query.setDate("dataInicial", dataInicial);
                query.setDate("dataFinal", dataFinal);
                ocorrencias = this.getResults(query);
            } finally {
                session.close();
            }
        } else {
            ocorrencias = new ArrayList<>();
        }
        return ocorrencias;
    }

    public List<Ocorrencia> findAll() {
        // The occurrences not yet processed, oldest first, with no row limit.
        return (List<Ocorrencia>) realizarConsultaHQL(Ocorrencia.class, "processada", false, false,
                new String[] { "data" }, new String[] { "asc" });
    }

    public boolean existOcorrencia(Date data, Date hora, String estado,
            String alarmeNivel, String tag) {
        Session session = this.getSession();
        if (session != null) {
            try {
                Query query = session.getNamedQuery("Ocorrencia.existOcorrencia");
                query.setDate("data", data);
                // data contributes only its date and hora only its time of day, so two Date
                // objects describe one moment.
                query.setTime("hora", hora);
                query.setString("estado", estado);
                query.setString("alarmeNivel", alarmeNivel);
                query.setString("tag", tag);
                Ocorrencia o = (Ocorrencia) this.getUniqueResults(query);
                if (o == null) {
                    return false;
                } else {
                    return true;
                }
            } finally {
                this.close();
            }
        } else {
            return false;
        }
    }

}
