/*
 * Plays short alert sounds bundled under /audio on the classpath. Each public method builds a
 * resource path from a ClientSound file name and passes it to playClip. playClip starts a Java
 * Sound Clip and returns at once while the sound plays.
 */
package jedi.v7.P1.client.util;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public class SoundPlayer {

	/**
	 * The path of audio directory in the Jar
	 */
	private static final String AudioDir = "/audio";

	/**
	 * Load and playback errors, including a resource that cannot be found, are caught and printed
	 * with the path, so callers never receive an exception.
	 */
	private static void playClip(String file) {
		AudioInputStream is = null;
		try {
			is = AudioSystem.getAudioInputStream(SoundPlayer.class.getResource(file));
			final Clip clip = AudioSystem.getClip();
			// Playback runs asynchronously. Closing the clip when it reports STOP releases the
			// audio line once the sound has finished.
			clip.addLineListener(new LineListener() {
				public void update(LineEvent event) {
					if (event.getType() == LineEvent.Type.STOP)
						clip.close();
				}
			});
			clip.open(is);
			clip.start();
		} catch (Exception e1) {
			System.out.println(file);
			e1.printStackTrace();

		}
		finally {
			// Clip.open has already loaded the audio data, so closing the stream here does not cut
			// playback short.
			if (is != null)
				try {
					is.close();
				} catch (Exception e) {
				}
		}
	}

	private SoundPlayer() {
	}

	public static void main(String[] args) {
	}

	/**
	 * Play the sound of price warning
	 */
	public static void playPriceWarningSound() {
		// A file name such as "x.wav" gives "/audio/x.wav". The leading slash makes getResource
		// resolve it from the classpath root.
		String file = AudioDir + "/" + ClientSound.SoundFile_PriceWarning;
		playClip(file);
	}

	/**
	 * Play the sound of Message warning
	 */
	public static void playMessageWarnSound() {
		String file = AudioDir + "/" + ClientSound.SoundFile_MessageNotice;
		playClip(file);
	}
}
