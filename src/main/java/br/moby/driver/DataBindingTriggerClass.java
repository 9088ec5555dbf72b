package br.moby.driver;

/**
 * Empty class from the data binding build; no code refers to it.
 */
public class DataBindingTriggerClass {}
