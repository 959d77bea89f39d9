package br.ufrn.siga.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The formatters are shared static SimpleDateFormat instances, which are not thread-safe;
 * concurrent calls can corrupt each other's results.
 */
public class Formatador {
	
	private static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private static SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	private static SimpleDateFormat dfH = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private static SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSSS");
	
	
	/**
	 * Formata a data no formato "yyyy-MM-dd HH:mm:ss" para uma consulta ao banco
	 * @param data
	 * @return a data formatada
	 */
	public static String formataDataConsultaBD(Date data){
		// Throws on null, unlike formatarData.
		return sdf1.format(data);
	}
	
	/**
	 * Formata um dado data no formato "dd/MM/yyyy"
	 * @param data
	 * @return a data formatada, ou "" se a data for nula
	 */
	public static String formatarData(Date data) {
		df.setLenient(false);
		return data == null ? "" : df.format(data);
	}
	
	/**
	 * Converte uma String no formato "dd/MM/yyyy" em "Date"
	 * @param data
	 * @return a data, ou null se for inválida ou anterior a 01/01/1900
	 */
	public static Date parseDate(String data) {
		df.setLenient(false);
		
		try {
			Date d1 = df.parse(data);
			// The 1900 cutoff is parsed with the same strict format; any earlier date returns
			// null.
			Date d2 = df.parse("01/01/1900");
			if (!d1.before(d2)) {
				return d1;
			}
		} catch (Exception e) {
		}
	
		return null;
	}
	
	/**
	 * Converte uma String no formato "dd/MM/yyyy HH:mm:ss:SSSS" em "Date"
	 * @param data
	 * @return a data, ou null se for inválida
	 */
	public static Date parseDateMilisegundos(String data) {
		sdf2.setLenient(false);
		
		try {
			// Four S letters still parse milliseconds as a number, so "01/02/2020 10:00:00:0500"
			// means 500 ms.
			Date d1 = sdf2.parse(data);
			
			return d1;
		} catch (Exception e) {
		}
	
		return null;
	}
	/**
	 * Formata um dado data no formato "dd/MM/yyyy HH:mm"
	 * @param data
	 * @return a data formatada
	 */
	public static String formatarDataHora(Date data) {
		dfH.setLenient(false);
		// Throws on null.
		return dfH.format(data);
	}
	
}
