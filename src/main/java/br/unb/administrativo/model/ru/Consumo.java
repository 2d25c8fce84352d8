/*
 * JPA entity for one consumption record, storing the registration, user type, timestamp and links
 * to the meal, group and turnstile. validar checks the minimum required data. The column mappings
 * here do not mark any column as required, so that check runs only when callers invoke validar.
 */
package br.unb.administrativo.model.ru;

import br.erlangms.EmsValidationException;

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
@Table(name="BDSisRU.dbo.TB_Consumo")
public class Consumo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="ConCodigo")
	private Integer codigo;

	@Column(name="ConMatricula")
	private String matricula;

	@Column(name="ConTipoUsuario")
	private Character tipoUsuario;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="ConDataHora")
	private Date dataHora;

	/**
	 * All three many-to-one links use EAGER fetch, so the meal, group and turnstile rows load
	 * together with the consumption and stay readable after the persistence context closes.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="ConCodigoRefeicao")
	private Refeicao refeicao;

	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="ConCodigoGrupo")
	private Grupo grupo;

	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="ConCodigoRefeitorioCatraca")
	private RefeitorioCatraca refeitorioCatraca;

	/**
	 * Collects every problem into one exception before throwing, so a caller sees all messages at
	 * once. For example, a blank registration such as "  " plus a missing meal yields two
	 * messages. Group and turnstile are not checked.
	 */
	public void validar() {
		EmsValidationException erro = new EmsValidationException();
		if (matricula == null || matricula.trim().equals("")) {
			erro.addError("Informe a matrícula.");
		}
		if (refeicao == null) {
			erro.addError("Informe a refeição.");
		}
		// Throws only when at least one message was added; otherwise the method returns normally.
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public Character getTipoUsuario() {
		return tipoUsuario;
	}

	public void setTipoUsuario(Character tipoUsuario) {
		this.tipoUsuario = tipoUsuario;
	}

	public Date getDataHora() {
		return dataHora;
	}

	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

	public Refeicao getRefeicao() {
		return refeicao;
	}

	public void setRefeicao(Refeicao refeicao) {
		this.refeicao = refeicao;
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public RefeitorioCatraca getRefeitorioCatraca() {
		return refeitorioCatraca;
	}

	public void setRefeitorioCatraca(RefeitorioCatraca refeitorioCatraca) {
		this.refeitorioCatraca = refeitorioCatraca;
	}

}
