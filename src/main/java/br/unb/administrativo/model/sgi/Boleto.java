/*
 * JPA entity over vw_Boleto in the Sgi database whose only mapped column, Contrato, serves as the
 * identifier.
 */
package br.unb.administrativo.model.sgi;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "[Sgi].dbo.vw_Boleto")
public class Boleto implements Serializable {
	private static final long serialVersionUID = 8064331394188292900L;

	/**
	 * The provider sets id directly, since the mapping sits on the field and there are no
	 * accessors.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "Contrato")
	private Integer id;

}
