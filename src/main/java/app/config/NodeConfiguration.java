/*
 * A named bundle of the parts a ConfigurableNode is configured with; a part that is absent is null.
 */
package app.config;

import b.f.*;

class NodeConfiguration
{
    final String name;

    jk jkPart;
    fj fjPart;
    fZ fzPart;
    fI fiPart;
    e3 e3Part;
    cT ctPart;
    aD adPart;
    dS dsPart;
    jz jzPart;
    fU fuPart;
    hl hlPart;
    b.f.a.J ajPart;
    ey eyPart;
    iI iiPart;
    gN gnPart;
    db dbPart;
    iL ilPart;

    NodeConfiguration(String name)
    {
        this.name = name;
    }
}
