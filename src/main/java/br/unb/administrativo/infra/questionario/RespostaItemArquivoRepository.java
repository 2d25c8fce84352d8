/*
 * Lists the files attached to the answer items of one response as maps of aliased columns, built
 * with native SQL. The file table is joined to its answer item and to the item's question, so each
 * row also carries idRespostaItem and idPergunta. An optional question id narrows the list.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.questionario.RespostaItemArquivo;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class RespostaItemArquivoRepository extends EmsRepository<RespostaItemArquivo>{

    @PersistenceContext(unitName = "service_context")
    private EntityManager enyityManager;
    
    public EntityManager getEntityManager() {
        return enyityManager;        
    }

    public Class<RespostaItemArquivo> getClassOfModel() {
        return RespostaItemArquivo.class;
    }
    
    
    
    public List<Map<String, Object>> getRespostaItemArquivoPorIdResposta(Integer idResposta, Integer idPergunta){
        StringBuilder consulta = new StringBuilder();
        // idResposta is written directly into the WHERE clause, and a null value becomes "= null",
        // which matches nothing.
        consulta.append(" SELECT  RIACodigo as id "
                                    + ",RIANomeArquivo as nomeArquivo "
                                    + ",RIATipo as tipo "
                                    + ",RIADataInclusao as dataInclusao "
                                    + ",RItCodRespostaItem as idRespostaItem "
                                    + ",PerCodigo as idPergunta "
                        + " FROM BDQuestionario.dbo.TB_RespostaItemArquivo "
                        + " INNER JOIN BDQuestionario.dbo.TB_RespostaItem ON RItRIACodigo = RIACodigo "
                        + " INNER JOIN BDQuestionario.dbo.TB_Pergunta ON RItPerCodigo = PerCodigo "
                        + " WHERE RItResCodigo = " + idResposta);
        
        // A null idPergunta leaves out the condition, returning the files of every question in the
        // response. For example, idResposta 10 and idPergunta 5 keep only the files answering
        // question 5.
        if (idPergunta != null)
        {
            consulta.append(" AND PerCodigo =" + idPergunta);
        }
        
        return findAsMap(consulta.toString());
    }
    
    
    
  
}
