// Stand-in for AndEngine's VertexBufferObjectManager: handed to every shape; there are no GL buffers to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
