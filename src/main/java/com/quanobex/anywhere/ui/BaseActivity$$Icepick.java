package com.quanobex.anywhere.ui;

import icepick.Injector;

/**
 * BaseActivity keeps no @State fields; the screens' injectors extend this one.
 */
public class BaseActivity$$Icepick<T extends BaseActivity> extends Injector.Object<T> {
}
