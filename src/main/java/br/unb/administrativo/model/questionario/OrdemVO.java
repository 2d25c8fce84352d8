/*
 * Carries a question id and a move direction, and validaOrdem checks such a pair before it is
 * used.
 */
package br.unb.administrativo.model.questionario;

import br.erlangms.EmsValidationException;

public class OrdemVO {

	private Integer id;
	private String posicionamento;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getPosicionamento() {
		return posicionamento;
	}
	public void setPosicionamento(String posicionamento) {
		this.posicionamento = posicionamento;
	}
	
	/**
	 * Checks the argument, not this instance, and stops at the first rule that fails, so the
	 * thrown exception carries exactly one message.
	 */
	public void validaOrdem(OrdemVO ordem) {
		EmsValidationException erro = new EmsValidationException();
		if (ordem == null) {
			erro.addError("Objeto Ordem Inválido!");
			throw erro;
		}
		if (ordem.getId() == null) {
			erro.addError("ID Pergunta não setado!");
			throw erro;
		}
		if (ordem.getPosicionamento() == null) {
			erro.addError("Posicionamento não setado!");
			throw erro;
		}
		// The comparison is case-sensitive: "up" and "down" pass, while "Up" or "DOWN" are
		// rejected.
		if (ordem.getPosicionamento() != null && !ordem.getPosicionamento().equals("up") && !ordem.getPosicionamento().equals("down")) {
			erro.addError("Posicionamento deve ter valor up ou down!");
			throw erro;
		}		
	}
	
}
