/*
 * JPA entity for a meal with a generated code and start and end hours.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="BDSisRU.dbo.TB_Refeicao")
public class Refeicao implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="RefCodigo")
	private Integer codigo;

	/**
	 * The hours are plain strings, not time types, so ordering them compares text and depends on a
	 * consistent format. Callers have to parse them before doing any time arithmetic or checking
	 * whether a moment falls inside the meal window.
	 */
	@Column(name="RefHoraInicio")
	private String horaInicio;

	@Column(name="RefHoraFim")
	private String horaFim;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getHoraInicio() {
		return horaInicio;
	}

	public void setHoraInicio(String horaInicio) {
		this.horaInicio = horaInicio;
	}

	public String getHoraFim() {
		return horaFim;
	}

	public void setHoraFim(String horaFim) {
		this.horaFim = horaFim;
	}

}
