/* Stand-in for Aftermath (not served here): marks the method receiving results for one request code. */
package org.michaelevans.aftermath;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnActivityResult {
    int value();
}
