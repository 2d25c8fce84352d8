/*
 * Reads InscricaoAlunoDPG records in two ways: one method builds a JPQL query from whichever
 * fields of an example object are set, and the other runs native SQL that joins enrollment rows
 * with student rows and passes filtering, field choice, paging and sorting to the inherited
 * findAsMap. Both reach the database through the service_context manager that the overrides
 * supply.
 */
package br.unb.administrativo.infra.editaldpg;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.editaldpg.InscricaoAlunoDPG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class InscricaoAlunoDPGRepository extends EmsRepository<InscricaoAlunoDPG> {
	
	@PersistenceContext(unitName="service_context")
	public EntityManager editalDPGContext;
	
	@Override
	public Class<InscricaoAlunoDPG> getClassOfModel() {
		return InscricaoAlunoDPG.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return editalDPGContext;
	}
	
	public List<InscricaoAlunoDPG> findByInscricao(InscricaoAlunoDPG inscricao) {
		Map<String, Object> pars = new HashMap<String, Object>();
		StringBuilder query = new StringBuilder();
		// The always-true 0 = 0 lets each optional condition below start with AND; when every
		// field is null, no condition is added and all rows are returned.
		query.append("SELECT this FROM InscricaoAlunoDPG this WHERE 0 = 0");
		
		// Each non-null field adds one clause and one parameter under the same name; for example,
		// id 7 with situacao set gives WHERE 0 = 0 AND id = :id AND situacao = :situacao, with two
		// bindings.
		if (inscricao.getId() != null) {
			query.append(" AND id = :id");
			pars.put("id", inscricao.getId());
		}

		if (inscricao.getAluno() != null) {
			query.append(" AND aluno = :aluno");
			pars.put("aluno", inscricao.getAluno());
		}

		if (inscricao.getPeriodo() != null) {
			query.append(" AND periodo = :periodo");
			pars.put("periodo", inscricao.getPeriodo());
		}
		
		if (inscricao.getSituacao() != null) {
			query.append(" AND situacao = :situacao");
			pars.put("situacao", inscricao.getSituacao());
		}

		if (inscricao.getRespostaQuestionario() != null) {
			query.append(" AND respostaQuestionario = :respostaQuestionario");
			pars.put("respostaQuestionario", inscricao.getRespostaQuestionario());
		}

		
		// The built text is passed both as the name and as the query; parameters are bound only
		// once the text is complete, and map order does not matter because binding is by name.
		Query q = this.createNamedQuery(query.toString(), query.toString());
		for (Map.Entry<String, Object> entry : pars.entrySet()) {
			q.setParameter(entry.getKey(), entry.getValue());
		}
		
		return q.getResultList();
	}

	public List<Map<String, Object>> findByMap(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// When the request omits them, limit falls back to 100 and offset to 1.
		Integer limit = request.getQueryAsInt("limit", 100);
		Integer offset = request.getQueryAsInt("offset", 1);
		String sort = request.getQuery("sort");

		StringBuilder query = new StringBuilder();
		// Native SQL across two databases: each enrollment row joins the student row with the same
		// registration number, and each alias names a column of the result.
		query
			.append("SELECT IAlCodigo as id ")
			.append(",IAlAluMatricula as aluno ")
			.append(",IAlPeriodo as periodo ")
			.append(",IAlDataInclusao as dataInclusao ")
			.append(",IAlRespostaQuestionario as respostaQuestionario ")
			.append(",IAlSituacao as situacao ")
			.append(",IAlPontuacao as pontuacao ")
			.append(",IAlDetalhesPontuacao as detalhesPontuacao ")
			.append(",IAlQuantidadeSS as quantidadeSS ")
			.append(",IAlQuantidadeMS as quantidadeMS ")
			.append(",IAlQuantidadeMM as quantidadeMM ")
			.append(",IAlQuantidadeCC as quantidadeCC ")
			.append(",IAlQuantidadeMI as quantidadeMI ")
			.append(",IAlQuantidadeSR as quantidadeSR ")
			.append(",IAlUsuarioAtribuido as usuarioAtribuido ")
			.append(",alunome as alunoNome  ")
			.append(",alura as alunoRa  ")
			.append(",alunivel as alunoNivel ")
			.append("FROM BDEditalDPG.dbo")
			.append(".TB_InscricaoAluno ")
			.append("INNER JOIN BDSiac")
			.append(".dbo.Aluno ")
			.append("ON IAlAluMatricula = alumatricula");		
				
		return this.findAsMap(query.toString(), filter, fields, limit, offset, sort);
	}
}
