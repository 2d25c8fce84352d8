/*
 * Reads Questionario entities by denomination, questionnaire type or nomeUnico through JPQL named
 * queries registered under string keys. Two native SQL queries list questionnaires a user may see,
 * one through the profiles linked to the questionnaire's type and one through profiles linked to
 * the questionnaire itself for answering. Both native queries share the column list built by
 * montaColunas, so they return rows with the same aliased keys.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.Questionario;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class QuestionarioRepository extends EmsRepository<Questionario> {

    /**
     * Keys looked up by the finders, and each must equal the one used in createCachedNamedQueries.
     */
    private static String SQL_QUESTIONARIO_POR_DENOMINACAO = "QuestionarioRepository.ListaQuestionarioPorDenominaca";
    private static String SQL_QUESTIONARIO_POR_NOME_UNICO = "QuestionarioRepository.ListaQuestionarioPorNomeUnico";
    private static String SQL_QUESTIONARIO_POR_TIPOQUESTIONARIO = "QuestionarioRepository.ListaQuestionarioPorTipoQuestionario";

    @PersistenceContext(unitName = "service_context")
    private EntityManager enyityManager;

    public EntityManager getEntityManager() {
        return enyityManager;
    }

    public Class<Questionario> getClassOfModel() {
        return Questionario.class;
    }

    /**
     * denominacao is trimmed before an exact equality match, so " Avaliação " finds "Avaliação". A
     * stored value with its own surrounding spaces would not match. A null argument fails on trim.
     */
    public List<Questionario> listaQuestionarioPorDenominacao(String denominacao) {
        return getNamedQuery(SQL_QUESTIONARIO_POR_DENOMINACAO).setParameter("denominacao", denominacao.trim()).getResultList();
    }
    
    public List<Questionario> listaQuestionariosPorTipoQuestionario(Integer idTipoQuestionario)    {
        return getNamedQuery(SQL_QUESTIONARIO_POR_TIPOQUESTIONARIO).setParameter("tipoQuestionario", idTipoQuestionario).getResultList();
    }
    
    /**
     * Returns null when no questionnaire has this nomeUnico. Several matches raise
     * NonUniqueResultException from getSingleResult.
     */
    public Questionario questionarioPorNomeUnico(String nome_unico){
        try {
            return (Questionario) getNamedQuery(SQL_QUESTIONARIO_POR_NOME_UNICO).setParameter("nomeUnico", nome_unico).getSingleResult();
        } catch (NoResultException nre) {
            return null;
        }
    }

    @Override
    protected void createCachedNamedQueries() {
        createNamedQuery(SQL_QUESTIONARIO_POR_DENOMINACAO, "SELECT this FROM Questionario this WHERE this.denominacao = :denominacao");
        createNamedQuery(SQL_QUESTIONARIO_POR_TIPOQUESTIONARIO, "SELECT this FROM Questionario this WHERE this.tipoQuestionario = :tipoQuestionario");
        createNamedQuery(SQL_QUESTIONARIO_POR_NOME_UNICO, "SELECT this FROM Questionario this WHERE this.nomeUnico = :nomeUnico");
    }

    /**
     * Access is granted through the questionnaire type: questionnaire, then
     * TB_PerfilTipoQuestionario by type, then TB_Acessos_Perfil rows of idUsuario. limit defaults
     * to 100 and offset to 1, and filter, fields and sort come from the request and are passed to
     * findAsMap.
     */
    public List<Map<String, Object>> findWithPermission(IEmsRequest request, Integer idUsuario) {
        String filter = request.getQuery("filter");
        String fields = request.getQuery("fields");
        Integer limit = request.getQueryAsInt("limit", 100);
        Integer offset = request.getQueryAsInt("offset", 1);
        String sort = request.getQuery("sort");

        return findAsMap("SELECT " + montaColunas() + " "
                + "FROM BDQuestionario.dbo.TB_Questionario"
                + " INNER JOIN BDQuestionario.dbo.TB_TipoQuestinario ON QueTQuCodigo = TQuCodigo"
                + " INNER JOIN BDQuestionario.dbo.TB_PerfilTipoQuestionario ON PTQTQuCodigo = TQuCodigo"
                + "  INNER JOIN BDAcesso.dbo.TB_Acessos_Perfil ON "
                + " ( PTQCodigoPerfil = APePerId AND APeUsuId = " + idUsuario + ")",
                filter, fields, limit, offset, sort);
    }

    /**
     * Unlike findWithPermission, access comes from TB_PerfilResposta, which ties profiles directly
     * to a questionnaire, and no request filter, paging or sort is applied. A null idUsuario
     * becomes "= null" in the SQL and yields no rows.
     */
    public List<Map<String, Object>> findWithPermissionResposta(Integer idUsuario) {

        return findAsMap("SELECT " + montaColunas() + " "
                + "FROM BDQuestionario.dbo.TB_Questionario"
                + " INNER JOIN BDQuestionario.dbo.TB_TipoQuestinario ON QueTQuCodigo = TQuCodigo "
                + " INNER JOIN BDQuestionario.dbo.TB_PerfilResposta ON PReQueCodigo = QueCodigo "
                + " INNER JOIN BDAcesso.dbo.TB_Acessos_Perfil ON "
                + " ( PReCodigoPerfil = APePerId AND APeUsuId = " + idUsuario + ")");
    }

    /**
     * Shared select list so both permission queries return the same aliases. QueRespostaModal is
     * exposed as mostrarRespostaModal, so callers must use that key.
     */
    private String montaColunas() {
        return
                "QueCodigo as id "
                + ",QueDenominacao as denominacao "
                + ",QueNomeUnico as  nomeUnico "
                + ",QueDataInicio as dataInicio "
                + ",QueDataFim as dataFim "
                + ",QueMetodoValidador as metodoValidador "
                + ",QueMetodoInicializador as metodoInicializador "
                + ",QueMostrarCategoria as mostrarCategoria "
                + ",QueMostrarUsuarioCriador as mostrarUsuarioCriador "
                + ",QueMostrarDataCriacao as mostrarDataCriacao "
                + ",QueMostrarPontuacao as mostrarPontuacao "
                + ",QueMostrarSalvarConcluir as mostrarSalvarConcluir "
                + ",QueRespostaModal as mostrarRespostaModal "
                + ",QueNaoCarregarResultadosIniciar as naoCarregarResultadosIniciar "
                + ",QueTQuCodigo as tipoQuestionario";

    }
}
