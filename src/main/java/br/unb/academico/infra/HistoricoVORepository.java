/*
 * Reports credit totals and IRA for one matAluno, one row per OpcOpcao, mapped onto
 * OpcaoHabilitacaoVO. The data comes from native SQL over HeQuadroResumoGra joined to Opcao. The
 * request-based overload extracts matAluno from an IEmsRequest and delegates to the int overload,
 * which holds the query.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.academico.vo.HistoricoVO;
import br.unb.academico.vo.OpcaoHabilitacaoVO;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class HistoricoVORepository extends EmsRepository<HistoricoVO>  {

    	@PersistenceContext(unitName = "service_context")
    	public EntityManager serviceContext;
    	
		@Override
		public EntityManager getEntityManager() {
			return serviceContext;
		}

		@Override
		public Class<HistoricoVO> getClassOfModel() {
			return HistoricoVO.class;
		}
		
		/**
		 * The property is cast to int, so it must be present in the request and hold an integer
		 * value.
		 */
		public List<OpcaoHabilitacaoVO> getOpcaoHabilitacao(IEmsRequest request) {
	        int matAluno = (int) request.getProperty("matAluno");
	        return this.getOpcaoHabilitacao(matAluno);
	    } 
	    
	    /**
	     * Groups by o.OpcOpcao so each id appears once. MIN picks one value for every other column
	     * when a group has several rows, so if those rows differ the smallest wins: for example,
	     * IRA values 3.1 and 3.4 give 3.1.
	     */
	    public List<OpcaoHabilitacaoVO> getOpcaoHabilitacao(int matAluno) {
	        StringBuilder sql = new StringBuilder();

	        sql.append("SELECT ");
	        sql.append("o.OpcOpcao AS id, ");
	        sql.append("MIN(o.OpcDenominacao) AS nome, ");
	        sql.append("MIN(q.OpcCredFormat) as exigidos, ");
	        sql.append("MIN(q.CredCurObtido) as obtidos, ");
	        sql.append("MIN(q.IRA) as ira ");
	        sql.append("FROM BDSiac.dbo.HeQuadroResumoGra AS q ");
	        sql.append("JOIN BDSiac.dbo.Opcao AS o ");
	        sql.append("ON o.OpcOpcao = q.DadOpcOpcao ");
	        sql.append("WHERE q.AluMatricula = :pMatAluno ");
	        sql.append("GROUP BY o.OpcOpcao ");

	        return getEntityManager()
	                .createNativeQuery(sql.toString(), OpcaoHabilitacaoVO.class)
	                .setParameter("pMatAluno", matAluno)
	                .getResultList();
	    }
}
