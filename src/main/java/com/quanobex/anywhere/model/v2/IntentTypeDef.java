/*
 * A source-retained marker annotation for IntentData's constructor parameter. It has no members
 * and does nothing at runtime.
 */
package com.quanobex.anywhere.model.v2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IntentTypeDef {
}
