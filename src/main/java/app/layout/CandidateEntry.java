/*
 * The use count of one template in a CandidateSelector: it starts at the template's uses and drops
 * by one each time the template's key is taken.
 */
package app.layout;

import app.config.AccessTag;

final class CandidateEntry {

    private final Template template;
    int remaining;

    CandidateEntry(Template template, AccessTag tag) {
        this.template = template;
        this.remaining = template.uses;
    }

    static Candidate getCandidate(CandidateEntry entry) {
        return entry.template.key();
    }
}
