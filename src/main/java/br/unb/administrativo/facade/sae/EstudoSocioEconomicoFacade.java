/*
 * Maps request operations on EstudoSocioEconomico records onto services from the SaeApplication
 * and AcademicoApplication singletons, each method reading ids from the path or query and caller
 * data from the request's user map. Access is gated by the remap_user_id entry of that map:
 * inicializa serves only callers that carry it, and inicializaMatricula serves only callers that
 * lack it. Insert and update deserialize the payload with an EmsJsonModelAdapter so nested integer
 * ids become AlunoSae objects. Update captures the study's old situacao before merging so the
 * service can react to the change.
 */
package br.unb.administrativo.facade.sae;

import br.erlangms.EmsJsonModelAdapter;
import br.erlangms.EmsServiceFacade;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Aluno;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.model.sae.AlunoSae;
import br.unb.administrativo.model.sae.EstudoQuestionarioVO;
import br.unb.administrativo.model.sae.EstudoSocioEconomico;
import br.unb.administrativo.service.sae.SaeApplication;

import java.util.Calendar;
import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class EstudoSocioEconomicoFacade extends EmsServiceFacade {

    /**
     * Loads the study, copies the student's name and academic record from the academic service,
     * then lets the service fill the transient fields before returning.
     */
    public EstudoSocioEconomico findById(IEmsRequest request) {
        Integer id = request.getParamAsInt("id");
        EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(id);

        // Preenche dados do aluno
        Aluno aluno = new Aluno();
        aluno = AcademicoApplication.getInstance().getAlunoService().findById(estudo.getAluno());
        // When no student is found, the name and academic record fields stay as they were loaded.
        if (aluno != null){
            estudo.setAlunoNome(aluno.getNome());
            estudo.setAlunoRa(aluno.getRegistroAcademico());
        }

        // Preenche variáveis calculadas em tempo de execução
        estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().preencherVariaviesTransient(estudo);


        return estudo;
    }

    /**
     * The whole request is passed on, so filtering and paging are decided by the service.
     */
    public Long count(IEmsRequest request) {
        return SaeApplication.getInstance().getEstudoSocioEconomicoService().count(request);
    }

    public List<EstudoSocioEconomico> find(IEmsRequest request) {
        return SaeApplication.getInstance().getEstudoSocioEconomicoService().find(request);
    }

    /**
     * The adapter resolves every nested id through the AlunoSae service whatever class is
     * requested, and the inclusion date is stamped with the server's current time before
     * insertion.
     */
    public EstudoSocioEconomico insert(IEmsRequest request) {
        EstudoSocioEconomico estudo = request
                .getObject(EstudoSocioEconomico.class, new EmsJsonModelAdapter() {

                    @Override
                    public Object findById(Class<?> classOfModel, Integer id) {
                        return SaeApplication.getInstance().getAlunoService().findById(id);
                    }
                });
        Calendar now = Calendar.getInstance();
        estudo.setDataInclusao(now.getTime());
        return SaeApplication.getInstance().getEstudoSocioEconomicoService().insert(estudo);
    }

    public EstudoSocioEconomico inicializa(IEmsRequest request) {

        //Somente usuário com perfil de aluno (remap_user_id preenchido) pode fazer essa operação
        if (request.getUser().get("remap_user_id") == null) {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Somente login de aluno pode preencher o estudo socioeconômico.");
            throw erro;
        }

        // The service's inicializa is keyed by the caller's login string, and the resulting study
        // is then passed with the request to controlaEstudosPeloSCA.
        EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().inicializa(request.getUser().get("login").toString());

        SaeApplication.getInstance().getEstudoSocioEconomicoService().controlaEstudosPeloSCA(request, estudo);

        return estudo;

    }

    /**
     * Counterpart of inicializa for callers without remap_user_id: the path id is turned into a
     * string so it feeds the same service inicializa that the student path feeds with a login,
     * e.g. id 123 becomes "123".
     */
    public EstudoSocioEconomico inicializaMatricula(IEmsRequest request){

        int id = request.getParamAsInt("id");

        //Se usuário tiver perfil de aluno (remap_user_id preenchido) não permite fazer essa alteração
        if (request.getUser().get("remap_user_id") == null) {
            EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().inicializa(id + "");
            SaeApplication.getInstance().getEstudoSocioEconomicoService().controlaEstudosPeloSCA(request, estudo);
            return estudo;
        } else {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Usuário não tem permissão para fazer essa consulta.");
            throw erro;
        }


    }

    /**
     * The situacao is read before the merge because mergeObjectFromPayload writes into this same
     * loaded object; reading it afterwards would make the old and new values passed to
     * controlarAlteracaoSituacao identical.
     */
    public EstudoSocioEconomico update(IEmsRequest request) {
        int id = request.getParamAsInt("id");
        EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(id);

        // recupera a situação anterior para controlar a alteração de situação do estudo
        int situacaoAntiga = estudo.getSituacao();

        // Only AlunoSae references in the payload are resolved; any other nested class resolves to
        // null.
        request.mergeObjectFromPayload(estudo, new EmsJsonModelAdapter() {
            @Override
            public Object findById(Class<?> classOfModel, Integer id) {
                if (classOfModel == AlunoSae.class) {
                    return SaeApplication.getInstance().getAlunoService().findById(id);
                }
                return null;
            }
        });


        int novaSituacao = estudo.getSituacao();

        // The merged study is saved first, and only then is the situacao change handled, with the
        // new code followed by the old one.
        SaeApplication.getInstance().getEstudoSocioEconomicoService().update(estudo);

        // controla alteraçao de situação (se situaçao mudar envia dados para o SCA ou realiza outra operaçao)
        SaeApplication.getInstance().getEstudoSocioEconomicoService().controlarAlteracaoSituacao(estudo, novaSituacao, situacaoAntiga, request);

        return estudo;
    }

    /**
     * Returns the service's Boolean for the deletion of the path id.
     */
    public Boolean delete(IEmsRequest request) {
        int id = request.getParamAsInt("id");
        return SaeApplication.getInstance().getEstudoSocioEconomicoService().delete(id);
    }


    public EstudoSocioEconomico associar(IEmsRequest request) {
        int id = request.getParamAsInt("id");
        EstudoSocioEconomico estudo = null;
        estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(id);

	    // The user id is read through toString and parsed as a Double, so a value such as "42.0"
	    // or "42" becomes 42 after intValue; the study is then saved with that user as responsible
	    // and the updated study is returned.
	    Double idUsuario = Double.parseDouble(request.getUser().get("id").toString());
	    if(idUsuario != null){
		    estudo.setUsuarioResponsavel(idUsuario.intValue());
		    return SaeApplication.getInstance().getEstudoSocioEconomicoService().update(estudo);
	    }
        return estudo;
    }

	/**
	 * Passes the path id straight to the service check and returns its answer.
	 */
	public Boolean verificaPerfilEstudoPreliminar(IEmsRequest request){
		int id = request.getParamAsInt("id");
		return SaeApplication.getInstance().getEstudoSocioEconomicoService().verificaPerfilEstudoPreliminar(id);
	}

    /**
     * método express para recuperar as respostas de um
     * determinado questionario de um estudo socioeconômico
     */
    public EstudoQuestionarioVO recuperaQuestionario(IEmsRequest request) {
        int id = request.getQueryAsInt("idResposta");
        int idEstudo = request.getQueryAsInt("idEstudo");
        String nome = request.getQuery("nomeQuestionario");
        // idAluno stays null for callers without remap_user_id; for the rest it is that value
        // parsed through Double, so "15.0" gives 15, and it is sent with the response id,
        // questionnaire name and study id.
        Integer idAluno = null;
        if(request.getUser().get("remap_user_id") != null) {
            Double idAlunoDouble = Double.parseDouble(request.getUser().get("remap_user_id").toString());
            idAluno = idAlunoDouble.intValue();
        }
        return SaeApplication.getInstance().getEstudoSocioEconomicoService().recuperaQuestionario(id, nome, idAluno, idEstudo);
    }


    /**
     * Método Express para enviar o email de agendamento
     * @param request
     * @return Estudo Socioeconômico
     */
    public EstudoSocioEconomico agendamento(IEmsRequest request){

        Integer id = request.getParamAsInt("id");
        // The study is loaded, handed to the email service, and returned as loaded.
        EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(id);

        SaeApplication.getInstance().getEmailSaeService().enviarEmailAgendamento(estudo);

        return estudo;
    }

    /**
     * Always answers false without reading the request.
     */
    public boolean executarScript(IEmsRequest request){
        return false;
    }

    }
