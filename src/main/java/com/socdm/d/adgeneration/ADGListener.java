package com.socdm.d.adgeneration;

/** The banner's listener type. */
public interface ADGListener {
}
