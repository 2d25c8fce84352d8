/*
 * Reads AcessoPerfil rows for a user, either across all systems or limited to one system. The two
 * JPQL queries are registered under string keys when the base repository calls
 * createCachedNamedQueries, and each lookup fetches its query by the same key and binds
 * parameters.
 */
package br.unb.administrativo.infra.acesso;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.acesso.AcessoPerfil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AcessoPerfilRepository extends EmsRepository<AcessoPerfil> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	public Class<AcessoPerfil> getClassOfModel() {
		return AcessoPerfil.class;
	}

	public EntityManager getEntityManager() {
		return serviceContext;
	}

	/**
	 * The key links registration to lookup; both use this field, so they stay in step.
	 */
	private static String SQL_LISTA_PERFIL_POR_LOGIN_USUARIO = "PerfilRespostaRepository.ListaPerfilPorLoginUsuario";
	private static String SQL_LISTA_PERFIL_POR_LOGIN_USUARIO_E_ID_SISTEMA = "PerfilRespostaRepository.ListaPerfilPorLoginUsuarioIdSistema";

	/**
	 * Cache Named Queries
	 */
	@Override
	protected void createCachedNamedQueries() {
		createNamedQuery(SQL_LISTA_PERFIL_POR_LOGIN_USUARIO,
				"SELECT ap from AcessoPerfil as ap  WHERE ap.idUsuario = :idUsuario");
		// Joins through Usuario and Perfil so only profiles whose Perfil belongs to the given
		// system id are returned.
		createNamedQuery(SQL_LISTA_PERFIL_POR_LOGIN_USUARIO_E_ID_SISTEMA,
				"SELECT ap from AcessoPerfil as ap, Usuario as us, Perfil as pe   "
				+ "WHERE ap.idUsuario = us.id "
				+ "AND ap.idPerfil = pe.id "
				+ "AND us.id = :idUsuario "
				+ "AND pe.idSistema = :idSistema");
	}


	/**
	 * Filters by numeric user id; no match gives an empty list.
	 */
	public List<AcessoPerfil> listaPerfilPorLoginUsuario(Integer idUsuario) {
		return getNamedQuery(SQL_LISTA_PERFIL_POR_LOGIN_USUARIO)
				.setParameter("idUsuario", idUsuario)
				.getResultList();
	}

	public List<AcessoPerfil> listaPerfilPorLoginUsuario(Integer idUsuario, int idSistema) {
		return getNamedQuery(SQL_LISTA_PERFIL_POR_LOGIN_USUARIO_E_ID_SISTEMA)
				.setParameter("idUsuario", idUsuario)
				.setParameter("idSistema", idSistema)
				.getResultList();
	}	

}
