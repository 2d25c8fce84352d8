/*
 * Records a new technical or academic review of a student's registration and moves the
 * registration's situation to match it. validacaoInscricao is the entry point. It loads the
 * registration and all of its reviews, then checks the request in validar. If the request carries
 * an id, it closes that review. It then reaches insert through salvarValidacao, which first sets
 * the registration's situation in controlaSituacaoValidacao. A review counts as open while its
 * dataEncerramento is null, and insert refuses a second open review of the same tipo.
 */
package br.unb.administrativo.service.editaldpg;

import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.editaldpg.EditalDPGInfra;
import br.unb.administrativo.model.editaldpg.InscricaoAlunoDPG;
import br.unb.administrativo.model.editaldpg.SituacaoInscricaoDPGEnum;
import br.unb.administrativo.model.editaldpg.StatusValidacaoInscricaoAlunoDPGEnum;
import br.unb.administrativo.model.editaldpg.TipoValidacaoInscricaoAlunoDPGEnum;
import br.unb.administrativo.model.editaldpg.ValidacaoInscricaoAlunoDPG;

import java.util.Calendar;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ValidacaoInscricaoAlunoDPGService {

    public ValidacaoInscricaoAlunoDPG findById(int id) {
        return EditalDPGInfra.getInstance().getValidacaoInscricaoAlunoDPGRepository().findById(id);
    }

    public List<ValidacaoInscricaoAlunoDPG> find(IEmsRequest request) {
        return EditalDPGInfra.getInstance().getValidacaoInscricaoAlunoDPGRepository().find(request);
    }
    /**
     * Passes the entity straight to the repository with no checks; encerrarValidacao uses it to
     * store the closing date.
     */
    public ValidacaoInscricaoAlunoDPG update(ValidacaoInscricaoAlunoDPG validacaoInscricao) {
        return EditalDPGInfra.getInstance().getValidacaoInscricaoAlunoDPGRepository().update(validacaoInscricao);
    }
    /**
     * Stamps the current time and the acting user, then runs validaInclusao, which queries the
     * repository afresh. A review that was closed just before this call therefore no longer counts
     * as open.
     */
    public ValidacaoInscricaoAlunoDPG insert(ValidacaoInscricaoAlunoDPG validacaoInscricao, Integer idUsuario) {
        Calendar now = Calendar.getInstance();
        validacaoInscricao.setDataInclusao(now.getTime());
        validacaoInscricao.setUsuario(idUsuario);

        // Unboxes the status, so the status must be set before this method is called; validar
        // ensures that on the validacaoInscricao path.
        if(validacaoInscricao.getStatus().intValue() == StatusValidacaoInscricaoAlunoDPGEnum.Deferido.getCodigo()) {
            // A granted review keeps no refusal reason, even if the client sent one.
            validacaoInscricao.setJustificativaIndeferimento(null);
        }


        validaInclusao(validacaoInscricao);
        return EditalDPGInfra.getInstance().getValidacaoInscricaoAlunoDPGRepository().insert(validacaoInscricao);
    }

    private List<ValidacaoInscricaoAlunoDPG> findByValidacao(ValidacaoInscricaoAlunoDPG filtro) {
        return EditalDPGInfra.getInstance().getValidacaoInscricaoAlunoDPGRepository().findByValidacao(filtro);
    }

    /**
     * The registration is loaded by the review's codigoInscricaoAluno, and its review list is
     * fetched once and shared by validar and controlaSituacaoValidacao. validar runs before
     * anything is written, so a rejected request closes no existing review.
     */
    public ValidacaoInscricaoAlunoDPG validacaoInscricao(ValidacaoInscricaoAlunoDPG validacao, Integer idUsuario) {
        InscricaoAlunoDPG inscricao = EditalDPGInfra.getInstance().getInscricaoAlunoDPGRepository().findById(validacao.getCodigoInscricaoAluno());

        ValidacaoInscricaoAlunoDPG filtro = new ValidacaoInscricaoAlunoDPG();
        filtro.setCodigoInscricaoAluno(inscricao.getId());
        List<ValidacaoInscricaoAlunoDPG> validacoes = findByValidacao(filtro);

        validar(validacao, inscricao, validacoes);

        // Com o Id preenchido, a validação existente é encerrada e uma nova é salva no lugar
        if(validacao.getId() != null){
            // The old review must be closed before insert, or validaInclusao would still find it
            // open for the same tipo and throw. Clearing the id afterwards makes the repository
            // insert a new row instead of reusing the old one.
            encerrarValidacao(validacao);
            validacao.setId(null);
            return salvarValidacao(inscricao,validacao,idUsuario, validacoes);
        }else{
            // Sem Id, apenas salva a nova validação
            return salvarValidacao(inscricao,validacao,idUsuario, validacoes);
        }
    }

    /**
     * The list passed in was read before any closing, which is harmless here because
     * controlaSituacaoValidacao looks only at reviews of the other tipo.
     */
    private ValidacaoInscricaoAlunoDPG salvarValidacao(InscricaoAlunoDPG inscricao, ValidacaoInscricaoAlunoDPG validacao, Integer idUsuario, List<ValidacaoInscricaoAlunoDPG> validacoes) {
        inscricao = controlaSituacaoValidacao(inscricao, validacao, validacoes);
        return insert(validacao,idUsuario);
    }

    /**
     * Reloads the stored review by id and changes only its dataEncerramento, so other fields sent
     * from the screen are not written to the old row.
     */
    private void encerrarValidacao(ValidacaoInscricaoAlunoDPG validacaoTela){
        ValidacaoInscricaoAlunoDPG validacaoEncerrada = findById(validacaoTela.getId());
        Calendar now = Calendar.getInstance();
        validacaoEncerrada.setDataEncerramento(now.getTime());
        update(validacaoEncerrada);
    }


    /**
     * Sets the situation on the registration object passed in. Any review type other than Tecnico
     * or Academico leaves the per-type situation as it was.
     */
    private InscricaoAlunoDPG controlaSituacaoValidacao(InscricaoAlunoDPG inscricao ,ValidacaoInscricaoAlunoDPG validacao, List<ValidacaoInscricaoAlunoDPG> validacoes){
        if(validacao.getTipoValidacao().intValue() == TipoValidacaoInscricaoAlunoDPGEnum.Tecnico.getCodigo()) {
            if(validacao.getStatus().intValue() == StatusValidacaoInscricaoAlunoDPGEnum.Deferido.getCodigo()) {
                inscricao.setSituacao(SituacaoInscricaoDPGEnum.DeferidoTecnico.getCodigo());
            } else {
                inscricao.setSituacao(SituacaoInscricaoDPGEnum.IndeferidoTecnico.getCodigo());
            }
        } else if(validacao.getTipoValidacao().intValue() == TipoValidacaoInscricaoAlunoDPGEnum.Academico.getCodigo()) {
            if(validacao.getStatus().intValue() == StatusValidacaoInscricaoAlunoDPGEnum.Deferido.getCodigo()) {
                inscricao.setSituacao(SituacaoInscricaoDPGEnum.DeferidoAcademico.getCodigo());
            } else {
                inscricao.setSituacao(SituacaoInscricaoDPGEnum.IndeferidoAcademico.getCodigo());
            }
        }

        // Both stages granted give the overall Deferido. For example, if an open Academico review
        // is Deferido and a new Tecnico review is Deferido, the situation becomes Deferido instead
        // of DeferidoTecnico.
        if(validacao.getStatus().intValue() == StatusValidacaoInscricaoAlunoDPGEnum.Deferido.getCodigo()) {
            ValidacaoInscricaoAlunoDPG validacaoDeferida = validacoes.stream().filter(valicaoBanco -> valicaoBanco.getDataEncerramento() == null
                            && valicaoBanco.getStatus().intValue() == StatusValidacaoInscricaoAlunoDPGEnum.Deferido.getCodigo()
                            && valicaoBanco.getTipoValidacao().intValue() != validacao.getTipoValidacao().intValue())
                    .findAny()
                    .orElse(null);

            if(validacaoDeferida != null){
                inscricao.setSituacao(SituacaoInscricaoDPGEnum.Deferido.getCodigo());
            }
        }
        // The registration's assigned user is cleared on every review, whatever its outcome.
        inscricao.setUsuarioAtribuido(null);
        return inscricao;
    }
    private void validar(ValidacaoInscricaoAlunoDPG validacao,InscricaoAlunoDPG inscricao, List<ValidacaoInscricaoAlunoDPG> validacoes){

        // A null situation is allowed through, as are the six listed codes; any other situation is
        // rejected before the fields are checked.
        if( inscricao.getSituacao() != null && inscricao.getSituacao().intValue() != SituacaoInscricaoDPGEnum.Inscrito.getCodigo() &&
            inscricao.getSituacao().intValue() != SituacaoInscricaoDPGEnum.DeferidoTecnico.getCodigo() &&
            inscricao.getSituacao().intValue() != SituacaoInscricaoDPGEnum.DeferidoAcademico.getCodigo() &&
            inscricao.getSituacao().intValue() != SituacaoInscricaoDPGEnum.IndeferidoAcademico.getCodigo() &&
            inscricao.getSituacao().intValue() != SituacaoInscricaoDPGEnum.IndeferidoTecnico.getCodigo() &&
            inscricao.getSituacao().intValue() != SituacaoInscricaoDPGEnum.Deferido.getCodigo()
            ){

            EmsValidationException erro = new EmsValidationException();
            erro.addError("A validação só pode ser feita se a situação da inscrição for: Inscrito, DeferidoTecnico, DeferidoAcademico, IndeferidoTecnico, IndeferidoAcademico.");
            throw erro;
        }

        if(validacao.getTipoValidacao() == null){

            EmsValidationException erro = new EmsValidationException();
            erro.addError("A validação deve vim com a variável 'tipo' preenchida.");
            throw erro;
        }

        if(validacao.getStatus() == null){

            EmsValidationException erro = new EmsValidationException();
            erro.addError("A validação deve vim com a variável 'status' preenchida.");
            throw erro;
        }

        // Only a null justification is rejected, and only when the status is Indeferido.
        if(validacao.getStatus().intValue() == StatusValidacaoInscricaoAlunoDPGEnum.Indeferido.getCodigo() && validacao.getJustificativaIndeferimento() == null){
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Campo Justificativa é obrigatório.");
            throw erro;
        }

        // A refusal still open in the other stage blocks any new review, whether granted or
        // refused.
        ValidacaoInscricaoAlunoDPG validacaoIndeferidaOutroTipo = validacoes.stream().filter(valicaoBanco -> valicaoBanco.getDataEncerramento() == null
                        && valicaoBanco.getStatus().intValue() == StatusValidacaoInscricaoAlunoDPGEnum.Indeferido.getCodigo()
                        && valicaoBanco.getTipoValidacao().intValue() != validacao.getTipoValidacao().intValue())
                .findAny()
                .orElse(null);

        if(validacaoIndeferidaOutroTipo != null){

            EmsValidationException erro = new EmsValidationException();
            erro.addError("Essa inscrição já foi Indeferida em uma outra etapa.");
            throw erro;
        }

        // Matches on both tipo and status. Re-sending the status already open for that stage is
        // refused, while changing it, for example from Deferido to Indeferido, passes.
        ValidacaoInscricaoAlunoDPG validacaoDeferidaIgual = validacoes.stream().filter(valicaoBanco -> valicaoBanco.getDataEncerramento() == null
                        && valicaoBanco.getTipoValidacao().intValue() == validacao.getTipoValidacao().intValue()
                && valicaoBanco.getStatus().intValue() == validacao.getStatus().intValue())
                .findAny()
                .orElse(null);

        if(validacaoDeferidaIgual != null){

            EmsValidationException erro = new EmsValidationException();
            erro.addError("Alteração só pode ser realizada caso seja necessário alterar o Status da Inscrição.");
            throw erro;
        }
    }

    /**
     * Runs on every insert, including direct calls that skip validar, and needs a non-null tipo
     * because the filter unboxes it.
     */
    private void validaInclusao(ValidacaoInscricaoAlunoDPG validacao) {

        ValidacaoInscricaoAlunoDPG filtro = new ValidacaoInscricaoAlunoDPG();
        filtro.setCodigoInscricaoAluno(validacao.getCodigoInscricaoAluno());
        List<ValidacaoInscricaoAlunoDPG> validacoes = findByValidacao(filtro);

        ValidacaoInscricaoAlunoDPG validacaoAberta = validacoes.stream().filter(valicaoBanco -> valicaoBanco.getDataEncerramento() == null
                && valicaoBanco.getTipoValidacao().intValue() == validacao.getTipoValidacao().intValue())
                .findAny()
                .orElse(null);

        if(validacaoAberta != null){

            EmsValidationException erro = new EmsValidationException();
            erro.addError("Erro: Existem validações abertas para inscrição.");
            throw erro;
        }
    }
}
