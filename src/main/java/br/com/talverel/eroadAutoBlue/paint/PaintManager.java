/*
 * Keeps three shared Paint objects, for fine, medium and marker pens, plus the context they were
 * built from, and lends them to drawing views. init must run first: it creates the paints with a
 * placeholder color and stroke widths 3, 8 and 18. applyColor recolors all three together. Because
 * getPaintForPen hands out the shared instances themselves, a color change reaches every view
 * already holding one. The refresh methods look up the color and pen button widgets through the
 * stored context, cast to Activity, and either press the buttons matching the saved settings or
 * release them all.
 */
package br.com.talverel.eroadAutoBlue.paint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import br.com.talverel.eroadAutoBlue.R;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.packUtilsTotem.ImageViewPaint;

public final class PaintManager {
   /**
    * Set by init and used by applyColor for resources. The refresh methods cast it to Activity, so
    * for them it must be an Activity or the cast fails.
    */
   private static Context context = null;

   /**
    * These are null until init runs. Before that the getters return null and applyColor throws a
    * NullPointerException.
    */
   static private Paint    finePaint, mediumPaint, markerPaint;

   /**
    * Ids of the marker, medium and fine pen buttons, released together by refreshPenViews;
    * colorIds does the same for the four color buttons.
    */
   static private int[]    penIds;
   static private int[]    colorIds;

   /**
    * Returns a new bitmap with bmp1's size and config, holding bmp1 as the base and bmp2 drawn
    * over it from the top-left corner. Any part of bmp2 beyond bmp1's bounds is clipped. If
    * drawing throws, the trace is printed and the partly drawn bitmap is still returned.
    */
   public static Bitmap mergeBitmaps(Bitmap bmp1, Bitmap bmp2)
   {
      Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());

      try
      {
         Canvas canvas = new Canvas(bmOverlay);

         canvas.drawBitmap(bmp1, new Matrix(), null);

         canvas.drawBitmap(bmp2, 0, 0, null);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      return bmOverlay;
   }

   public static Paint getFinePaint() {
      return finePaint;
   }

   static {
      penIds    = new int[] { R.paint.btn_paint_caneta_marcador, R.paint.btn_paint_caneta_media, R.paint.btn_paint_caneta_fina };
      colorIds  = new int[] { R.paint.btn_paint_cor_azul, R.paint.btn_paint_cor_amarela, R.paint.btn_paint_cor_verde, R.paint.btn_paint_cor_vermelha };
   }

   /**
    * Returns the shared instance, not a copy, so stroke settings changed through it affect every
    * user. PAINT_PEN_INDEFINIDO and any other unmatched value get the medium pen, and a null
    * penType throws on equals.
    */
   public static Paint getPaintForPen(PenType penType) {
      Paint paint = markerPaint;

      if (penType.equals(PenType.PAINT_PEN_MARCADORx))
         paint = markerPaint;
      else if (penType.equals(PenType.PAINT_PEN_CANETA_MEDIAx))
         paint = mediumPaint;
      else if (penType.equals(PenType.PAINT_PEN_CANETA_FINAx))
         paint = finePaint;
      else
         paint = mediumPaint;

      return paint;
   }

   /**
    * All three paints anti-alias, dither and only stroke. Fine and medium use round joins and
    * caps. The marker uses miter joins and square caps, giving a broad, flat-ended tip.
    */
   static public void init(Context context)
   {
      PaintManager.context = context;

      finePaint = new Paint();
      finePaint.setAntiAlias(true);
      finePaint.setDither(true);
      finePaint.setColor(PaintManager.context.getResources().getColor(R.color.paint_cor_dummy));
      finePaint.setStyle(Paint.Style.STROKE);
      finePaint.setStrokeJoin(Paint.Join.ROUND);
      finePaint.setStrokeCap(Paint.Cap.ROUND);
      finePaint.setStrokeWidth(3f);

      mediumPaint = new Paint();
      mediumPaint.setAntiAlias(true);
      mediumPaint.setDither(true);
      mediumPaint.setColor(context.getResources().getColor(R.color.paint_cor_dummy));
      mediumPaint.setStyle(Paint.Style.STROKE);
      mediumPaint.setStrokeJoin(Paint.Join.ROUND);
      mediumPaint.setStrokeCap(Paint.Cap.ROUND);
      mediumPaint.setStrokeWidth(8f);

      markerPaint = new Paint();
      markerPaint.setAntiAlias(true);
      markerPaint.setDither(true);
      markerPaint.setColor(context.getResources().getColor(R.color.paint_cor_dummy));
      markerPaint.setStyle(Paint.Style.STROKE);
      markerPaint.setStrokeJoin(Paint.Join.MITER);
      markerPaint.setStrokeCap(Paint.Cap.SQUARE);
      markerPaint.setStrokeWidth(18f);
   }

