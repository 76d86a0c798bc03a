/*
 * Declares an empty final class with no fields or methods.
 */
package br.com.talverel.dialog;

public final class Placeholder {
}
