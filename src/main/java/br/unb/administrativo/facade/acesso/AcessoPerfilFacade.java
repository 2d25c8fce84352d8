/*
 * Controller methods read listing options, the caller's identity or a path id from an IEmsRequest.
 * They then delegate to the access-profile service reached through the AcessoApplication
 * singleton.
 */
package br.unb.administrativo.facade.acesso;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.acesso.AcessoPerfil;
import br.unb.administrativo.service.acesso.AcessoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class AcessoPerfilFacade extends EmsServiceFacade {		
	
	public List<AcessoPerfil> listaPerfilAcessosUsuario(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// limit and offset are read as ints and passed to the service together with filter, fields
		// and sort.
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return AcessoApplication.getInstance().getPerfilAcessoService().listaPerfilAcessoUsuario(filter, fields, limit, offset, sort);
	}
	
	public List<AcessoPerfil> listaPerfisPorLoginUsuario(IEmsRequest request){			
		// The user id comes from the request itself, through the user service, not from a query
		// parameter.
		Integer idUsuario = AcessoApplication.getInstance().getUsuarioService().recuperaIdUsuario(request);
		return AcessoApplication.getInstance().getPerfilAcessoService().listaPerfisPorLoginUsuario(idUsuario);
	}
	
	public List<AcessoPerfil> listaPerfisPorLoginUsuarioIdSistema(IEmsRequest request){
		// The system id is read from the "id" path parameter and narrows the listing to that
		// system.
		int idSistema = request.getParamAsInt("id");
		Integer idUsuario = AcessoApplication.getInstance().getUsuarioService().recuperaIdUsuario(request);
		return AcessoApplication.getInstance().getPerfilAcessoService().listaPerfisPorLoginUsuario(idUsuario, idSistema);
	}
}
