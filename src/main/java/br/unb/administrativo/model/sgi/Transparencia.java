/*
 * JPA entity over an occupants table keyed by the Inquilino column; it declares only that key and
 * has no accessors.
 */
package br.unb.administrativo.model.sgi;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "[SGI].dbo.InquilinosOcupantes")
public class Transparencia implements Serializable {

	private static final long serialVersionUID = -2301657813549721094L;

	@Id
	@Column(name = "Inquilino")
	private Integer id;

}
