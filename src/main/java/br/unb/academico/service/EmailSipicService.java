/*
 * Builds plain-text notification e-mails about an Inscricao and sends them through EmsUtil. Each
 * public method fetches two answers from the questionnaire service, the edital name and the
 * docente's e-mail. It then joins greeting, body and footer into one message. getAmbiente picks
 * the recipient: only "producao" mails the docente, and every other environment sends to one fixed
 * address.
 */
package br.unb.academico.service;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.academico.model.sipic.Inscricao;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.logging.Logger;

import org.springframework.stereotype.Service;

@Service
public class EmailSipicService {

	private static final Logger logger = EmsUtil.logger;
	
	/**
	 * Reads the ems_environment system property on every call, so a change takes effect on the
	 * next e-mail. When the property is unset, "desenv" is returned, which the send methods treat
	 * as non-production.
	 */
	public String getAmbiente() {
		String tmp_ambiente = System.getProperty("ems_environment");
		if (tmp_ambiente != null) {
			return tmp_ambiente;
		}
		return "desenv";
	}
	
	//Monta e envia o e-mail ao docente informando que a Inscrição foi concluída
	public void enviarEmailConclusao(Inscricao inscricao) {
		
		//Obter nome do Edital da Inscrição
		String respostaEditalInscricao =
				QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("sipic_edital", inscricao.getInsResEdital(),null);
		
		//Obter e-mail do Docente da Inscrição
		String respostaEmailDocenteInscricao = 
				QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("sipic_email_sipes", inscricao.getInsResEdital(),null);
		
		// The edital answer is concatenated as returned, so a null answer appears as the text
		// "null" in the subject and body. The year range in the subject is fixed in code.
		String assunto = "Confirmação de Inscrição "+ respostaEditalInscricao+" 2018/2019";
		String cabecalho = "Prezado(a) Orientador(a), \n \n";
		String rodape = 	"\n Decanato de Pós-Graduação (DPG) \n Programa de Iniciação Científica da Universidade de Brasília (ProIC/UnB) \n"
				+ " Por favor, não responda este e-mail.  ";
		String mensagem = " Confirmamos sua inscrição no "+respostaEditalInscricao+"  com o identificador "+inscricao.getId()+". \n \n" ;
				
		
		
		// The questionnaire lookups run before this try, so an exception they raise reaches the
		// caller unwrapped.
		try {
			String mensagemFinal = cabecalho + mensagem + rodape;
			// A null or empty docente e-mail aborts in every environment, even where that address
			// would not be used as recipient.
			if(respostaEmailDocenteInscricao!=null && !respostaEmailDocenteInscricao.equals("")) {		
				// Exact, case-sensitive match, so "desenv" and any other value take the
				// fixed-recipient branch.
				if(getAmbiente().equals("producao")) {
					logger.info("Enviando e-mail docente: "+respostaEmailDocenteInscricao);
					EmsUtil.sendTextMail(respostaEmailDocenteInscricao,assunto,mensagemFinal,null);
				}else {
					logger.info("Enviando desenv");
					EmsUtil.sendTextMail("homologacao@sistema.example",assunto,mensagemFinal,null);
				}
			}else {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro do enviar e-mail.");
				throw erro;
			}
		}catch(EmsValidationException e) {
			throw e;
		}catch(Exception e) {
			logger.info("Erro ao enviar e-mail. ");
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Erro do sistema ao enviar e-mail.");
			throw erro;
		}
	}
	
	//Monta e envia o e-mail ao docente informando que a Inscrição voltou para Não Concluída
	public void enviarEmailRetornarNaoConcluido(Inscricao inscricao) {
		
		//Obter nome do Edital da Inscrição
		String respostaEditalInscricao =
				QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("sipic_edital", inscricao.getInsResEdital(),null);
		
		//Obter e-mail do Docente da Inscrição
		String respostaEmailDocenteInscricao = 
				QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("sipic_email_sipes", inscricao.getInsResEdital(),null);
		
		// Same flow as enviarEmailConclusao, differing only in subject and body, so changes to
		// recipient choice or error handling must be made in both methods.
		String assunto = "Alteração de Inscrição "+ respostaEditalInscricao+" 2018/2019 - Não Concluída";
		String cabecalho = "Prezado(a) Orientador(a), \n \n";
		String rodape = 	"\n Decanato de Pós-Graduação (DPG) \n Programa de Iniciação Científica da Universidade de Brasília (ProIC/UnB) \n"
				+ " Por favor, não responda este e-mail.  ";
		String mensagem = " A inscrição no "+respostaEditalInscricao+"  com o identificador "+inscricao.getId()+
				" foi alterada para a situação Não Concluída. Lembramos que a inscrição só terá validade após a sua conclusão. \n \n" ;
				
		
		
		try {
			String mensagemFinal = cabecalho + mensagem + rodape;
			if(respostaEmailDocenteInscricao!=null && !respostaEmailDocenteInscricao.equals("")) {		
				if(getAmbiente().equals("producao")) {
					logger.info("Enviando e-mail docente: "+respostaEmailDocenteInscricao);
					EmsUtil.sendTextMail(respostaEmailDocenteInscricao,assunto,mensagemFinal,null);
				}else {
					logger.info("Enviando desenv");
					EmsUtil.sendTextMail("homologacao@sistema.example",assunto,mensagemFinal,null);
				}
			}else {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro do enviar e-mail.");
				throw erro;
			}
		}catch(EmsValidationException e) {
			throw e;
		}catch(Exception e) {
			logger.info("Erro ao enviar e-mail. ");
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Erro do sistema ao enviar e-mail.");
			throw erro;
		}
	}
	
}
