package br.ufrn.siga.pojo.moc;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * Description: Interface comum aos objetos persistidos, com data de remoção e clonagem.
 * 
 */
public interface PersisteGenericMocObject extends Serializable, Cloneable {

	/**
     * Obtém o campo data de remoção.
     * 
     * @return data de remoção.
     */
    public Date getDataRemocao();
    
    /**
     * Modifica o valor do atributo dataRemocao
     * 
     * @param dataRemocao
     *            data de remoção.
     */
    public void setDataRemocao(Date dataRemocao);
    
    /**
     * Metodo clone adaptado para que a classe possa usar o metodo clone para clonar seus objetos.
     * 
     * @return cópia do objeto.
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException;
    
}
