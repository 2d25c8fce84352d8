package br.unb.administrativo.service.documentoDigital;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.DeclaracaoAlunoRegular;
import br.unb.academico.model.NivelCursoEnum;
import br.unb.academico.model.Periodo;
import br.unb.academico.service.AcademicoApplication;
import br.unb.academico.vo.OpcaoHabilitacaoVO;
import br.unb.administrativo.infra.AdministrativoInfra;
import br.unb.pessoal.infra.PessoalInfra;
import br.unb.pessoal.model.AlunoCurso;
import br.unb.pessoal.model.DeclaracaoServidorUnb;
import br.unb.pessoal.model.Pessoa;
import br.unb.util.GenericoVO;

import java.sql.Blob;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Fills the getObjGenerico() map of a GenericoVO for each digital document. The Configuracao
 * methods write chaveDocumentoDigital and nomeRelatorio into the input object and return that same
 * object, so report and input are one instance.
 */
@Service
public class DocumentoDigitalRegrasService  {
	
	// Instancia o service DocumentoDigitalUtilService.
	DocumentoDigitalUtilService documentoDigitalUtilService = new DocumentoDigitalUtilService();

	//Exemplo de ajuste ou regras específicas para o relatório.
	public GenericoVO regraExemplo(GenericoVO objParametroEntrada) {	
		String texto = "";
		// objRelatorio is objParametroEntrada itself, so every entry put below also changes the
		// caller's input.
		GenericoVO objRelatorio = regraExemploConfiguracao(objParametroEntrada);
		List<GenericoVO> objOcorrencia = null;
		List<GenericoVO> objSubOcorrencia = null;
	    //Inicio coloque a sua regra abaixo. 
		//Verifica se existe vinculo com o ID informado.		
		String idBusca = objParametroEntrada.getObjGenerico().get("idBusca").toString().trim();
		// idBusca is read before this try. A missing key therefore fails outside it and is not
		// wrapped in EmsValidationException.
		try {
			objOcorrencia =  AdministrativoInfra.getInstance().getInquilinoRepository().getObjInquilino(idBusca);
			// Three outcomes. With no Inquilino record, the text gets a "no links" note. With a
			// record and no debts, only the text is set. With debts, the list is also stored under
			// "ocorrencias".
			if (objOcorrencia != null && objOcorrencia.size() > 0 ) {
				objRelatorio.getObjGenerico().put("textoOcorrencia","Ocorrencia");// Parâmetro a ser utilizado no relatório.
				     objSubOcorrencia =  AdministrativoInfra.getInstance().getInquilinoRepository().getObjInquilinoDividas(idBusca);
				     if (objSubOcorrencia != null && objSubOcorrencia.size() > 0 ) {
				    	 objRelatorio.getObjGenerico().put("textoSubOcorrencia","SubOcorrencia");// Parâmetro a ser utilizado no relatório.
				    	 //Chama o serviço de resolução do texto central da certidão.
				    	 texto = documentoDigitalUtilService.resolveTextoCertidao(idBusca, true);
					     // Guarda o texto da certidão para colocar no relatório.
					     objRelatorio.getObjGenerico().put("textoCertidao",texto);
					     //Coloca a lista de ocorrências no objRelatorio.
					     objRelatorio.getObjGenerico().put("ocorrencias",objSubOcorrencia);	 
				     }else {
				    	 //Chama o serviço de resolução do texto central da certidão.
					     texto = documentoDigitalUtilService.resolveTextoCertidao(idBusca, false);
						 // Guarda o texto da certidão para colocar no relatório.
					     objRelatorio.getObjGenerico().put("textoCertidao",texto);
				     }
				  
			}else{
				//Chama o serviço de resolução do texto central da certidão.
				 texto = documentoDigitalUtilService.resolveTextoCertidao(idBusca, false);
				 //Concatena uma mensagem adicional.
				 texto = texto + ". Obs.: Não existem vínculos nas bases para o parâmetro informado.";
				 // Guarda o texto da certidão para colocar no relatório.
				 objRelatorio.getObjGenerico().put("textoCertidao",texto);
			}
		}catch(Exception e) {
			 // Any failure from the lookups is rewrapped, with its message appended right after
			 // the fixed text.
			 throw new EmsValidationException("Problema ao gerar estrutura para emissão da certidão." + e.getMessage());
		}
	    return objRelatorio;
	}	

