/*
 * Spring component with no members, injected into UtilApplication.
 */
package br.unb.util;

import org.springframework.stereotype.Component;

@Component
public class UnbUtil {

}
