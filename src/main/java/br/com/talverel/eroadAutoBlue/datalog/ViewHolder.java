/*
 * Caches the three text views of one list row for DataLogAdapter, which stores it in the row
 * view's tag.
 */
package br.com.talverel.eroadAutoBlue.datalog;

import android.widget.TextView;

final class ViewHolder
{final DataLogAdapter adapter;

 TextView seqText;
 TextView kmText;
 TextView comentsText;

 ViewHolder(DataLogAdapter aAdapter)
 {adapter = aAdapter;
 }
}
