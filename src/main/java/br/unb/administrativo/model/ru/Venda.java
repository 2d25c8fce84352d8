/*
 * JPA entity for one row of TB_Venda. It records a transaction type, a user type, an enrollment
 * string, a timestamp and a quantity, with eager references to a Caixa and a Grupo. The identity
 * key is filled by the database on insert, while matriculaCarente lives only in memory.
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
import javax.persistence.Transient;

@Entity
@Table(name="BDSisRU.dbo.TB_Venda")
public class Venda implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="VenCodigo")
	private Integer codigo;
	
	/**
	 * Single-character codes; the entity does not check or restrict which characters are stored
	 * here or in tipoUsuario.
	 */
	@Column(name="VenTipoTransacao")
	private Character tipoTransacao;
	
	@Column(name="VenTipoUsuario")
	private Character tipoUsuario;
	
	@Column(name="VenMatricula")
	private String matricula;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="VenDataHora")
	private Date dataHora;
	
	/**
	 * Nullable wrapper type, so an unset quantity is null rather than zero.
	 */
	@Column(name="VenQuantidade")
	private Integer quantidade;
	
	/**
	 * Loaded together with the sale because of EAGER fetch; the same applies to grupo below.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="VenCodigoCaixa")
	private Caixa caixa;
	
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="VenCodigoGrupo")
	private Grupo grupo;
	
	@Transient
	@Column(name="VenMatriculaCarente")
	private String matriculaCarente;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Character getTipoTransacao() {
		return tipoTransacao;
	}

	public void setTipoTransacao(Character tipoTransacao) {
		this.tipoTransacao = tipoTransacao;
	}

	public Character getTipoUsuario() {
		return tipoUsuario;
	}

	public void setTipoUsuario(Character tipoUsuario) {
		this.tipoUsuario = tipoUsuario;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public Date getDataHora() {
		return dataHora;
	}

	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public Caixa getCaixa() {
		return caixa;
	}

	public void setCaixa(Caixa caixa) {
		this.caixa = caixa;
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public String getMatriculaCarente() {
		return matriculaCarente;
	}

	public void setMatriculaCarente(String matriculaCarente) {
		this.matriculaCarente = matriculaCarente;
	}

	
	
}
