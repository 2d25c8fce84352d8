/*
 * JPA entity for a row of TB_TiquetePermanente that ties a database-generated key to one
 * EventoPrograma. The table name carries its database and schema prefix, so the mapping does not
 * depend on the connection's default database.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="BDSisRU.dbo.TB_TiquetePermanente")
public class TiquetePermanente implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this key on insert, so it stays null on a new instance until it is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="TPeCodigo")
	private Integer codigo;
	
	/**
	 * EAGER fetch loads the linked EventoPrograma together with every ticket row that is read.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="TPeCodigoEventoPrograma")
	private EventoPrograma eventoPrograma;

	public Integer getCodigo() {
		return codigo;
	}	

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}	

	public EventoPrograma getEventoPrograma() {
		return eventoPrograma;
	}
	
	public void setEventoPrograma(EventoPrograma eventoPrograma) {
		this.eventoPrograma = eventoPrograma;
	}
	
}
