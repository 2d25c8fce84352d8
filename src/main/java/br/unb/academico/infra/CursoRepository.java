/*
 * Reads Curso entities and the Aluno rows of one course through the service_context persistence
 * unit. The JPQL course query is built on each call, while the student query is native SQL
 * registered by name in createCachedNamedQueries and later fetched by getListaAlunos through a
 * shared constant key.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.Curso;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class CursoRepository extends EmsRepository<Curso> {
	/**
	 * Key that ties the registration in createCachedNamedQueries to the lookup in getListaAlunos,
	 * so both must use the same string.
	 */
	public static final String QUERY_LISTA_ALUNOS = "CursoRepository.listaAlunos";

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@SuppressWarnings("unchecked")
	public List<Curso> getCursosComFormandosNoPeriodoNoNivel(Integer perPeriodo, Integer nacCodigo) {

		EntityManager em = this.getEntityManager();

		// The subquery collects distinct course ids from Diploma rows that match both level and
		// exit period, and the outer query returns those Curso entities.
		String sql = "SELECT this FROM Curso this WHERE this.id in (SELECT DISTINCT dip.curCurso \n" + 
				"FROM Diploma dip\n" + 
				"where dip.curNivel = :nacCodigo AND dip.dadPerSaidOpc = :perPeriodo)";

		Query q = em.createQuery(sql);

		q.setParameter("nacCodigo", nacCodigo);
		q.setParameter("perPeriodo",perPeriodo);

		return q.getResultList();

	}

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<Curso> getClassOfModel() {
		return Curso.class;
	}

	public List<Aluno> getListaAlunos(Integer id_curso) {
		return getNamedQuery(QUERY_LISTA_ALUNOS).setParameter("pIdCurso", id_curso).getResultList();
	}

	@Override
	protected void createCachedNamedQueries() {
		// Native SQL on the BDSiac tables with rows mapped to Aluno, where getListaAlunos binds
		// :pIdCurso to the course code.
		String sqlListaAunos = "SELECT Aluno.* " +
				"FROM  [BDSiac].[dbo].[Aluno] AS aluno " + 
				"INNER JOIN [BDSiac].[dbo].[DadosOpcao] AS dadosOpcao ON (aluno.AluMatricula = dadosOpcao.DadAluMatricula " + 
				"AND dadosOpcao.DadRegistro = 1 " + 
				"AND dadosOpcao.dadpersaidopc = 99999) " + 
				"INNER JOIN [BDSiac].[dbo].[Opcao] opcao ON (dadosOpcao.DadOpcOpcao = opcao.OpcOpcao " +
				"AND dadosOpcao.DadPerCur BETWEEN opcao.OpcPerIni AND opcao.OpcPerFim) " +  
				"INNER JOIN [BDSiac].[dbo].[vw_Curso] curso ON (curso.CurCurso = opcao.OpcCurCurso " +
				"AND dadosOpcao.dadpercur BETWEEN curso.curperini AND curso.curperfim) " + 
				"WHERE aluno.alupersaiunb = 99999 " + 
				"and CurCurso = :pIdCurso ";
		
		createNativeNamedQuery(QUERY_LISTA_ALUNOS, sqlListaAunos, Aluno.class);	
	}
}