   /**
    * Fine and medium get the caneta shade of the chosen color and the marker gets the marcador
    * shade, so all three change in one call. init must have run first; PAINT_COR_INDEFINIDO, for
    * example, falls to the last branch.
    */
   public static void applyColor(PaintColor paintColor) {
      if (paintColor.equals(PaintColor.PAINT_COR_AMARELO))
      {
         mediumPaint.setColor(context.getResources().getColor(R.color.paint_amarelo_caneta));
         markerPaint.setColor(context.getResources().getColor(R.color.paint_amarelo_marcador));
         finePaint.setColor(context.getResources().getColor(R.color.paint_amarelo_caneta));
      }
      else if (paintColor.equals(PaintColor.PAINT_COR_VERDE))
      {
         mediumPaint.setColor(context.getResources().getColor(R.color.paint_verde_caneta));
         markerPaint.setColor(context.getResources().getColor(R.color.paint_verde_marcador));
         finePaint.setColor(context.getResources().getColor(R.color.paint_verde_caneta));
      }
      else if (paintColor.equals(PaintColor.PAINT_COR_VERMELHO))
      {
         mediumPaint.setColor(context.getResources().getColor(R.color.paint_vermelho_caneta));
         markerPaint.setColor(context.getResources().getColor(R.color.paint_vermelho_marcador));
         finePaint.setColor(context.getResources().getColor(R.color.paint_vermelho_caneta));
      }
      else if (paintColor.equals(PaintColor.PAINT_COR_AZUL))
      {
         mediumPaint.setColor(context.getResources().getColor(R.color.paint_azul_caneta));
         markerPaint.setColor(context.getResources().getColor(R.color.paint_azul_marcador));
         finePaint.setColor(context.getResources().getColor(R.color.paint_azul_caneta));
      }
      else
      {  // demais casos usam verde
         mediumPaint.setColor(context.getResources().getColor(R.color.paint_verde_caneta));
         markerPaint.setColor(context.getResources().getColor(R.color.paint_verde_marcador));
         finePaint.setColor(context.getResources().getColor(R.color.paint_verde_caneta));
      }
   }

   public static Paint getMediumPaint() {
      return mediumPaint;
   }

   public static Paint getMarkerPaint() {
      return markerPaint;
   }

   /**
    * Reads the saved color and pen from RoadBookConfig and presses the matching buttons. It only
    * presses; refreshColorViews and refreshPenViews are what release the previous selection.
    */
   public static void refreshSelection() {
      PaintColor paintColor;
      PenType penType;
      ImageViewPaint paintWidget;

      paintColor = RoadBookConfig.getSettings().getPaintColor();

      // Unmatched colors, such as PAINT_COR_INDEFINIDO, select the blue button here, while
      // applyColor paints them green.
      int colorWidgetId = R.paint.btn_paint_cor_azul;

      if (paintColor.equals(PaintColor.PAINT_COR_AMARELO))
         colorWidgetId = R.paint.btn_paint_cor_amarela;
      else if (paintColor.equals(PaintColor.PAINT_COR_AZUL))
         colorWidgetId = R.paint.btn_paint_cor_azul;
      else if (paintColor.equals(PaintColor.PAINT_COR_VERMELHO))
         colorWidgetId = R.paint.btn_paint_cor_vermelha;
      else if (paintColor.equals(PaintColor.PAINT_COR_VERDE))
         colorWidgetId = R.paint.btn_paint_cor_verde;
      else
         colorWidgetId = R.paint.btn_paint_cor_azul;

      // findViewById returns null when the id is not in the activity's current layout, and press
      // then throws.
      paintWidget = (ImageViewPaint) ((Activity) PaintManager.context).findViewById(colorWidgetId);
      paintWidget.press();

      penType = RoadBookConfig.getSettings().getPenType();

      // Unmatched pens select the medium button, the same default as getPaintForPen.
      int     penWidgetId = R.paint.btn_paint_caneta_media;

      if (penType.equals(PenType.PAINT_PEN_MARCADORx))
         penWidgetId = R.paint.btn_paint_caneta_marcador;
      else if (penType.equals(PenType.PAINT_PEN_CANETA_MEDIAx))
         penWidgetId = R.paint.btn_paint_caneta_media;
      else if (penType.equals(PenType.PAINT_PEN_CANETA_FINAx))
         penWidgetId = R.paint.btn_paint_caneta_fina;
      else
         penWidgetId = R.paint.btn_paint_caneta_media;
      
      paintWidget = (ImageViewPaint) ((Activity) context).findViewById(penWidgetId);
      paintWidget.press();
   }

   /**
    * Releases all three pen buttons; each id must resolve to an ImageViewPaint in the activity.
    */
   public static void refreshPenViews() {
      ImageViewPaint paintWidget;

      for (Integer integer : penIds)
      {
         paintWidget = (ImageViewPaint) ((Activity) context).findViewById(integer);
         paintWidget.release();
      }
   }

   public static void refreshColorViews() {
      ImageViewPaint paintWidget;

      for (Integer integer : colorIds)
      {
         paintWidget = (ImageViewPaint) ((Activity) context).findViewById(integer);
         paintWidget.release();
      }
   }
}
