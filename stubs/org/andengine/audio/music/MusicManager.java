// Stand-in for AndEngine's MusicManager: the engine hands it out; there is no sound device to manage.
package org.andengine.audio.music;

public class MusicManager {
}
