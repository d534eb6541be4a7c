// Stand-in for AndEngine's GLState: OpenGL switches; nothing is drawn, so they do nothing.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
