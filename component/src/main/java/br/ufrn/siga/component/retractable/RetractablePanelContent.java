package br.ufrn.siga.component.retractable;

/**
 * Interface para o conteúdo dos paineis retratáveis
 */
public interface RetractablePanelContent {

    /**
     * Define como o conteúdo é exibido em sua forma compacta
     */
    public void showCompact();

    /**
     * Define como o conteúdo é exibido em sua forma completa
     */
    public void showFull();

    /**
     * Retorna <tt>true</tt> se o conteúdo está em sua forma compacta e <tt>false</tt> caso contrário
     *
     * @return <tt>true</tt> se o conteúdo está em sua forma compacta e <tt>false</tt> caso contrário
     */
    public boolean isCompactView();

}
