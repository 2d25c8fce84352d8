/*
 * Starts the Spring Boot application, scanning every br.unb package for components and JPA
 * entities, then writes a pid file for the process. A bean alias makes the default
 * entityManagerFactory answer to the name service_context.
 */
package br.unb.unbservicos.api;

import br.erlangms.EmsUtil;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Bean;

@SpringBootApplication(scanBasePackages = "br.unb")
@EntityScan("br.unb")
public class UnbServicosApplication {

	/** @PersistenceContext(unitName = "service_context") names the application's EntityManagerFactory. */
	@Bean
	public static BeanFactoryPostProcessor serviceContext() {
		// Static, so Spring can run this post-processor before it instantiates the configuration
		// class.
		return beanFactory -> beanFactory.registerAlias("entityManagerFactory", "service_context");
	}

	public static void main(String[] args) throws ClassNotFoundException {
		String pid = EmsUtil.getMeuPid();
		// Expects args[0] as key=value; for example "node=auth" gives "unb_servicos.auth". A
		// missing argument or "=" throws before Spring starts.
		String nomeProcesso = "unb_servicos." + args[0].split("=")[1];
		SpringApplication.run(UnbServicosApplication.class, args);
		try {
			// Runs only after the context has started; failures are printed, not rethrown.
			EmsUtil.createPidFile(pid, nomeProcesso, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
