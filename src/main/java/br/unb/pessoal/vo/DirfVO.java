/*
 * Serializable value object holding nrodocumento and registro, both marked as identifier fields
 * with JPA's @Id.
 */
package br.unb.pessoal.vo;

import java.io.Serializable;

import javax.persistence.Id;

public class DirfVO implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -4121261049751377228L;
	
	@Id
	private String nrodocumento;
	@Id
	private String registro;
	public String getNrodocumento() {
		return nrodocumento;
	}
	public void setNrodocumento(String nrodocumento) {
		this.nrodocumento = nrodocumento;
	}
	public String getRegistro() {
		return registro;
	}
	public void setRegistro(String registro) {
		this.registro = registro;
	}
	
}
