/*
 * Declares a getter and setter pair for each of eighteen properties of one record, so callers read
 * and write its values through this contract while implementations hold them. Sixteen properties
 * are strings, among them area, tag, nivel, estado and valor; data is a Date and id is an Integer.
 */
package br.ufrn.siga.pojo.statistic;

import java.util.Date;

public interface IAlarmesEventos {

	public abstract String getArea();

	public abstract void setArea(String area);

	public abstract String getAtor();

	public abstract void setAtor(String ator);

	public abstract Date getData();

	public abstract void setData(Date data);

	public abstract String getDesc1();

	public abstract void setDesc1(String desc1);

	public abstract String getDesc2();

	public abstract void setDesc2(String desc2);

	public abstract String getDesc3();

	public abstract void setDesc3(String desc3);

	public abstract String getDescTipo();

	/**
	 * The setter's parameter is named desc_tipo, while the matching getter is getDescTipo.
	 */
	public abstract void setDescTipo(String desc_tipo);

	public abstract String getEstado();

	public abstract void setEstado(String estado);

	/**
	 * As a boxed Integer, the id can be null, unlike an int.
	 */
	public abstract Integer getId();

	public abstract void setId(Integer id);

	public abstract String getLocalizacao();

	public abstract void setLocalizacao(String localizacao);

	public abstract String getNivel();

	public abstract void setNivel(String nivel);

	public abstract String getOrigem();

	public abstract void setOrigem(String origem);

	public abstract String getPrioridade();

	public abstract void setPrioridade(String prioridade);

	public abstract String getQualidade();

	public abstract void setQualidade(String qualidade);

	public abstract String getSubArea1();

	public abstract void setSubArea1(String sub_area1);

	public abstract String getSubArea2();

	public abstract void setSubArea2(String sub_area2);

	public abstract String getTag();

	public abstract void setTag(String tag);

	public abstract String getValor();

	public abstract void setValor(String valor);

}
