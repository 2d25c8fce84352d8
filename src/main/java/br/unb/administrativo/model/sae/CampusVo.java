/*
 * Public-field holder for a campus id (default 0) and name.
 */
package br.unb.administrativo.model.sae;

public class CampusVo {
	public int id;
	public String nome;
}
