/*
 * Plain serializable balance holder with a count, a Double value and a timestamp. It has no JPA
 * mapping and is carried inside PessoaRU.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;
import java.util.Date;

public class Saldo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer quantidade;
	private Double valor;
	private Date dataHora;

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public Date getDataHora() {
		return dataHora;
	}

	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

}
