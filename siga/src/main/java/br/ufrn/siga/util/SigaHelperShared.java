package br.ufrn.siga.util;

import br.ufrn.siga.pojo.statistic.Ocorrencia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TreeSet;

/**
 * Classe auxiliar para facilitar operações
 */	
public class SigaHelperShared {
	
	/**
	 * Integer division truncates, so 1500 ms becomes 1 s; dates before the epoch round toward
	 * zero.
	 */
	public static long obterDataEmSegundos(Ocorrencia ocorrencia) {
		Date data = ocorrencia.getData();
		return data.getTime() / 1000;	// Converte milisegundo em segundos
	}
	
	// Cria uma data contendo a HORA fornecida e o dia da Data fornecida
	public static Date juntarDataComHora(Date data, Date hora) {
		// Hour, minute, second and millisecond come from hora; only year, month and day are
		// replaced from data, both read in the default time zone.
		Calendar calendario = new GregorianCalendar();
		calendario.setTime(hora);
		
		Calendar calendario2 = new GregorianCalendar();
		calendario2.setTime(data);
		
		int ano = calendario2.get(Calendar.YEAR);
		int mes = calendario2.get(Calendar.MONTH);
		int dia = calendario2.get(Calendar.DAY_OF_MONTH);
		
		calendario.set(ano, mes, dia);
		return calendario.getTime();
	}
	
	/**
	 * Copia os elementos de uma coleção para uma nova lista
	 * @param <T> elementos de uma coleção
	 * @param col uma coleção de elementos
	 * @return uma lista com todos os elementos presentes em col, ou vazia se col for nula
	 */
	public static <T> ArrayList<T> toArrayList(Collection<T> col) {
		ArrayList<T> list = new ArrayList<T>();
		if (col != null){
			list.addAll(col);
		}
		return list;
	}
	
	/**
	 * Unlike toArrayList, a null collection throws here; elements must be Comparable, and
	 * duplicates by compareTo are collapsed.
	 */
	public static <T> TreeSet<T> toTreeSet(Collection<T> col) {
		TreeSet<T> treeSet = new TreeSet<T>();
		for (T t : col) {
			treeSet.add(t);
		}
		return treeSet;
	}
	
	// Métodos auxiliares para conversão de tipos
	public static boolean shortToBoolean(short s) {
		// Any non-zero value, including negatives, counts as true.
		if (s == 0) {
			return false;
		}
		return true;
	}
		
	public static short booleanToShort(boolean b) {
		if (b) {
			return 1;
		}
		return 0;
	}
	
	/**
	 * Retorna um double arredondado para determinado número de casas decimais
	 * Diferente do método de formatação, aqui o resultado não é uma string e sim um double
	 * Ex:.: truncateDouble(12.3456789, 2) retorna o double 12.35 
	 */
	public static final double truncateDouble(double d, int places){
	    // Despite the name this rounds half up through Math.round, for example 12.3456789 × 100 =
	    // 1234.56789, which rounds to 1235 and divides back to 12.35; large values times 10^places
	    // beyond the long range saturate.
	    return Math.round(d * Math.pow(10.0, places)) / Math.pow(10.0, places);
	}

	
}
