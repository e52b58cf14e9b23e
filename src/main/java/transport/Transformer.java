/*
 * Declares a single function mapping one object to another, so a lambda can implement it.
 */
package transport;

public interface Transformer {
  Object apply(Object obj);
}
