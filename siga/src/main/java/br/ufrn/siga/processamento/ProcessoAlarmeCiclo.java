package br.ufrn.siga.processamento;

import br.ufrn.siga.persistencia.statistic.OcorrenciaPersistencia;
import br.ufrn.siga.persistencia.statistic.PStatistic;
import br.ufrn.siga.persistencia.statistic.PersistenciaAuxiliar;
import br.ufrn.siga.pojo.statistic.AlarmeCiclo;
import br.ufrn.siga.pojo.statistic.Ocorrencia;
import br.ufrn.siga.util.SigaHelperShared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Builds alarm cycles from stored occurrences. Contador and total report progress of the last run;
 * ciclos and ocorrencias hold only the cycles and occurrences that were accepted.
 */
public class ProcessoAlarmeCiclo {

	private List<Ocorrencia> ocorrencias = new ArrayList<Ocorrencia>();

	private ArrayList<AlarmeCiclo> ciclos = new ArrayList<AlarmeCiclo>();

	private int contador;

	private int total;

	private PersistenciaAuxiliar persistenciaAuxiliar = new PersistenciaAuxiliar();

	public ArrayList<AlarmeCiclo> getCiclos() {
		return ciclos;
	}

	public List<Ocorrencia> getOcorrencias() {
		return ocorrencias;
	}

	public PersistenciaAuxiliar getPersistenciaAuxiliar() {
		return persistenciaAuxiliar;
	}

