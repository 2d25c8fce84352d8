package br.unb.unbservicos.api;

import br.erlangms.EmsUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class UnbServicosApplication {

	public static void main(String[] args) throws ClassNotFoundException {
		String pid = EmsUtil.getMeuPid();
		String nomeProcesso = "unb_servicos." + args[0].split("=")[1];
		SpringApplication.run(UnbServicosApplication.class, args);
		try {
			EmsUtil.createPidFile(pid, nomeProcesso, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
