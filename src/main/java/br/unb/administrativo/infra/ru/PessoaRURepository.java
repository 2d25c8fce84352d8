/*
 * Resolves a numeric id to a student or staff member and that person's balance, using fixed native
 * SQL Server queries with nolock hints. verificaPessoa tries the student view first and the staff
 * view only when the student lookup yields the not-found id 0. getSaldo then filters sales and
 * consumptions by the resolved id and its user-type code. getPessoa chains the two and turns a
 * miss into EmsNotFoundException.
 */
package br.unb.administrativo.infra.ru;

import br.erlangms.EmsNotFoundException;
import br.erlangms.EmsRepository;
import br.unb.administrativo.model.ru.PessoaRU;
import br.unb.administrativo.model.ru.PessoaSisRU;
import br.unb.administrativo.model.ru.Saldo;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class PessoaRURepository extends EmsRepository<PessoaSisRU> {

	/**
	 * User-type codes stored in PessoaRU and later bound by getSaldo against VenTipoUsuario and
	 * ConTipoUsuario.
	 */
	public static final Character ALUNO = 'A';
	public static final Character SERVIDOR = 'F';
	
	/**
	 * Sentinel id meaning no person was found. Comparisons use intValue(), so they rely on
	 * unboxing rather than Integer identity.
	 */
	public static final Integer USUARIO_NAO_ENCONTRADO = 0;

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<PessoaSisRU> getClassOfModel() {
		return PessoaSisRU.class;
	}

    /**
     * Retornando a pessoa
     * 
     * querys NATIVAS FIXHAS
     */
	public PessoaRU buscaAluno(Integer id) {
		// A found row with a NULL AluMatricula also yields id 0, so verificaPessoa then tries the
		// staff view. Only NoResultException is caught, so several matching rows throw to the
		// caller.
		PessoaRU pessoa = new PessoaRU();
		try {
			StringBuilder sql = new StringBuilder(" SELECT AluMatricula, AluNome from BDSisRU.dbo.VW_SIGRAAtivos with (nolock) WHERE AluMatricula = ? ");
			Query query = this.getEntityManager().createNativeQuery(sql.toString()).setParameter(1, id);
			Object[] retorno = (Object[]) query.getSingleResult();

			Integer matricula = retorno[0] != null ? (Integer) retorno[0] : USUARIO_NAO_ENCONTRADO;
			String nome = retorno[1] != null ? (String) retorno[1] : "";

			pessoa.setTipoUsuario(ALUNO);
			pessoa.setNome(nome);
			pessoa.setId(matricula);

			return pessoa;

		} catch (NoResultException exception) {
			pessoa.setId(USUARIO_NAO_ENCONTRADO);
			return pessoa;
		}
	}
	
    /**
     * Retornando a pessoa
     * 
     * querys NATIVAS FIXHAS
     */
	public PessoaRU buscaServidor(Integer id) {
		// Searches by PesCodigoPessoa but stores MatSipes as the id, so the returned id can differ
		// from the argument, and getSaldo filters by MatSipes. When no row is found, only the id
		// is set, to 0.
		PessoaRU pessoa = new PessoaRU();
		try {
			StringBuilder sql = new StringBuilder(" SELECT MatSipes, Nome from BDSisRU.dbo.VW_SIPESDados with (nolock) WHERE PesCodigoPessoa = ? ");
			Query query = this.getEntityManager().createNativeQuery(sql.toString()).setParameter(1, id);
			Object[] retorno = (Object[]) query.getSingleResult();
			Integer matricula = retorno[0] != null ? (Integer) retorno[0] : USUARIO_NAO_ENCONTRADO;
			String nome = retorno[1] != null ? (String) retorno[1] : "";
			pessoa.setTipoUsuario(SERVIDOR);
			pessoa.setNome(nome);
			pessoa.setId(matricula);
			return pessoa;
		} catch (NoResultException exception) {
			pessoa.setId(USUARIO_NAO_ENCONTRADO);
			return pessoa;
		}
	}	
	
	/**
	 * A student match wins even if the same id also exists as staff. When neither view matches,
	 * the result carries id 0.
	 */
	public PessoaRU verificaPessoa(Integer id){

		PessoaRU pessoa = buscaAluno(id);
		
		if(pessoa.getId().intValue() == USUARIO_NAO_ENCONTRADO){
			pessoa = buscaServidor(id);
		}
		
		return pessoa;
	}	
	
	/**
	 * Reads id and user type from an already resolved pessoa, so it is meant to follow
	 * verificaPessoa.
	 */
	public Saldo getSaldo(PessoaRU pessoa){
		Integer id = pessoa.getId();
		Character tipoUsuario = pessoa.getTipoUsuario();

		// The six subqueries plus the server clock come back as one row. Indexes 0-2 are the sale,
		// reversal and consumption counts, 3-5 the matching money sums, and 6 the database time.
		StringBuilder sql = new StringBuilder(" SELECT ( ");
		sql.append(" SELECT SUM(VenQuantidade) AS ValorVenda ");
		sql.append(" FROM BDSisRU.dbo.TB_Venda with (nolock) ");
		sql.append(" \tINNER JOIN BDSisRU.dbo.TB_Grupo with (nolock) ON VenCodigoGrupo = GrpCodigo ");
		sql.append(" WHERE VenMatricula = ? ");
		sql.append(" AND VenTipoTransacao = 'V' ");
		sql.append(" AND VenTipoUsuario = ? ");
		sql.append(" ) AS QtdVendido, ");
		
		sql.append(" ( ");
		sql.append(" SELECT SUM(VenQuantidade) AS ValorEstornado  ");
		sql.append(" FROM BDSisRU.dbo.TB_Venda with (nolock) ");
		sql.append(" INNER JOIN BDSisRU.dbo.TB_Grupo with (nolock) ON VenCodigoGrupo = GrpCodigo ");
		sql.append("  WHERE VenMatricula = ? ");
		sql.append("  AND VenTipoTransacao = 'E' ");
		sql.append("  AND VenTipoUsuario = ? ");
		sql.append(" ) AS QtdEstornado, ");
		
		sql.append(" (  ");
		// COUNT(*) counts each consumption as one meal and never returns NULL, while sales and
		// reversals sum VenQuantidade.
		sql.append("  SELECT COUNT(*) as ConsumoQuantidade FROM BDSisRU.dbo.TB_Consumo with (nolock)  ");
		sql.append("  INNER JOIN BDSisRU.dbo.TB_Grupo with (nolock) ON ConCodigoGrupo = GrpCodigo  ");
		sql.append("  WHERE ConMatricula = ? ");
		sql.append("  AND ConTipoUsuario = ? ");
		sql.append(" ) AS QtdConsumido, ");
		
		sql.append(" ( ");
		sql.append(" SELECT SUM(VenQuantidade * GrpValor) AS ValorVenda ");
		sql.append(" FROM BDSisRU.dbo.TB_Venda with (nolock) ");
		sql.append(" \tINNER JOIN BDSisRU.dbo.TB_Grupo with (nolock) ON VenCodigoGrupo = GrpCodigo ");
		sql.append(" WHERE VenMatricula = ? ");
		sql.append(" AND VenTipoTransacao = 'V' ");
		sql.append(" AND VenTipoUsuario = ? ");
		sql.append(" ) AS ValorVendido, ");
		
		sql.append(" ( ");
		sql.append(" SELECT SUM(VenQuantidade * GrpValor) AS ValorEstornado  ");
		sql.append(" FROM BDSisRU.dbo.TB_Venda with (nolock) ");
		sql.append(" INNER JOIN BDSisRU.dbo.TB_Grupo with (nolock) ON VenCodigoGrupo = GrpCodigo ");
		sql.append("  WHERE VenMatricula = ? ");
		sql.append("  AND VenTipoTransacao = 'E' ");
		sql.append("  AND VenTipoUsuario = ? ");
		sql.append(" ) AS ValorEstornado, ");
		
		sql.append(" (  ");
		sql.append("  SELECT SUM (GrpValor) as ValorConsumo FROM BDSisRU.dbo.TB_Consumo with (nolock)  ");
		sql.append("  INNER JOIN BDSisRU.dbo.TB_Grupo with (nolock) ON ConCodigoGrupo = GrpCodigo  ");
		sql.append("  WHERE ConMatricula = ? ");
		sql.append("  AND ConTipoUsuario = ? ");
		sql.append(" ) AS ValorConsumido, ");
		
		sql.append(" (SELECT GETDATE() AS CurrentDateTime) AS Horario; ");
		
		// Each subquery takes the pair (id, tipoUsuario) in that order, so odd positions are the
		// id and even ones the type. Adding or moving a subquery means renumbering all twelve.
		Query query = this.getEntityManager().createNativeQuery(sql.toString()).setParameter(1, id)
				.setParameter(2, tipoUsuario).setParameter(3, id).setParameter(4, tipoUsuario)
				.setParameter(5, id).setParameter(6, tipoUsuario).setParameter(7, id)
				.setParameter(8, tipoUsuario).setParameter(9, id).setParameter(10, tipoUsuario)
				.setParameter(11, id).setParameter(12, tipoUsuario);
		
		Object[] retorno = (Object[]) query.getSingleResult();
		
		// Quantidades de transações
		Integer quantidadeVendido = retorno[0] != null ? (Integer) retorno[0] : 0;
		// A NULL from an empty SUM becomes 0. The casts expect Integer for counts and BigDecimal
		// for money.
		Integer quantidadeEstornado = retorno[1] != null ? (Integer) retorno[1] : 0;
		Integer quantidadeConsumido = retorno[2] != null ? (Integer) retorno[2] : 0;
		
		// Valores
		Double valorVendido = retorno[3] != null ? ((BigDecimal) retorno[3]).doubleValue() : 0.0;
		Double valorEstornado = retorno[4] != null ? ((BigDecimal) retorno[4]).doubleValue() : 0.0;
		Double valorConsumido = retorno[5] != null ? ((BigDecimal) retorno[5]).doubleValue() : 0.0;
		
		// Falls back to the JVM clock only when the database returned no time.
		Date dataHora = retorno[6] != null ? (Date) retorno[6] : new Date();
		
	    // Both balances are clamped at zero. For example, 10 bought, 2 reversed and 5 consumed
	    // leave quantity 3, while 13 consumed gives -5, which is stored as 0.
	    Double valor = valorVendido - (valorConsumido + valorEstornado);
	    Integer quantidade = quantidadeVendido - (quantidadeConsumido + quantidadeEstornado);
	    
	    if(quantidade < 0)
	    	quantidade = 0;
	    
		if(valor < 0)
			valor = 0.0;
		
		Saldo saldo = new Saldo();
		saldo.setQuantidade(quantidade);
		saldo.setValor(valor);
		saldo.setDataHora(dataHora);
		
		return saldo;
	}
	
	/**
	 * Throws EmsNotFoundException with the id in its message when neither view matches. Otherwise
	 * it attaches the balance and returns the same object.
	 */
	public PessoaRU getPessoa(Integer id){
		PessoaRU pessoa = verificaPessoa(id);
		
		if(pessoa.getId().intValue() != USUARIO_NAO_ENCONTRADO){
			Saldo saldo = getSaldo(pessoa);
			pessoa.setSaldo(saldo);
			return pessoa;
		}
		throw new EmsNotFoundException("Matrícula não encontrada: " + id.toString());
	}

}
