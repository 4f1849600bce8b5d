/*
 * The port templates a node owns, kept by node in the context map under KEY. Their keys serve the
 * edge ends at that node that the layout data offers none.
 */
package app.layout;

import java.util.Collection;
import java.util.Iterator;

class OwnerEntries {

    static final Object KEY = "app.layout.OwnerEntries.KEY";

    private final Collection templates;

    OwnerEntries(Collection templates) {
        this.templates = templates;
    }

    Iterator entries() {
        return this.templates.iterator();
    }
}
