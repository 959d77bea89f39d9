/*
 * Persists one expression string on table expressao, along with the login of the last update and a
 * removal timestamp. It implements PersisteGenericMocObject so that it can be cloned and given a
 * removal date.
 */
package br.ufrn.siga.pojo.moc;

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

@Entity
@Table(name = "expressao")
public class Expressao implements PersisteGenericMocObject {

	/**
	 * The id is drawn from sequence expressao_id_seq, one value per insert; the Expressao(String)
	 * constructor leaves it null for persistence to fill.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator="SEQ_EXPRESSAO")
    @SequenceGenerator(name="SEQ_EXPRESSAO", sequenceName="expressao_id_seq", allocationSize=1)
    @Column(name = "id", nullable = false)
    private Integer id;
    
    @Column(name = "expressao")
    private String expressao;
    
    /**
     * Unlike AlarmeNivel.data, this keeps the time of day as well as the date.
     */
    @Column(name = "data_remocao")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataRemocao;
    
    @Column(name = "login_atualizacao")
    private String loginAtualizacao;
    
	public Expressao(){};
	
	public Expressao(String expressao) {
		this.expressao = expressao;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getExpressao() {
		return expressao;
	}

	public void setExpressao(String expressao) {
		this.expressao = expressao;
	}

	public String getLoginAtualizacao() {
		return loginAtualizacao;
	}

	public void setLoginAtualizacao(String loginAtualizacao) {
		this.loginAtualizacao = loginAtualizacao;
	}

	public Date getDataRemocao() {
		return dataRemocao;
	}

	public void setDataRemocao(Date dataRemocao) {
		this.dataRemocao = dataRemocao;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the id is kept, and the dataRemocao Date is the same object in both
		// instances.
		return super.clone();
	}

}
