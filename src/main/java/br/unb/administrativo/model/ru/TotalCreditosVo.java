/*
 * Plain holder for sold, reversed and consumed credit amounts plus a total; it carries no
 * persistence annotations.
 */
package br.unb.administrativo.model.ru;

public class TotalCreditosVo {

	private Double valorVendido;
	
	private Double valorEstornado;
	
	private Double valorConsumido;
	
	/**
	 * Nothing here computes the total from the other three amounts; each field is set on its own,
	 * and all start as null.
	 */
	private Double totalCreditos;

	public Double getValorVendido() {
		return valorVendido;
	}

	public void setValorVendido(Double valorVendido) {
		this.valorVendido = valorVendido;
	}

	public Double getValorEstornado() {
		return valorEstornado;
	}

	public void setValorEstornado(Double valorEstornado) {
		this.valorEstornado = valorEstornado;
	}

	public Double getValorConsumido() {
		return valorConsumido;
	}

	public void setValorConsumido(Double valorConsumido) {
		this.valorConsumido = valorConsumido;
	}

	public Double getTotalCreditos() {
		return totalCreditos;
	}

	public void setTotalCreditos(Double totalCreditos) {
		this.totalCreditos = totalCreditos;
	}
	
	
	
}
