/*
 * Manages Validacao records, which tie a text note to one question of a socio-economic study and,
 * optionally, to one family-group member. Inserts and updates pass through validar, and deletes
 * through validaExclusao, before reaching the repository from SaeInfra. Lookups by study fill
 * display-only fields. The "complete" lookup also sets validacaoValida on each record by checking
 * the study's stored answers. alterarSituacaoAvaliacao uses that lookup to move a study to
 * Homologado or ParaCorrecao. preparaQuestionarioParaValidacao detaches a questionnaire and
 * unlocks only the questions with uncorrected validations, plus any questions linked to their
 * options.
 */
package br.unb.administrativo.service.sae;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.sae.SaeInfra;
import br.unb.administrativo.model.questionario.CategoriaPergunta;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.PerguntaVinculada;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.sae.EstudoSocioEconomico;
import br.unb.administrativo.model.sae.GrupoFamiliar;
import br.unb.administrativo.model.sae.SituacaoEstudoEnum;
import br.unb.administrativo.model.sae.Validacao;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Spring bean with no fields of its own; all data is reached through the SaeInfra, SaeApplication
 * and QuestionarioApplication singletons.
 */
@Service
public class ValidacaoService {

    public ValidacaoService() {
    }

    public Validacao findById(int id) {
        return SaeInfra.getInstance().getValidacaoRepository().findById(id);
    }

