package jedi.v7.P1.client.util;

/**
 * Sound file names under the class path folder /audio.
 */
public class ClientSound
{
	public static String SoundFile_PriceWarning = "pricewarning.wav";
	public static String SoundFile_MessageNotice = "message.wav";
}
