/*
 * Composes and sends plain-text notification e-mails about socioeconomic studies. One method mails
 * the study's responsible user when the study is marked corrected; the others mail the student
 * when the study goes back for correction, is homologated, or needs an interview. Each sender
 * builds a subject, header, body and footer, then looks up the recipient's address. It then
 * consults getAmbiente, so that only the "producao" environment mails the real recipient and any
 * other environment sends to one fixed homologation mailbox.
 */
package br.unb.administrativo.service.sae;

import br.erlangms.EmsServiceStream;
import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Aluno;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.model.acesso.Usuario;
import br.unb.administrativo.model.acesso.UsuarioEmsVo;
import br.unb.administrativo.model.sae.EstudoSocioEconomico;
import br.unb.administrativo.model.sae.MensagemEmailSaeEnum;
import br.unb.administrativo.model.sae.SituacaoEstudoEnum;
import br.unb.administrativo.model.sae.Validacao;
import br.unb.administrativo.service.acesso.AcessoApplication;
import br.unb.pessoal.model.Pessoa;
import br.unb.pessoal.service.PessoalApplication;

import java.util.List;
import java.util.logging.Logger;

import org.springframework.stereotype.Service;

@Service
public class EmailSaeService {

	final static private Logger logger = EmsUtil.logger;
	
	/**
	 * Reads the ems_environment system property. When the property is unset the result is
	 * "desenv", so every sender routes its mail to the homologation mailbox.
	 */
	public String getAmbiente(){
		String tmp_ambiente = System.getProperty("ems_environment");
		if (tmp_ambiente != null){
			return tmp_ambiente;
		}
		return "desenv";		
	}
	
	/**
	 * Returns false when the responsible user can't be fetched or has no e-mail, and true once the
	 * send call returns without throwing.
	 */
	public boolean enviaEmailCorrigido(EstudoSocioEconomico estudo, IEmsRequest request) {
		
		String assunto = "[SaeWeb] Estudo (código " + estudo.getId() + ") corrigido. ";
		
		String cabecalho = MensagemEmailSaeEnum.CabecalhoServidor.getDenominacao();
		String rodape = MensagemEmailSaeEnum.PreRodape.getDenominacao() + MensagemEmailSaeEnum.Rodape.getDenominacao();
		
		String mensagem = "\n \n O seguinte estudo foi marcado como corrigido: \n";
		
		mensagem += " Código: " + estudo.getId() + "\n";
		mensagem += " Matrícula: " + estudo.getAlunoRa() + "\n";
		mensagem += " Aluno: " + estudo.getAlunoNome();
		
		try {
			String mensagemFinal = cabecalho + mensagem + rodape;
			
			EmsServiceStream rest = new EmsServiceStream();
			
			logger.info("Recuperando usuário: " + estudo.getUsuarioResponsavel());
			UsuarioEmsVo usuario;
			// Any failure of the REST lookup becomes false before usuario is read, so the
			// empty-e-mail check below only ever sees a fetched object.
			try{
				// The :id placeholder is filled with the study's responsible-user id, and
				// fields=email asks only for the e-mail field mapped into UsuarioEmsVo.
				usuario = rest.from("/auth/user/:id?fields=email")
						.setParameter(estudo.getUsuarioResponsavel())
						.request()
						.getObject(UsuarioEmsVo.class);	
				logger.info("Usuário Recuperado:"+ usuario.getEmail());
			}catch(Exception e){
				logger.info("Falha ao recuperar usuário.");
				return false;
			}
			
			if(usuario.getEmail() == null || usuario.getEmail().equals("")){
				logger.info("E-mail do Usuário não Existe");
				return false;
			}
			
			
			// Only the exact string "producao" reaches the real address. "desenv" or any other
			// value sends the same text to the homologation mailbox instead.
			if (getAmbiente().equals("producao")){
				logger.info("Enviando email:"+ usuario.getEmail());
				EmsUtil.sendTextMail(usuario.getEmail(), assunto, mensagemFinal, null);
			}else{
				logger.info("Enviando erlang");
				EmsUtil.sendTextMail("homologacao@mail.example", assunto, mensagemFinal, null);
			}
						
			return true;
		
		} catch (Exception e) {
			// Send failures land here and log the same text as the lookup failure, so the log
			// alone doesn't show which step failed.
			logger.info("Falha ao recuperar usuário.");			
			return false;
		}
	}
	

