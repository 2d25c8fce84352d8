/*
 * Reads socio-economic study records in two ways. findByEstudo builds a JPQL query from the
 * non-null fields of an example entity and binds each one as a named parameter. findByMap builds
 * SQL that joins each study to its student, the student's latest course option, internal unit,
 * campus, and the optional user and person tables. That SQL is limited to three course levels and
 * to optional responsible-user filters from the request, then handed to the base class's findAsMap
 * with the request's filter, fields, paging and sort. count reuses findByMap with paging off and
 * counts the rows.
 */
package br.unb.administrativo.infra.sae;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.NivelCursoEnum;
import br.unb.administrativo.model.sae.EstudoSocioEconomico;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class EstudoSocioEconomicoRepository extends EmsRepository<EstudoSocioEconomico> {

	/**
	 * The container injects this from the "service_context" unit, and getEntityManager hands it to
	 * the base class for the queries built below.
	 */
	@PersistenceContext(unitName = "service_context")
	public EntityManager saeContext;

	@Override
	public EntityManager getEntityManager() {
		return saeContext;
	}

	@Override
	public Class<EstudoSocioEconomico> getClassOfModel() {
		return EstudoSocioEconomico.class;
	}

	/**
	 * Each non-null field adds one equality test, all joined with AND, so an example with every
	 * field null returns every study.
	 */
	public List<EstudoSocioEconomico> findByEstudo(EstudoSocioEconomico estudo) {

		Map<String, Object> pars = new HashMap<>();
		StringBuilder query = new StringBuilder();

		// "0 = 0" is always true, so every optional condition can start with " AND " whichever
		// ones are present.
		query.append("SELECT this FROM EstudoSocioEconomico this WHERE 0 = 0");

		if (estudo.getId() != null) {
			query.append(" AND id = :id");
			pars.put("id", estudo.getId());
		}

		if (estudo.getAluno() != null) {
			query.append(" AND aluno = :aluno");
			pars.put("aluno", estudo.getAluno());
		}

		if (estudo.getPeriodo() != null) {
			query.append(" AND periodo = :periodo");
			pars.put("periodo", estudo.getPeriodo());
		}

		if (estudo.getSituacao() != null) {
			query.append(" AND situacao = :situacao");
			pars.put("situacao", estudo.getSituacao());
		}

		if (estudo.getRespostaQuestionarioDadosPessoais() != null) {
			query.append(" AND respostaQuestionarioDadosPessoais = :respostaQuestionarioDadosPessoais");
			pars.put("respostaQuestionarioDadosPessoais", estudo.getRespostaQuestionarioDadosPessoais());
		}

		if (estudo.getRespostaQuestionarioPreliminar() != null) {
			query.append(" AND respostaQuestionarioPreliminar = :respostaQuestionarioPreliminar");
			pars.put("respostaQuestionarioPreliminar", estudo.getRespostaQuestionarioPreliminar());
		}

		Query q = this.createNamedQuery(query.toString(), query.toString());

		// Map keys are the same names appended as :parameters above, so each bound name appears in
		// the query text.
		for (Map.Entry<String, Object> entry : pars.entrySet()) {
			q.setParameter(entry.getKey(), entry.getValue());
		}

		return q.getResultList();
	}

	public List<Map<String, Object>> findByMap(IEmsRequest request, boolean paginar) {

		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// With paginar false, both limit and offset are passed as 0; otherwise they default to 100
		// and 1.
		Integer limit = paginar ? request.getQueryAsInt("limit", 100) : 0;
		Integer offset = paginar ? request.getQueryAsInt("offset", 1) : 0;
		String sort = request.getQuery("sort");
		int filtroAtribuidosAMim = request.getQueryAsInt("filtroAtribuidosAMim");
		int filtroNaoAtribuidos = request.getQueryAsInt("filtroNaoAtribuidos");
		String filtroResponsavel = request.getQuery("filtroResponsavel"); 

		StringBuilder query = new StringBuilder();

		query.append(" SELECT  "
				+ "ESECodigo as id, "
				+ "ESEAluMatricula as aluno, "
				+ "ESEPeriodo as periodo, "
				+ "ESESituacao as situacao, "
				+ "ESEDataInclusao as dataInclusao, "
				+ "ESEResPreliminar as respostaQuestionarioPreliminar, "
				+ "ESEResDadosPessoais as respostaQuestionarioDadosPessoais, "
				+ "ESEIdUsuario as usuarioResponsavel, "
				+ "alunome as alunoNome,  "
				+ "alura as alunoRa, "
				+ " alunivel as alunoNivel, "
				+ " PesNome as usuarioNome, "
				+ " CamCodigo as aluCodigoCampus, "
				+ " CamDenominacao as aluNomeCampus "
				+ " FROM BDSae.dbo.TB_EstudoSocioEconomico "
				+ " INNER JOIN BDSiac.dbo.Aluno ON ESEAluMatricula = alumatricula "
				+ " INNER JOIN BDSiac.dbo.Opcao ON OpcOpcao = (SELECT TOP 1 DadOpcOpcao FROM BDSiac.dbo.DadosOpcao WHERE DadAluMatricula= alumatricula ORDER BY DadPerSaidOpc DESC) AND OpcPerFim = 99999 "
				+ " INNER JOIN BDTabelaApoio.dbo.TB_OrgaoInterno ON OpcDepto = OInCodigoSipes "
				+ " INNER JOIN BDTabelaApoio.dbo.TB_Campus ON OInCamCodigo = CamCodigo "
				+ " LEFT OUTER JOIN BDAcesso.dbo.TB_Usuario ON  ESEIdUsuario = UsuId "
				+ " LEFT OUTER JOIN BDPessoa.dbo.TB_Pessoa ON PesCodigoPessoa = UsuPesIdPessoa "
				+ " WHERE "
				+ " alunivel IN (" + 
				NivelCursoEnum.Graduacao.getCodigo() + "," + 
				NivelCursoEnum.Mestrado.getCodigo() + ", " +
				NivelCursoEnum.Doutorado.getCodigo() +")");
				
				boolean colocarOr = false;
				boolean fechaAnd = false;
				// Any active filter opens one parenthesised group, so its OR'ed conditions form a
				// single term ANDed to the level restriction; fechaAnd records that the group must
				// be closed.
				if (filtroAtribuidosAMim != 0 || filtroNaoAtribuidos != 0 || !filtroResponsavel.equals("")){
					query.append(" AND ( ");
					
					fechaAnd = true;
				}
				if (filtroAtribuidosAMim != 0){ // Verifica se o checkbox de filtro já está marcado
					// The user id is parsed through Double and truncated, so a value such as
					// "42.0" becomes 42.
					Double id = Double.parseDouble(request.getUser().get("id").toString());
					int idUsuario = id.intValue();
					query.append(" ESEIdUsuario = "+idUsuario);
					
					colocarOr = true;
				}
				if (filtroNaoAtribuidos != 0){ // Verifica se o checkbox de filtro está marcado
					// colocarOr puts OR only between conditions. With both boxes checked, user 7
					// and name "Ana", the group becomes "( ESEIdUsuario = 7 OR ESEIdUsuario IS
					// NULL OR PesNome LIKE '%Ana%' )".
					if (colocarOr){
						query.append(" OR ");
					}
					query.append("ESEIdUsuario IS NULL "); // Filtra estudos atribuídos ao usuário logado e estudos não atribuídos, quando os filtros estão habilitados
					
					colocarOr = true;
				}
				// The % on both sides matches the text anywhere in the responsible person's name;
				// unassigned studies have a null PesNome and match only through the IS NULL
				// condition.
				if (!filtroResponsavel.equals("")){
					if (colocarOr){
						query.append(" OR ");
					}
					// Escapa aspas simples para evitar injeção de SQL
					query.append("PesNome LIKE '%"+filtroResponsavel.replace("'", "''")+"%' ");
				}
				
				if (fechaAnd){
					query.append(")");
				}
				
		return findAsMap(query.toString(), filter, fields, limit, offset, sort);
	}
	
	/**
	 * Runs the full unpaged query with the same filters and counts the returned rows in memory.
	 */
	public Long count(IEmsRequest request) {
	    return (long) findByMap(request, false).size();
	}

}
