/*
 * Wraps a mutable string-keyed map so named values of any type travel together.
 */
package br.unb.util;

import java.util.HashMap;
import java.util.Map;

public class GenericoVO {
	
	private Map<String, Object> objGenerico = new HashMap<>();

	public Map<String, Object> getObjGenerico() {
		return objGenerico;
	}

	public void setObjGenerico(Map<String, Object> objGenerico) {
		this.objGenerico = objGenerico;
	}
}
