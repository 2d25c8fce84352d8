/*
 * Reads Professor entities and answers two related lookups. listarOrientandosProfessor builds its
 * JPQL by taking the text the Aluno repository generates from the filter, fields and sort
 * arguments and splicing it onto a join with Orientacao limited to one professor. getDocenteSIPIC
 * and getLotacaoDocenteSIPIC run native SQL Server queries over the personnel databases and turn
 * the raw rows into GenericoVO objects through the application SDK. All queries share the
 * EntityManager injected for the service_context unit.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.erlangms.EmsUtil;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.Professor;
import br.unb.util.GenericoVO;
import br.unb.util.UtilApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ProfessorRepository extends EmsRepository<Professor> {
	
	/**
	 * The container injects this for the service_context persistence unit, and getEntityManager
	 * hands it to the inherited EmsRepository operations as well as to the queries below.
	 */
	@PersistenceContext( unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<Professor> getClassOfModel() {
		return Professor.class;
	}
    
	/**
	 * Returns the Aluno rows linked to the professor through Orientacao, optionally narrowed,
	 * projected and sorted the way the Aluno repository would do it.
	 */
	@SuppressWarnings("unused")
	public List<Aluno> listarOrientandosProfessor(Integer matriculaProfessor, String filtro, String fields,
			int limit_ini, int limit_fim, String sort) {
		
		String editaWhereSql = "";
		String editaFimSql = "";
		Map<String, Object> parametros = new LinkedHashMap<String, Object>();
		StringBuilder inicioSql = new StringBuilder("select this from Aluno this, Orientacao ori ")
		.append("where ori.matriculaProfessor = :matriculaProfessor ").append("and ori.idAluno = this.id ");
		
		parametros.put("matriculaProfessor", matriculaProfessor);
		
		// This query is never executed; it is built only so its HQL text can be cut apart, and
		// unwrapping it to the Hibernate Query is what exposes that text.
		Query query = AcademicoInfra.getInstance().getAlunoRepository().parseQuery(filtro, fields, limit_ini, limit_fim, sort, null);
		String stringQuery = query.unwrap(org.hibernate.Query.class).getQueryString();
		
		// The generated where fragment is appended after " and ", so its named parameters have to
		// come from parsing the same JSON filter into the parameter map.
		if (filtro != null && filtro.length() > 5) {
			
			if (StringUtils.contains(stringQuery, "order by"))
				editaWhereSql = StringUtils
						.substringBetween(stringQuery, "where ", "order by");
			else {
				editaWhereSql = StringUtils.substringAfter(stringQuery, "where ");
			}
			
			editaWhereSql = " and " + editaWhereSql;
			
			parametros.putAll((Map<? extends String, ? extends Object>) EmsUtil.fromJson(filtro, HashMap.class));
		}
		
		if (fields != null && !fields.isEmpty()) {
			
			
			// When fields are given, the generated select list (everything before "from") replaces
			// "select this", while the joins and the professor condition stay the same.
			String editaInicioSql = StringUtils.substringBefore(stringQuery, "from");
			
			inicioSql = new StringBuilder(editaInicioSql).append(" from Aluno this, Orientacao ori ")
			.append("where ori.matriculaProfessor = :matriculaProfessor ").append("and ori.idAluno = this.id ");
			
		}
		
		if (sort != null && !sort.isEmpty()) {
			// Reuses the generated ordering text, which is written against the same alias, this.
			editaFimSql = " order by " + StringUtils.substringAfter(stringQuery, " order by ");
		}
		
		Query queryCompleta = this.getEntityManager().createQuery(inicioSql.toString() + editaWhereSql + editaFimSql);
		EmsUtil.setQueryParameterFromMap(queryCompleta, parametros);
		
		// limit_fim is the offset of the first row and limit_ini the page size, so limit_ini 10
		// with limit_fim 20 returns rows 21 to 30, and a limit_ini of 0 returns every row from the
		// offset on.
		queryCompleta.setFirstResult(limit_fim);  
		queryCompleta.setMaxResults(limit_ini > 0 ? limit_ini : Integer.MAX_VALUE); 
		return queryCompleta.getResultList();
	}
	
	/**
	 * Finds an employee by CPF, keeping only the latest contract and the latest lotação per
	 * MatSipes, an org unit with no end date, and a contract whose end date is still after the
	 * current date.
	 */
	@SuppressWarnings("rawtypes")
	public List<GenericoVO> getDocenteSIPIC(String cpf){
		
		StringBuilder sql = new StringBuilder("SELECT DISTINCT df.nome AS 'Nome Servidor', df.cpf as 'CPF', df.email as 'email', df.Telefone as 'telefone', df.MatSipes AS'Matricula UnB', ")
		.append("ct.MATSIAPE as 'Matricula SIAPE', oi.OInDenominacao AS 'Lotação' ")
		.append("FROM [Sipes].[dbo].[DadosFuncionais] AS df ")
		.append("INNER JOIN [Sipes].[dbo].Contratos ct ON (ct.MatSipes = df.MatSipes) "
				+ "AND ct.DtDesliga = (Select max(c2.DtDesliga) from [Sipes].[dbo].Contratos c2 where c2.matsipes = ct.matsipes) ")
		.append("INNER JOIN [Sipes].[dbo].Lotacao lt ON (df.MatSipes = lt.MatSipes AND lt.dttermino = "
				+ "(Select max(a.dttermino) from [Sipes].[dbo].Lotacao a where a.matsipes = lt.matsipes)) ")
		.append("INNER JOIN BDTabelaApoio..TB_OrgaoInterno oi ON (lt.CodCCEfetivo = oi.OInCodigoSipes AND oi.OInDataFim is null ) ")
		.append("INNER JOIN BDPESSOA..TB_Pessoa PES ON (PES.PESCODIGOPESSOA = DF.PesCodigoPessoa) ")
		.append("WHERE  ct.dtdesliga > GETDATE() and df.cpf = :pCpf ")
		.append("order by 1");
		
		Query query = this.getEntityManager().createNativeQuery(sql.toString()).setParameter("pCpf", cpf);
		List<?> listObj = query.getResultList();		
		
		//Configurar as colunas de retorno.
		List<String> colunasAlias = new ArrayList<String>();
		// The labels follow the select's column order, and they, not the SQL aliases, are what is
		// passed to retornaObjGenerico, so "e-mail" here stands for the column aliased email.
		colunasAlias.addAll(Arrays.asList("Nome Servidor","CPF", "e-mail", "telefone","Matricula UnB", "Matricula SIAPE", "Lotação"));
		
		return UtilApplication.getInstance().getImplementarSDK().retornaObjGenerico(colunasAlias, listObj);
			
	}
	
	/**
	 * Uses the same joins and filters as getDocenteSIPIC, but matches a set of person codes and
	 * returns each person's active org unit code and name.
	 */
	@SuppressWarnings("rawtypes")
	public List<GenericoVO> getLotacaoDocenteSIPIC(Set<Integer> codigoPessoa){
		
		StringBuilder sql = new StringBuilder("SELECT DISTINCT df.PesCodigoPessoa AS 'pesCodigoPessoa', oi.OInCodigo AS 'oInCodigo', oi.OInDenominacao AS 'lotacao'")
		.append("FROM [Sipes].[dbo].[DadosFuncionais] AS df ")
		.append("INNER JOIN [Sipes].[dbo].Contratos ct ON (ct.MatSipes = df.MatSipes) "
				+ "AND ct.DtDesliga = (Select max(c2.DtDesliga) from [Sipes].[dbo].Contratos c2 where c2.matsipes = ct.matsipes) ")
		.append("INNER JOIN [Sipes].[dbo].Lotacao lt ON (df.MatSipes = lt.MatSipes AND lt.dttermino = "
				+ "(Select max(a.dttermino) from [Sipes].[dbo].Lotacao a where a.matsipes = lt.matsipes)) ")
		.append("INNER JOIN BDTabelaApoio..TB_OrgaoInterno oi ON (lt.CodCCEfetivo = oi.OInCodigoSipes AND oi.OInDataFim is null ) ")
		.append("INNER JOIN BDPESSOA..TB_Pessoa PES ON (PES.PESCODIGOPESSOA = DF.PesCodigoPessoa) ")
		.append("WHERE  ct.dtdesliga > GETDATE() and df.PesCodigoPessoa IN ( :pCodigoPessoa ) ");
		
		// The whole set is bound to the single placeholder inside IN.
		Query query = this.getEntityManager().createNativeQuery(sql.toString()).setParameter("pCodigoPessoa", codigoPessoa);
		List<?> listObj = query.getResultList();		
		
		//Configurar as colunas de retorno.
		List<String> colunasAlias = new ArrayList<String>();
		colunasAlias.addAll(Arrays.asList("pesCodigoPessoa","oInCodigo", "lotacao"));
		
		return UtilApplication.getInstance().getImplementarSDK().retornaObjGenerico(colunasAlias, listObj);
			
	}
	

}
