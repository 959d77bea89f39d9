package br.ufrn.siga.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The formatters are shared static SimpleDateFormat instances, which are not thread-safe;
 * concurrent calls can corrupt each other's results.
 */
public class Formatador {
	
	private static SimpleDateFormat formatoConsultaBD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private static SimpleDateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy");
	private static SimpleDateFormat formatoDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private static SimpleDateFormat formatoMilisegundos = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSSS");
	
	
	/**
	 * Formata a data no formato "yyyy-MM-dd HH:mm:ss" para uma consulta ao banco
	 * @param data
	 * @return a data formatada
	 */
	public static String formataDataConsultaBD(Date data){
		// Throws on null, unlike formatarData.
		return formatoConsultaBD.format(data);
	}
	
	/**
	 * Formata um dado data no formato "dd/MM/yyyy"
	 * @param data
	 * @return a data formatada, ou "" se a data for nula
	 */
	public static String formatarData(Date data) {
		formatoData.setLenient(false);
		return data == null ? "" : formatoData.format(data);
	}
	
	/**
	 * Converte uma String no formato "dd/MM/yyyy" em "Date"
	 * @param data
	 * @return a data, ou null se for inválida ou anterior a 01/01/1900
	 */
	public static Date parseDate(String data) {
		formatoData.setLenient(false);
		
		try {
			Date d1 = formatoData.parse(data);
			// The 1900 cutoff is parsed with the same strict format; any earlier date returns
			// null.
			Date d2 = formatoData.parse("01/01/1900");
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
		formatoMilisegundos.setLenient(false);
		
		try {
			// Four S letters still parse milliseconds as a number, so "01/02/2020 10:00:00:0500"
			// means 500 ms.
			return formatoMilisegundos.parse(data);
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
		formatoDataHora.setLenient(false);
		// Throws on null.
		return formatoDataHora.format(data);
	}
	
}
