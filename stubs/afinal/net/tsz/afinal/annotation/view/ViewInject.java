/*
 * Stand-in for the afinal library's ViewInject (not served by any registry here):
 * marks a field that FinalActivity fills with findViewById(id), and the public method
 * of the activity that a click on that view calls.
 */
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int id();

	String click() default "";
}
