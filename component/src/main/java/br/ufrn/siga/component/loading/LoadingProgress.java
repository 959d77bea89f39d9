package br.ufrn.siga.component.loading;

/**
 * Interface para criação de um objeto que irá verificar o percentual de
 * carregamento de um serviço, onde o mesmo pode atualizar na devida ação o
 * progresso de uma execução.
 * <p>
 * <p>
 * Esta interface deverá ser utilizada como auxílio ao componente LoadingPanel,
 * que possui métodos para obter os parâmetros necessários para a criação de
 * uma animação de carregamento de tarefas.
 * </p>
 *
 * @see LoadingPanel
 */
public interface LoadingProgress {

    /**
     * Método para calculo do percentual carregado.
     *
     * @return double.
     */
    double percentCarregado();

    /**
     * Método para obter o valor Maximo.
     *
     * @return double.
     */
    double valorMax();

    /**
     * Método para obter o valor mínimo.
     *
     * @return double.
     */
    double valorMin();

    /**
     * Método para obter o valor atual.
     *
     * @return double.
     */
    double valorAtual();

    /**
     * Método utilizado para limpar os valores das variáveis da interface.
     * <p>
     */
    void clearValores();

    /**
     * Método para interromper a ação.
     * <p>
     */
    void stopAcao();

    /**
     * Método para verificar se o processo foi concluido.
     *
     * @return boolean.
     */
    boolean foiConcluido();
}
