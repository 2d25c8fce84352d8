/*
 * Maps a row of the TB_CotaIngresso support table, held in the BDTabelaApoio database, to a JPA
 * entity with a generated code, a name and an extinct flag. Equality, hashing and the text form
 * all rest on denominacao alone, so two rows with the same name are equal whatever their code or
 * flag.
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
@Table(name = "BDTabelaApoio.dbo.TB_CotaIngresso")
public class CotaIngresso implements Serializable {
	private static final long serialVersionUID = -5004761231874871900L;

	/**
	 * IDENTITY leaves the key to the database column, so codigo stays null on a new instance until
	 * it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="CInCodigo")
	private Integer codigo;
	
	@Column(name="CInDenominacao")
	private String denominacao;
	
	@Column(name="CInExtinto")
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

	public boolean isExtinto() {
		return extinto;
	}

	public void setExtinto(boolean extinto) {
		this.extinto = extinto;
	}
	
	@Override
	public boolean equals(Object otherObject) {
		if (otherObject == this)
			return true;
		// Only denominacao is compared; codigo and extinto are ignored, and two instances whose
		// names are both null are equal.
		if ((otherObject != null) && (otherObject instanceof CotaIngresso)) {
			CotaIngresso other = (CotaIngresso) otherObject;
			boolean equalsResult = true;
			equalsResult = equalsResult
					&& ((this.getDenominacao() != null) ? this
							.getDenominacao().equals(other.getDenominacao())
							: this.getDenominacao() == null
									&& other.getDenominacao() == null);
			return equalsResult;
		} else
			return false;
	}

	@Override
	public int hashCode() {
		int hashValue = 0;
		final int prime = 31;
		// hashValue starts at 0, so the result is just denominacao's own hash, for example "A"
		// gives 31*0+65 = 65; a null name gives 0, which matches equals treating two nulls as
		// equal.
		hashValue = (prime * hashValue)
				+ ((getDenominacao() != null) ? getDenominacao().hashCode()
						: 0);
		return hashValue;
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();

		buff.append("tabela = ").append("CotaIngresso").append(
				" , denominacao = ");
		buff.append((this.getDenominacao() == null) ? "null" : this
				.getDenominacao().toString());
		return buff.toString();

	}

}
