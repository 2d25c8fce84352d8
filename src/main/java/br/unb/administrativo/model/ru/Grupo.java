/*
 * JPA entity for a group with a description, a monetary value and an end timestamp, under a
 * database-generated code.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="BDSisRU.dbo.TB_Grupo")
public class Grupo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="GrpCodigo")
	private Integer codigo;

	@Column(name="GrpDescricao")
	private String descricao;

	/**
	 * A Double wrapper, so the value may be null, and arithmetic on it carries binary
	 * floating-point rounding: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	@Column(name="GrpValor")
	private Double valor;

	/**
	 * Stored with the time of day; as a nullable Date, a group may have no end value.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="GrpDataFim")
	private Date dataFim;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

}
