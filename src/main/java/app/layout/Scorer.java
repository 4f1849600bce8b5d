/*
 * Rates a label candidate; a higher score is a better place.
 */
package app.layout;

public interface Scorer {

    double score(BoundItem item);
}
