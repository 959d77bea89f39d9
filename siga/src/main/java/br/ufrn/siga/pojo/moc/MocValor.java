package br.ufrn.siga.pojo.moc;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * A MOC catalogue row whose value is put into the alarm's priority expression (severities and
 * response time).
 */
@MappedSuperclass
public abstract class MocValor extends MocDescricao {

    private static final long serialVersionUID = 1L;

    /**
     * May be null; it is then written into the priority expression as "null".
     */
    @Column(name = "valor")
    private Integer valor;

    public Integer getValor() {
        return valor;
    }

    public void setValor(Integer valor) {
        this.valor = valor;
    }
}
