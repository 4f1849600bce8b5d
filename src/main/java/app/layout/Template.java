/*
 * A port template for one edge end, as built by a TemplateFactory.
 */
package app.layout;

public class Template {
}