	//Regra de Configuração do relatório.
	public GenericoVO regraExemploConfiguracao(GenericoVO objParametroEntrada) {	
		// put replaces any chaveDocumentoDigital or nomeRelatorio the caller already sent.
		try {			
			// Inicio - ajuste os dados de controle para identificação desta certidao.
			objParametroEntrada.getObjGenerico().put("chaveDocumentoDigital","SETOR EXEMPLO");//Pode ser um nome da certidão ou um documento de domínio do setor.
			objParametroEntrada.getObjGenerico().put("nomeRelatorio","Certidao.jasper");//Nome do relatório.
		}catch(Exception e) {
			 throw new EmsValidationException("Problema ao gerar estrutura de configuração do relatório." + e.getMessage());
		}
		// Fim - ajuste os dados de controle para identificação desta certidao. 
		return objParametroEntrada;
		
	}	
	
	//Regra para Nada Consta SGP
	public GenericoVO regraNadaConstaSGP(GenericoVO objParametroEntrada) {
		//Declaração de busca.
		String cpf = "";
		String cnpj = "";
		String idBuscaInterno = "";
		//Declaração do texto que vai para a certidão.
		String texto = "";
		//Inicio - ajuste as regras de exceção a seguir.
		// Inicialização do objeto das informações gerais e das informações de ocorrências.
		GenericoVO objRelatorio = regraNadaConstaSGPConfiguracao(objParametroEntrada);
		List<GenericoVO> objOcorrencia = null;
		List<GenericoVO> objSubOcorrencia = null;
	    // Verifica se existe vinculo com o ID informado.		
		String idBusca = objParametroEntrada.getObjGenerico().get("idBusca").toString().trim();
		try {
			objOcorrencia =  AdministrativoInfra.getInstance().getInquilinoRepository().getObjInquilino(idBusca);
			// Built from two separate server reads in the form "dd/MM/yyyy às HH:mm:ss".
			String dataHora = documentoDigitalUtilService.dataHoraServidor("dd/MM/yyyy") + " às " + documentoDigitalUtilService.dataHoraServidor("HH:mm:ss");
			objRelatorio.getObjGenerico().put("dataHora", dataHora);
			// Only the first Inquilino record is used. CPF wins over CGC. A null in either key
			// fails inside the try and is rewrapped.
			if (objOcorrencia != null && objOcorrencia.size() > 0 ) {
				//Resgata o cpf e o cnpj da ocorrência encontrada.
				cpf = objOcorrencia.get(0).getObjGenerico().get("CPF").toString();
				cnpj = objOcorrencia.get(0).getObjGenerico().get("CGC").toString();
				//Define o ID de busca.
				idBuscaInterno = !cpf.isEmpty() ? cpf : cnpj;
			    // With both CPF and CGC empty this throws, and the catch below rewraps it with the
			    // generic prefix.
			    if (idBuscaInterno.isEmpty()) {
			    	throw new EmsValidationException("Sem vínculo CPF ou CNPJ.");
			    }	      
				     // Debts are still looked up by the original idBusca. Only the certificate
				     // text uses the CPF or CNPJ found.
				     objSubOcorrencia =  AdministrativoInfra.getInstance().getInquilinoRepository().getObjInquilinoDividas(idBusca);
				     if (objSubOcorrencia != null && objSubOcorrencia.size() > 0 ) {
				    	 //Chama o serviço de resolução do texto central da certidão.
				    	 texto = documentoDigitalUtilService.resolveTextoCertidao(idBuscaInterno, true);
					     // Guarda o texto da certidão para colocar no relatório.
					     objRelatorio.getObjGenerico().put("textoCertidao",texto);
					     //Coloca a lista de ocorrências no objRelatorio.
					     objRelatorio.getObjGenerico().put("ocorrencias",objSubOcorrencia);	 
				     }else {
				    	 //Chama o serviço de resolução do texto central da certidão.
					     texto = documentoDigitalUtilService.resolveTextoCertidao(idBuscaInterno, false);
						 //Guarda o texto da certidão para colocar no relatório.
					     objRelatorio.getObjGenerico().put("textoCertidao",texto);
				     }
				  
			}else{
				 //Chama o serviço de resolução do texto central da certidão.
			     texto = documentoDigitalUtilService.resolveTextoCertidao(idBusca, false);
				 //Concatena uma mensagem adicional.
				 texto = texto + ". Obs.: Não existem vínculos nas bases para o";
				 // Completa a mensagem conforme o tipo de documento citado no texto.
				 if (texto.contains("CPF")) {
				    texto = texto + " CPF informado.";
			     }else if(texto.contains("CNPJ")) {
			    	// Reached only when the text lacks "CPF". A text containing both words ends
			    	// with the CPF wording.
			    	texto = texto + " CNPJ informado."; 
			     }else {
			    	texto = texto + " parâmetro informado."; 
			     }
				 //Guarda o texto da certidão para colocar no relatório.
				 objRelatorio.getObjGenerico().put("textoCertidao",texto);
			}
		}catch(Exception e) {
			 throw new EmsValidationException("Problema ao gerar estrutura para emissão da certidão." + e.getMessage());
		}
	    return objRelatorio;
	}	
	