    /**
     * Passes every argument straight to the repository; unlike the lookups by study, the results
     * get no display fields.
     */
    public List<Validacao> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
        return SaeInfra.getInstance().getValidacaoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
    }

    /**
     * validar runs first, so an invalid record throws EmsValidationException before the repository
     * is called.
     */
    public Validacao update(Validacao validacao) {
        validar(validacao);
        return SaeInfra.getInstance().getValidacaoRepository().update(validacao);
    }

    public Validacao insert(Validacao validacao) {
        validar(validacao);
        return SaeInfra.getInstance().getValidacaoRepository().insert(validacao);
    }

    /**
     * The stored record is loaded first because the delete rule depends on the status of its
     * study, not on the caller's data.
     */
    public boolean delete(final Integer id) {
        Validacao validacao = findById(id);
        validaExclusao(validacao);
        return SaeInfra.getInstance().getValidacaoRepository().delete(id);
    }

    /**
     * Returns the first element of the enriched list, or null when the repository finds nothing.
     * The display fields are still loaded for every element, not just the one returned.
     */
    public Validacao buscarPorIdEstudo(final Integer idEstudo) {
        List<Validacao> lista = buscarListaPorIdEstudo(idEstudo);
        if (lista != null && lista.size() > 0) {
            return lista.get(0);
        } else {
            return null;
        }
    }

    public List<Validacao> buscarListaPorIdEstudo(final Integer idEstudo) {
        List<Validacao> lista = SaeInfra.getInstance().getValidacaoRepository().buscarPorIdEstudo(idEstudo);
        return carregaVariaveisTransient(lista);
    }

    /**
     * Unlike buscarListaPorIdEstudo, this sets validacaoValida on each record from the study's
     * answers before the display fields are filled.
     */
    public List<Validacao> buscarListaCompletaPorIdEstudo(final Integer idEstudo) {
        List<Validacao> lista = SaeInfra.getInstance().getValidacaoRepository().buscarPorIdEstudo(idEstudo);
        lista = retornaValidacoesValidaPorIdEstudo(idEstudo, lista);
        return carregaVariaveisTransient(lista);
    }

    /**
     * Returns repository results as they are, without the display fields the lookups by study add.
     */
    public List<Validacao> buscarPorIdGrupoFamiliar(final Integer idGrupoFamiliar) {
        return SaeInfra.getInstance().getValidacaoRepository().buscarPorIdGrupoFamiliar(idGrupoFamiliar);
    }

    /**
     * Each rule throws as soon as it fails, so the caller only ever sees the first error. The
     * numeric codes treat null and 0 the same, as not loaded.
     */
    public void validar(final Validacao validacao) {
        EmsValidationException erro = new EmsValidationException();

        // Regra 1: deve informar alguma denominação
        if (!EmsUtil.isFieldStrValid(validacao.getDescricao())) {
            erro.addError("Informe a denominação.");
            throw erro;
        }

        if (validacao.getCodigoPergunta() == null || (validacao.getCodigoPergunta() != null && validacao.getCodigoPergunta() == 0)) {
            erro.addError("Erro ao carregar o código da Pergunta.");
            throw erro;
        }

        if (validacao.getCodigoEstudoSocioEconomico() == null || (validacao.getCodigoEstudoSocioEconomico() != null && validacao.getCodigoEstudoSocioEconomico() == 0)) {
            erro.addError("Erro ao carregar o código do Estudo SocioEconômico.");
            throw erro;
        }

        // This lookup needs a nonzero question code, which is why it comes after the checks above.
        // A group member is required only when the question's questionnaire has the trimmed unique
        // name "detalhamento_grupo_familiar".
        Questionario questionario = QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioFromPergunta(validacao.getCodigoPergunta());
        if (questionario.getNomeUnico().trim().equals("detalhamento_grupo_familiar") && (validacao.getCodigoGrupoFamiliar() == null || (validacao.getCodigoGrupoFamiliar() != null && validacao.getCodigoGrupoFamiliar() == 0))) {
            erro.addError("Erro ao carregar o código do Estudo Membro do Grupo Familiar. Verifique se o membro foi excluído.");
            throw erro;
        }

    }

    /**
     * Loads the study named by the validation; deletion is allowed only while its situacao equals
     * the EmAnalise or Corrigido code.
     */
    public void validaExclusao(final Validacao validacao) {
        EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(validacao.getCodigoEstudoSocioEconomico());

        // Regra 1: Só é possível fazer a exclusão de uma validação, se o estudo estiver em analise ou corrigido.
        if (estudo.getSituacao() != SituacaoEstudoEnum.EmAnalise.getCodigo() && estudo.getSituacao() != SituacaoEstudoEnum.Corrigido.getCodigo()) {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Exclusão de validações só podem ocorrer em estudos com status 'Em Análise' ou 'Corrigido'.");
            throw erro;
        }
    }

    /**
     * Changes each element in place and returns the same list; a null list is returned as null.
     * Each element costs at least two service lookups: its question, then either its group member
     * and that member's name answer, or the question's category.
     */
    public List<Validacao> carregaVariaveisTransient(final List<Validacao> lista) {
        if (lista != null) {
            for (Validacao validacao : lista) {
                Pergunta pergunta = QuestionarioApplication.getInstance().getPerguntaService().findById(validacao.getCodigoPergunta());
                validacao.setPerguntaEnunciado(pergunta.getEnunciado());

                if (validacao.getCodigoGrupoFamiliar() != null) {
                    GrupoFamiliar grupo = SaeApplication.getInstance().getGrupoFamiliarService().findById(validacao.getCodigoGrupoFamiliar());
                    // The member's name is read from the answer to the question with unique name
                    // "nome_membro_grupofamiliar", so the label shows as "Membro: " followed by
                    // that value.
                    String nomeMembro = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("nome_membro_grupofamiliar", grupo.getRespostaQuestionarioGrupoFamiliar(), null);
                    validacao.setPerguntaIdentificacao("Membro: " + nomeMembro);
                } else {
                    CategoriaPergunta categoria = QuestionarioApplication.getInstance().getCategoriaPerguntaService().findById(pergunta.getCategoria());
                    validacao.setPerguntaIdentificacao(categoria.getDenominacao());
                }

            }
        }
        return lista;
    }

    /**
     * Rejects a missing study, and studies whose status is NaoConcluida or Pontuado. Otherwise the
     * new status is Homologado unless some validation is not corrigido. For example, with three
     * validations and one uncorrected, the result is ParaCorrecao; with none at all, it is
     * Homologado.
     */
    public EstudoSocioEconomico alterarSituacaoAvaliacao(int idEstudo) {
        EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(idEstudo);

        if (estudo == null) {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Estudo com o id: " + idEstudo + " não encontrado! ");
            throw erro;
        }

        if (estudo.getSituacao() == SituacaoEstudoEnum.NaoConcluida.getCodigo()) {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Estudo não pode ter seu status alterado, pois ainda não foi concluído pelo aluno. ");
            throw erro;
        }

        if (estudo.getSituacao() == SituacaoEstudoEnum.Pontuado.getCodigo()) {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Estudo não pode ter seu status alterado, pois já recebeu pontuação. ");
            throw erro;
        }

        // The old status is kept because the study's field is overwritten below, and the final
        // check needs to know whether anything changed.
        int situacaoAtual = estudo.getSituacao();
        // The complete lookup is used so that validacaoValida is already set for the
        // invalid-validation check below.
        List<Validacao> validacoes = SaeApplication.getInstance().getValidacaoService().buscarListaCompletaPorIdEstudo(estudo.getId());

        estudo.setSituacao(SituacaoEstudoEnum.Homologado.getCodigo());
        for (Validacao validacao : validacoes) {
            if (!validacao.getCorrigido()) {
                estudo.setSituacao(SituacaoEstudoEnum.ParaCorrecao.getCodigo());
                break;
            }

        }

        // An uncorrected validation that is also invalid (its question is no longer answered, or
        // its file answer lost its active parent option) blocks the change until it is deleted or
        // marked corrected.
        if (estudo.getSituacao() == SituacaoEstudoEnum.ParaCorrecao.getCodigo()) {
            Validacao validacaoInvalida = validacoes.stream()
                    .filter(validacao -> (!validacao.getValidacaoValida() && !validacao.getCorrigido()))
                    .findFirst().orElse(null);

            if (validacaoInvalida != null) {
                EmsValidationException erro = new EmsValidationException();
                erro.addError("Existem validações inválidas (destacadas de vermelho) por favor, exclua as validações descatacadas ou marque elas como corrigida.");
                throw erro;
            }

        }

        // The new status can only be Homologado or ParaCorrecao, so an unchanged status always
        // ends in one of these two exceptions.
        if (situacaoAtual == estudo.getSituacao()) {

            if (estudo.getSituacao() == SituacaoEstudoEnum.ParaCorrecao.getCodigo()) {
                EmsValidationException erro = new EmsValidationException();
                erro.addError("Situação do estudo não foi alterada. Pois existem correções pendentes.");
                throw erro;
            } else if (estudo.getSituacao() == SituacaoEstudoEnum.Homologado.getCodigo()) {
                EmsValidationException erro = new EmsValidationException();
                erro.addError("Situação do estudo não foi alterada. Pois não existem validações não corrigidas.");
                throw erro;
            }

        }

        // Reached only when the status actually changed; only then is the study persisted.
        return SaeApplication.getInstance().getEstudoSocioEconomicoService().update(estudo);
    }

    /**
     * The questionnaire and its questions are detached from the EntityManager, so the lock flags
     * and alerts set here stay off the database. Every question starts locked. A question is
     * unlocked when an uncorrected validation targets it, and its alert shows that validation's
     * description. If several validations target the same question, the last one's description
     * wins and the question is listed once per match.
     */
    public Questionario preparaQuestionarioParaValidacao(Questionario questionario, final List<Validacao> validacoes) {
        SaeInfra.getInstance().getEstudoSocioEconomicoRepository().getEntityManager().detach(questionario);
        List<Pergunta> desbloquearPerguntas = new ArrayList<Pergunta>();

        for (CategoriaPergunta categorias : questionario.getCategorias()) {
            for (Pergunta pergunta : categorias.getPerguntas()) {
                SaeInfra.getInstance().getEstudoSocioEconomicoRepository().getEntityManager().detach(pergunta);
                pergunta.setRespostaBloqueada(true);
                for (Validacao validacao : validacoes) {
                    if (!validacao.getCorrigido()) {
                        if (validacao.getCodigoPergunta().equals(pergunta.getId())) {
                            pergunta.setAlerta(validacao.getDescricao());
                            pergunta.setRespostaBloqueada(false);
                            desbloquearPerguntas.add(pergunta);
                        }
                    }
                }
            }
        }

        // After the direct matches, questions linked through their options are unlocked too,
        // repeating until no new ones appear.
        questionario = buscaPerguntasVinculadas(desbloquearPerguntas, questionario);

        return questionario;
    }

    // Desbloqueia recursivamente as perguntas vinculadas às opções das perguntas já desbloqueadas
    private Questionario buscaPerguntasVinculadas(final List<Pergunta> desbloquearPerguntas, Questionario questionario) {
        List<Pergunta> desbloquearNovasPerguntas = new ArrayList<Pergunta>();
        List<PerguntaVinculada> perguntasVinculadas = new ArrayList<PerguntaVinculada>();

        // Collects the link records for every option of every question unlocked in this round.
        // Questions without options add nothing.
        for (Pergunta pergunta : desbloquearPerguntas) {
            if (pergunta.getOpcoes() != null) {
                for (Opcao opcao : pergunta.getOpcoes()) {
                    perguntasVinculadas.addAll(QuestionarioApplication.getInstance().getPerguntaVinculadaService().getPerguntaVinculadaFromOpcao(opcao.getId()));
                }
            }
        }

        if (perguntasVinculadas != null) {

            for (CategoriaPergunta categoria : questionario.getCategorias()) {
                for (Pergunta pergunta : categoria.getPerguntas()) {
                    for (PerguntaVinculada perguntaVinculada : perguntasVinculadas) {
                        // The ids are compared as int values because comparing two Integer objects
                        // with == would test identity, not value.
                        if (perguntaVinculada.getIdPergunta().intValue() == pergunta.getId().intValue()) {
                            // Each matched question is detached before it is changed, for the same
                            // reason as in preparaQuestionarioParaValidacao. Matches become the
                            // input of the next round.
                            SaeInfra.getInstance().getEstudoSocioEconomicoRepository().getEntityManager().detach(pergunta);
                            pergunta.setRespostaBloqueada(false);
                            desbloquearNovasPerguntas.add(pergunta);
                        }
                    }
                }
            }

        }

        if (desbloquearNovasPerguntas.size() > 0) {
            questionario = buscaPerguntasVinculadas(desbloquearNovasPerguntas, questionario);
        }

        return questionario;
    }

    /**
     * Gathers the distinct study ids in first-seen order, then rebuilds the list from the complete
     * lookup of each study. The input list is only used for its ids. For example, if the input
     * records belong to studies 5, 5 and 8, two lookups are made, and the result holds every
     * validation of studies 5 and 8, not just the three given.
     */
    public List<Validacao> carregaValidacoesValidaLista(List<Validacao> lista) {
        List<Integer> listaIdEstudos = new ArrayList<Integer>();
        for (Validacao validacao : lista) {
            Boolean idEstudoExiste = false;
            for (Integer idEstudo : listaIdEstudos) {
                if (idEstudo.intValue() == validacao.getCodigoEstudoSocioEconomico().intValue()) {
                    idEstudoExiste = true;
                }
            }
            if (!idEstudoExiste) {
                listaIdEstudos.add(validacao.getCodigoEstudoSocioEconomico());
            }
        }

        lista = new ArrayList<Validacao>();
        for (Integer idEstudo : listaIdEstudos) {
            lista.addAll(buscarListaCompletaPorIdEstudo(idEstudo));
        }

        return lista;
    }

    /**
     * Validations without a group member are checked against the study's personal-data answer.
     * Member validations are checked against the answer of their own member. The list is changed
     * in place and returned.
     */
    private List<Validacao> retornaValidacoesValidaPorIdEstudo(Integer idEstudo, List<Validacao> validacoes) {
        EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(idEstudo);

        validacoes = retornaValidacoesValidaDadosPessoais(estudo, validacoes);

        validacoes = retornaValidacoesValidadaGrupo(estudo, validacoes);

        return validacoes;
    }

    private List<Validacao> retornaValidacoesValidaDadosPessoais(EstudoSocioEconomico estudo, List<Validacao> validacoes) {
        // The personal-data answer is loaded only when at least one such validation exists, which
        // saves a lookup for studies that have only member validations.
        Validacao validacaoExiste = validacoes.stream()
                .filter(validacao -> validacao.getCodigoGrupoFamiliar() == null)
                .findFirst().orElse(null);

        if (validacaoExiste != null) {
            Resposta respostaDadosPessoais = QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(estudo.getRespostaQuestionarioDadosPessoais());

            validacoes.stream().filter(validacaoDadosPessoais -> validacaoDadosPessoais.getCodigoGrupoFamiliar() == null)
                    .forEach(validacao -> validaValidacaoPorResposta(respostaDadosPessoais, validacao));
        }

        return validacoes;
    }

    private List<Validacao> retornaValidacoesValidadaGrupo(EstudoSocioEconomico estudo, List<Validacao> validacoes) {
        // The answer is loaded once per distinct member and then applied to every validation of
        // that member.
        List<Integer> listaMembrosComValidacao = retornaMembrosComValidacao(validacoes);

        for (Integer idMembro : listaMembrosComValidacao) {
            GrupoFamiliar membroGrupo = SaeApplication.getInstance().getGrupoFamiliarService().findById(idMembro);
            Resposta respostaMembro = QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(membroGrupo.getRespostaQuestionarioGrupoFamiliar());

            validacoes.stream().filter(validacaoMembro -> validacaoMembro.getCodigoGrupoFamiliar() != null && validacaoMembro.getCodigoGrupoFamiliar().intValue() == idMembro.intValue())
                    .forEach(validacao -> validaValidacaoPorResposta(respostaMembro, validacao));
        }

        return validacoes;
    }

    /**
     * Distinct non-null member ids, in first-seen order; the linear scan for each element makes
     * this quadratic in the list size.
     */
    private List<Integer> retornaMembrosComValidacao(List<Validacao> validacoes) {
        List<Integer> listaMembrosComValidacao = new ArrayList<Integer>();
        for (Validacao validacao : validacoes) {
            if (validacao.getCodigoGrupoFamiliar() != null) {
                Boolean membroExisteNaLista = false;
                for (Integer idMembro : listaMembrosComValidacao) {
                    if (idMembro.intValue() == validacao.getCodigoGrupoFamiliar().intValue()) {
                        membroExisteNaLista = true;
                    }
                }

                if (!membroExisteNaLista) {
                    listaMembrosComValidacao.add(validacao.getCodigoGrupoFamiliar());
                }
            }
        }
        return listaMembrosComValidacao;
    }

    /**
     * Starts as invalid. It becomes valid only when the answer has an item for the validation's
     * question. If that item holds a file, the file's question must also still have its parent
     * option selected. The same object is returned after being changed.
     */
    private Validacao validaValidacaoPorResposta(Resposta resposta, Validacao validacao) {
        validacao.setValidacaoValida(false);
        RespostaItem item = resposta.getListaRespostaItem().stream()
                .filter(itemLista -> validacao.getCodigoPergunta().intValue() == itemLista.getPergunta().intValue())
                .findFirst().orElse(null);

        if (item != null) {
            if (item.getItemRespostaArquivo() == null) {
                validacao.setValidacaoValida(true);
            } else {
                Boolean arquivoPossuiPai = arquivoPossuiPaiAtivo(resposta, item);
                if (arquivoPossuiPai) {
                    validacao.setValidacaoValida(true);
                } else {
                    validacao.setValidacaoValida(false);
                }
            }
        } else {
            validacao.setValidacaoValida(false);
        }
        return validacao;
    }

    /**
     * A question with no link record counts as having an active parent. Otherwise some item in the
     * full answer must have chosen the linked option. For example, if the file question is linked
     * to option 12, it passes only if an item has opcaoValor 12.
     */
    public Boolean arquivoPossuiPaiAtivo(Resposta respostaCompleta, RespostaItem item) {
        PerguntaVinculada arquivoVinculado = QuestionarioApplication.getInstance().getPerguntaVinculadaService().getPerguntaVinculadaFromPergunta(item.getPergunta());

        if (arquivoVinculado != null) {

            RespostaItem itemVinculado = respostaCompleta.getListaRespostaItem().stream()
                    .filter(itemLista -> itemLista.getOpcaoValor() != null && itemLista.getOpcaoValor().intValue() == arquivoVinculado.getIdOpcao().intValue())
                    .findFirst().orElse(null);

            if (itemVinculado != null) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

}
