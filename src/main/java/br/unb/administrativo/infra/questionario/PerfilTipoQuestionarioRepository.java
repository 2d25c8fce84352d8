/*
 * Looks up PerfilTipoQuestionario rows through three JPQL queries, one filtering by questionnaire
 * type, one by a list of profiles and one by both. createCachedNamedQueries registers each query
 * text under a string key, and each finder fetches its query by that same key with getNamedQuery,
 * binds the Integer ids and returns every matching row. The entity manager injected from the
 * "service_context" persistence unit is handed to the EmsRepository base class through
 * getEntityManager.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.questionario.PerfilTipoQuestionario;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Repositório de PerfilTipoQuestionario
 */
@Repository
public class PerfilTipoQuestionarioRepository extends EmsRepository<PerfilTipoQuestionario> {

    /**
     * Keys shared between createCachedNamedQueries and the finders, so a key changed in one place
     * must be changed in the other or getNamedQuery will look up a name that was never registered.
     */
    private static String SQL_LISTA_PERFIL_POR_TIPO_QUESTIONARIO = "PerfilTipoQuestionarioRepository.ListaPerfilPorTipoQuestionario";
    private static String SQL_LISTA_PERFIL_POR_ID_PERFIS = "PerfilTipoQuestionarioRepository.ListaPerfilPorPerfil";
    private static String SQL_LISTA_PERFIL_POR_TIPO_QUESTIONARIO_PERFIL = "PerfilTipoQuestionarioRepository.ListaPerfilPorTipoQuestionarioPerfil";

    /**
     * Injected by the container from the "service_context" persistence unit and returned unchanged
     * by getEntityManager.
     */
    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    public EntityManager getEntityManager() {
        return serviceContext;
    }

    public Class<PerfilTipoQuestionario> getClassOfModel() {
        return PerfilTipoQuestionario.class;
    }

    @Override
    protected void createCachedNamedQueries() {
        createNamedQuery(SQL_LISTA_PERFIL_POR_TIPO_QUESTIONARIO,
                "SELECT this from PerfilTipoQuestionario this WHERE this.tipoQuestionario = :idTipoQuestionario");
        // The IN clause takes the whole list bound as :listaPerfis, so a row matches if its perfil
        // equals any element, and duplicate ids in the list add no extra rows.
        createNamedQuery(SQL_LISTA_PERFIL_POR_ID_PERFIS,
                "SELECT this from PerfilTipoQuestionario this WHERE this.perfil in (:listaPerfis)");
        createNamedQuery(SQL_LISTA_PERFIL_POR_TIPO_QUESTIONARIO_PERFIL,
                "SELECT this from PerfilTipoQuestionario this WHERE this.perfil = :idPerfil AND this.tipoQuestionario = :idTipoQuestionario");

    }

    public List<PerfilTipoQuestionario> recuperaListaPorTipoQuestionario(Integer idTipoQuestionario) {
        return getNamedQuery(SQL_LISTA_PERFIL_POR_TIPO_QUESTIONARIO).setParameter("idTipoQuestionario", idTipoQuestionario).getResultList() ;
    }

    /**
     * Returns the associations of every profile in listaPerfis, for example ids [3, 7] gives the
     * rows for profile 3 and for profile 7 together.
     */
    public List<PerfilTipoQuestionario> recuperaListaPorPerfil(List<Integer> listaPerfis) {
        return getNamedQuery(SQL_LISTA_PERFIL_POR_ID_PERFIS).setParameter("listaPerfis", listaPerfis).getResultList() ;
    }

    /**
     * Both parameters must match, so the result is the associations of one profile with one
     * questionnaire type, with no limit on how many rows are returned.
     */
    public List<PerfilTipoQuestionario> recuperaListaPorTipoQuestionarioPerfil(Integer idTipoQuestionario, Integer idPerfil) {
        return getNamedQuery(SQL_LISTA_PERFIL_POR_TIPO_QUESTIONARIO_PERFIL).setParameter("idTipoQuestionario", idTipoQuestionario).setParameter("idPerfil", idPerfil).
                getResultList() ;
    }
}
