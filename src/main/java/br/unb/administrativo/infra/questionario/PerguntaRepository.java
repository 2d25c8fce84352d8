/*
 * Reads Pergunta entities, the questions of a questionnaire. JPQL named queries filter them by
 * category, by questionnaire (joined through CategoriaPergunta), by position (ordem) inside a
 * category and by nomeUnico. All queries are registered in createCachedNamedQueries under the
 * string keys and fetched again by key in each finder. The ordem lookups find the last question of
 * a category or a neighbour one position above or below. findWithPermission instead runs native
 * SQL that keeps only questions whose questionnaire type is linked to an access profile held by
 * the given user.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.Pergunta;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class PerguntaRepository extends EmsRepository<Pergunta> {

    /**
     * Each key here must match the one registered in createCachedNamedQueries. SQL_PERGUNTA_ORDEM
     * is shared by recuperaPerguntaOrdem and findByOrder.
     */
    private static String SQL_LISTA_PERGUNTAS_VINCULADAS_A_CATEGORIA = "PerguntaRepository.ListaPerguntasVinculadaCategoria";
    private static String SQL_LISTA_PERGUNTAS_VINCULADAS_AO_QUESTIONARIO = "PerguntaRepository.ListaPerguntasVinculadaQuestionario";
    private static String SQL_LISTA_PERGUNTAS_FILTRO_VINCULADAS_AO_QUESTIONARIO = "PerguntaRepository.ListaPerguntasFiltroVinculadaQuestionario";
    private static String SQL_PERGUNTAS_DESCRICAO_COMBO = "PerguntaRepository.PerguntasDescricaoCombo";
    private static String SQL_PERGUNTA_ORDEM_ULTIMA = "PerguntaRepository.PerguntaOrdemUltima";
    private static String SQL_PERGUNTA_ORDEM = "PerguntaRepository.PerguntaOrdemProxima";
    private static String SQL_PERGUNTA_NOME_UNICO = "PerguntaRepository.PerguntaNomeUnico";

    @PersistenceContext(unitName = "service_context")
    private EntityManager enyityManager;

    public EntityManager getEntityManager() {
        return enyityManager;
    }

    public Class<Pergunta> getClassOfModel() {
        return Pergunta.class;
    }

    /**
     * Only active questions (ativa = true) of the category are returned.
     */
    public List<Pergunta> listaPerguntasVincualadasACategoria(Integer idCategoria) {
        return getNamedQuery(SQL_LISTA_PERGUNTAS_VINCULADAS_A_CATEGORIA).setParameter("idCategoria", idCategoria).getResultList();
    }

    /**
     * The join on per.categoria = cat.id gathers the active questions of every category of the
     * questionnaire, not only one category.
     */
    public List<Pergunta> listaPerguntasVincualadasAoQuestionario(Integer idQuestionario) {
        return getNamedQuery(SQL_LISTA_PERGUNTAS_VINCULADAS_AO_QUESTIONARIO).setParameter("idQuestionario", idQuestionario).getResultList();
    }

    /**
     * Same join as above, limited to questions flagged filtro, with the highest ordem first.
     */
    public List<Pergunta> listaPerguntasFiltroVincualadasAoQuestionario(Integer idQuestionario) {
        return getNamedQuery(SQL_LISTA_PERGUNTAS_FILTRO_VINCULADAS_AO_QUESTIONARIO).setParameter("idQuestionario", idQuestionario).getResultList();
    }
    
    /**
     * getSingleResult turns "no row" into NoResultException, mapped here to null. If two active
     * descricaoCombo questions exist in the questionnaire, the JPA NonUniqueResultException is not
     * caught and reaches the caller.
     */
    public Pergunta recuperaPerguntaDescricaoCombo(Integer idQuestionario) {
        try {
            return (Pergunta) getNamedQuery(SQL_PERGUNTAS_DESCRICAO_COMBO).setParameter("idQuestionario", idQuestionario).getSingleResult();
        } catch (NoResultException nre) {
            return null;
        }
    }

    /**
     * The query sorts the category by ordem descending, so the first element holds the highest
     * position. For ordens 1, 2 and 5 it returns the question at 5. An empty category gives null.
     * Inactive questions are counted too.
     */
    public Pergunta recuperaPerguntaOrdemUltima(Pergunta pergunta) {
        List<Pergunta> perguntas = getNamedQuery(SQL_PERGUNTA_ORDEM_ULTIMA).setParameter("idCategoria", pergunta.getCategoria()).getResultList();
        if (perguntas != null && perguntas.size() > 0) {
            return perguntas.get(0);
        }
        return null;

    }

    /**
     * "up" looks for the question at ordem - 1, and any other value looks at ordem + 1. For
     * example, a question at ordem 3 moved "up" fetches the one at 2. posicionamento and the
     * question's ordem must not be null, since equals and the arithmetic run on them. At the ends
     * of the list no row exists and null is returned.
     */
    public Pergunta recuperaPerguntaOrdem(Pergunta pergunta, String posicionamento) {
        List<Pergunta> perguntas = null;
        if (posicionamento.equals("up")) {
            perguntas = getNamedQuery(SQL_PERGUNTA_ORDEM).setParameter("idCategoria", pergunta.getCategoria())
                    .setParameter("ordem", (pergunta.getOrdem() - 1)).getResultList();
        } else {
            perguntas = getNamedQuery(SQL_PERGUNTA_ORDEM).setParameter("idCategoria", pergunta.getCategoria())
                    .setParameter("ordem", (pergunta.getOrdem() + 1)).getResultList();
        }
        if (perguntas != null && perguntas.size() > 0) {
            return perguntas.get(0);
        }
        return null;

    }

    /**
     * Runs the position query with the question's own ordem, so it may return the question itself
     * or another question sharing that position. If several match, the first row is taken.
     */
    public Pergunta findByOrder(Pergunta pergunta) {
        List<Pergunta> perguntas = null;
        perguntas = getNamedQuery(SQL_PERGUNTA_ORDEM).setParameter("idCategoria", pergunta.getCategoria())
                .setParameter("ordem", pergunta.getOrdem()).getResultList();
        if (perguntas != null && perguntas.size() > 0) {
            return perguntas.get(0);
        }
        return null;

    }

    /**
     * Uses getResultList and takes the first row, so a repeated nomeUnico returns one of the
     * matches instead of throwing, and a missing one returns null.
     */
    public Pergunta getPerguntaPorNomeUnico(String nomePergunta) {
        List<Pergunta> perguntas = null;
        perguntas = getNamedQuery(SQL_PERGUNTA_NOME_UNICO).setParameter("nomeUnico", nomePergunta) .getResultList();
        if (perguntas != null && perguntas.size() > 0) {
            return perguntas.get(0);
        }
        return null;
    }

    @Override
    protected void createCachedNamedQueries() {
        createNamedQuery(SQL_LISTA_PERGUNTAS_VINCULADAS_A_CATEGORIA,
                "SELECT this from Pergunta this WHERE this.categoria = :idCategoria AND this.ativa = true");
        createNamedQuery(SQL_LISTA_PERGUNTAS_VINCULADAS_AO_QUESTIONARIO,
                "SELECT per from Pergunta as per, CategoriaPergunta as cat WHERE per.categoria = cat.id AND cat.questionario = :idQuestionario AND per.ativa = true");
        createNamedQuery(SQL_LISTA_PERGUNTAS_FILTRO_VINCULADAS_AO_QUESTIONARIO,
                "SELECT per from Pergunta as per, CategoriaPergunta as cat WHERE per.categoria = cat.id AND cat.questionario = :idQuestionario AND per.ativa = true AND per.filtro = true ORDER BY per.ordem DESC");
        createNamedQuery(SQL_PERGUNTAS_DESCRICAO_COMBO,
                "SELECT per from Pergunta as per, CategoriaPergunta as cat WHERE per.categoria = cat.id AND cat.questionario = :idQuestionario AND per.ativa = true   AND per.descricaoCombo = true  ");
        createNamedQuery(SQL_PERGUNTA_ORDEM_ULTIMA,
                "SELECT this from Pergunta this  WHERE this.categoria = :idCategoria ORDER BY this.ordem DESC");
        // Matches one exact position in one category, for example idCategoria 4 and ordem 2. Used
        // for neighbour lookups and for findByOrder.
        createNamedQuery(SQL_PERGUNTA_ORDEM,
                "SELECT this from Pergunta this  WHERE  this.categoria = :idCategoria AND this.ordem = :ordem ");
        createNamedQuery(SQL_PERGUNTA_NOME_UNICO,
                "SELECT this from Pergunta this  WHERE  this.nomeUnico = :nomeUnico");

    }

    /**
     * Native SQL path that bypasses the named queries. The Per* columns are aliased to the
     * entity's attribute names, and the join chain question, category, questionnaire,
     * questionnaire type, profile-type link and user access profile keeps only rows reachable
     * through a profile of idUsuario.
     */
    public List<Map<String, Object>> findWithPermission(IEmsRequest request, Integer idUsuario) {
        // Paging and filtering come from the request query string. limit defaults to 100 and
        // offset to 1 when absent, and filter, fields and sort are passed on to findAsMap together
        // with the base SQL.
        String filter = request.getQuery("filter");
        String fields = request.getQuery("fields");
        Integer limit = request.getQueryAsInt("limit", 100);
        Integer offset = request.getQueryAsInt("offset", 1);
        String sort = request.getQuery("sort");

        // idUsuario is written into the SQL text. A null value becomes "APeUsuId = null", which in
        // SQL matches no row, so the result is empty.
        return findAsMap("SELECT PerCodigo as id "
                + ",PerEnunciado as enunciado "
                + " ,PerNomeUnico as nomeUnico "
                + ",PerTipoResposta as tipoResposta "
                + ",PerObrigatoria as obrigatoria "
                + ",PerAtiva as ativa "
                + ",PerFiltro as filtro "
                + "  ,PerDescricaoCombo as descricaoCombo "
                + ",PerRespostaBloqueada as respostaBloqueada "
                + ",PerPreenchimentoAutomatico as preenchimentoAutomatico "
                + ",PerOrdem as ordem "
                + ",PerTamanhoMinimo as tamanhoMinimo "
                + ",PerTamanhoMaximo as tamanhoMaximo "
                + ",PerInstrucao as instrucao "
                + ",PerCatCodigo as categoria FROM BDQuestionario.dbo.TB_Pergunta"
                + " INNER JOIN BDQuestionario.dbo.TB_Categoria ON catCodigo = PerCatCodigo "
                + " INNER JOIN BDQuestionario.dbo.TB_Questionario ON  QueCodigo = CatQueCodigo "
                + " INNER JOIN BDQuestionario.dbo.TB_TipoQuestinario ON QueTQuCodigo = TQuCodigo"
                + " INNER JOIN BDQuestionario.dbo.TB_PerfilTipoQuestionario ON PTQTQuCodigo = TQuCodigo"
                + " INNER JOIN BDAcesso.dbo.TB_Acessos_Perfil ON "
                + " ( PTQCodigoPerfil = APePerId AND APeUsuId = " + idUsuario + ")"
                , filter, fields, limit, offset, sort);
    }

}
