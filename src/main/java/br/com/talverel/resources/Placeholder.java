/*
 * Declares an empty final class with no fields or methods.
 */
package br.com.talverel.resources;

public final class Placeholder {
}
