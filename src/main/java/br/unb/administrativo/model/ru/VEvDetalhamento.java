/*
 * JPA entity for one detail line of an event sale. It points to its VendaEvento and to a Grupo and
 * a Refeicao, and records a ticket date, a quantity and a printed flag. All three references are
 * fetched eagerly, so reading a detail row also loads the sale, group and meal rows it points to.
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
@Table(name="BDSisRU.dbo.TB_VEvDetalhamento")
public class VEvDetalhamento implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identity column: the database sets the value when the row is inserted, and the field is null
	 * before that.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="VEvDCodigo")
	private Integer codigo;
	
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="VEvDCodigoVEv")
	private VendaEvento vendaEvento;
	
	/**
	 * Each detail row names its own group, independent of the sale it belongs to.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="VevDCodigoGrupo")
	private Grupo grupo;
	
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="VEvDCodigoRefeicao")
	private Refeicao refeicao;
	
	/**
	 * TIMESTAMP keeps both the date and the time of day, not just the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="VEvDDataTiquete")
	private Date dataTiquete;
	
	@Column(name="VEvDQuantidade")
	private Integer quantidade;
	
	/**
	 * Stored as a single character; this class gives its values no meaning and accepts null.
	 */
	@Column(name="VevDImpresso")
	private Character impresso;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public VendaEvento getVendaEvento() {
		return vendaEvento;
	}

	public void setVendaEvento(VendaEvento vendaEvento) {
		this.vendaEvento = vendaEvento;
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public Refeicao getRefeicao() {
		return refeicao;
	}

	public void setRefeicao(Refeicao refeicao) {
		this.refeicao = refeicao;
	}

	public Date getDataTiquete() {
		return dataTiquete;
	}

	public void setDataTiquete(Date dataTiquete) {
		this.dataTiquete = dataTiquete;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public Character getImpresso() {
		return impresso;
	}

	public void setImpresso(Character impresso) {
		this.impresso = impresso;
	}

}
