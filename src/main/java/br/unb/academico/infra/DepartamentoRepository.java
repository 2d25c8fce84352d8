/*
 * Reads DepartamentoVO rows with native SQL that joins Disciplina to TB_OrgaoInterno on DisDepto =
 * OInCodigoSipes, keeping only TB_OrgaoInterno rows whose OInDataFim is null. Both queries select
 * the same three aliased columns, which JPA maps onto DepartamentoVO. DISTINCT collapses the
 * repeated rows that appear when many Disciplina rows join to the same TB_OrgaoInterno row.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.vo.DepartamentoVO;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class DepartamentoRepository  extends EmsRepository<DepartamentoVO>{

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;
	
	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<DepartamentoVO> getClassOfModel() {
		return DepartamentoVO.class;
	}
	
	/**
	 * Uses a positional ? parameter bound at index 1. getSingleResult throws NoResultException
	 * when no matching row has that OInCodigo, and NonUniqueResultException if the join yields
	 * more than one distinct row for it.
	 */
	public DepartamentoVO finddById(int id) {
		
		    DepartamentoVO retorno = new DepartamentoVO();
		
	        StringBuilder sql = new StringBuilder(" select distinct ");
	        sql.append(" oi.OInCodigo as 'id', ");
	        sql.append(" oi.OInSigla as 'sigla', ");
	        sql.append(" oi.OInDenominacao as 'nome' ");
	        sql.append(" from BDSiac..Disciplina d  ");
	        sql.append(" inner join BDTabelaApoio..TB_OrgaoInterno oi on (d.DisDepto = oi.OInCodigoSipes) ");
	        sql.append(" where oi.OInDataFim is null and oi.OInCodigo = ?");

	        retorno = (DepartamentoVO) getEntityManager()
	                .createNativeQuery(sql.toString(), DepartamentoVO.class)
	                .setParameter(1, id)
	                .getSingleResult();

	        return retorno;
	}
	
	/**
	 * Runs the same join and filter as finddById but without the id condition, sorted by the id
	 * alias. It returns an empty list when nothing matches.
	 */
	public List<DepartamentoVO> listarDepartamentos() {
		
	    List<DepartamentoVO> retorno = new ArrayList<DepartamentoVO>();
	
        StringBuilder sql = new StringBuilder(" select distinct ");
        sql.append(" oi.OInCodigo as 'id', ");
        sql.append(" oi.OInSigla as 'sigla', ");
        sql.append(" oi.OInDenominacao as 'nome' ");
        sql.append(" from BDSiac..Disciplina d  ");
        sql.append(" inner join BDTabelaApoio..TB_OrgaoInterno oi on (d.DisDepto = oi.OInCodigoSipes) ");
        sql.append(" where oi.OInDataFim is null order by id ");

        retorno = getEntityManager()
                .createNativeQuery(sql.toString(), DepartamentoVO.class)
                .getResultList();

        return retorno;
	}
	
}
