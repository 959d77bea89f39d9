/*
 * Maps one alarm cycle to alarme_ciclo, adding to AlarmeEvento's shared columns an id, the
 * activation split into a DATE and a TIME column, two elapsed times, the final state and two
 * timestamps. setData writes both halves of the activation and getData joins them again. A named
 * query counts stored cycles with the same tag, level and activation, so a caller can spot a
 * duplicate before inserting.
 */
package br.ufrn.siga.pojo.statistic;

import br.ufrn.siga.util.SigaHelperShared;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * One cycle of an alarm, from its activation (data and hora) to its end: seconds until it was
 * deactivated (tempoDuracao) and acknowledged (tempoReconhecimento), -1 when not reached, and
 * how it ended (estadoFinal, see PStatistic.ALARME_CICLO_*).
 */
@Entity
@Table(name = "alarme_ciclo")
@NamedQueries({
    // Binds :data and :hora to the DATE and TIME columns separately, so the caller passes the day
    // and the time of day; a count above 0 means that tag, level and activation are already
    // stored.
    @NamedQuery(name = "AlarmeCiclo.existAlarmeCiclo", query = "SELECT count(c) FROM AlarmeCiclo c"
            + " WHERE c.tag = :tag AND c.nivel = :nivel AND c.data = :data"
            + " AND c.hora = :hora")})
public class AlarmeCiclo extends AlarmeEvento {

    private static final long serialVersionUID = 1L;

    @Id
    @SequenceGenerator(name = "SEQ_ALARME_CICLO", sequenceName = "alarme_ciclo_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_ALARME_CICLO")
    @Column(name = "id", nullable = false)
    private Integer id;

    @Column(name = "data")
    @Temporal(TemporalType.DATE)
    private Date data;

    @Column(name = "hora")
    @Temporal(TemporalType.TIME)
    private Date hora;

    // Primitive int: a cycle never given a duration is stored as 0, not as -1; the same holds for
    // tempoReconhecimento.
    @Column(name = "tempo_duracao")
    private int tempoDuracao;

    @Column(name = "tempo_reconhecimento")
    private int tempoReconhecimento;

    @Column(name = "estado_final")
    private short estadoFinal;

    @Column(name = "data_final")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFinal;

    @Column(name = "data_reconhecimento")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataReconhecimento;

    // Not persisted: it is null after loading and holds only what a caller sets in memory.
    @Transient
    private String estado;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The activation's day and time of day, joined.
     */
    public Date getData() {
        // Example: after setData with day D at 14:30:05, a save and a reload, data holds D and
        // hora 14:30:05, and both go to SigaHelperShared.juntarDataComHora; when either half is
        // null, data is returned as it is.
        return data == null || hora == null ? data : SigaHelperShared.juntarDataComHora(data, hora);
    }

    /**
     * Keeps the day in data and the time of day in hora.
     */
    public void setData(Date data) {
        // Both fields get the same Date object, so changing that object changes both; on storing,
        // the DATE and TIME mappings keep only the day and only the time of day.
        this.data = data;
        this.hora = data;
    }

    public int getTempoDuracao() {
        return tempoDuracao;
    }

    public void setTempoDuracao(int tempoDuracao) {
        this.tempoDuracao = tempoDuracao;
    }

    public int getTempoReconhecimento() {
        return tempoReconhecimento;
    }

    public void setTempoReconhecimento(int tempoReconhecimento) {
        this.tempoReconhecimento = tempoReconhecimento;
    }

    public short getEstadoFinal() {
        return estadoFinal;
    }

    public void setEstadoFinal(short estadoFinal) {
        this.estadoFinal = estadoFinal;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataReconhecimento() {
        return dataReconhecimento;
    }

    public void setDataReconhecimento(Date dataReconhecimento) {
        this.dataReconhecimento = dataReconhecimento;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
}
