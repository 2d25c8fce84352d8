/*
 * JPA entity for one event sale: a database-generated key, an eagerly loaded EventoPrograma, a
 * timestamp and a one-character cancellation marker. VEvDetalhamento rows point back to it through
 * their vendaEvento field.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="BDSisRU.dbo.TB_VendaEvento")
public class VendaEvento implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="VEvCodigo")
	private Integer codigo;
	
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="VEvCodigoEvento")
	private EventoPrograma eventoPrograma;
	
	/**
	 * Stored with both date and time because of TIMESTAMP.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="VEvData")
	private Date data;
	
	/**
	 * Kept as a raw character; this class neither checks its value nor treats any particular value
	 * as meaning cancelled.
	 */
	@Column(name="VEvCancelado")
	private Character cancelado;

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

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Character getCancelado() {
		return cancelado;
	}

	public void setCancelado(Character cancelado) {
		this.cancelado = cancelado;
	}
	
}