	/**
	 * Chooses the text from the study's situation. ParaCorrecao lists every validation, Homologado
	 * sends a fixed approval text, and any other situation leaves mensagem null, so the method
	 * returns false without mailing.
	 */
	public boolean enviaEmailValidacao(EstudoSocioEconomico estudo, List<Validacao> validacoes) {
		
		
		String assunto = MensagemEmailSaeEnum.Assunto.getDenominacao();
		String cabecalho = MensagemEmailSaeEnum.Cabecalho.getDenominacao();
		String rodape =  MensagemEmailSaeEnum.PreRodape.getDenominacao() + MensagemEmailSaeEnum.Rodape.getDenominacao();
		String mensagem = null;
		
		Boolean primeiraMensagem = true;
		
		if(estudo.getSituacao().intValue() == SituacaoEstudoEnum.ParaCorrecao.getCodigo()){
			if(primeiraMensagem){
				// The opening sentence is set before the loop so that the += below appends to text
				// rather than to null.
				mensagem = " Sua solicitação foi analisada e foi identificada pendência. Favor regularizá-la conforme relação abaixo: \n";
				primeiraMensagem = false;
			}
			
			for(Validacao validacao : validacoes){
				if(validacao.getCorrigido()){
				}
				// A validation tied to a family-group member points the student to the
				// family-group tab, and any other to personal data. For example, a
				// codigoGrupoFamiliar of 7 yields " Aba: Detalhes do Grupo Familiar>" followed by
				// the question identification, its wording and the required correction.
				String aba = "Dados Pessoais";
				if(validacao.getCodigoGrupoFamiliar() != null){
					aba = "Detalhes do Grupo Familiar";
				}
								
				mensagem += " Aba: " + aba + ">" + validacao.getPerguntaIdentificacao() + " \n\t"
								+ " Pergunta: " + validacao.getPerguntaEnunciado() + "\n\t"
								+ " Correção: " + validacao.getDescricao() + "\n";			
			}
			
		}
		
		// Verificar estados que precisam enviar e-mail 
		if(estudo.getSituacao().intValue() == SituacaoEstudoEnum.Homologado.getCodigo()){
			// This is an assignment, not an append, so for Homologado the message is exactly this
			// fixed text.
			mensagem = " Seu estudo socioeconômico foi homologado. "
					+ "Em breve receberá pontuação para classificação final. \n";
		}
				
		// Verifica se existe uma mensagem para enviar 
		if(mensagem != null){
			try {
				String mensagemFinal = cabecalho + mensagem + rodape;
				
				// The address comes from the academic service, looked up by the study's aluno id.
				// A null or empty address returns false without sending.
				Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findById(estudo.getAluno());
				
				// Verifica se existe e-mail de aluno cadastrado
				if(aluno.getEmail() == null || aluno.getEmail().equals("")){				
					return false;	
				}
				
				
				// Verifica o ambiente que a aplicação está rodando para definir o e-mail de destino
				if (getAmbiente().equals("producao")){
					logger.info("Enviando e-mail: " + aluno.getEmail());
					EmsUtil.sendTextMail(aluno.getEmail(), assunto, mensagemFinal, null);
				}else{
					logger.info("Enviando erlangms");
					EmsUtil.sendTextMail("homologacao@mail.example", assunto, mensagemFinal, null);
				}
							
				return true;
			
			} catch (Exception e) {
				logger.info("Erro ao enviar e-mail. ");			
				return false;
			}
		}else{
			
			return false;
		}
		
	}


	/**
	 * Unlike the other senders, this one signals failure by throwing EmsValidationException. As a
	 * side effect it also copies the student's name and registration number into the study.
	 */
	public void enviarEmailAgendamento(EstudoSocioEconomico estudo) {
		
		Aluno aluno = new Aluno();
		aluno = AcademicoApplication.getInstance().getAlunoService().findById(estudo.getAluno());
		//Controle de sistema para pegar dados do aluno
		if(aluno != null){
			estudo.setAlunoNome(aluno.getNome());
			estudo.setAlunoRa(aluno.getRegistroAcademico());
		}
		
		String assunto = MensagemEmailSaeEnum.Assunto.getDenominacao();
		String cabecalho = "Caro(a) estudante, \n \n";
		String rodape = MensagemEmailSaeEnum.Rodape.getDenominacao();
		String mensagem = " Solicitamos a presença do/da estudante para o procedimento de entrevista. O agendamento da entrevista deve ser feito presencialmente, pelo/pela aluno(a), na secretaria do SPS do seu campus conforme cronograma do edital de avaliação. \n";
		
		//Selecionar usuário 
		Usuario usuario = AcessoApplication.getInstance().getUsuarioService().findById(estudo.getUsuarioResponsavel());
		
		//Se o usuário existir e o código da pessoa for != de nulo 
		if(usuario != null && usuario.getPesIdPessoa() != null){
			//Seleciona a pessoa vinculada ao usuário
			Pessoa pessoa = PessoalApplication.getInstance().getPessoaService().findById(usuario.getPesIdPessoa());
			//Adiciona a linha sobre o responsável pelo estudo			
			mensagem += "\n Responsável pelo estudo: " + pessoa.getNome() + " \n";		
		}
				
						
		try {
			String mensagemFinal = cabecalho + mensagem + rodape;
			
			//Verificando se aluno existe e e-mail se possui algum e-mail cadastrado
			if(aluno != null && (aluno.getEmail() != null) && (!aluno.getEmail().equals(""))){
				
				if (getAmbiente().equals("producao")){
					logger.info("Enviando e-mail aluno: " + aluno.getEmail());
					EmsUtil.sendTextMail(aluno.getEmail(), assunto, mensagemFinal, null);
				}else{					
					logger.info("Enviando e-mail erlangms homologacao@mail.example");
					EmsUtil.sendTextMail("homologacao@mail.example", assunto, mensagemFinal, null);
				}
			}else{
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro do enviar e-mail: Aluno não possui e-mail.");
				throw erro;
			}
			
		} catch (EmsValidationException e) {
			// The missing-e-mail error is rethrown unchanged so callers see its specific message.
			// Any other exception is replaced below by a generic system error.
			throw e;
		} catch (Exception e) {				
			logger.info("Erro ao enviar e-mail. ");
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Erro do sistema ao enviar e-mail.");
			throw erro;
		}												
	}

	public void envarEmailPontuado(EstudoSocioEconomico estudo) {
		
		
	}

}
