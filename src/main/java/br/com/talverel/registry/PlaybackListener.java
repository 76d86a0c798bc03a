package br.com.talverel.registry;

/**
 * Outcome of locating or creating the registry file: onSuccess when it was created, onCancel when
 * it already existed.
 */
public interface PlaybackListener
{
	void onSuccess();

	void onCancel();

	void onError( RegistryError error );
}
