/*
 * Lists offered classes (discipline, class, teacher, occupied seats, department code) with native
 * SQL over the academic views, one method for elective and one for mandatory curriculum modality.
 * Both methods build the same statement except for the CrrModalidade literal and run it on the
 * service_context EntityManager, which maps each row onto DisciplinaOfertadaVO.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.vo.DisciplinaOfertadaVO;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class DisciplinaOfertadaRepository extends EmsRepository<DisciplinaOfertadaVO>{

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;
	
	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<DisciplinaOfertadaVO> getClassOfModel() {
		return DisciplinaOfertadaVO.class;
	}
	
	//TODO: O parâmetro do periodo deve ser implementado
	public List<DisciplinaOfertadaVO> listarDisciplinasOptativas() {
	
        List<DisciplinaOfertadaVO> retorno = new ArrayList<DisciplinaOfertadaVO>();
        // DISTINCT merges identical rows that the join with vw_CurriculoOpcao yields when one
        // offering matches several curriculum rows; the quoted aliases are the column names used
        // to map each row to DisciplinaOfertadaVO, so renaming one breaks that mapping.
        StringBuilder sql = new StringBuilder(" SELECT DISTINCT ");
        sql.append(" D.OfeIdOferta AS 'id', ");
        sql.append(" OI.OInCodigoSipes AS 'cod_sipes', ");
        sql.append(" D.DisDisciplina AS 'cod_disc', ");
        sql.append(" D.DisDenominacao AS 'nome', ");
        sql.append(" D.Ofeturma AS 'turma', ");
        sql.append(" D.Nome AS 'professor',  "); 
        sql.append(" D.OfeVagasOcup AS 'vagas_ocup' ");
        sql.append(" FROM BDSiac.dbo.vw_CurriculoOpcao AS C ");
        sql.append(" INNER JOIN BDSiac.dbo.vw_OfertaProfessor AS D ON C.CrrDisciplina = D.DisDisciplina ");
        // The '..' database-qualified name and the single-quoted aliases are SQL Server syntax, so
        // this statement only runs on that database.
        sql.append(" INNER JOIN BDTabelaApoio..TB_OrgaoInterno AS OI on (D.DisDepto = OI.OInCodigoSipes) ");
        sql.append(" WHERE CrrModalidade = 'OPT' ");
        // The reference period is the fixed literal 20171, so every call returns the same period
        // whatever the date.
        sql.append(" AND D.OfePerRef = 20171 ");
        sql.append(" AND C.OpcPerFim = 99999 ");
        sql.append(" AND C.CrrPerFim = 99999 AND D.DisPerFim = 99999  ");
        sql.append(" ORDER BY nome ");

        // Rows come back sorted by the nome alias, and no match gives an empty list.
        retorno = getEntityManager()
                .createNativeQuery(sql.toString(), DisciplinaOfertadaVO.class)
                .getResultList();

        return retorno;
	}
	
	//TODO: O parâmetro do periodo deve ser implementado
	public List<DisciplinaOfertadaVO> listarDisciplinasObrigatorias() {
		
	    List<DisciplinaOfertadaVO> retorno = new ArrayList<DisciplinaOfertadaVO>();
	
        StringBuilder sql = new StringBuilder(" select distinct ");
        sql.append(" D.OfeIdOferta AS 'id', ");
        sql.append(" OI.OInCodigoSipes AS 'cod_sipes', ");
        sql.append(" D.DisDisciplina AS 'cod_disc', ");
        sql.append(" D.DisDenominacao AS 'nome', ");
        sql.append(" D.Ofeturma AS 'turma', ");
        sql.append(" D.Nome AS 'professor',  "); 
        sql.append(" D.OfeVagasOcup AS 'vagas_ocup' ");
        sql.append(" FROM BDSiac.dbo.vw_CurriculoOpcao AS C ");
        sql.append(" INNER JOIN BDSiac.dbo.vw_OfertaProfessor AS D  ON C.CrrDisciplina = D.DisDisciplina ");
        sql.append(" INNER JOIN BDTabelaApoio..TB_OrgaoInterno AS oi on (d.DisDepto = oi.OInCodigoSipes) ");
        // Only this modality literal differs from the elective query, so changes to columns or
        // filters have to be made in both statements.
        sql.append(" WHERE CrrModalidade = 'OBR' ");
        sql.append(" AND D.OfePerRef = 20171 ");
        sql.append(" and C.OpcPerFim = 99999 ");
        sql.append(" and C.CrrPerFim = 99999 AND D.DisPerFim = 99999 ");
        sql.append(" order by nome ");

        retorno = getEntityManager()
                .createNativeQuery(sql.toString(), DisciplinaOfertadaVO.class)
                .getResultList();

        return retorno;
	}


}
