package br.unb.pessoal.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A classe <code>Rubrica</code> representa uma rubrica da folha de pagamento.
 */
@Entity
@Table(name = "Sipes.dbo.IR_RUBRICAS")
public class Rubrica implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "RUBRICA")
	private Integer rubrica;
}
