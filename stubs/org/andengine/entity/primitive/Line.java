// Stand-in for AndEngine's Line: an entity at its start point (x1, y1); the end point and width only matter for
// drawing, and nothing is drawn.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Entity {
	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1);
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
}
