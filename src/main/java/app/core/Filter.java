/*
 * Predicate with one method that decides whether a Candidate is accepted.
 */
package app.core;

public interface Filter {
    boolean accept(Candidate input);
}
