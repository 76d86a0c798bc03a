/*
 * Paired rows are filled once in onCreate from the adapter's bonded set, and found rows are
 * appended by one BroadcastReceiver while a discovery runs. onCreate sets RESULT_CANCELED first,
 * so every finish without a pick returns cancel, and only onItemClick replaces it. The receiver is
 * registered in onCreate and unregistered in onDestroy, which also stops any discovery still
 * running.
 */
package br.com.talverel.libBlueActivity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.talverel.resources.IdResources;
import br.com.talverel.resources.LayoutResources;
import br.com.talverel.resources.StringResources;

/**
 * Lists the paired Bluetooth devices and, after "scan", the devices found. Picking one returns
 * RESULT_OK with "device_address" (the MAC) and "device_name"; cancel or back returns
 * RESULT_CANCELED with nothing.
 */
public class DeviceListActivity extends Activity
    implements AdapterView.OnItemClickListener, View.OnClickListener {

  /**
   * Stays null on a device without Bluetooth, so each use checks it.
   */
  private BluetoothAdapter adapter;
  private ArrayAdapter<String> newDevices;

  /**
   * One receiver serves both actions, which are registered with separate filters.
   */
  private final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Bonded devices are skipped because the paired list already shows them.
        if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
          newDevices.add(device.getName() + "\n" + device.getAddress());
        }
      }
      else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
        // Restores the title that onClick changed to the scanning text.
        setTitle(StringResources.select_device);
        // An empty result gets the "none" row, which onItemClick ignores.
        if (newDevices.getCount() == 0) {
          newDevices.add(getString(StringResources.none_found));
        }
      }
    }
  };

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResources.device_list);
    setRequestedOrientation(getIntent().getIntExtra("START_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
    // Set before anything else so back or cancel returns RESULT_CANCELED.
    setResult(Activity.RESULT_CANCELED);

    findViewById(IdResources.button_scan).setOnClickListener(this);
    findViewById(IdResources.button_devicelist_cancel).setOnClickListener(this);

    final ArrayAdapter<String> paired = new ArrayAdapter<String>(this, LayoutResources.device_name);
    newDevices = new ArrayAdapter<String>(this, LayoutResources.device_name);
    final ListView pairedList = (ListView) findViewById(IdResources.paired_devices);
    pairedList.setAdapter(paired);
    pairedList.setOnItemClickListener(this);
    final ListView newList = (ListView) findViewById(IdResources.new_devices);
    newList.setAdapter(newDevices);
    newList.setOnItemClickListener(this);

    registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
    registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

    adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter != null && !adapter.getBondedDevices().isEmpty()) {
      findViewById(IdResources.title_paired_devices).setVisibility(View.VISIBLE);
      for (final BluetoothDevice device : adapter.getBondedDevices()) {
        paired.add(device.getName() + "\n" + device.getAddress());
      }
    }
    else {
      // Shown both when there is no adapter and when nothing is bonded.
      paired.add(getString(StringResources.none_paired));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (adapter != null) {
      adapter.cancelDiscovery();
    }
    unregisterReceiver(receiver);
  }

  @Override
  public void onClick(final View view) {
    // Only the scan and cancel buttons register this listener, so any other id is cancel.
    if (view.getId() == IdResources.button_scan) {
      view.setVisibility(View.GONE);
      setTitle(StringResources.scanning);
      findViewById(IdResources.title_new_devices).setVisibility(View.VISIBLE);
      if (adapter != null) {
        // Cancelling first means a scan already in progress is restarted, not run twice.
        adapter.cancelDiscovery();
        adapter.startDiscovery();
      }
    }
    else {
      finish();
    }
  }

  /** A row holds "name\nMAC"; the "none" rows hold no MAC and pick nothing. */
  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    final String row = (String) parent.getItemAtPosition(position);
    // The split is at the last newline so the MAC after it stays whole. For a row "Car\nM", split
    // is 3, giving name "Car" and address "M".
    final int split = row.lastIndexOf('\n');
    if (split < 0) {
      return;
    }
    if (adapter != null) {
      // Stops a scan that may still be running before the activity returns the pick.
      adapter.cancelDiscovery();
    }
    final Intent result = new Intent();
    result.putExtra("device_address", row.substring(split + 1));
    result.putExtra("device_name", row.substring(0, split));
    setResult(Activity.RESULT_OK, result);
    finish();
  }
}
