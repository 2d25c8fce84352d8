/*
 * JPA entity for a refectory turnstile that maps only its generated code. Consumo reaches it
 * through a many-to-one link, so this code is the value its join column holds.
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
@Table(name="BDSisRU.dbo.TB_RefeitorioCatraca")
public class RefeitorioCatraca implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="RCaCodigo")
	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

}
