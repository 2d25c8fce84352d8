/*
 * Serializable value holder, not a persistence entity, for a semestreAno label and three Double
 * amounts.
 */
package br.unb.administrativo.model.editaldpg;

import java.io.Serializable;

public class OrcamentoInscricaoAlunoDPGVo implements Serializable {
	
	private static final long serialVersionUID = -1965655280647536585L;
	
	/**
	 * The fields are public, so direct writes and the setters change the same state.
	 */
	public String semestreAno;
	public Double orcamento;
	public Double consolidado;
	public Double previsto;
	 
	/**
	 * Leaves all four fields null until they are set.
	 */
	public OrcamentoInscricaoAlunoDPGVo() {
		
	}
	
	public String getSemestreAno() {
		return semestreAno;
	}
	
	public void setSemestreAno(String semestreAno) {
		this.semestreAno = semestreAno;
	}
	
	public Double getOrcamento() {
		return orcamento;
	}
	
	public void setOrcamento(Double orcamento) {
		this.orcamento = orcamento;
	}
	
	public Double getConsolidado() {
		return consolidado;
	}
	
	public void setConsolidado( Double consolidado ) {
		this.consolidado = consolidado;
	}
	
	public Double getPrevisto() {
		return previsto;
	}
	
	public void setPrevisto( Double previsto ) {
		this.previsto = previsto;
	}
	
	
}