	//Regra de Configuração do relatório.
	public GenericoVO regraNadaConstaSGPConfiguracao(GenericoVO objParametroEntrada) {	
		try {			
			// Inicio - ajuste os dados de controle para identificação desta certidao.
			objParametroEntrada.getObjGenerico().put("chaveDocumentoDigital","SECRETARIA DE GESTÃO PATRIMONIAL");//Pode ser um nome da certidão ou um documento de domínio do setor.
			objParametroEntrada.getObjGenerico().put("nomeRelatorio","NadaConstaSGP.jasper");//Nome do relatório.
		}catch(Exception e) {
			 throw new EmsValidationException("Problema ao gerar estrutura de configuração do relatório." + e.getMessage());
		}
		// Fim - ajuste os dados de controle para identificação desta certidao. 
		return objParametroEntrada;
		
	}

	//Regra da carteirinha virtual do aluno.
	public GenericoVO regraCarteirinhaVirtual(GenericoVO objParametroEntrada) {
		Blob foto = null;
		int id = 0;
		//Inicializa o objeto a ser enviado para o relatório.
		GenericoVO objRelatorio = regraCarteirinhaVirtualConfiguracao(objParametroEntrada);
		//Obtém o parametro informado.
		String idBusca = objParametroEntrada.getObjGenerico().get("idBusca").toString().trim();
		try {
			//Objeto do aluno.
			Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findByMatricula(idBusca);
			id = aluno.getId();
			//Inclui a foto do aluno.
			foto =  AcademicoInfra.getInstance().getAlunoRepository().buscaFotoAlunoBlob(id);
			// The report gets an InputStream read from the Blob, not the Blob itself. A null foto
			// fails here and the whole card is rewrapped as an error.
			objRelatorio.getObjGenerico().put("foto", foto.getBinaryStream());
			//O nome do aluno.
			objRelatorio.getObjGenerico().put("nome", aluno.getNome());
			//A matricula do aluno.
			objRelatorio.getObjGenerico().put("regAcademico", aluno.getRegistroAcademico());
			// Recupera o curso de ingresso.
			List<OpcaoHabilitacaoVO> listOpcaoHabilitacaoVO = AcademicoInfra.getInstance().getHistoricoVORepository().getOpcaoHabilitacao(id);
			// Only the first OpcaoHabilitacaoVO is shown. A null or empty list gives the fixed
			// placeholder instead.
			if (listOpcaoHabilitacaoVO != null && !listOpcaoHabilitacaoVO.isEmpty()) {
				//Monta a informação do curso de ingresso.
				objRelatorio.getObjGenerico().put("curso", listOpcaoHabilitacaoVO.get(0).getNome());
			}else {
				objRelatorio.getObjGenerico().put("curso", "Curso não localizado");
			}
					
		}catch(Exception e) {
			 throw new EmsValidationException("Problema ao gerar estrutura para emissão da carteirinha virtual." + e.getMessage());
		}
		
		return objRelatorio;
		
	}

	//Regra de Configuração do relatório.
	public GenericoVO regraCarteirinhaVirtualConfiguracao(GenericoVO objParametroEntrada) {	
		try {			
			// Inicio - ajuste os dados de controle para identificação desta certidao.
			objParametroEntrada.getObjGenerico().put("chaveDocumentoDigital","Carteirinha Virtual");//Pode ser um nome da certidão ou um documento de domínio do setor.
			objParametroEntrada.getObjGenerico().put("nomeRelatorio","CarteirinhaVirtual.jasper");//Nome do relatório.
		}catch(Exception e) {
			 throw new EmsValidationException("Problema ao gerar estrutura de configuração do relatório." + e.getMessage());
		}
		// Fim - ajuste os dados de controle para identificação desta certidao. 
		return objParametroEntrada;
		
	}	
	
