/*
 * Gives the Avaliador entity a repository bound to the service_context persistence unit and adds
 * one native query that finds where a person currently works. getLotacao joins functional data,
 * the latest contract and the latest lotação record per registration, the active internal unit and
 * the person table. It then maps each raw row to a GenericoVO by column alias and returns the
 * first one, raising a validation error when nothing matches.
 */
package br.unb.academico.infra.sipic;

import br.erlangms.EmsRepository;
import br.erlangms.EmsValidationException;
import br.unb.academico.model.sipic.Avaliador;
import br.unb.util.GenericoVO;
import br.unb.util.UtilApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AvaliadorRepository extends EmsRepository<Avaliador> {

    /**
     * Filled by the container for the service_context unit; getEntityManager hands it to the
     * EmsRepository base, so inherited operations and getLotacao use the same context.
     */
    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public Class<Avaliador> getClassOfModel() {
        return Avaliador.class;
    }

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    public GenericoVO getLotacao(Integer codigoPessoa) {

        // Each correlated subquery keeps only the row with the greatest end date for that
        // MatSipes. A person with contracts ending in two different years therefore contributes
        // only the later one, and the WHERE clause then requires that contract to end after the
        // current date.
        StringBuilder sql = new StringBuilder("SELECT DISTINCT df.PesCodigoPessoa AS 'pesCodigoPessoa', oi.OInCodigo AS 'oInCodigo', oi.OInDenominacao AS 'lotacao'")
                .append("FROM [Sipes].[dbo].[DadosFuncionais] AS df ")
                .append("INNER JOIN [Sipes].[dbo].Contratos ct ON (ct.MatSipes = df.MatSipes) AND ct.DtDesliga = (Select max(c2.DtDesliga) from [Sipes].[dbo].Contratos c2 where c2.matsipes = ct.matsipes) ")
                .append("INNER JOIN [Sipes].[dbo].Lotacao lt ON (df.MatSipes = lt.MatSipes AND lt.dttermino = (Select max(a.dttermino) from [Sipes].[dbo].Lotacao a where a.matsipes = lt.matsipes)) ")
                .append("INNER JOIN BDTabelaApoio..TB_OrgaoInterno oi ON (lt.CodCCEfetivo = oi.OInCodigoSipes AND oi.OInDataFim is null ) ")
                .append("INNER JOIN BDPESSOA..TB_Pessoa PES ON (PES.PESCODIGOPESSOA = DF.PesCodigoPessoa) ")
                .append("WHERE  ct.dtdesliga > GETDATE() and df.PesCodigoPessoa IN ( :pCodigoPessoa ) ")
                .append("order by 1");

        javax.persistence.Query query = getEntityManager().createNativeQuery(sql.toString())
                .setParameter("pCodigoPessoa", codigoPessoa);
        List<?> listObj = query.getResultList();

        // The aliases must follow the SELECT column order, since retornaObjGenerico receives only
        // these names and the raw rows.
        List<String> colunasAlias = new ArrayList<String>();
        colunasAlias.addAll(Arrays.asList("pesCodigoPessoa", "oInCodigo", "lotacao"));
        List<GenericoVO> listGenericoVO = UtilApplication.getInstance().getImplementarSDK().retornaObjGenerico(colunasAlias, listObj);

        // An empty result, whether the person is unknown or has no current contract or active
        // unit, becomes an EmsValidationException carrying one message instead of a null return.
        if (listGenericoVO == null || (listGenericoVO != null && listGenericoVO.size() == 0)) {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Lotação não encontrada.");
            throw erro;
        }
        // Only the first row is returned; any further matching units for the same person are
        // discarded.
        return listGenericoVO.get(0);
    }

}
