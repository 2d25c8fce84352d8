/*
 * Spring component with helpers that turn request and query data into GenericoVO maps. One parses
 * the filter query parameter as JSON, and the other converts result rows into one GenericoVO per
 * row, keyed by column name.
 */
package br.unb.util;

import br.erlangms.EmsUtil;
import br.erlangms.IEmsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ImplementarSDK {
	
	public GenericoVO getFilterObjeto (IEmsRequest request) {
		GenericoVO filtro_obj = new GenericoVO();
		String filtros = request.getQuery("filter");
		// A missing or empty filter leaves the GenericoVO with its default map.
		if (filtros != null && !filtros.isEmpty()) {
			filtro_obj.setObjGenerico((Map<String, Object>) EmsUtil.fromJson(filtros, HashMap.class));
		}
		return  filtro_obj;
	}
	
	public List<GenericoVO> retornaObjGenerico (List<String> colunas, List<?> listObj) {
		List<GenericoVO> listGenericaVO = new ArrayList<GenericoVO>();
		for (Object obj: listObj) {
			int index = 0;
			GenericoVO genericaVO = new GenericoVO();
			for (String coluna : colunas) {
				// With more than one column, each row is cast to an Object array whose positions
				// follow the column list order. For example, columns [id, nome] and row {5, null}
				// give id="5" and nome="".
				if (colunas.size() > 1 ) {
					Object[] colunasResultado = (Object[]) obj;
					genericaVO.getObjGenerico().put(coluna , colunasResultado[index] != null ?  colunasResultado[index].toString() : "");
					index++;
				} else {
					// With a single column, the row itself is the value, and a null row is stored
					// as an empty string.
					genericaVO.getObjGenerico().put(coluna , obj != null ? obj.toString() : "");
				}	
			}
			listGenericaVO.add(genericaVO);
		}
		return listGenericaVO;
	}
	
}
