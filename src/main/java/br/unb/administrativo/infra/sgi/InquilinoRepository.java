/*
 * Repository for Transparencia that also runs two native SQL queries against the SGI database to
 * find tenants with contracts not marked rescinded, matched by one cpfcnpj value. Both queries
 * join contracts, entries, parameters and tenant records, bind the same value to the CPF and CGC
 * columns, and pass the raw rows with a list of column aliases to a utility that builds GenericoVO
 * objects. The second query keeps only entries whose due date has passed and that have no payment
 * date.
 */
package br.unb.administrativo.infra.sgi;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.sgi.Transparencia;
import br.unb.util.GenericoVO;
import br.unb.util.UtilApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class InquilinoRepository extends EmsRepository<Transparencia> {

	/**
	 * Injected from the service_context persistence unit; getEntityManager returns it, so both
	 * native queries below run through this unit.
	 */
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;
	
    @Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<Transparencia> getClassOfModel() {
		return Transparencia.class;
	}
    
    /**
     * DISTINCT is needed because the join with Lançamentos yields one row per entry of a contract;
     * it collapses these into one row per tenant and contract pair, so a tenant with two active
     * contracts gives two rows.
     */
    public List<GenericoVO> getObjInquilino( final String cpfcnpj )
    {
        // The same input is bound to both parameters, so a row matches whether the value is stored
        // in the CPF column or in the CGC column.
        final String cpf = cpfcnpj;
        final String cgc = cpfcnpj;
        final StringBuilder sql = new StringBuilder("SELECT DISTINCT ioc.Inquilino, con.Contrato, ioc.CGC, ioc.CPF, ioc.Nome ")
                                            .append("FROM [SGI].[dbo].[Contratos] AS con INNER JOIN ")
                                            .append("[SGI].[dbo].[Lançamentos] AS lan ON con.Contrato = lan.Contrato INNER JOIN ")
                                            .append("[SGI].[dbo].[Parâmetros] AS par ON lan.Parâmetro = par.Parâmetro INNER JOIN ")
                                            .append("[SGI].[dbo].[InquilinosOcupantes] AS ioc ON con.Inquilino = ioc.Inquilino ")
                                            .append("WHERE (con.Rescindido = 'N') and ")
                                            .append("(ioc.CPF = :pCPF or ioc.CGC = :pCGC)" );
        
        final List<?> listObj = this.getEntityManager().createNativeQuery(sql.toString())
                                                .setParameter("pCPF", cpf)
                                                .setParameter("pCGC", cgc).getResultList();
        // Aliases follow the SELECT column order, with ioc.Inquilino exposed as IdInquilino;
        // adding or reordering a selected column needs the same change here.
        final List<String> colunasAlias = new ArrayList<>();
        colunasAlias.addAll(Arrays.asList(new String[] { "IdInquilino", "Contrato", "CGC", "CPF", "Nome"}));
        
        return UtilApplication.getInstance().getImplementarSDK().retornaObjGenerico(colunasAlias, listObj);
    }
    
    /**
     * getdate() compares against the database server's current date-time, and an entry due at that
     * exact instant is not counted as overdue.
     */
    public List<GenericoVO> getObjInquilinoDividas( final String cpfcnpj )
    {
        final String cpf = cpfcnpj;
        final String cgc = cpfcnpj;
        // The three entry dates vary per entry, so DISTINCT here yields one row per overdue unpaid
        // entry rather than one per contract.
        final StringBuilder sql = new StringBuilder("SELECT DISTINCT ioc.Inquilino, con.Contrato, lan.[Data de Vencimento], lan.[Data de Pagamento], lan.[Data da Baixa], ioc.CGC, ioc.CPF, ioc.Nome ")
                                            .append("FROM [SGI].[dbo].[Contratos] AS con INNER JOIN ")
                                            .append("[SGI].[dbo].[Lançamentos] AS lan ON con.Contrato = lan.Contrato INNER JOIN ")
                                            .append("[SGI].[dbo].[Parâmetros] AS par ON lan.Parâmetro = par.Parâmetro INNER JOIN ")
                                            .append("[SGI].[dbo].[InquilinosOcupantes] AS ioc ON con.Inquilino = ioc.Inquilino ")
                                            .append("WHERE (con.Rescindido = 'N') and ")
                                            .append("(ioc.CPF = :pCPF or ioc.CGC = :pCGC) and ")
                                            .append("lan.[Data de Vencimento] < getdate() and ")
                                            .append("lan.[Data de Pagamento] IS NULL");
        
        final List<?> listObj = this.getEntityManager().createNativeQuery(sql.toString())
                                                .setParameter("pCPF", cpf)
                                                .setParameter("pCGC", cgc).getResultList();
        final List<String> colunasAlias = new ArrayList<>();
        // Eight aliases for the eight selected columns in order; the date aliases keep the column
        // names with their spaces.
        colunasAlias.addAll(Arrays.asList(new String[] { "IdInquilino", "Contrato", "Data de Vencimento", "Data de Pagamento", "Data da Baixa", "CGC", "CPF", "Nome"}));
        return UtilApplication.getInstance().getImplementarSDK().retornaObjGenerico(colunasAlias, listObj);
    }
}
