/*
 * Builds templates for one edge end: with offsets and a position, with a position only, or as a
 * default.
 */
package app.layout;

import app.graph.GraphEdge;

public interface TemplateFactory {
	public Template createTemplate(GraphEdge edge, boolean isTarget, double offsetX, double offsetY, int position);
	public Template createSimpleTemplate(GraphEdge edge, boolean isTarget, int position);
	public Template createDefault();
}
