package br.moby.driver;

/**
 * Empty class; nothing here is referenced by the shown code.
 */
public class DataBindingTriggerClass {}
