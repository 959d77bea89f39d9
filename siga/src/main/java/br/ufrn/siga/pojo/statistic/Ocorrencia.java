/*
 * Maps one imported alarm occurrence to the ocorrencia table. To the fields inherited from
 * AlarmeEvento (among them tag and nivel, which the queries use) it adds an id, a timestamp, a
 * state, an event type and a processed flag. Two named queries read it back: one by a range of
 * whole days, and one that tests whether a given date, time, state, level and tag is already
 * stored.
 */
package br.ufrn.siga.pojo.statistic;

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

/**
 * One imported state change of an alarm (ACT/UNACK, ACT/ACK, INACT/UNACK, INACT/ACK, DISABLED,
 * SUPPRESSED) at the date and time in data; processada marks it as turned into a cycle.
 */
@Entity
@Table(name = "ocorrencia")
@NamedQueries({
    // Both queries cast data to a date, so the time of day in the bounds is ignored: a range
    // ending on 2 March 06:00 still takes an occurrence at 2 March 23:59:30. existOcorrencia also
    // casts data to a time, so its date and time arguments are compared separately.
    @NamedQuery(name = "Ocorrencia.findByPeriod", query = "SELECT o FROM Ocorrencia o"
            + " WHERE cast(o.data as date) BETWEEN :dataInicial AND :dataFinal ORDER BY o.data"),
    @NamedQuery(name = "Ocorrencia.existOcorrencia", query = "SELECT o FROM Ocorrencia o"
            + " WHERE cast(o.data as date) = :data AND cast(o.data as time) = :hora"
            + " AND o.estado = :estado AND o.nivel = :alarmeNivel AND o.tag = :tag")})
public class Ocorrencia extends AlarmeEvento {

    private static final long serialVersionUID = 1L;

    // allocationSize 1 makes each insert take its id straight from ocorrencia_id_seq, one value at
    // a time.
    @Id
    @SequenceGenerator(name = "SEQ_OCORRENCIA", sequenceName = "ocorrencia_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_OCORRENCIA")
    @Column(name = "id", nullable = false)
    private Integer id;

    @Column(name = "data")
    @Temporal(TemporalType.TIMESTAMP)
    private Date data;

    @Column(name = "estado")
    private String estado;

    @Column(name = "tipo_evento")
    private String tipoEvento;

    // A primitive boolean, so a new occurrence starts unprocessed (false).
    @Column(name = "processada")
    private boolean processada;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(String tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public boolean isProcessada() {
        return processada;
    }

    public void setProcessada(boolean processada) {
        this.processada = processada;
    }
}