	//Regra da declaração de aluno regular.
	public GenericoVO regraDeclaracaoAlunoRegular(GenericoVO objParametroEntrada) {
		//Reaproveita o objeto de entrada para o relatório.
		GenericoVO objRelatorio = objParametroEntrada;
		//Primeiro resgata o ID da declaração.
		String idBusca = objParametroEntrada.getObjGenerico().get("idBusca").toString().trim();
		// There is no Configuracao step here, so chaveDocumentoDigital and nomeRelatorio are
		// whatever the input already holds. idBusca must parse as an integer, and a
		// NumberFormatException is rewrapped below.
		try {
			//Resgata o objeto da declaração.
			DeclaracaoAlunoRegular declaracaoAlunoRegular = AcademicoInfra.getInstance().getDeclaracaoAlunoRegularRepository().findById(Integer.parseInt(idBusca));			
			// Formatação dos parâmetros aqui para ajuste do texto.
			objRelatorio.getObjGenerico().put("matricula", declaracaoAlunoRegular.getMatricula());
			objRelatorio.getObjGenerico().put("nome", declaracaoAlunoRegular.getNome());			
			objRelatorio.getObjGenerico().put("identidade", declaracaoAlunoRegular.getIdentidade());			
			objRelatorio.getObjGenerico().put("opcao", declaracaoAlunoRegular.getOpcao());
			objRelatorio.getObjGenerico().put("curso", declaracaoAlunoRegular.getCurso());
			objRelatorio.getObjGenerico().put("turno", declaracaoAlunoRegular.getTurno());
			objRelatorio.getObjGenerico().put("cursoNivel", declaracaoAlunoRegular.getCursoNivel());
			objRelatorio.getObjGenerico().put("grau", declaracaoAlunoRegular.getGrau());
			objRelatorio.getObjGenerico().put("periodoIngressoOpcao", declaracaoAlunoRegular.getPeriodoIngressoOpcao());
			objRelatorio.getObjGenerico().put("formaIngresso", declaracaoAlunoRegular.getFormaIngresso());
			objRelatorio.getObjGenerico().put("primeiroParagrafo", declaracaoAlunoRegular.getPrimeiroParagrafo());
		}catch(Exception e) {
			 throw new EmsValidationException("Problema ao gerar estrutura para emissão da Declaração de aluno regular." + e.getMessage());
		}	
		return objRelatorio;
	}	
	
	/**
	 * Builds the Declaração de servidor from the Pessoa found by the numeric idBusca.
	 */
	public GenericoVO regraDeclaracaoServidor(GenericoVO objParametroEntrada) {
		//Inicializa o objeto a ser enviado para o relatório.
		GenericoVO objRelatorio = regraDeclaracaoDeclaracaoServidorConfiguracao(objParametroEntrada);
		//Primeiro resgata o ID da pessoa.
		String idBusca = objParametroEntrada.getObjGenerico().get("idBusca").toString().trim();
		try {
			//Resgata o objeto da declaração.
			Pessoa pessoa = PessoalInfra.getInstance().getPessoaRepository().findById(Integer.parseInt(idBusca));
			// matricula, dataIngresso, regimeTrabalho and vigenciaTrabalho go through toString(),
			// so a null in any of them ends in the catch.
			DeclaracaoServidorUnb declaracaoServidorUnb = pessoa.geraDeclaracao(); 			
			// Formatação dos parâmetros aqui para ajuste do texto.
			objRelatorio.getObjGenerico().put("matricula", declaracaoServidorUnb.getMatricula().toString());
			objRelatorio.getObjGenerico().put("nome", declaracaoServidorUnb.getNome());			
			objRelatorio.getObjGenerico().put("cargo", declaracaoServidorUnb.getCargo());			
			objRelatorio.getObjGenerico().put("dataIngresso", declaracaoServidorUnb.getDataIngresso().toString());
			objRelatorio.getObjGenerico().put("regimeTrabalho", declaracaoServidorUnb.getRegimeTrabalho().toString());
			objRelatorio.getObjGenerico().put("centroCusto", declaracaoServidorUnb.getCentroCusto());
			objRelatorio.getObjGenerico().put("vigenciaTrabalho", declaracaoServidorUnb.getVigenciaTrabalho().toString());
			objRelatorio.getObjGenerico().put("pesCodigoPessoa", declaracaoServidorUnb.getPesCodigoPessoa());
			objRelatorio.getObjGenerico().put("codIng", declaracaoServidorUnb.getCodIng());
		}catch(Exception e) {
			 throw new EmsValidationException("Problema ao gerar estrutura para emissão da Declaração de servidor." + e.getMessage());
		}	
		return objRelatorio;
	}
	
