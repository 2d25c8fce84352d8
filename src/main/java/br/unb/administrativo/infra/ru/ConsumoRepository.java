/*
 * Looks up registration-related rows and computes credit totals, mostly through queries registered
 * in createCachedNamedQueries under the key constants below and run with getNamedQuery. Each
 * public lookup reads its inputs from a string-keyed map, binds them to its query and shapes the
 * result. List lookups return null instead of an empty list. Most methods print and swallow
 * exceptions, so callers test for null or false rather than catch. The two date-filtered queries
 * send midnight of a given day as text built by dateToString.
 */
package br.unb.administrativo.infra.ru;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.ru.AlunoSisRU;
import br.unb.administrativo.model.ru.Consumo;
import br.unb.administrativo.model.ru.Funcionario;
import br.unb.administrativo.model.ru.Grupo;
import br.unb.administrativo.model.ru.GrupoSae;
import br.unb.administrativo.model.ru.Refeicao;
import br.unb.administrativo.model.ru.TotalCreditosVo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class ConsumoRepository extends EmsRepository<Consumo> {
	
	/**
	 * Each constant is the key that pairs a query text registered in createCachedNamedQueries with
	 * the method that runs it, so a key must be registered before its method is used.
	 */
	private static String SQL_BUSCAR_POR_MATRICULA_GRUPO_VIGENTE_ALUNO = "ConsumoRepository.SQL_BuscarPorMatriculaGrupoVigenteAluno";
	private static String SQL_RECUPERAR_CONSUMO_REFEICAO = "ConsumoRepository.SQL_RecuperarConsumoRefeicao";
	private static String SQL_RECUPERAR_CREDITOS = "ConsumoRepository.SQL_RecuperarCreditos";
	private static String SQL_BUSCAR_POR_MATRICULA_FUNCIONARIO = "ConsumoRepository.SQL_BuscarPorMatriculaFuncionario";
	private static String SQL_BUSCAR_POR_DESCRICAO = "ConsumoRepository.SQL_BuscarPorDescricao";
	private static String SQL_BUSCAR_POR_MATRICULA_ALUNO = "ConsumoRepository.SQL_BuscarPorMatriculaAluno";
	private static String SQL_BUSCAR_POR_MATRICULA_ALUNO_VIA = "ConsumoRepository.SQL_BuscarPorMatriculaAlunoVia";
	private static String SQL_EXISTE_MAT_VICULADA_PARA_REFEICAO = "ConsumoRepository.SQL_ExisteMatViculadaParaRefeicao";
	private static String SQL_BUSCAR_DATA_HORA_SERVIDOR_BANCO = "ConsumoRepository.SQL_BuscarDataHoraServidorBanco";
	
	/**
	 * Container-injected EntityManager for the service_context persistence unit, exposed through
	 * getEntityManager.
	 */
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<Consumo> getClassOfModel() {
		return Consumo.class;
	}

    @Override
    protected void createCachedNamedQueries() {
    	createNamedQuery(SQL_BUSCAR_POR_MATRICULA_GRUPO_VIGENTE_ALUNO, "SELECT this FROM GrupoSae this WHERE this.matricula = :pMatricula");
    	createNamedQuery(SQL_RECUPERAR_CONSUMO_REFEICAO, "SELECT this FROM Consumo this WHERE 0 = 0 AND this.refeicao.codigo = :pCodigo AND this.matricula = :pMatricula AND this.dataHora >= CONVERT(datetime, :pData, 120)");
    	// Each subquery yields NULL rather than zero when no rows match, which recuperarCreditos
    	// maps to 0.0. Sales and reversals weight quantity by group value, while consumption adds
    	// one group value per row.
    	createNativeNamedQuery(SQL_RECUPERAR_CREDITOS, " SELECT" +
				               " (SELECT SUM(VenQuantidade * GrpValor) AS ValorVenda FROM BDSisRU.dbo.TB_Venda INNER JOIN BDSisRU.dbo.TB_Grupo ON VenCodigoGrupo = GrpCodigo WHERE VenMatricula = :pMatricula AND VenTipoTransacao = 'V' AND VenTipoUsuario = :pTipoUsuario ) AS ValorVendido," +
				               " (SELECT SUM(VenQuantidade * GrpValor) AS ValorEstornado FROM BDSisRU.dbo.TB_Venda INNER JOIN TB_Grupo ON VenCodigoGrupo = GrpCodigo WHERE VenMatricula = :pMatricula AND VenTipoTransacao = 'E' AND VenTipoUsuario = :pTipoUsuario ) AS ValorEstornado," +
				               "(  SELECT SUM (GrpValor) as ValorConsumo FROM BDSisRU.dbo.TB_Consumo  INNER JOIN TB_Grupo ON ConCodigoGrupo = GrpCodigo  WHERE ConMatricula = :pMatricula AND ConTipoUsuario = :pTipoUsuario) AS ValorConsumido", null);
    	createNamedQuery(SQL_BUSCAR_POR_MATRICULA_FUNCIONARIO, "SELECT this FROM Funcionario this WHERE this.matricula = :pMatricula");
    	createNamedQuery(SQL_BUSCAR_POR_DESCRICAO, "SELECT this FROM Grupo this WHERE 0 = 0 AND this.descricao = :pDescricao AND this.dataFim IS NULL");
    	// Both student queries return columns in a fixed order (aluMatricula, matricula, nome,
    	// cota, via, pecg, codigoPessoa) that the buscarPor methods read by index 0 to 6, so
    	// reordering the select list breaks those casts.
    	createNativeNamedQuery(SQL_BUSCAR_POR_MATRICULA_ALUNO_VIA,"SELECT AluMatricula as aluMatricula, matricula, AluNome as nome, AluCota as cota, IdeSeq as via, pecg, CodigoPessoa as codigoPessoa FROM BDSisRU.dbo.VW_SIGRAAtivos WHERE (Matricula = :pMatricula OR AluMatricula = :pAluMatricula) AND IdeSeq = :pVia", null);
    	createNativeNamedQuery(SQL_BUSCAR_POR_MATRICULA_ALUNO,"SELECT AluMatricula as aluMatricula, matricula, AluNome as nome, AluCota as cota, IdeSeq as via, pecg, CodigoPessoa as codigoPessoa FROM BDSisRU.dbo.VW_SIGRAAtivos WHERE Matricula = :pMatricula OR AluMatricula = :pAluMatricula", null);
    	createNativeNamedQuery(SQL_EXISTE_MAT_VICULADA_PARA_REFEICAO, "SELECT TB_MatriculaVinculada.MViCodigo, TB_MatriculaVinculada.MViConCodigo, TB_MatriculaVinculada.MViVenCodigo, TB_MatriculaVinculada.MViMatriculaVinculada FROM BDSisRU.dbo.TB_Consumo INNER JOIN BDSisRU.dbo.TB_MatriculaVinculada ON TB_Consumo.ConCodigo = TB_MatriculaVinculada.MViConCodigo WHERE (TB_MatriculaVinculada.MViMatriculaVinculada = :pConMatricula) AND (TB_Consumo.ConCodigoRefeicao = :pConCodigoRefeicao) AND (TB_Consumo.ConDataHora > CONVERT(datetime, :pInstance, 120))", null);
    	createNativeNamedQuery(SQL_BUSCAR_DATA_HORA_SERVIDOR_BANCO, "SELECT GETDATE() AS CurrentDateTime", null);
    }
    	


	/**
	 * Requires an Integer under "id". The cast unboxes it, so a missing key throws
	 * NullPointerException, and this method has no catch.
	 */
	public List<GrupoSae> buscarPorMatriculaGrupoVigenteAluno(Map<String, Object> objInfra){
		int matriculaInteiro = (int)objInfra.get("id");
		List<GrupoSae> retorno = getNamedQuery(SQL_BUSCAR_POR_MATRICULA_GRUPO_VIGENTE_ALUNO).setParameter("pMatricula", matriculaInteiro).getResultList();
		if(retorno != null && retorno.size() > 0){
			return retorno;
		}else{
			return null;
		}
	}
	
	/**
	 * Finds this registration's consumptions of the given meal from midnight of the calendar's
	 * day. A missing refeicao or instance throws inside the try and also ends in null.
	 */
	public List<Consumo> recuperarConsumoRefeicao(Map<String, Object> objInfra){
		String matricula = (String)objInfra.get("matricula");
		Refeicao refeicao = (Refeicao)objInfra.get("refeicao");
		Calendar instance = (Calendar)objInfra.get("instance");
		try{
			// Only the yyyy-MM-dd part of instance is kept and " 00:00:00" appended, matching the
			// yyyy-mm-dd hh:mi:ss text that CONVERT style 120 parses.
			List<Consumo> retorno = getNamedQuery(SQL_RECUPERAR_CONSUMO_REFEICAO).setParameter("pCodigo", refeicao.getCodigo()).setParameter("pMatricula", matricula).setParameter("pData", dateToString(instance.getTime(),"yyyy-MM-dd") + " 00:00:00").getResultList();
			if(retorno != null && retorno.size() > 0){
				return retorno;
			}else{
				return null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	 /**
	  * Builds a new SimpleDateFormat on each call, so no formatter instance is shared.
	  */
	 private String dateToString(java.util.Date data, String pattern) {
	        return dateToString(data, new SimpleDateFormat(pattern));
	    }

	    /**
	     * Returns null when format throws, for example on a null date.
	     */
	    private String dateToString(java.util.Date data, SimpleDateFormat sdf) {
	        try {
	            return sdf.format(data);
	        } catch (Exception ex) {
	            return null;
	        }
	    }
	
		/**
		 * Unlike most lookups here, query failures propagate to the caller.
		 */
		public TotalCreditosVo recuperarCreditos(Map<String, Object> objInfra){
			String matricula = (String)objInfra.get("matricula");
			// The map value must be a Character. The cast unboxes it, so a String value throws
			// ClassCastException.
			char tipoUsuario = (char) objInfra.get("tipoUsuario");
			TotalCreditosVo vo = new TotalCreditosVo();
			Object[] retorno = (Object[]) getNamedQuery(SQL_RECUPERAR_CREDITOS)
					.setParameter("pMatricula", matricula)
					.setParameter("pTipoUsuario", tipoUsuario)
					.getSingleResult();
			
			// A NULL sum from a subquery with no matching rows becomes 0.0 instead of failing the
			// cast.
			vo.setValorVendido(retorno[0] != null ? ((BigDecimal)retorno[0]).doubleValue() : 0.0);
			vo.setValorEstornado(retorno[1] != null ? ((BigDecimal)retorno[1]).doubleValue() : 0.0);
			vo.setValorConsumido(retorno[2] != null ? ((BigDecimal)retorno[2]).doubleValue() : 0.0);
			// The balance is not clamped, so it can go negative. For example, sold 50.0, consumed
			// 15.0 and reversed 10.0 give 25.0, while consumed 45.0 gives -5.0.
			vo.setTotalCreditos(vo.getValorVendido()-(vo.getValorConsumido()+vo.getValorEstornado()));
			return vo;
		}
	
    /**
     * matricula arrives as a String but is bound as an int. A null or non-numeric value makes
     * parseInt throw, which is caught and yields null.
     */
    public List<Funcionario> buscarPorMatriculaFuncionario(Map<String, Object> objInfra) {
        String matricula = (String) objInfra.get("matricula");
        try {
	            List<Funcionario> retorno = getNamedQuery(SQL_BUSCAR_POR_MATRICULA_FUNCIONARIO).setParameter("pMatricula", Integer.parseInt(matricula)).getResultList();
	            if (retorno != null && retorno.size() > 0) {
	                return retorno;
	            } else {
	                return null;
	            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Only groups with a null dataFim and exactly this description match.
     */
    public List<Grupo> buscarPorDescricao(Map<String, Object> objInfra){
		String descricao = (String)objInfra.get("descricao");
		try{
			List<Grupo> retorno = getNamedQuery(SQL_BUSCAR_POR_DESCRICAO).setParameter("pDescricao", descricao).getResultList();
			if(retorno != null && retorno.size() > 0){
				return retorno;
			}else{
				return null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * matricula and aluMatricula are bound uncast, so either can match, and via must equal IdeSeq.
     * getSingleResult throws on zero or several rows; that is caught, so both cases return null.
     */
    public AlunoSisRU buscarPorAluMatriculaVia(Map<String, Object> objInfra) {
        Object matricula = objInfra.get("matricula");
        Object aluMatricula = objInfra.get("aluMatricula");
        String via = (String) objInfra.get("via");
        try {
            Object[] retorno = (Object[]) getNamedQuery(SQL_BUSCAR_POR_MATRICULA_ALUNO_VIA).setParameter("pMatricula", matricula).setParameter("pAluMatricula", aluMatricula).setParameter("pVia", via).getSingleResult();
            AlunoSisRU aluno = new AlunoSisRU();
            aluno.setAluMatricula(String.valueOf((Integer) retorno[0]));
            aluno.setMatricula((String) retorno[1]);
            aluno.setNome((String) retorno[2]);
            aluno.setCota(retorno[3] != null ? ((String) retorno[3]).trim() : null);
            aluno.setVia(String.valueOf(retorno[4]));
            aluno.setPecg((String) retorno[5]);
            aluno.setCodigoPessoa((Integer) retorno[6]);
            return aluno;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }    
    
    public AlunoSisRU buscarPorAluMatricula(Map<String, Object> objInfra) {
        String aluMatricula = (String) objInfra.get("aluMatricula");
        try {
            // Binds 0 to pMatricula so the OR matches through AluMatricula, unless some row has
            // Matricula equal to 0. A non-numeric aluMatricula fails in parseInt and returns null.
            Object[] retorno = (Object[]) getNamedQuery(SQL_BUSCAR_POR_MATRICULA_ALUNO).setParameter("pMatricula", 0).setParameter("pAluMatricula", Integer.parseInt(aluMatricula)).getSingleResult();
            AlunoSisRU aluno = new AlunoSisRU();
            aluno.setAluMatricula(String.valueOf((Integer) retorno[0]));
            // Replaces the value just read from the row with the caller's string.
            aluno.setAluMatricula(aluMatricula);
            aluno.setMatricula((String) retorno[1]);
            aluno.setNome((String) retorno[2]);
            aluno.setCota(retorno[3] != null ? ((String) retorno[3]).trim() : null);
            aluno.setVia(String.valueOf(retorno[4]));
            aluno.setPecg((String) retorno[5]);
            aluno.setCodigoPessoa((Integer) retorno[6]);
            return aluno;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }    
    
    public AlunoSisRU buscarPorMatricula(Map<String, Object> objInfra) {
        String matricula = (String) objInfra.get("matricula");
        try {
            // Mirrors buscarPorAluMatricula: 0 goes to pAluMatricula, and the returned matricula
            // is the caller's string rather than retorno[1].
            Object[] retorno = (Object[]) getNamedQuery(SQL_BUSCAR_POR_MATRICULA_ALUNO).setParameter("pMatricula", matricula).setParameter("pAluMatricula", 0).getSingleResult();
            AlunoSisRU aluno = new AlunoSisRU();
            aluno.setAluMatricula(String.valueOf((Integer) retorno[0]));
            aluno.setMatricula(matricula);
            aluno.setNome((String) retorno[2]);
            aluno.setCota(retorno[3] != null ? ((String) retorno[3]).trim() : null);
            aluno.setVia(String.valueOf(retorno[4]));
            aluno.setPecg((String) retorno[5]);
            aluno.setCodigoPessoa((Integer) retorno[6]);
            return aluno;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }    
    
    /**
     * Returns true when at least one linked-registration row is found. An empty result and any
     * exception both give false, so a database failure reads as "not linked".
     */
    public boolean existeMatViculadaParaRefeicao(Map<String, Object> objInfra) {
        String conMatricula = (String) objInfra.get("conMatricula");
        Integer  conCodigoRefeicao = (Integer) objInfra.get("conCodigoRefeicao");
        Calendar instance = (Calendar) objInfra.get("instance");
        try {
            // The cutoff is midnight of instance's day, built as in recuperarConsumoRefeicao. This
            // query uses a strict >, so a consumption stamped exactly at midnight is excluded,
            // unlike the >= there.
            List<?> retorno = getNamedQuery(SQL_EXISTE_MAT_VICULADA_PARA_REFEICAO).setParameter("pConMatricula", conMatricula).setParameter("pConCodigoRefeicao", conCodigoRefeicao).setParameter("pInstance", dateToString(instance.getTime(),"yyyy-MM-dd") + " 00:00:00").getResultList();
            if (retorno == null || retorno.size() <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }     
    
    /**
     * Returns the database server's clock rather than the JVM's; a query failure propagates.
     */
    public Date buscarDataHoraServidorBanco() {
        // consulta nativa de uma única coluna pode devolver o valor escalar em vez de um array
        Object retorno = getNamedQuery(SQL_BUSCAR_DATA_HORA_SERVIDOR_BANCO).getSingleResult();
        return (Date) (retorno instanceof Object[] ? ((Object[]) retorno)[0] : retorno);
    }     
    
		
}
