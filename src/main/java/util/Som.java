package util;

import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Som {
	protected Clip clip;
	
	public Som(String file) {
		// Paths resolve from the classpath root, so "x.wav" loads "/resource/x.wav".
		String src = "/resource/" + file;

		try (AudioInputStream audioIn = AudioSystem.getAudioInputStream(Som.class.getResource(src))) {
			clip = AudioSystem.getClip();
			clip.open(audioIn);
		} catch (UnsupportedAudioFileException | IOException | LineUnavailableException | IllegalArgumentException e) {
			// A sound that can't be loaded, or with no line to play it, stays silent: start and stop do nothing.
			clip = null;
		}
	}
	
	public void start(){
		// A repeat count this large keeps the sound looping until stop() is called.
		start(1000000);
	}
	
	public void start(int loop){
		if (clip == null) return;
		clip.start();
		clip.loop(loop);
	}
	
	public void stop(){
		if (clip != null) clip.stop();
	}
}
