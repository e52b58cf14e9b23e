/*
 * An annotation holding a string name, kept at runtime for reflection.
 */
package app.state2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KeyName {
    String value();
}
