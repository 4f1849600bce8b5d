/*
 * A port template for one edge end, as built by a TemplateFactory: its candidate key and how many
 * edge ends may take that key.
 */
package app.layout;

public class Template {

    private final Candidate key;
    final int uses;

    Template(Candidate key, int uses) {
        this.key = key;
        this.uses = uses;
    }

    Candidate key() {
        return this.key;
    }
}
