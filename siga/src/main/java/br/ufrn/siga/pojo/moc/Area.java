/*
 * Maps a process area to the area table; unlike the MocDescricao rows it keeps its text in an area
 * column and declares its own removal date, while still implementing PersisteGenericMocObject.
 */
package br.ufrn.siga.pojo.moc;

import br.ufrn.siga.pojo.Entidade;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Process area of an alarm.
 */
@Entity
@Table(name = "area")
public class Area extends Entidade implements PersisteGenericMocObject {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 means one value of area_id_seq per insert; the id is null before persist,
     * so unsaved areas all equal each other.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_AREA")
    @SequenceGenerator(name = "SEQ_AREA", sequenceName = "area_id_seq", allocationSize = 1)
    @Column(name = "id", nullable = false)
    private Integer id;

    @Column(name = "area")
    private String area;

    @Column(name = "data_remocao")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataRemocao;

    public Area() {
    }

    public Area(String area) {
        this.area = area;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Date getDataRemocao() {
        return dataRemocao;
    }

    public void setDataRemocao(Date dataRemocao) {
        this.dataRemocao = dataRemocao;
    }

    /**
     * Object.clone gives a shallow copy: the copy keeps the same id, so it equals the original,
     * and it shares the same dataRemocao Date object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns the area text itself rather than Entidade's class-and-id form, so it is null when
     * area is unset.
     */
    @Override
    public String toString() {
        return area;
    }
}
