/*
 * Opens DeviceListActivity with an orientation extra and checks its paired-device list. After a
 * TotemDevice is created, the list holds one entry, shown as name and address on two lines.
 * Picking it finishes with RESULT_OK and both values as extras. The cancel button finishes with
 * RESULT_CANCELED and no result intent.
 */
package br.com.talverel.libBlueActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import br.com.talverel.resources.IdResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import totem.TotemDevice;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
  private DeviceListActivity open() {
    return Robolectric.buildActivity(DeviceListActivity.class, new Intent().putExtra("START_ORIENTATION", 1))
        .setup().get();
  }

  @Test
  public void showsPairedDevicesReturnsThePickedOneAndNothingOnCancel() throws Exception {
    // The device is constructed before open and not kept, since the list below expects exactly one
    // paired entry.
    new TotemDevice();
    DeviceListActivity list = open();
    ListView paired = (ListView) list.findViewById(IdResources.paired_devices);
    assertEquals(1, paired.getAdapter().getCount());
    assertEquals(TotemDevice.NAME + "\n" + TotemDevice.ADDRESS, paired.getAdapter().getItem(0));

    // Clicks the first row through the shadow, the way a user tap would.
    shadowOf(paired).performItemClick(0);
    assertTrue(list.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    assertEquals(TotemDevice.ADDRESS, shadowOf(list).getResultIntent().getStringExtra("device_address"));
    assertEquals(TotemDevice.NAME, shadowOf(list).getResultIntent().getStringExtra("device_name"));

    DeviceListActivity cancelled = open();
    cancelled.findViewById(IdResources.button_devicelist_cancel).performClick();
    assertTrue(cancelled.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    assertNull(shadowOf(cancelled).getResultIntent());
  }
}
