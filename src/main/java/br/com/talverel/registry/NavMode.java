package br.com.talverel.registry;

/**
 * Which registry file SoundFileManager keeps. The file passes for a sound file of the road-book
 * navigator.
 */
public enum NavMode
{
	CTE_FAKE_ROAD_BOOK
}
