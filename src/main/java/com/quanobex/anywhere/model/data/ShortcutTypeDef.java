package com.quanobex.anywhere.model.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A source-retained marker annotation on the constructor's type parameter. It has no members and
 * is dropped at compile time, so it checks nothing at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShortcutTypeDef {
}