	//Regra de Configuração da Declaração de servidor.
	public GenericoVO regraDeclaracaoDeclaracaoServidorConfiguracao(GenericoVO objParametroEntrada) {	
		try {			
			// Inicio - ajuste os dados de controle para identificação desta certidao.
			objParametroEntrada.getObjGenerico().put("chaveDocumentoDigital","Declaração Servidor");//Pode ser um nome da certidão ou um documento de domínio do setor.
			objParametroEntrada.getObjGenerico().put("nomeRelatorio","DeclaracaoServidorUnb.jasper");//Nome do relatório.
		}catch(Exception e) {
			throw new EmsValidationException("Problema ao gerar estrutura de configuração do relatório." + e.getMessage());
		}
		// Fim - ajuste os dados de controle para identificação desta certidao. 
		return objParametroEntrada;
		
	}	
	
	/**
	 * Unlike the other rules, failures here do not propagate. The catch turns every exception into
	 * a "mensagens" entry on the returned input object.
	 */
	public GenericoVO comprovanteDeMatricula(GenericoVO parametroEntrada) {
		GenericoVO relatorio = parametroEntrada;		
		String idBusca = parametroEntrada.getObjGenerico().get("idBusca").toString().trim();
		
		try {
			AlunoCurso alunoCurso = PessoalInfra.getInstance().getAlunoCursoRepository().findById(Integer.parseInt(idBusca));
			//Verificando o nivel do curso e a data de saida do aluno
				if (alunoCurso.getCurNivel() == NivelCursoEnum.Graduacao.getCodigo() ||
					alunoCurso.getCurNivel() == NivelCursoEnum.Mestrado.getCodigo() ||
					alunoCurso.getCurNivel() == NivelCursoEnum.Doutorado.getCodigo() ||
					alunoCurso.getCurNivel() == NivelCursoEnum.Residencia.getCodigo()) {
						// For the four accepted levels, only a dataSaida of exactly 99999 passes.
						// Any other value is rejected.
						if (alunoCurso.getDataSaida() != 99999) {
							throw new EmsValidationException("Aluno inativo");
						}
				}else {
					// Both validation exceptions are caught below, so the caller gets the input
					// object with "mensagens" set rather than an exception.
					throw new EmsValidationException("Nível 2, 5, 6, 8");
				}
			
			// Takes the first period from getPeriodoPosAtual. An empty list throws and ends in the
			// catch.
			Periodo periodo = AcademicoApplication.getInstance().getPeriodoService().getPeriodoPosAtual().get(0);			
			String periodoCurso = periodo.getPerPeriodo().toString();
			StringBuffer buffer = new StringBuffer();
			// perPeriodo is split after the fourth character: 12345 becomes "1234/5". With fewer
			// than five characters substring throws, and the catch handles it.
			buffer.append(periodoCurso.substring(0, 4));
			buffer.append("/");
			buffer.append(periodoCurso.substring(4, 5));
			
			relatorio.getObjGenerico().put("matricula", alunoCurso.getRa().toString());
			relatorio.getObjGenerico().put("nomeAluno", alunoCurso.getNomeAluno());
			relatorio.getObjGenerico().put("nomeCurso", alunoCurso.getNomeCurso());
			relatorio.getObjGenerico().put("nomeTurno", alunoCurso.getNomeTurno());
			relatorio.getObjGenerico().put("anoSemestre", buffer.toString());
		} catch(Exception e) {
			e.printStackTrace();
			relatorio.getObjGenerico().put("mensagens", "Aluno não está matriculado em um curso.");
		}		
		return relatorio;
	}
	
	public GenericoVO declaracaoGradeHoraria(GenericoVO parametroEntrada) {
		GenericoVO relatorio = null;
		try {
			// The repository's GenericoVO becomes the report. A null result fails on the next line
			// and is rewrapped.
			relatorio = AcademicoInfra.getInstance().getAlunoRepository().getAlunoGradeHoraria(Integer.parseInt(parametroEntrada.getObjGenerico().get("idBusca").toString().trim()));
			// putAll copies every input entry over it, so input keys replace same-named keys from
			// the repository.
			relatorio.getObjGenerico().putAll(parametroEntrada.getObjGenerico());
		} catch(Exception e) {
			e.printStackTrace();
			throw new EmsValidationException("Problema ao gerar estrutura para emissão do Comprovante de Matrícula." + e.getMessage());
		}
		return relatorio;
	}	
	
}
