/*
 * Lists offerings for one department and one period as DisciplinaOfertadaVO rows, with one method
 * for CrrModalidade 'OBR' and one for 'OPT'. Each method reads idDepartamento and idPeriodo from
 * the IEmsRequest and runs native SQL. The SQL joins vw_CurriculoOpcao to vw_OfertaProfessor by
 * discipline code and to TB_OrgaoInterno by DisDepto. The two queries differ only in the modality
 * literal, so any change to columns, joins or filters must be made in both. The EmsRepository
 * hooks are bound to Disciplina, while these queries return DisciplinaOfertadaVO.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Disciplina;
import br.unb.academico.vo.DisciplinaOfertadaVO;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class DisciplinaRepository extends EmsRepository<Disciplina> {
		
		@PersistenceContext(unitName = "service_context")
		public EntityManager serviceContext;

		@Override
		public EntityManager getEntityManager() {
			return serviceContext;
		}

		@Override
		public Class<Disciplina> getClassOfModel() {
			return Disciplina.class;
		}	
		
		
		/**
		 * Returns offerings whose CrrModalidade is 'OBR', sorted by the nome alias, or an empty
		 * list when nothing matches.
		 */
		public List<DisciplinaOfertadaVO> listarDisciplinasObrigatoriasPorDepartamento(IEmsRequest request) {
			
			// Both properties are cast to int, so each must be present in the request and hold an
			// integer value; otherwise the cast fails before any query runs.
			int idDepartamento = (int) request.getProperty("idDepartamento");
			int idPeriodo = (int) request.getProperty("idPeriodo");
			
		    List<DisciplinaOfertadaVO> retorno = new ArrayList<DisciplinaOfertadaVO>();
		
	        // The quoted aliases must match the columns DisciplinaOfertadaVO is mapped to, because
	        // the native query builds those objects from result columns by name. DISTINCT removes
	        // duplicates when one offering matches several vw_CurriculoOpcao rows.
	        StringBuilder sql = new StringBuilder("select distinct ");
	        sql.append("D.OfeIdOferta AS 'id', ");
	        sql.append("OI.OInCodigoSipes AS 'cod_sipes', ");
	        sql.append("D.DisDisciplina AS 'cod_disc', ");
	        sql.append("D.DisDenominacao AS 'nome', ");
	        sql.append("D.Ofeturma AS 'turma', ");
	        sql.append("D.Nome AS 'professor',  "); 
	        sql.append("D.OfeVagasOcup AS 'vagas_ocup' ");
	        sql.append("FROM BDSiac.dbo.vw_CurriculoOpcao AS C ");
	        sql.append("INNER JOIN BDSiac.dbo.vw_OfertaProfessor AS D  ON C.CrrDisciplina = D.DisDisciplina ");
	        sql.append("INNER JOIN BDTabelaApoio..TB_OrgaoInterno AS oi on (d.DisDepto = oi.OInCodigoSipes) ");
	        sql.append("WHERE CrrModalidade = 'OBR' ");
	        sql.append("AND D.OfePerRef = :paramIdPeriodo ");
	        // Only rows whose OpcPerFim, CrrPerFim and DisPerFim all equal 99999 are kept.
	        // Changing this value in only one of the two methods would make their results
	        // inconsistent.
	        sql.append("and C.OpcPerFim = 99999 ");
	        sql.append("and C.CrrPerFim = 99999 AND D.DisPerFim = 99999 ");
	        sql.append("and oi.OInCodigo = :paramIdDepartamento ");
	        sql.append(" order by nome ");

	        // The request values are bound as named parameters rather than concatenated, so they
	        // never become part of the SQL text.
	        retorno = getEntityManager()
	                .createNativeQuery(sql.toString(), DisciplinaOfertadaVO.class)
	                .setParameter("paramIdPeriodo", idPeriodo)
	                .setParameter("paramIdDepartamento", idDepartamento)
	                .getResultList();

	        return retorno;
		}
		
		/**
		 * Works like listarDisciplinasObrigatoriasPorDepartamento but filters on CrrModalidade
		 * 'OPT'. Inputs, other filters, ordering and empty-result behaviour are otherwise the
		 * same.
		 */
		public List<DisciplinaOfertadaVO> listarDisciplinasOptativasPorDepartamento(IEmsRequest request) {
			
			int idDepartamento = (int) request.getProperty("idDepartamento");
			int idPeriodo = (int) request.getProperty("idPeriodo");
			
		    List<DisciplinaOfertadaVO> retorno = new ArrayList<DisciplinaOfertadaVO>();
		
	        StringBuilder sql = new StringBuilder("select distinct ");
	        sql.append("D.OfeIdOferta AS 'id', ");
	        sql.append("OI.OInCodigoSipes AS 'cod_sipes', ");
	        sql.append("D.DisDisciplina AS 'cod_disc', ");
	        sql.append("D.DisDenominacao AS 'nome', ");
	        sql.append("D.Ofeturma AS 'turma', ");
	        sql.append("D.Nome AS 'professor',  "); 
	        sql.append("D.OfeVagasOcup AS 'vagas_ocup' ");
	        sql.append("FROM BDSiac.dbo.vw_CurriculoOpcao AS C ");
	        sql.append("INNER JOIN BDSiac.dbo.vw_OfertaProfessor AS D  ON C.CrrDisciplina = D.DisDisciplina ");
	        sql.append("INNER JOIN BDTabelaApoio..TB_OrgaoInterno AS oi on (d.DisDepto = oi.OInCodigoSipes) ");
	        // This modality literal is the only difference from the query in the method above.
	        sql.append("WHERE CrrModalidade = 'OPT' ");
	        sql.append("AND D.OfePerRef = :paramIdPeriodo ");
	        sql.append("and C.OpcPerFim = 99999 ");
	        sql.append("and C.CrrPerFim = 99999 AND D.DisPerFim = 99999 ");
	        sql.append("and oi.OInCodigo = :paramIdDepartamento ");
	        sql.append(" order by nome ");

	        retorno = getEntityManager()
	                .createNativeQuery(sql.toString(), DisciplinaOfertadaVO.class)
	                .setParameter("paramIdPeriodo", idPeriodo)
	                .setParameter("paramIdDepartamento", idDepartamento)
	                .getResultList();

	        return retorno;
		}

}
