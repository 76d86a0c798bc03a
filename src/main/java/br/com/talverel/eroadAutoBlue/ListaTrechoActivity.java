/*
 * Builds a text list of the roadbook held by RoadBookReader: a title row followed by one padded
 * line per segment. Each segment's state picks the columns. State 0 shows start and end km with
 * speed, state 1 shows the km with a time, and state 2 shows blank km columns with a time. Every
 * line ends with a time formatted from the segment's index.
 */
package br.com.talverel.eroadAutoBlue;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.talverel.model.RoadBookReader;
import br.com.talverel.model.TouchPoint;
import br.com.talverel.packUtilsTotem.StringUtils;
import br.com.talverel.time.TimeFormat;
import br.com.talverel.time.TimeFormatter;

import java.util.ArrayList;

/**
 * Lists the imported roadbook segments.
 * 
 */
public class ListaTrechoActivity extends ListActivity {
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final ArrayList<String> trechosNovo = new ArrayList<String>();
    trechosNovo.add("::: " + RoadBookReader.getTitle());
    for (int loop = 0; loop < RoadBookReader.getSegmentCount(); loop++) {
      final TouchPoint trechoTrip = RoadBookReader.getSegment(loop);
      String old1 = "";
      String old2 = "";
      String old3 = "";
      String new1 = "";
      String new2 = "";
      // A state outside 0 to 2 leaves every column empty, so only the prefix and the index time
      // remain.
      switch (trechoTrip.state) {
      case 0:
        old1 = StringUtils.padLeft(TimeFormatter.formatThousandths(trechoTrip.getStartKm()), 7);
        old2 = StringUtils.padLeft(TimeFormatter.formatThousandths(trechoTrip.getEndKm()), 7);
        old3 =
            StringUtils.padLeft("" + TimeFormatter.formatTenths(trechoTrip.speed), 8);
        new1 = "";
        new2 = "";
        break;
      case 1:
        old1 = StringUtils.padLeft(TimeFormatter.formatThousandths(trechoTrip.getStartKm()), 7);
        old2 = StringUtils.padLeft(TimeFormatter.formatThousandths(trechoTrip.getEndKm()), 7);
        old3 =
            StringUtils.padLeft(TimeFormatter.formatTime(trechoTrip.time, TimeFormat.opHMS), 8);
        new1 = "";
        new2 = "";
        break;
      case 2:
        old1 = StringUtils.padLeft("", 7);
        old2 = StringUtils.padLeft("", 7);
        old3 =
            StringUtils.padLeft(TimeFormatter.formatTime(trechoTrip.time, TimeFormat.opHMS), 8);
        new1 = "   ";
        new2 = "   ";
        break;
      }
      final String timeText = TimeFormatter.formatTime(trechoTrip.index,
          TimeFormat.opHMSC);
      String prefix = "";
      switch (trechoTrip.state) {
      case 0:
        prefix = "";
        break;
      case 1:
        prefix = "";
        break;
      case 2:
        prefix = "";
        break;
      // Only state -1 gets a visible marker; the other known states put nothing before the number.
      case -1:
        prefix = "-?-";
        break;
      }
      // Numbers rows from 1, so the first segment gets formatPadded(3, 1) after its prefix.
      prefix = prefix + TimeFormatter.formatPadded(3, loop + 1); // starts from 1
      final String trechoNovo = prefix + " " + new1 + old1 + " " + new2 + old2 + " " + old3 + " " + timeText;
      trechosNovo.add(trechoNovo);
    }
    final String[] trechos2 =
        trechosNovo.toArray(new String[trechosNovo.size()]);

    setListAdapter(new ArrayAdapter<String>(this, R.layout.celula_listview_lista_trecho, trechos2));

    final ListView listView = getListView();
    // Lets typing filter the rows by their text.
    listView.setTextFilterEnabled(true);

  }
}
