/*
 * Serializable class with no fields or methods beyond its serial version id.
 */
package br.unb.administrativo.model.sae;

import java.io.Serializable;

public class AlunoSae implements Serializable {

	private static final long serialVersionUID = 1L;

}
