/*
 * JPA entity for rows of TB_FormaIngresso, holding a numeric code, a sigla, Portuguese and English
 * names, an equivalent code and an extinct flag. The mapping annotations sit on fields, so the
 * provider uses field access, and the getters and setters serve other code. Equality, hashing and
 * the text form depend only on sigla and denominacao, never on codigo, so two rows with the same
 * pair count as equal in sets and maps.
 */
package br.unb.administrativo.model.sitab;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDTabelaApoio.dbo.TB_FormaIngresso")
public class FormaIngresso implements Serializable {

	private static final long serialVersionUID = 8487847189079512130L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="FInCodigo")
	private Integer codigo;
	
	@Column(name="FInSigla")
	private String sigla;

	@Column(name="FInDenominacao")
	private String denominacao;

	@Column(name="FInDenominacaoIngles")
	private String denominacaoIngles;
	
	@Column(name="FInCodigoEquivalente")
	private String codigoEquivalente;

	/**
	 * Primitive, so it reads false until set and can never hold null.
	 */
	@Column(name="FInExtinto")
	private boolean extinto;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getDenominacao() {
		return denominacao;
	}

	public void setDenominacao(String denominacao) {
		this.denominacao = denominacao;
	}

	public String getDenominacaoIngles() {
		return denominacaoIngles;
	}

	public void setDenominacaoIngles(String denominacaoIngles) {
		this.denominacaoIngles = denominacaoIngles;
	}

	public boolean isExtinto() {
		return extinto;
	}

	public void setExtinto(boolean extinto) {
		this.extinto = extinto;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getSigla() {
		return sigla;
	}

	public void setCodigoEquivalente(String codigoEquivalente) {
		this.codigoEquivalente = codigoEquivalente;
	}

	public String getCodigoEquivalente() {
		return codigoEquivalente;
	}
	

	/**
	 * Compares sigla first, then denominacao, and stops at the first mismatch; a null field
	 * matches only a null field, so two objects with both fields null are equal whatever their
	 * codigo.
	 */
	@Override
	public boolean equals(Object otherObject) {
		if (otherObject == this)
			return true;
		if ((otherObject != null) && (otherObject instanceof FormaIngresso)) {
			FormaIngresso other = (FormaIngresso) otherObject;
			boolean equalsResult = true;
			equalsResult = equalsResult
					&& ((this.getSigla() != null) ? this.getSigla().equals(
							other.getSigla()) : this.getSigla() == null
							&& other.getSigla() == null);
			equalsResult = equalsResult
					&& ((this.getDenominacao() != null) ? this
							.getDenominacao().equals(other.getDenominacao())
							: this.getDenominacao() == null
									&& other.getDenominacao() == null);
			return equalsResult;
		} else
			return false;
	}

	/**
	 * Combines the same two fields as equals with multiplier 31, counting null as 0; for sigla "A"
	 * (hash 65) and a null denominacao the result is 65 * 31 + 0 = 2015.
	 */
	@Override
	public int hashCode() {
		int hashValue = 0;
		final int prime = 31;
		hashValue = (prime * hashValue)
				+ ((getSigla() != null) ? getSigla().hashCode() : 0);
		hashValue = (prime * hashValue)
				+ ((getDenominacao() != null) ? getDenominacao().hashCode()
						: 0);
		return hashValue;
	}

	/**
	 * Absent values print as the word null, e.g. "tabela = FormaIngresso , sigla = X, denominacao
	 * = null".
	 */
	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();

		buff.append("tabela = ").append("FormaIngresso").append(" , sigla = ");
		buff.append((this.getSigla() == null) ? "null" : this.getSigla()
				.toString());
		buff.append(", denominacao = ");
		buff.append((this.getDenominacao() == null) ? "null" : this
				.getDenominacao().toString());
		return buff.toString();

	}

}
