/*
 * Spring repository for question types that gives the inherited EmsRepository operations an entity
 * manager bound to the "service_context" persistence unit. It adds one native query listing the
 * types reachable through a user's access profiles, with paging, sorting, filtering and field
 * selection taken from the request query.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.TipoQuestionario;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class TipoQuestionarioRepository extends EmsRepository<TipoQuestionario> {

   @PersistenceContext(unitName = "service_context")
   public EntityManager serviceContext;

   /**
    * Inherited repository methods run through this manager, so they use the service_context unit.
    */
   @Override
   public EntityManager getEntityManager() {
      return serviceContext;
   }

   @Override
   public Class<TipoQuestionario> getClassOfModel() {
      return TipoQuestionario.class;
   }

   // Question types linked to any access profile of the given user
   public List<Map<String, Object>> findWithPermission(IEmsRequest request,
         Integer idUsuario) {
      String filter = request.getQuery("filter");
      String fields = request.getQuery("fields");
      // When absent, limit falls back to 100 and offset to 1.
      Integer limit = request.getQueryAsInt("limit", 100);
      Integer offset = request.getQueryAsInt("offset", 1);
      String sort = request.getQuery("sort");

      // Rows come back as maps keyed by the aliases; a type linked through several of the user's
      // profiles yields one row per matching profile.
      return findAsMap(
            "SELECT " + "TQuCodigo as id, " + "TQuDenominacao as denominacao, "
                  + "TQuExtinto as extinto "
                  + "FROM BDQuestionario.dbo.TB_TipoQuestinario "
                  + "INNER JOIN BDQuestionario.dbo.TB_PerfilTipoQuestionario "
                  + "ON PTQTQuCodigo = TQuCodigo "
                  + "INNER JOIN BDAcesso.dbo.TB_Acessos_Perfil "
                  + "ON  ( PTQCodigoPerfil = APePerId AND APeUsuId = "
                  + idUsuario + ")", filter, fields, limit, offset, sort);
   }
}
