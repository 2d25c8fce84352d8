/*
 * Lists and finds users through the user repository of the AcessoInfra singleton, and derives the
 * current user's numeric id from an incoming request.
 */
package br.unb.administrativo.service.acesso;

import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.acesso.AcessoInfra;
import br.unb.administrativo.model.acesso.Usuario;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class UsuarioService {

	public List<Usuario> listaPerfilAcessoUsuario(final String filtro, final String fields, final int limit_ini, final int limit_fim, final String sort) {
		return AcessoInfra.getInstance().getUsuarioRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public Usuario findById(Integer id) {
		return AcessoInfra.getInstance().getUsuarioRepository().findById(id);
	}

	
	/**
	 * Prefers remap_user_id over id and parses the value as a double before truncating, so "42"
	 * and "42.0" both give 42; a non-numeric value throws NumberFormatException, and a null id in
	 * the else branch throws NullPointerException.
	 */
	public Integer recuperaIdUsuario(IEmsRequest request){
		Integer idUsuario = null;
		Double id = null;
		if(request.getUser().get("remap_user_id") != null){
			id =  Double.parseDouble(request.getUser().get("remap_user_id").toString());
			idUsuario = id.intValue();
		} else { 
			id = Double.parseDouble(request.getUser().get("id").toString());
			idUsuario = id.intValue();
		}
		return idUsuario;
	}
	
}
