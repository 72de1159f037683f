/*
 * Anything listed by its title; NewTask and RateUsTask return fixed strings.
 */
package com.quanobex.anywhere.model;

public interface AdapterItem {

    String getTitle();
}
