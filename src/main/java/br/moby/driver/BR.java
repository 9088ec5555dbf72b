/*
 * Integer ids for binding variables; the mapper turns them into names.
 */
package br.moby.driver;

public class BR {
    public static final int _all = 0;

    public static final int ride = 1;
}
