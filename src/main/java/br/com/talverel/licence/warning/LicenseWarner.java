package br.com.talverel.licence.warning;

import android.content.Context;

import java.util.Calendar;

import br.com.talverel.protection.date.ProtectionRecord;

/**
 * Keeps the per-device licence warnings in the usage record: state holds the first warning's
 * reason, expiry the day it was stored (the grace period counts from it) and flags the warnings
 * settled that day.
 */
public final class LicenseWarner
{
	/** "O aplicativo funcionará por mais 5 dias". */
	private static final int DIAS_FOLGA = 5;
	private static final int USOS_DIARIOS = 10;

	public static final class Usage
	{
		public int pendingWarnings, warningTicks, warningStage, daysRemaining;
		public Calendar expiryDate;
	}

	public final LicenseWarningCallback callback;
	public final Usage usage = new Usage();
	/** Serial of the device last checked. */
	public int loadCount;
	private final ProtectionRecord registro;

	public LicenseWarner( Context aContext, ProtectionRecord aRegistro, LicenseWarningCallback aCallback )
	{
		registro = aRegistro;
		callback = aCallback;
		// A warning stored at an earlier start is still pending.
		usage.pendingWarnings = registro.state;
		usage.warningTicks = registro.flags;
	}

	/**
	 * Only the first warning is stored; later ones keep its reason and day.
	 */
	public void recordWarning( LicenseWarningReason motivo )
	{
		if( registro.state == 0 )
		{
			registro.state = (byte) ( motivo.ordinal() + 1 );
			registro.expiry = TrialDays.countDaysSince( Calendar.getInstance() );
			registro.write();
		}
		usage.pendingWarnings = registro.state;
	}

	/**
	 * Settles the pending warning: past the grace days onExpired, past the daily uses onBlocked,
	 * else onGrace.
	 */
	public void clearWarning()
	{
		usage.pendingWarnings = 0;
		usage.warningStage = TrialDays.countDaysSince( Calendar.getInstance() ) - registro.expiry;
		usage.warningTicks++;
		registro.flags = (byte) usage.warningTicks;
		registro.write();
		if( usage.warningStage > DIAS_FOLGA )
		{
			callback.onExpired( loadCount );
		}
		else if( usage.warningTicks > USOS_DIARIOS )
		{
			callback.onBlocked( loadCount );
		}
		else
		{
			callback.onGrace( loadCount );
		}
	}
}
