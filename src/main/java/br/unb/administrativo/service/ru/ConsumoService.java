package br.unb.administrativo.service.ru;

import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.AdministrativoInfra;
import br.unb.administrativo.model.ru.AlunoSisRU;
import br.unb.administrativo.model.ru.Consumo;
import br.unb.administrativo.model.ru.Funcionario;
import br.unb.administrativo.model.ru.Grupo;
import br.unb.administrativo.model.ru.GrupoSae;
import br.unb.administrativo.model.ru.Refeicao;
import br.unb.administrativo.model.ru.RefeitorioCatraca;
import br.unb.administrativo.model.ru.TotalCreditosVo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ConsumoService {

	private int refeitorioSelecionado;

	public Consumo processaConsumo(IEmsRequest request){
		// The cast unboxes, so a missing idPessoa throws NullPointerException and a non-Integer
		// value throws ClassCastException.
		int idPessoa = (Integer) request.getProperty("idPessoa");
		
		Consumo consumo = new Consumo();
		consumo.setMatricula(String.valueOf(idPessoa));
		// Passing tipoUsuario 0 makes incluir look the person up as both student and employee.
		if (incluir(consumo, 0).equals("")){
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Entrada não liberada.");
			throw erro;
		}
		return consumo;
	}
	
	private Consumo consumir(Consumo consumo){
		consumo.validar();
		consumo = AdministrativoInfra.getInstance().getConsumoRepository().insert(consumo);
		return consumo;
	}
	
	public enum TipoUsuarioEnum {
		DESCONHECIDO('N', "Desconhecido"),
		ALUNO('A', "Aluno"),
		FUNCIONARIO('F', "Funcionario"),
		PERMANENTE('P', "Permanente"),
		VISITANTE('V', "Visitante");
		
		private char codigo;
		private String descricao;
		TipoUsuarioEnum(char codigo, String descricao){
			this.codigo=codigo;
			this.descricao = descricao;
		}

		public char getCodigo() {
			return codigo;
		}
		public void setCodigo(char codigo) {
			this.codigo = codigo;
		}
		public String getDescricao() {
			return descricao;
		}
		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
	}	
	
	public enum TipoMatriculaEnum{
		DESCONHECIDO(-1, "Desconhecido"),
		FUNCIONARIO(1, "Funcionario"),
		ALUNO_POS_GRA(2, "AlunoPosGra"),
		EVENTO(3,"Evento"),
		VENDA_MANUAL(4,"VendaManual"),
		EVENTO_PERMANENTE(5,"EventoPermanente");
		
		private Integer codigo;
		private String descricao;
		TipoMatriculaEnum(Integer codigo, String descricao){
			this.codigo=codigo;
			this.descricao = descricao;
		}

		public Integer getCodigo() {
			return codigo;
		}
		public void setCodigo(Integer codigo) {
			this.codigo = codigo;
		}
		public String getDescricao() {
			return descricao;
		}
		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
		/**
		 * This is an instance method, so it must be called on some constant. It returns
		 * DESCONHECIDO when no code matches.
		 */
		public TipoMatriculaEnum valuesOf(Integer codigo){
			TipoMatriculaEnum retorno = DESCONHECIDO;
			for(TipoMatriculaEnum af : TipoMatriculaEnum.values()){
				if(af.getCodigo().equals(codigo)){
					retorno = af;
				}
			}
		   return retorno;
		}
	}		
	
	/**
	 * The descriptions are the keys passed to buscarPorDescricao and must match the stored group
	 * descriptions. buscarGrupoVigenteAluno builds the same "Grupo n" form.
	 */
	public enum GruposEnum{
		GRUPO_0(0, "Grupo 0"),
		GRUPO_1(1,"Grupo 1"),
		GRUPO_2(2,"Grupo 2"),
		GRUPO_3(3,"Grupo 3"),
		GRUPO_4(4,"Grupo 4"),
		GRUPO_ESTORNO(5, "Grupo Estorno");
			
		
		private Integer codigo;
		private String descricao;
		GruposEnum(Integer codigo, String descricao){
			this.codigo=codigo;
			this.descricao = descricao;
		}

		public Integer getCodigo() {
			return codigo;
		}
		public void setCodigo(Integer codigo) {
			this.codigo = codigo;
		}
		public String getDescricao() {
			return descricao;
		}
		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
		/**
		 * Returns null when no code matches, unlike TipoMatriculaEnum.valuesOf.
		 */
		public GruposEnum valuesOf(Integer codigo){
			GruposEnum retorno = null;
			for(GruposEnum af : GruposEnum.values()){
				if(af.getCodigo().equals(codigo)){
					retorno = af;
				}
			}
		   return retorno;
		}
	}			

	/**
	 * With Spring's default singleton scope, these fields are shared by every caller of salvar and
	 * novo.
	 */
	private Consumo consumo;
	String resposta = "";
 
	private Integer vendaFuncionarioAluno = 0;
	private Boolean desabilitaAlunoFuncionario = true;
	
	public ConsumoService(){
		consumo = new Consumo();
	}	
	
	
	/**
	 * Registers consumo for the selected refeitorio, then resets the form state with novo. An
	 * exception with message "M62" keeps the state and clears desabilitaAlunoFuncionario. Any
	 * other exception resets the state and stores its message in resposta.
	 */
	public void salvar() {	
               
		try{
			if(refeitorioSelecionado != 0){
				
				RefeitorioCatraca rc = new RefeitorioCatraca();
				rc.setCodigo( refeitorioSelecionado );
				consumo.setRefeitorioCatraca(rc);
                                
				resposta = this.incluir(consumo, vendaFuncionarioAluno);
				novo();
			}
			else System.out.print("NENHUM REFEITÓRIO SELECIONADO");
		    
		}catch(Exception ex){	
			if ("M62".equals(ex.getMessage())){
				desabilitaAlunoFuncionario = false;
				System.out.print(ex.getMessage());				
			}else{
				novo();
				System.out.print(ex.getMessage());
				resposta = ex.getMessage();				
			}
						
		}		
		
	}	
	
	public String incluir(Consumo consumo, Integer tipoUsuario){
		// This local shadows the resposta field, so salvar gets the result only through the return
		// value.
		String resposta = "";
		
		String matricula =  this.retornaMatriculaFormatada(consumo.getMatricula());
		
		
		String viaMatricula = this.retornaViaCartao(consumo.getMatricula());
		
		int identificaMatricula = this.analisaCartao(consumo.getMatricula());
		
		// Via "09" is treated like a card with no via.
		viaMatricula = viaMatricula.equals("09")? "semVia": viaMatricula;
		
		consumo.setRefeicao(this.preencheRefeicao());
        
        if (consumo.getRefeicao() != null){
	        
	        // Cartao sem identificador conhecido: busca a pessoa como aluno ou funcionario
	        if ((identificaMatricula != TipoMatriculaEnum.FUNCIONARIO.getCodigo().intValue()) &&
	        	(identificaMatricula != TipoMatriculaEnum.ALUNO_POS_GRA.getCodigo().intValue()) &&
	        	(identificaMatricula != TipoMatriculaEnum.EVENTO.getCodigo().intValue()) &&
	        	(identificaMatricula != TipoMatriculaEnum.EVENTO_PERMANENTE.getCodigo().intValue()) &&
	        	(identificaMatricula != TipoMatriculaEnum.VENDA_MANUAL.getCodigo().intValue()) &&
	        	(identificaMatricula == TipoMatriculaEnum.DESCONHECIDO.getCodigo().intValue()) ){
	        
				// A nonzero tipoUsuario skips the lookup, so grupo stays as the caller set it.
				if (tipoUsuario != 0){
					
					if (tipoUsuario == 1){
					}
				}else{
					
					AlunoSisRU aluno = null;
					Funcionario funcionario = null;
					
		            try{
		            	// Lookup failures are swallowed so that a miss on one side still lets the
		            	// other side match.
		            	aluno = this.buscarPorAluMatriculaViaP(null, consumo.getMatricula(), "semVia");   
		            }catch(Exception e){ 
		            }
		            
		            try{
		            	funcionario = this.buscarPorMatriculaFuncionarioP(consumo.getMatricula());  
		            }catch(Exception e){ 
		            }
		            
		            // A person found both as student and as employee gets no grupo, so the null
		            // check below refuses entry. The same happens when neither is found.
		            if (aluno != null && funcionario != null){
		            	System.out.print("M62");
		            }else{		            
		            
			            if (aluno != null){			            
			        		consumo.setGrupo(this.buscarGrupoVigenteAluno(aluno.getAluMatricula(), aluno));	
			        		consumo.setTipoUsuario( TipoUsuarioEnum.ALUNO.getCodigo() );
			        		// From here on, the student's aluMatricula is the key for the
			        		// duplicate and credit checks.
			        		consumo.setMatricula(aluno.getAluMatricula());
			        		resposta = aluno.getNome();
			            }else{
			            	if (funcionario != null){			            		
				        		consumo.setGrupo(this.buscarGrupoVigenteFuncionario(consumo.getMatricula(), funcionario));
								consumo.setTipoUsuario( TipoUsuarioEnum.FUNCIONARIO.getCodigo() );
								consumo.setMatricula(consumo.getMatricula());			
								resposta = funcionario.getNome();
			            	}else{	            		
			            		System.out.print("M63");
			            	} 
			            }
		          }
				}
			
			}
			
			// If either check finds a meal already taken today for this matricula, entry is
			// refused. Both checks use the current time.
			List<Consumo> consumoTemp = this.recuperarConsumoRefeicaoP(consumo.getMatricula(), consumo.getRefeicao(), Calendar.getInstance());
			
			if (consumoTemp != null && consumoTemp.size() > 0){
				System.out.print("M60");		
				return "";
	        } 
			
			if (this.existeMatViculadaParaRefeicaoP(consumo.getMatricula(), consumo.getRefeicao().getCodigo(), Calendar.getInstance())){																
				System.out.print("M60");
				return "";
            }
        	
        	// Every refusal returns "", which processaConsumo turns into a validation error.
        	if (consumo.getGrupo() == null){
        		return "";
        	}
        	
        	float quantidadeCreditos = this.quantidadeCreditos(consumo.getMatricula(), consumo.getTipoUsuario());
        	  
        	// Entry needs at least the group's price in credits; an equal amount is enough.
        	if (quantidadeCreditos >= consumo.getGrupo().getValor() ){
        	
        		try{
        			// The timestamp comes from the database server, not the JVM clock. If that
        			// call fails, the exception propagates and nothing is inserted.
        			Date dataBanco = buscarDataHoraServidorBancoP(); 
        			consumo.setDataHora(dataBanco);   
        		}catch(Exception e){ 
        			System.out.print("M76");
        			throw e;
        		} 

                // The repository's return value is ignored. The caller keeps the consumo passed
                // in, which now holds grupo, tipoUsuario and dataHora.
                AdministrativoInfra.getInstance().getConsumoRepository().insert(consumo);
        		
        		return "ENTRADA LIBERADA.  " + resposta;
        	}else{        		
        		System.out.print("M44");
        	}
	    }else{	    	
	    	System.out.print("M24");
	    }
		
		
		return "";
	}

	public String retornaMatriculaFormatada(String matricula){
		
		String matriculaFormatada = "";
		if (matricula.length() < 6){
			return matricula;
		}
		// Drops the two-digit prefix and the last three characters, then parses to strip leading
		// zeros: "04000001234015" gives "000001234", then "1234". Non-digits, or a value above
		// Integer.MAX_VALUE, throw NumberFormatException out of incluir.
		matriculaFormatada = matricula.substring(2, matricula.length() - 3);			
		Integer matriculaSemZero = Integer.parseInt(matriculaFormatada);
		matriculaFormatada = matriculaSemZero.toString();
		
		if (matriculaFormatada.trim().length() > 9 ){
			System.out.print("M40");
		}
			
		return matriculaFormatada;
	}
	
	public String retornaViaCartao(String matricula){

		try{
			// The via is the two characters before the last one, so "04000001234015" gives "01".
			// Input shorter than three characters, or null, falls through to "".
			return matricula.substring(matricula.length()-3, matricula.length()-1);
		}catch(Exception e){ }
		System.out.print("M40");
		return "";
	}
	
	public int analisaCartao(String matricula){
		
		try{
			
			if (matricula.length() == 14){
			
				String identificador  = matricula.substring(0, 2);		
					
				if (identificador.equals("04")){
					return TipoMatriculaEnum.FUNCIONARIO.getCodigo();
				}else if ( (identificador.equals("01")) || identificador.equals("02") ){
					return TipoMatriculaEnum.ALUNO_POS_GRA.getCodigo();
				}else if ( identificador.equals("99")){
					return TipoMatriculaEnum.EVENTO.getCodigo();
				}else if ( identificador.equals("98")){
					return TipoMatriculaEnum.EVENTO_PERMANENTE.getCodigo();
				}else if ( identificador.equals("50")){
					return TipoMatriculaEnum.VENDA_MANUAL.getCodigo();
				}else{				
					System.out.print("M40");
				}
			}else{
				return TipoMatriculaEnum.DESCONHECIDO.getCodigo();
			}
		}catch(Exception e){ 
			System.out.print("M40");
		}
				
		// Reached for a 14-character card with an unknown prefix, or for a null matricula. 0 is
		// not a TipoMatriculaEnum code.
		return 0;
	}
	
	public Refeicao preencheRefeicao(){
		
		Refeicao refeicao = new Refeicao(); 
		Calendar now = Calendar.getInstance();  

		String hora = formataHoraMinuto(now.get(Calendar.HOUR_OF_DAY));
		String min = formataHoraMinuto(now.get(Calendar.MINUTE));   
		
		// Returns null when no meal window covers the current time, and incluir then refuses
		// entry.
		refeicao = buscarRefeicaoEntrePeriodo(hora+":"+min);
		
		return refeicao;
	}
	
	public Refeicao buscarRefeicaoEntrePeriodo(String horaMinuto){
		
		int horas = Integer.parseInt(horaMinuto.substring(0, 2));
		int minutos = Integer.parseInt(horaMinuto.substring(3, 5));
		
        String filter = "";
        String fields = "";
        int limit = 100;
        int offset = 0;
        String sort = "";
        
        List<Refeicao> listaRefeicao = AdministrativoInfra.getInstance().getRefeicaoRepository().find(filter, fields, limit, offset, sort);

		if(listaRefeicao != null && listaRefeicao.size() > 0){
			// The first meal whose window holds the time wins. Up to 100 meals are read,
			// unfiltered and unsorted. horaInicio and horaFim must be in "HH:mm" form. A window
			// whose end is before its start, such as 22:00 to 01:00, never matches.
			for (Refeicao ref : listaRefeicao){
				
				int horasInicio = Integer.parseInt(ref.getHoraInicio().substring(0, 2));
				int minutosInicio = Integer.parseInt(ref.getHoraInicio().substring(3, 5));			
				int horasFim = Integer.parseInt(ref.getHoraFim().substring(0, 2));
				int minutosFim = Integer.parseInt(ref.getHoraFim().substring(3, 5));		
				
				if (this.verificaHoraEntreRefeicao(horasInicio, minutosInicio, horasFim, minutosFim, horas, minutos)){
					return ref;
				}
				
			}			
		}
			
		return null;
	}	
	
	public boolean verificaHoraEntreRefeicao(int horaInicioTemp, int minInicioTemp, int horaFimTemp, int minFimTemp, int hora1, int minuto1){

		Calendar dataInicio = Calendar.getInstance();
		// The same fixed date on all three calendars means only hour and minute are compared. Both
		// ends of the window are inclusive.
		dataInicio.set(2001, 1, 1, horaInicioTemp, minInicioTemp);
		
		Calendar dataFim = Calendar.getInstance();
		dataFim.set(2001, 1, 1, horaFimTemp, minFimTemp);
		
		Calendar data1 = Calendar.getInstance(); 
		data1.set(2001, 1, 1, hora1, minuto1);

		if (dataInicio.getTimeInMillis() <= data1.getTimeInMillis() && dataFim.getTimeInMillis() >= data1.getTimeInMillis()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Pads to two digits: 7 gives "07", 15 gives "15".
	 */
	public String formataHoraMinuto(int horaMinuto){
		
		String horaMinutoString = "";
		if (horaMinuto < 10){
			horaMinutoString = "0" + horaMinuto;
		}else{
			horaMinutoString = horaMinuto + "";
		}
		
		return horaMinutoString;
	}
	
	public AlunoSisRU buscarPorAluMatriculaViaP(final String aluMatricula, final String matricula, final String via){
		
		AlunoSisRU aluno = this.buscarPorAluMatriculaVia(aluMatricula, matricula, via);
				
		if (aluno != null ){
			return aluno;
		}
		
		System.out.print("M41");
		
		return null;		
	}		
	
	public AlunoSisRU buscarPorAluMatriculaVia(final String aluMatricula, final String matricula, final String via){	
		// With via "semVia", exactly one of the two ids must be given; with any other via, at
		// least one must be. Every other combination returns null.
		if (aluMatricula == null && matricula != null && via != null && via.equals("semVia")) {
			return this.buscarPorMatricula(matricula);
		} else if (matricula == null && aluMatricula != null && via != null && via.equals("semVia")) {
			return this.buscarPorAluMatricula(aluMatricula);		
		} else if ((!(aluMatricula == null && matricula == null)) && (via != null) && (!via.equals("semVia"))) {
			try{
	            Map<String, Object> objInfra = new HashMap<>();
	            if (matricula != null && !matricula.equals("")){
	            	objInfra.put("matricula",  matricula);
	            	objInfra.put("aluMatricula",  0);
	            }
	            
	            // When both ids are given, the aluMatricula entries overwrite the matricula ones.
	            // A non-numeric aluMatricula lands in the catch and returns null.
	            if (aluMatricula != null && !aluMatricula.equals("")){
	            	objInfra.put("matricula",  0);
	            	objInfra.put("aluMatricula",  Integer.parseInt(aluMatricula));
	            }
	            objInfra.put("via",  via);
	            return AdministrativoInfra.getInstance().getConsumoRepository().buscarPorAluMatriculaVia(objInfra);
			}catch(Exception e){ 
				return null;
	        }	
		} else { return null; } 
	}			
	
	public AlunoSisRU buscarPorAluMatricula(final String aluMatricula){
		try{
            Map<String, Object> objInfra = new HashMap<>();
            objInfra.put("aluMatricula",  aluMatricula);
            return AdministrativoInfra.getInstance().getConsumoRepository().buscarPorAluMatricula(objInfra);
		}catch(Exception e){ 
			return null;
        }				
	}
	
	public AlunoSisRU buscarPorMatricula(final String matricula){
		try{	
            Map<String, Object> objInfra = new HashMap<>();
            objInfra.put("matricula",  matricula);
            return AdministrativoInfra.getInstance().getConsumoRepository().buscarPorMatricula(objInfra);
		}catch(Exception e){ 
			return null; 
        }		
	}	
	
	public Grupo buscarGrupoVigenteAluno(String matricula, AlunoSisRU aluno){
		Grupo grupo = null;
				
		GrupoSae gupoSae = new GrupoSae();
		List<Grupo> listaGrupo = null;		

        Map<String, Object> objInfra = new HashMap<>();
		
		// Priority order: cota "Indigena" gets Grupo 1, PEC-G gets Grupo 2, otherwise the last SAE
		// record's group applies, and Grupo 3 is used when none of these does. An empty result
		// from buscarPorDescricao throws IndexOutOfBoundsException at get(0).
		if("Indigena".equals(aluno.getCota())){
            objInfra.put("descricao", GruposEnum.GRUPO_1.getDescricao());
            listaGrupo = AdministrativoInfra.getInstance().getConsumoRepository().buscarPorDescricao(objInfra);
		    grupo = listaGrupo.get( 0 );
		}else if(aluno.getPecg() != null && aluno.getPecg().equals("PEC-G")) {
            objInfra.put("descricao", GruposEnum.GRUPO_2.getDescricao());
            listaGrupo = AdministrativoInfra.getInstance().getConsumoRepository().buscarPorDescricao(objInfra);
		    grupo = listaGrupo.get( 0 );		
		}else{
			 
			List<GrupoSae> listaGrupoSae = buscarPorMatricularGrupoVigenteAluno(matricula);
			
			if(listaGrupoSae != null && listaGrupoSae.size() > 0){				
				// The last element of the list is taken as the current SAE group.
				gupoSae = listaGrupoSae.get(listaGrupoSae.size()-1);
		        objInfra.put("descricao", "Grupo " + gupoSae.getGrupo());
		        listaGrupo = AdministrativoInfra.getInstance().getConsumoRepository().buscarPorDescricao(objInfra);
		        grupo = listaGrupo.get( 0 );                    
			}
		}
		
		if(grupo == null){
            objInfra.put("descricao", GruposEnum.GRUPO_3.getDescricao());
            listaGrupo = AdministrativoInfra.getInstance().getConsumoRepository().buscarPorDescricao(objInfra);
		    grupo = listaGrupo.get( 0 );	
		}
		
        if(grupo == null){
        	System.out.print("M41");
        }
		
		return grupo;
	}
	
	public List<GrupoSae> buscarPorMatricularGrupoVigenteAluno(String id) {

        Map<String, Object> objInfra = new HashMap<>();
        // The id must be numeric; otherwise NumberFormatException reaches the caller.
        objInfra.put("id", Integer.parseInt(id));
        return AdministrativoInfra.getInstance().getConsumoRepository().buscarPorMatriculaGrupoVigenteAluno(objInfra);				

	}	
	public List<Consumo> recuperarConsumoRefeicaoP(String matricula, Refeicao refeicao, Calendar instance) {
        Map<String, Object> objInfra = new HashMap<>();
        objInfra.put("matricula", matricula);
        objInfra.put("refeicao", refeicao);
        objInfra.put("instance", instance);
        return AdministrativoInfra.getInstance().getConsumoRepository().recuperarConsumoRefeicao(objInfra);		
	}
	
	public boolean existeMatViculadaParaRefeicaoP(final String conMatricula, Integer conCodigoRefeicao, Calendar instance){
		
		return this.existeMatViculadaParaRefeicao(conMatricula, conCodigoRefeicao, instance);
	}
	    
	public boolean existeMatViculadaParaRefeicao(final String conMatricula, Integer conCodigoRefeicao, Calendar instance){
        Map<String, Object> objInfra = new HashMap<>();
        objInfra.put("conMatricula", conMatricula);
        objInfra.put("conCodigoRefeicao", conCodigoRefeicao);
        objInfra.put("instance", instance);
        return AdministrativoInfra.getInstance().getConsumoRepository().existeMatViculadaParaRefeicao(objInfra);     
	}	
	
	public float quantidadeCreditos(String matricula, char tipoUsuario){

            Map<String, Object> objInfra = new HashMap<>();
            objInfra.put("matricula", matricula);
            objInfra.put("tipoUsuario", tipoUsuario);
            TotalCreditosVo creditos = AdministrativoInfra.getInstance().getConsumoRepository().recuperarCreditos(objInfra);
            return creditos.getTotalCreditos().floatValue();
	}
	
	public Date buscarDataHoraServidorBancoP(){
		
		try{
			return buscarDataHoraServidorBanco();
		}catch(Exception e){ System.out.print("M76"); throw e; }
	}
	
	public Date buscarDataHoraServidorBanco(){
		return AdministrativoInfra.getInstance().getConsumoRepository().buscarDataHoraServidorBanco();
	}	
	
	/**
	 * Resets the state that salvar works on.
	 */
	public void novo(){
		consumo = new Consumo();
		vendaFuncionarioAluno = 0;
		desabilitaAlunoFuncionario = true;
	}	

	public Funcionario buscarPorMatriculaFuncionarioP(String id) {
        Map<String, Object> objInfra = new HashMap<>();
        objInfra.put("matricula", id); 
        List<Funcionario> listaFuncionario = AdministrativoInfra.getInstance().getConsumoRepository().buscarPorMatriculaFuncionario(objInfra);		

		if(listaFuncionario != null && listaFuncionario.size() > 0){
			// Only the first match is used.
			return listaFuncionario.get(0);
		}

		System.out.print("M45");

		return null;
	}

	public Grupo buscarGrupoVigenteFuncionario(String matricula, Funcionario funcionario) {
		
		// Every employee gets Grupo 3. When that group is not found, this new empty Grupo is
		// returned instead of null, so incluir's null check passes.
		Grupo grupo = new Grupo();
		
        Map<String, Object> objInfra = new HashMap<>();
        objInfra.put("descricao", GruposEnum.GRUPO_3.getDescricao());
        List<Grupo> listaGrupo = AdministrativoInfra.getInstance().getConsumoRepository().buscarPorDescricao(objInfra);
        if(listaGrupo != null && listaGrupo.size() > 0){          
            grupo = listaGrupo.get(0);
        }     
        
        if(grupo == null){
        	System.out.print("M42");
        }

		
		return grupo;
	}	
}