	public int getContador() {
		return contador;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Gera ciclos a partir das ocorrencias armazenadas.
	 * Cada ciclo eh gerado a partir de uma lista de ocorrencias do mesmo alarme (tag e nivel).
	 * @return List<AlarmeCiclo> Lista de ciclos gerados.
	 */
	public ArrayList<AlarmeCiclo> gerarCiclos(){
		return criarCiclos();
	}

	/**
	 * Gera ciclos a partir das ocorrencias armazenadas e atualiza o banco.
	 * Cada ciclo eh gerado a partir de uma lista de ocorrencias do mesmo alarme (tag e nivel).
	 * @return List<AlarmeCiclo> Lista de ciclos gerados.
	 */
	public ArrayList<AlarmeCiclo> gerarCiclosSalvando(){
		// The cycles must be created first, because atualizarBanco works on the lists that
		// criarCiclos fills.
		ArrayList<AlarmeCiclo> ciclos = criarCiclos();
		atualizarBanco();
		return ciclos;
	}

	/**
	 * Atualiza o banco forcando a delecao de todas as ocorrencias que foram usadas para gerar um ciclo.
	 */
	private void atualizarBanco(){
		persistenciaAuxiliar.deteleAndSetProcessadoCollection(ocorrencias, ciclos);
	}

	/**
	 * Returns null when findAll gives null, and then the previous ciclos and ocorrencias are kept.
	 * Occurrences are handled in the order findAll returns them, so that order must be
	 * chronological per alarm.
	 */
	private ArrayList<AlarmeCiclo> criarCiclos(){
		OcorrenciaPersistencia op = new OcorrenciaPersistencia();

		List<Ocorrencia> ocorrenciasDoPeriodo = op.findAll();
		List<Ocorrencia> ocorrenciasValidas = new ArrayList<Ocorrencia>();

		if(ocorrenciasDoPeriodo == null){
			return null;
		}
		contador = 0;
		total = ocorrenciasDoPeriodo.size();

		HashMap<List<String>, ArrayList<Ocorrencia>> mapaAlarmeOcorrencias =
			new HashMap<List<String>, ArrayList<Ocorrencia>>();

		ArrayList<AlarmeCiclo> ciclosValidos = new ArrayList<AlarmeCiclo>();

		ArrayList<Ocorrencia> ocorrenciasDoAlarme;
		AlarmeCiclo ciclo;

		// Agrupando por Tag + nivel
		for (Ocorrencia ocorrencia : ocorrenciasDoPeriodo) {
			String tag = ocorrencia.getTag();
			String nivel = ocorrencia.getNivel();
			// The key is the pair (tag, nivel), so tag "A_B" with nivel "C" and tag "A" with nivel
			// "B_C" stay apart.
			List<String> alarme = Arrays.asList(tag, nivel);
			ocorrenciasDoAlarme = mapaAlarmeOcorrencias.get(alarme);

			if(ocorrenciasDoAlarme == null){
				ocorrenciasDoAlarme = new ArrayList<Ocorrencia>();
				mapaAlarmeOcorrencias.put(alarme, ocorrenciasDoAlarme);
			}

			// Uma nova ativacao fecha o grupo anterior do alarme, que eh
			// convertido em ciclo, e inicia um novo grupo.
			if (ocorrencia.getEstado().equalsIgnoreCase("ACT/UNACK")) {
				ciclo = converterParaCiclo(ocorrenciasDoAlarme);
				if (ciclo != null) {
					// Forçar delecao das ocorrencias do alarme
					ocorrenciasValidas.addAll(ocorrenciasDoAlarme);
					ciclosValidos.add(ciclo);
				}
				ocorrenciasDoAlarme = new ArrayList<Ocorrencia>();
			}

			ocorrenciasDoAlarme.add(ocorrencia);
			// The put is needed because the ACT/UNACK branch swaps in a new list that is not yet
			// in the map.
			mapaAlarmeOcorrencias.put(alarme, ocorrenciasDoAlarme);

			// Contando ocorrencias processadas
			contador++;
		}

		// Criando ciclos finais
		for (ArrayList<Ocorrencia> ultimasOcorrencias : mapaAlarmeOcorrencias.values()) {

			ciclo =  converterParaCiclo(ultimasOcorrencias);
			if(ciclo!=null){
				boolean suprimido = ciclo.getEstadoFinal() == PStatistic.ALARME_CICLO_SUPRESSED;
				boolean desabilitado = ciclo.getEstadoFinal() == PStatistic.ALARME_CICLO_DISABLED;
				boolean completo = ciclo.getEstadoFinal() == PStatistic.ALARME_CICLO_COMPLETO;
				boolean desativado = ciclo.getTempoDuracao() != -1; 
				boolean reconhecido = ciclo.getTempoReconhecimento() != -1;
				boolean fechado = completo && desativado && reconhecido;

				if(fechado || desabilitado || suprimido){
					// Forçar delecao das ocorrencias do alarme
					ocorrenciasValidas.addAll(ultimasOcorrencias);
					ciclosValidos.add(ciclo);
				}
			}
		}
		ciclosValidos.trimToSize();

		ciclos = ciclosValidos;
		ocorrencias = ocorrenciasValidas;

		return ciclosValidos;
	}

	/**
	 * Needs a non-empty list that starts with ACT/UNACK. Times are seconds after the first
	 * occurrence, and -1 means not reached. Any unknown state rejects the whole group.
	 */
	private AlarmeCiclo converterParaCiclo(ArrayList<Ocorrencia> ocorrencias){
		if(ocorrencias.isEmpty()){
			return null;
		}
		Ocorrencia primeiraOcorrencia = ocorrencias.get(0);
		if (!primeiraOcorrencia.getEstado().equalsIgnoreCase("ACT/UNACK")){
			return null;
		}

		long segsPrimeiraOcorrencia = SigaHelperShared.obterDataEmSegundos(primeiraOcorrencia);
		
		AlarmeCiclo ciclo = new AlarmeCiclo();

		// Definicoes iniciais por default
		ciclo.setTempoDuracao(-1);
		ciclo.setTempoReconhecimento(-1);

		boolean naoReconhecido = true;
		boolean ativo = true;

		// Definicoes Primeira Ocorrencia
		ciclo.setTag(primeiraOcorrencia.getTag());
		ciclo.setNivel(primeiraOcorrencia.getNivel());
		ciclo.setData(primeiraOcorrencia.getData());
		ciclo.setValor(primeiraOcorrencia.getValor());
		ciclo.setOrigem(primeiraOcorrencia.getOrigem());
		ciclo.setPrioridade(primeiraOcorrencia.getPrioridade());
		ciclo.setLocalizacao(primeiraOcorrencia.getLocalizacao());
		ciclo.setArea(primeiraOcorrencia.getArea());
		ciclo.setAtor(primeiraOcorrencia.getAtor());
		ciclo.setQualidade(primeiraOcorrencia.getQualidade());
		ciclo.setDesc1(primeiraOcorrencia.getDesc1());
		ciclo.setDesc2(primeiraOcorrencia.getDesc2());
		ciclo.setDesc3(primeiraOcorrencia.getDesc3());
		ciclo.setSubArea1(primeiraOcorrencia.getSubArea1());
		ciclo.setSubArea2(primeiraOcorrencia.getSubArea2());
		ciclo.setCondicao(primeiraOcorrencia.getCondicao());
		ciclo.setReconhecimentoObrigatorio(primeiraOcorrencia.getReconhecimentoObrigatorio());
		ciclo.setDescricaoQualidade(primeiraOcorrencia.getDescricaoQualidade());


		for (Ocorrencia ocorrencia : ocorrencias) {
			String estado = ocorrencia.getEstado();
			
			// calculando segundos da ocorrencia atual com relacao a primeira
			long segsOcorrenciaAtual = SigaHelperShared.obterDataEmSegundos(ocorrencia);
			// Example: a first occurrence at 100 s and an ack at 160 s give a recognition time of
			// 60.
			int segundos = (int)(segsOcorrenciaAtual - segsPrimeiraOcorrencia);
			
			// Disabled or suppressed ends the cycle at once, and later occurrences in the group
			// are ignored.
			if(estado.equalsIgnoreCase("DISABLED")){
				// Desabilitado
				ciclo.setTempoDuracao(segundos);
				ciclo.setDataFinal(ocorrencia.getData());
				ciclo.setEstadoFinal(PStatistic.ALARME_CICLO_DISABLED);
				break;
			} else if(estado.equalsIgnoreCase("SUPPRESSED")){
				// Suprimido (shelved)
				ciclo.setTempoDuracao(segundos);
				ciclo.setDataFinal(ocorrencia.getData());
				ciclo.setEstadoFinal(PStatistic.ALARME_CICLO_SUPRESSED);
				break;
			}

			ciclo.setEstadoFinal(PStatistic.ALARME_CICLO_COMPLETO);

			if (estado.equalsIgnoreCase("ACT/ACK")) {
				// Only the first acknowledgement and the first deactivation count; later repeats
				// do not move the times.
				if (naoReconhecido) {
					naoReconhecido = false;
					ciclo.setTempoReconhecimento(segundos);
					ciclo.setDataReconhecimento(ocorrencia.getData());
				}
			} else if(estado.equalsIgnoreCase("INACT/UNACK")){
				if(ativo){
					ativo = false;
					ciclo.setTempoDuracao(segundos);
					ciclo.setDataFinal(ocorrencia.getData());
				}
			} else if(estado.equalsIgnoreCase("INACT/ACK")){
				if(ativo){
					ativo = false;
					ciclo.setTempoDuracao(segundos);
					ciclo.setDataFinal(ocorrencia.getData());
				}
				if(naoReconhecido){
					naoReconhecido = false;
					ciclo.setTempoReconhecimento(segundos);
					ciclo.setDataReconhecimento(ocorrencia.getData());
				}
			} else if (estado.equalsIgnoreCase("ACT/UNACK")){
				// Ativo e nao reconhecido: nada a atualizar
				continue;
			} else {
				return null;
			}
		}
		return ciclo;
	}

}
