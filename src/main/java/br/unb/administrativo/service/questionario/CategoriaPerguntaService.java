/*
 * Handles question categories, checking them before they are inserted, updated or deleted, and
 * reaches storage through the QuestionarioInfra repository singleton. Before a delete, it asks the
 * PerguntaService from QuestionarioApplication whether any questions are linked. It can also fill
 * each category with its questions, their options and their linked questions. findWithPermission
 * turns the repository's row maps into CategoriaPergunta objects.
 */
package br.unb.administrativo.service.questionario;

import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.questionario.CategoriaPergunta;
import br.unb.administrativo.model.questionario.Pergunta;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class CategoriaPerguntaService {
         
    public CategoriaPergunta findById(Integer id) {
        return QuestionarioInfra.getInstance().getCategoriaPerguntaRepository().findById(id);
    }

    /**
     * All paging, sorting and field arguments go to the repository unchanged.
     */
    public List<CategoriaPergunta> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
        return QuestionarioInfra.getInstance().getCategoriaPerguntaRepository().find(filtro, fields, limit_ini, limit_fim, sort);
    }
    
    public CategoriaPergunta update(CategoriaPergunta categoriaPergunta) {
        validar(categoriaPergunta);
        return QuestionarioInfra.getInstance().getCategoriaPerguntaRepository().update(categoriaPergunta);
    }
    
    public CategoriaPergunta insert(CategoriaPergunta categoriaPergunta) {
        validar(categoriaPergunta);
        return QuestionarioInfra.getInstance().getCategoriaPerguntaRepository().insert(categoriaPergunta);
    }
    
    /**
     * The delete is stopped by an exception when questions are still linked, so the returned
     * boolean reflects only the repository's own result.
     */
    public boolean delete(Integer id) {
        validaExclusao(id);
        return QuestionarioInfra.getInstance().getCategoriaPerguntaRepository().delete(id);
    }
    
    private void validaExclusao(Integer idCategoriaPergunta) {
        List<Pergunta> perguntas = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromCategoria(idCategoriaPergunta);
        // A null list is treated like an empty one, so the delete goes ahead.
        if(perguntas != null && perguntas.size() > 0) {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Exclusão não permitida. Existem perguntas vinculadas a esta categoria.");
            throw erro;
        }
    }

    public List<CategoriaPergunta> getCategoriasFromQuestionario(Integer idQuestionario) {
        return QuestionarioInfra.getInstance().getCategoriaPerguntaRepository().listaCategoriasVinculadasAoQuestionario(idQuestionario);
    }

    /**
     * Preenche as perguntas de cada categoria, com suas opções e perguntas vinculadas.
     */
    public List<CategoriaPergunta> preenchePerguntasPorListaCategoria(List<CategoriaPergunta> lista) {
        if (lista != null) {
            lista.forEach(categoria -> {
                categoria.setPerguntas(QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromCategoria(categoria.getId()));
                categoria.setPerguntas(QuestionarioApplication.getInstance().getPerguntaService().preencheOpcoesPorListaPergunta(categoria.getPerguntas()));
                categoria.setPerguntas(QuestionarioApplication.getInstance().getPerguntaService().preenchePerguntaVinculadaPorListaPergunta(categoria.getPerguntas()));
            });
        }
        return lista;
    }
    
    /**
     * Collects errors into one exception and throws only if at least one was added. A denomination
     * of only spaces passes, because the check uses isEmpty.
     */
    public void validar(CategoriaPergunta categoriaPergunta) {
        EmsValidationException erro = new EmsValidationException();
        if (categoriaPergunta.getDenominacao() == null || categoriaPergunta.getDenominacao().isEmpty()) {
            erro.addError("Informe a denominação.");
        }
        
        if (erro.getErrors().size() > 0) {
            throw erro;
        }
    }

    public List<CategoriaPergunta> findWithPermission(IEmsRequest request, Integer idUsuario) {
        List<Map<String,Object>> lista = QuestionarioInfra.getInstance().getCategoriaPerguntaRepository().findWithPermission(request, idUsuario);
        List<CategoriaPergunta> novaLista = new LinkedList<>();

        // Jackson maps each row by its keys onto CategoriaPergunta properties. The returned list
        // keeps the repository's order.
        for(Map<String,Object> object: lista) {
            ObjectMapper mapper = new ObjectMapper();
            CategoriaPergunta pojo = mapper.convertValue(object, CategoriaPergunta.class);
            novaLista.add(pojo);
        }
        return novaLista;
    }

}
