/*
 * Moves alarm occurrences into alarm cycles in one transaction per batch and reports the time span
 * covered by stored cycles. Both batch methods save the cycles first and then either mark each
 * occurrence processed or delete it, committing everything or rolling everything back and
 * rethrowing on a runtime failure. While a batch runs, total holds its item count and contador the
 * items handled so far. The range methods query AlarmeCiclo and substitute the current time when
 * no rows exist.
 */
package br.ufrn.siga.persistencia.statistic;

import br.ufrn.siga.dominio.IntervaloDeTempo;
import br.ufrn.siga.pojo.statistic.AlarmeCiclo;
import br.ufrn.siga.pojo.statistic.Ocorrencia;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class PersistenciaAuxiliar extends GenericPersistenciaStatistic {

    /**
     * Reset to 0 at each batch start; after a failure it keeps the count reached before the
     * failing item.
     */
    private int contador;

    private int total;

    public int getContador() {
        return contador;
    }

    public int getTotal() {
        return total;
    }

    public void deteleAndSetProcessadoCollection(
            Collection<Ocorrencia> paraDeletar, Collection<AlarmeCiclo> paraSalvar) {
        Session session = getSession();
        if (session != null) {
            Transaction t = session.beginTransaction();
            try {
                // For 3 occurrences and 2 cycles total is 5, and contador reaches 5 just before
                // commit.
                this.total = paraDeletar.size() + paraSalvar.size();
                this.contador = 0;
                for (AlarmeCiclo ciclo : paraSalvar) {
                    // A failed save fails the whole batch, which is rolled back below.
                    session.save(ciclo);
                    this.contador++;
                }
                for (Ocorrencia ocorrencia : paraDeletar) {
                    // Reloads each occurrence in this session; a missing id yields null and a
                    // NullPointerException that rolls everything back and reaches the caller.
                    ocorrencia = (Ocorrencia) session.get(Ocorrencia.class,
                            ocorrencia.getId());
                    ocorrencia.setProcessada(true);
                    session.saveOrUpdate(ocorrencia);
                    this.contador++;
                }
                t.commit();
            } catch (RuntimeException re) {
                if (t.isActive()) {
                    t.rollback();
                }
                throw re;
            } finally {
                session.close();
            }
        }
    }

    /**
     * Unlike deteleAndSetProcessadoCollection, skips cycles the existence query already finds and
     * removes the occurrences instead of flagging them.
     */
    public void deleteAndSaveCollection(Collection<Ocorrencia> paraDeletar,
            Collection<AlarmeCiclo> paraSalvar) {
        Session session = getSession();
        if (session != null) {
            Transaction t = session.beginTransaction();
            try {
                this.total = paraDeletar.size() + paraSalvar.size();
                this.contador = 0;
                // A cycle is saved only when the existence count is exactly 0; a failed count
                // query fails the whole batch.
                for (AlarmeCiclo ciclo : paraSalvar) {
                    Query q = session.getNamedQuery("AlarmeCiclo.existAlarmeCiclo");
                    q.setString("tag", ciclo.getTag());
                    q.setString("nivel", ciclo.getNivel());
                    q.setDate("data", ciclo.getData());
                    // The single cycle date is bound twice, as a date for data and as a time of
                    // day for hora.
                    q.setTime("hora", ciclo.getData());
                    Long quantidade;
                    try {
                        quantidade = (Long) q.uniqueResult();
                    } catch (Exception e) {
                        System.out.println(e.getCause());
                        System.out.println(e.getMessage());
                        System.out.println(e.getStackTrace());
                        throw e;
                    }
                    // A null count also skips the save; the cycle is counted in contador whether
                    // saved or not.
                    if ((quantidade != null) && (quantidade == 0)) {
                        session.save(ciclo);
                    }

                    this.contador++;
                }

                for (Ocorrencia ocorrencia : paraDeletar) {
                    ocorrencia = (Ocorrencia) session.get(Ocorrencia.class,
                            ocorrencia.getId());
                    session.delete(ocorrencia);
                    this.contador++;
                }
                t.commit();
            } catch (RuntimeException re) {
                if (t.isActive()) {
                    t.rollback();
                }
                throw re;
            } finally {
                session.close();
            }
        }
    }

    /**
     * Earliest cycle moment minus one hour, so a cycle at 08:30 gives 07:30; with no cycles it is
     * one hour before now.
     */
    public Date obterPrimeiroDiaComHora() {
        String consulta = "SELECT MIN(cast(data + hora as timestamp)) FROM "
                + AlarmeCiclo.class.getSimpleName();
        Date data = realizarSingleConsultaHQL(consulta, Date.class);
        if (data == null) {
            data = new Date();
        }
        if (data != null) {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(data);
            calendar.add(Calendar.HOUR_OF_DAY, -1);
            data = calendar.getTime();
        }
        return data;
    }

    /**
     * No offset is applied at this end, and an empty table gives the current time.
     */
    public Date obterUltimoDiaComHora() {
        String consulta = "SELECT MAX(cast(data + hora as timestamp)) FROM "
                + AlarmeCiclo.class.getSimpleName();
        Date data = realizarSingleConsultaHQL(consulta, Date.class);
        if (data == null) {
            data = new Date();
        }
        return data;
    }

    public IntervaloDeTempo obterIntervaloDeOcorrencia(String tag) {
        Date dataInicial = null;
        Date dataFinal = null;
        // A null tag means every tag, using the two whole-table bounds above.
        if (tag == null) {
            return new IntervaloDeTempo(this.obterPrimeiroDiaComHora(),
                    this.obterUltimoDiaComHora());
        }
        // single quotes are doubled so the tag cannot close the literal
        String consulta = "SELECT MIN(data + hora) - interval '1 hour', MAX(data + hora)"
                + " FROM Alarme_Ciclo" + " WHERE tag = '" + tag.replace("'", "''") + "'";
        // The native query applies the same one-hour lead as obterPrimeiroDiaComHora but only over
        // rows with this tag.
        Object[] vetor = (Object[]) realizarSingleConsultaNativa(consulta);

        if ((vetor != null) && (vetor[0] != null)) {
            dataInicial = (Date) vetor[0];
            dataFinal = (Date) vetor[1];

        }
        // A tag with no rows gives null aggregates, so both ends fall back to the current time.
        if (dataInicial == null) {
            dataInicial = new Date();
        }
        if (dataFinal == null) {
            dataFinal = new Date();
        }

        return new IntervaloDeTempo(dataInicial, dataFinal);
    }
}
