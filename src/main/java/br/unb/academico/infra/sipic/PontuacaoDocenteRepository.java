/*
 * Repository for PontuacaoDocente on the service_context unit, with a map-based listing that
 * attaches each score's person name from the person database.
 */
package br.unb.academico.infra.sipic;

import br.erlangms.EmsRepository;
import br.unb.academico.model.sipic.PontuacaoDocente;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Repositório da entidade PontuacaoDocente
 *
 */
@Repository
public class PontuacaoDocenteRepository extends EmsRepository<PontuacaoDocente> {

    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public Class<PontuacaoDocente> getClassOfModel() {
        return PontuacaoDocente.class;
    }

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    /**
     * Builds only the SELECT and the join, with no WHERE or ORDER BY, and passes filter, fields,
     * limit, offset and sort unchanged to the inherited findAsMap together with this base query.
     */
    public List<Map<String, Object>> findByMap(String filter, String fields, int limit, int offset, String sort) {
        StringBuilder query = new StringBuilder();
        query.append("SELECT PDoCodigo as pDoCodigo, PDoPesCodigoPessoa as pDoPesCodigoPessoa, PDoProducao as pDoProducao, PDoOrientacao as pDoOrientacao, pes.PesNome as pesNome ");
        query.append(" FROM BDSipic.dbo.TB_PontuacaoDocente pon");
        // Being an INNER JOIN, a score whose person code has no TB_Pessoa row is left out of the
        // results.
        query.append(" INNER JOIN BDPessoa.dbo.TB_Pessoa pes ON pon.PDoPesCodigoPessoa = pes.PesCodigoPessoa");
        return findAsMap(query.toString(), filter, fields, limit, offset, sort);
    }

}
