package jedi.v7;

/**
 * Marks a class whose names must be kept as they are (they are looked up by name).
 */
public interface Unchangeable {
}
