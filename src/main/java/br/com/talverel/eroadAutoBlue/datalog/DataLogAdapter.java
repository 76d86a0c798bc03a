/*
 * Binds a list of LogEntry objects to list rows: the sequence number, the km value formatted by
 * TimeFormatter.formatThousandths on a shape colored by the entry's LogType, and two lines of ref,
 * trc, type and origin. Row views are inflated once and reused through a ViewHolder kept in the
 * view tag.
 */
package br.com.talverel.eroadAutoBlue.datalog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.talverel.p.ShapeFactory;
import br.com.talverel.eroadAutoBlue.R;
import br.com.talverel.packUtilsTotem.StringUtils;
import br.com.talverel.time.TimeFormatter;

import java.util.ArrayList;

public final class DataLogAdapter extends BaseAdapter
{
	private ArrayList items =null;
	private Context context =null;	
	private LayoutInflater inflater =null; 
	private ViewHolder holder =null;
	
	/**
	 * The list is kept by reference, so changes to it show on the next getView; it must be
	 * non-null because getCount calls size on it.
	 */
	public DataLogAdapter(Context pContext,ArrayList itemsEntrada)
	{items =itemsEntrada;
	 context =pContext;
	 inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
    public final int getCount(){return items.size();}
	public final Object getItem(int arg0){return items.get(arg0);}
	/**
	 * The id is just the position, so it changes when items move.
	 */
	public final long getItemId(int arg0){return arg0;}

	public final View getView(int posicao, View view, ViewGroup parent) 
	{View v =view;
     // A new view gets a fresh holder stored in its tag; a recycled view gives its holder back
     // through the tag.
     if(v==null)
     {holder =new ViewHolder(this);
	  v =inflater.inflate(R.layout.celula_listview_kmlog_row, null);
	  v.setTag(holder);
     }
     else {
    	 holder =(ViewHolder) v.getTag();
     }

     holder.seqText =(TextView)v.findViewById(R.listkmrow.mText_NumSeq);
     holder.seqText.setText("" + ((LogEntry)items.get(posicao)).seq);

     holder.kmText =(TextView)v.findViewById(R.listkmrow.mText_Km);
     holder.kmText.setText(TimeFormatter.formatThousandths(((LogEntry)items.get(posicao)).km));

     // getType is used so that a null type falls back to the undefined type's color.
     int cor =((LogEntry)items.get(posicao)).getType().getColor();

     Drawable sd =ShapeFactory.createShape(cor, Color.GRAY, 2, 10);

     holder.kmText.setBackgroundDrawable(sd);

     // Builds "Ref#n" and "Trc n", each padded to 7, then type and origin labels on a second line;
     // origin must be non-null here.
     String comentario =StringUtils.padLeft( "Ref#" +((LogEntry)items.get(posicao)).ref , 7);
     comentario +="  |  ";
     comentario +=StringUtils.padLeft( "Trc " +((LogEntry)items.get(posicao)).trc , 7);
     comentario +="\n";
     comentario +=((LogEntry)items.get(posicao)).getType().getLabel(); 
     comentario +=" | ";
     comentario +=((LogEntry)items.get(posicao)).origin.getLabel();

     holder.comentsText =(TextView)v.findViewById(R.listkmrow.mText_Coments);
     holder.comentsText.setText(comentario);

     return v;
	}
}
