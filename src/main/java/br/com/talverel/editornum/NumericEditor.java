/*
 * A popup numeric keypad that edits one value held as an int counted in the mask's smallest
 * decimal place. The constructor inflates the keypad and binds a click listener object to each
 * key. show() then stores the caption, mask and EditorParams, writes the initial value, lays out
 * the keys with computeLayout and opens a focused PopupWindow. handleKey applies each key code to
 * the displayed text and, on ENTER, parses it with readValue and passes the int to the
 * FinalizeResultListener. show() must come before any key is handled, since it creates
 * mPopupWindow and sets the mask sizes and flags that handleKey reads.
 */
package br.com.talverel.editornum;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.time.TimeFormatter;
import br.com.talverel.image.ImagePadding;
import br.com.talverel.layout.LayoutParamsUtil;
import br.com.talverel.layout.RectUtil;
import br.com.talverel.p.ShapeFactory;
import br.com.talverel.p.Vtc;
import br.com.talverel.p.Vtf;
import br.com.talverel.packUtilsTotem.DensityUtils;
import br.com.talverel.sound.SoundEvent;
import br.com.talverel.sound.SoundManager;

 ////////////////////////////////////////////////////////////////////////////
 public final class NumericEditor  {

/**
 * Mask forced by show() in CTE_FUNC_EDICAOKM_10_METRO mode: three integer and two decimal digits.
 * The value exchanged with the caller is ten times the last shown place, so show() divides the
 * initial value by 10 and readValue multiplies by 10.
 */
private static final String CTE_EDICAOKM                = "999.99";
/**
 * Mask forced in CTE_FUNC_EDICAOKM_1_METRO mode: three integer and three decimal digits, with no
 * extra scaling.
 */
private static final String CTE_EDICAO_1_METRO          = "999.999";
 
 
 // View raiz do nosso layout customizado
 private View rootView = null;
 
 
 // Nosso layout completo do teclado de entrada numerica
 private PopupWindow                                        mPopupWindow;	
 
 /**
  * Reset to undefined by show() and overwritten by ENTER, VOLTAR or ESC just before
  * mPopupWindow.dismiss(), so it already holds the closing key when the dismiss listener
  * registered in show() runs.
  */
 DismissReason                              mResultadoDialog =                   // Guarda a tecla que causou fechamento da tela
     DismissReason.CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO;
 
 //* Parametros de montagem
 Context                                    mContext = null;                     // Para criar janela

 /**
  * Copied from EditorParams in show(); computeLayout takes the whole screen rectangle from it,
  * which also sizes the popup.
  */
 private DisplayMetrics                     mDisplayMetrics = null;              // Dimensoes da tela do dispositivo
 // Todos os controles de entrada e visualizacao
 private ImageView                          mBtn_Enter_Ok;
 private ImageView                          mBtn_Esc_Cancela;
 private ImageView                          mBtn_Volta_Campo;
 private ImageView                          mBtn_Mais;
 private ImageView                          mBtn_Menos;
 private ImageView                          mBtn_Zero;
 private ImageView                          mBtn_Hum;
 private ImageView                          mBtn_Dois;
 private ImageView                          mBtn_Tres;
 private ImageView                          mBtn_Quatro;
 private ImageView                          mBtn_Cinco;
 private ImageView                          mBtn_Seis;
 private ImageView                          mBtn_Sete;
 private ImageView                          mBtn_Oito;
 private ImageView                          mBtn_Nove;
 private ImageView                          mBtn_BackSpace;
 private ImageView                          mBtn_Ponto;
 /**
  * Its text is the value being edited: show() writes the formatted initial value, handleKey
  * rewrites it after every key, and readValue parses it back.
  */
 Vtc                                        mText_EditNum;

 // Conteudo recebido na construcao
 private String mJustContent                = "x-x";
 
 // Variaveis de entrada (parametros)
 boolean                                    firstKeyFunc = true;
 /**
  * Set true by show() and by the + and - keys. consumeFirstInputFlag clears it, so the first digit
  * or decimal point after those starts from an empty field instead of appending.
  */
 boolean                                    dataKeySubstituiDado = true;     // Quando exibe um dado default, apertar digito limpa campo
  
 private int                                mCount_Min = 0;
 /**
  * In CTE_FUNC_EDICAOKM_10_METRO mode show() stores it divided by 10, e.g. 12345 becomes 1234 and
  * is shown as 12.34.
  */
 int                                        mCount_Inicial;                  // Valor inicial exibido no editor
 /**
  * Chosen by show(); the 10-metre mode makes readValue, + and - scale the count by 10.
  */
 private FuncMode                           mFuncMode;


 /**
  * Asked by computeLayout which keypad type to build; a null answer falls back to the large
  * numeric keypad and shows an error dialog.
  */
 KeyboardLayout keyboardLayout;                      // Funcao chamada para determinar o tipo de layout


 
 private String                    CzDialogEdicao_Legenda;                          // Legenda do editor
 /**
  * Fixes the digit limits through integerLength and decimalLength, and is the sample text the
  * digit font is fitted to.
  */
 private String                    mScaleMask;                                      // Mascara para entrada 000,000 ou 000,00
 /**
  * Digits before and after the point in mScaleMask, e.g. 3 and 2 for 999.99. handleDigitKey
  * refuses a digit that would exceed them, and formatValue uses the decimal size as its power of
  * ten.
  */
 private int                       mMaxDigIntegerSize;
 private int                       mMaxDigDecimalSize;
 
 /**
  * True when the mask contains a point; enables the point key, its image and the decimal handling
  * in readValue and formatValue.
  */
 boolean                           mKeyDecimal;                                     // Teclado possui tecla decimal
 /**
  * Set from params.editMode in show(). VOLTAR only closes the editor when this is true, and its
  * key image shows on or off accordingly.
  */
 boolean                                    paramTeclaVoltar;
 /**
  * Set from params.editMode; shows the + and - keys in the numeric layouts and, in landscape,
  * reserves side strips for them.
  */
 boolean                                    paramTeclaSoma;
 
 //* Parametros especificos de layout de tela
 Rect                                       mRectLayoutLarge;
 /**
  * Screen areas for the large and the reduced keypads, taken from EditorParams; computeLayout
  * builds inside whichever one the layout type selects.
  */
 Rect                                       mRectLayoutLow;

 // Respondedor externo
 FinalizeResultListener                     mListener = null;
 
 ////////////////////////////////////////////////////////////////////////////
 public NumericEditor(Context context, String justContent) 
 {

  // Needs an Activity context for the cast below. The views looked up afterwards come from this
  // one inflated tree and are reused by every show().
  LayoutInflater layoutInflater = (LayoutInflater)
          context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  
  rootView = layoutInflater.inflate(
      R.layout.dialog_edicao_custom,
      (ViewGroup) ((Activity) context).findViewById(R.layout.dialog_edicao_custom));
 
  // Nosso campo de exibicao do dado digitado (editor)
  mText_EditNum = (Vtc) rootView.findViewById(R.id.idEditorNum_editNum);

 
  // Efetua o cadastro dos eventos de cada botao
  mBtn_Enter_Ok = (ImageView)    rootView.findViewById(R.id.idEditorNum_btn_Enter_Ok);     
  // Each key gets its own listener object created with this editor, so the listener reaches the
  // editor's state through it.
  mBtn_Enter_Ok.setOnClickListener(new OkClickListener(this));
  
  
  mBtn_Esc_Cancela = (ImageView)        rootView.findViewById(R.id.idEditorNum_btn_Esc_Cancela);     
  mBtn_Esc_Cancela.setOnClickListener(new EscClickListener(this));
  
  mBtn_Volta_Campo = (ImageView)        rootView.findViewById(R.id.idEditorNum_btn_Volta_Campo);     
  mBtn_Volta_Campo.setOnClickListener(new BackClickListener(this));

  mBtn_Mais  = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Mais);     
  mBtn_Mais.setOnClickListener(new PlusClickListener(this));
  
  mBtn_Menos = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Menos);     
  mBtn_Menos.setOnClickListener(new MinusClickListener(this));
  
  mBtn_Zero  = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Zero);     
  mBtn_Zero.setOnClickListener(new ZeroClickListener(this));
  
  mBtn_Hum   = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Hum);     
  mBtn_Hum.setOnClickListener(new OneClickListener(this));
  
  mBtn_Dois  = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Dois);     
  mBtn_Dois.setOnClickListener(new TwoClickListener(this));
  
  mBtn_Tres  = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Tres);     
  mBtn_Tres.setOnClickListener(new ThreeClickListener(this));
  
  mBtn_Quatro = (ImageView)             rootView.findViewById(R.id.idEditorNum_btn_Quatro);     
  mBtn_Quatro.setOnClickListener(new FourClickListener(this));
  
  mBtn_Cinco = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Cinco);     
  mBtn_Cinco.setOnClickListener(new FiveClickListener(this));
  
  mBtn_Seis  = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Seis);     
  mBtn_Seis.setOnClickListener(new SixClickListener(this));
  
  mBtn_Sete = (ImageView)               rootView.findViewById(R.id.idEditorNum_btn_Sete);     
  mBtn_Sete.setOnClickListener(new SevenClickListener(this));
  
  mBtn_Oito   = (ImageView)             rootView.findViewById(R.id.idEditorNum_btn_Oito);     
  mBtn_Oito.setOnClickListener(new EightClickListener(this));
  
  mBtn_Nove  = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Nove);     
  mBtn_Nove.setOnClickListener(new NineClickListener(this));
  
  mBtn_BackSpace = (ImageView)          rootView.findViewById(R.id.idEditorNum_btn_BackSpace);     
  mBtn_BackSpace.setOnClickListener(new BackspaceClickListener(this));
  
  mBtn_Ponto = (ImageView)              rootView.findViewById(R.id.idEditorNum_btn_Ponto);     
  mBtn_Ponto.setOnClickListener(new DotClickListener(this));
  
  mJustContent = justContent;


 }

 /**
  * Appends one digit unless the part being typed is full: the decimal part once a point exists,
  * the integer part otherwise. If the field still holds the default value, it is cleared first so
  * the digit replaces it. Plays a short beep on success and the failure sound on refusal, in which
  * case the text is returned unchanged.
  */
 private String handleDigitKey(String data, String digit) {
  if (consumeFirstInputFlag())
   data = "";
  boolean canAdd;
  // With mask 999.99, 12.3 has 1 decimal and 1 <= 1, so 4 is accepted and gives 12.34; 12.34 has 2
  // decimals, so the next digit is refused. Without a point, 123 has 3 integer digits, 3 <= 2
  // fails and the digit is refused.
  if (mKeyDecimal && hasDecimalPoint(data))
   canAdd = decimalLength(data) <= mMaxDigDecimalSize -1;
  else
   canAdd = integerLength(data) <= mMaxDigIntegerSize -1;
  if (canAdd)
  {
   data = data + digit;
   SoundManager.playEvent(SoundEvent.opBeepCurto);
  }
  else
   SoundManager.playEvent(SoundEvent.opFalhaOperacao);
  return data;
 }

 /**
  * Increments the value by one unit of the last shown place and reformats it; if the text does not
  * parse, it is returned unchanged. Example: 12.34 under mask 999.99 reads as 1234, becomes 1235
  * and is shown as 12.35.
  */
 private String handlePlusButton(String data) {
  SoundManager.playEvent(SoundEvent.opBeepCurto);
  KeypadState currentState = new KeypadState(this);
  readValue(currentState);
  // readValue multiplies by 10 in this mode, so dividing here gets back the displayed unit before
  // stepping.
  if (mFuncMode == FuncMode.CTE_FUNC_EDICAOKM_10_METRO)
   currentState.count = currentState.count / 10;
  if (currentState.valid) {
   currentState.count++;
   data = formatValue(mKeyDecimal, currentState.count);
  }
  return data;
 }

 /**
  * Same as handlePlusButton but one step down, e.g. 12.34 becomes 12.33.
  */
 private String handleMinusButton(String data) {
  SoundManager.playEvent(SoundEvent.opBeepCurto);
  KeypadState currentState = new KeypadState(this);
  readValue(currentState);
  if (mFuncMode == FuncMode.CTE_FUNC_EDICAOKM_10_METRO)
   currentState.count = currentState.count / 10;
  if (currentState.valid) {
   currentState.count--;
   // The value never goes below zero; 0 minus one stays 0.
   if (currentState.count <0) currentState.count = 0;
   data = formatValue(mKeyDecimal, currentState.count);
  }
  return data;
 }

 // Define o tamanho do dialogo, posiciona todos os elementos de acordo com o
 //  tipo de layout a ser exibido 
 private void fazLayout(Context ctxContexto,
   Rect rectArea, Rect rectLegenda)
 { 
  
  // Places the bordered display area, the caption inside its top strip and the digit field below
  // the caption, then sizes both texts to fit their rectangles. Called by computeLayout once the
  // display rectangles are known.
  FrameLayout.LayoutParams      lpDados;
  
  //* Configura a posicao dos elementos na tela
  
  Rect rectDigitos = new Rect(rectArea);
  // The digit field takes the display area minus the caption strip at its top.
  rectDigitos.top  = rectLegenda.bottom;
  
  // Borda do editor de dados e texto enderecado
  lpDados = LayoutParamsUtil.createLayoutParams(rectArea);
  View vFundoTotal = rootView.findViewById(R.id.idEditorNum_mView_BordaEditor);
  vFundoTotal.setLayoutParams(lpDados);
  vFundoTotal.setOnClickListener      (new BorderClickListener(this));
  vFundoTotal.setOnLongClickListener  (new SuggestionLongClickListener(this));
  // The border shape is built from two sizes, 2 dp and 5 dp, converted to pixels so they scale
  // with screen density.
  vFundoTotal.setBackgroundDrawable( ShapeFactory.createShape(Color.GREEN,
   Color.BLACK,(int) DensityUtils.dpToPx(2.0f, ctxContexto),(int) DensityUtils.dpToPx(5.0f, ctxContexto)));

  // Texto legenda do editor
  lpDados = LayoutParamsUtil.createLayoutParams(rectLegenda);
  TextView            mText_Legenda    = (TextView)         rootView.findViewById(R.id.idEditorNum_mText_Legendax);
  Vtf                 mTextDummy       = (Vtf)              rootView.findViewById(R.id.idEditorNum_mText_Dummy_calculo);

  mText_EditNum.setTextScaleX((float) 1.2);
  // The caption size is measured on a hidden helper view and then applied at 70 percent, leaving a
  // margin inside the caption strip.
  float txSize = mTextDummy.fitText(CzDialogEdicao_Legenda,lpDados.width,lpDados.height,(float)0.15,(float)0.05,500);
  mText_Legenda.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(txSize * 0.7));
  
  mText_Legenda.setText(CzDialogEdicao_Legenda);

  mText_Legenda.setLayoutParams(lpDados);
  // Digits
  lpDados = LayoutParamsUtil.createLayoutParams(rectDigitos);
  mText_EditNum.setLayoutParams(lpDados);
  
  // Ajusta a escala horizontal da montagem
  mText_EditNum.setTextScaleX((float) 1.3);
  
  // Define o tamanho mais adequado do texto em funcao do espaco
  // The digit size is fitted to the mask, not to the current text, so it stays fixed while typing
  // and the widest allowed value still fits.
  float txSize2 = mText_EditNum.fitText(mScaleMask,lpDados.width,lpDados.height,(float)0.30,(float)0.05,500);

  mText_EditNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, txSize2);       // Sempre define, pois a string pode ser vazia 

 }
  
 /**
  * Parses the displayed text into state.count in the smallest decimal unit and marks state.valid.
  * With a decimal mask the text is padded with zeros up to mMaxDigDecimalSize decimals and the
  * point is removed, so no float arithmetic is involved.
  */
 private void readValue(KeypadState state) {
  state.valid = true;
  state.count = 0;
  try {
   if (mKeyDecimal) {
    String digits = mText_EditNum.getText().toString();
    int decimals = decimalLength(digits);
    int maxDecimal = mMaxDigDecimalSize;
    // Mask 999.99: 12.3 becomes 12.30 and parses as 1230; 12 becomes 1200, so both come out as
    // hundredths.
    for (int i = decimals; i < maxDecimal; i++)
     digits = digits + "0";
    state.count = Integer.parseInt(digits.replace(".", ""));
    switch (mFuncMode) {
    case CTE_FUNC_EDICAOKM_10_METRO:
     // 10-metre mode: a shown 12.34 gives 1234, which is returned as 12340.
     state.count = state.count*10;
     break;
    default:
     break;
    }
   }
   else
   {
    // Without a decimal mask the whole trimmed text must be an int, e.g. 250 gives 250.
    state.count = Integer.parseInt(mText_EditNum.getText().toString().trim());
   }
  } catch (NumberFormatException e)
  {
   // An empty field, or text that does not parse as an int, leaves valid false. The caller then
   // keeps the text as it is, or refuses ENTER.
   state.valid = false;
  }
 }
 

 ////////////////////////////////////////////////////////////////////////////
 private static boolean hasDecimalPoint(String s)
  { 
   // True when the string contains a point.
   return(s.indexOf(".") >= 0? true : false);
  }

 ////////////////////////////////////////////////////////////////////////////
 private static int integerLength(String s)
  { 
   // Digits before the point, or the whole length when there is no point: 999.99 gives 3, 42 gives
   // 2.
   int po = s.indexOf(".");
   if (po == -1)
    return(s.length());
   else
    return(po);
  }

 ////////////////////////////////////////////////////////////////////////////
 private static int decimalLength(String s)
  { 
   // Characters after the point, or 0 when there is no point: 999.99 gives 2, 12. gives 0.
   int po = s.indexOf(".");
   if (po == -1)
    return(0);
   else
    return(s.length() - 1 - po);
  }

 ////////////////////////////////////////////////////////////////////////////
 private boolean consumeFirstInputFlag() {
  // Returns true once after show() or a + or - key and clears the flag, telling the caller to
  // discard the displayed default before adding input.
  if (true == dataKeySubstituiDado) {
   dataKeySubstituiDado = false;
   return true;
  } else {
   return false;
  }
 }


 // Conversao do resultado numerico em relacao a formatacao de saida na tela.
 // Evita problemas de arredondamentos de floats e doubles
 final String formatValue(boolean isDecimal, int count) {
  String st;
  if (isDecimal)
  {
   // Splits the integer count into a whole part and a remainder using a power of ten with as many
   // zeros as the mask has decimals. Example with two decimals: tenPow is 100, and count 1234
   // gives whole part 12 and remainder 34. The remainder is passed to TimeFormatter.formatPadded
   // with width mMaxDigDecimalSize and joined after a point.
   int tenPow = 1;
   for (int ix = 0; ix < mMaxDigDecimalSize; ix++)
    tenPow = tenPow * 10;
   int iValor = count / tenPow;
   st = "" + iValor;
   st=st+"."+TimeFormatter.formatPadded(mMaxDigDecimalSize, count - (tenPow * iValor));
  }
  else
  {
   // Integer masks print the count as it is.
   st= ""+count;
  }
  return st;
 }

 ////////////////////////////////////////////////////////////////////////////
 ////////////////////////////////////////////////////////////////////////////
 final synchronized void handleKey(KeyCode keyPressed) {

  // Shares the instance lock with show(), so a key and a show() call never run at the same time.
  // Each case builds the new text in data, and the field is rewritten once at the end unless the
  // key closed the editor.
  String oldData = mText_EditNum.getText().toString();
  String data = oldData;
  boolean skipSetText = false;                 // Dialogo fechado: nao atualiza o texto
  switch(keyPressed)
  { 
   // After any digit key the default-value flag is off, whether or not handleDigitKey accepted the
   // digit.
   case CTE_ZERO: data = handleDigitKey(data, "0"); dataKeySubstituiDado = false; break;
   case CTE_HUM:  data = handleDigitKey(data, "1"); dataKeySubstituiDado = false; break;
   case CTE_DOIS: data = handleDigitKey(data, "2"); dataKeySubstituiDado = false; break;
   case CTE_TRES: data = handleDigitKey(data, "3"); dataKeySubstituiDado = false; break;
   case CTE_QUATRO: data = handleDigitKey(data, "4"); dataKeySubstituiDado = false; break;
   case CTE_CINCO: data = handleDigitKey(data, "5"); dataKeySubstituiDado = false; break;
   case CTE_SEIS: data = handleDigitKey(data, "6"); dataKeySubstituiDado = false; break;
   case CTE_SETE: data = handleDigitKey(data, "7"); dataKeySubstituiDado = false; break;
   case CTE_OITO: data = handleDigitKey(data, "8"); dataKeySubstituiDado = false; break;
   case CTE_NOVE: data = handleDigitKey(data, "9"); dataKeySubstituiDado = false; break;
   // Removes the last character, the point included, and beeps; on empty text it only plays the
   // failure sound.
   case CTE_BACKSPACE:
    if (!TextUtils.isEmpty(data))
    {
     SoundManager.playEvent(SoundEvent.opBeepCurto);
     data = data.substring(0, data.length() - 1);
    } 
    else
     SoundManager.playEvent(SoundEvent.opFalhaOperacao);
    dataKeySubstituiDado = false;
    break;
   case CTE_PONTO_DECIMAL:
    if (!mKeyDecimal) {
     SoundManager.playEvent(SoundEvent.opFalhaOperacao);
    }
    else
    {
     // A point typed over the default value starts a fresh field instead of being appended to the
     // old value.
     if (consumeFirstInputFlag())
      data = "";
     if (hasDecimalPoint(data))
     { 
      SoundManager.playEvent(SoundEvent.opFalhaOperacao);
     } 
     else
     { 
      SoundManager.playEvent(SoundEvent.opBeepCurto);
      // An empty field gets a leading 0, so the text becomes 0. and still parses in readValue.
      if (TextUtils.isEmpty(data)) { data = data + "0"; }
      data = data + ".";
     }
    }
    if (mKeyDecimal)
     dataKeySubstituiDado = false;
    break;
   case CTE_BOTAO_MAIS:
    // Re-arms the flag so that the next digit replaces the stepped value instead of extending it.
    dataKeySubstituiDado = true;
    data = handlePlusButton(data);
    break;
   case CTE_BOTAO_MENOS:
    dataKeySubstituiDado = true;
    data = handleMinusButton(data);
    break;

   // Closes the editor only when the text parses. Otherwise the editor stays open with a failure
   // sound and a toast, and the text is left as typed.
   case CTE_ENTER:
    {
     KeypadState newState = new KeypadState(this);
     readValue(newState);
     if (newState.valid)
     { 
      SoundManager.playEvent(SoundEvent.opBeepCurto);
      // The reason is set before dismiss(), and the value is sent to the listener after it.
      mResultadoDialog = DismissReason.CTE_MOTIVO_DISMISS_BOTAO_ENTER;
      mText_EditNum.stopCursor();
      mPopupWindow.dismiss();
      if (mListener != null)
       mListener.onValueEntered(newState.count);
      // The popup is closed, so the text is not rewritten.
      skipSetText = true;
     }
     else
     { 
      SoundManager.playEvent(SoundEvent.opFalhaOperacao);
      if (mContext != null)
       DialogUtils.showToast(mContext, "Falha na digita\u00e7\u00e3o");
     }
     break;
    }
   case CTE_VOLTAR:
    // VOLTAR closes without sending a value, and only when the edit mode allows it; otherwise it
    // only plays the failure sound.
    if (paramTeclaVoltar)
    { 
     SoundManager.playEvent(SoundEvent.opBeepCurto);
     mResultadoDialog = DismissReason.CTE_MOTIVO_DISMISS_BOTAO_VOLTAR;  // Dialog != ok 
     mText_EditNum.stopCursor();
     mPopupWindow.dismiss();
     skipSetText = true;
    }
    else
    { 
     SoundManager.playEvent(SoundEvent.opFalhaOperacao);
    } 
    break;
   // Both ESC codes close the editor without sending a value and record the ESC reason.
   case CTE_ESCx:
   case CTE_ESC_FORCADO_EXTERNO:
    SoundManager.playEvent(SoundEvent.opBeepCurto);
    mResultadoDialog = DismissReason.CTE_MOTIVO_DISMISS_BOTAO_ESC;    // Dialog != ok 
    mText_EditNum.stopCursor();
    mPopupWindow.dismiss();
    if (mListener != null)
    {
     EscSource ctF;
     if (keyPressed == KeyCode.CTE_ESCx)
      ctF = EscSource.CTE_ESC_FROM_TECLA_ESC_VIDRO;
     else
      ctF = EscSource.CTE_ESC_FROM_FORCADO_EXTERNO;
    } 
    skipSetText = true;
    break;
   default:
    break;
  }
  // Writes data back even when nothing changed, e.g. after a refused digit.
  if (!skipSetText)
   mText_EditNum.setText(data);
 }

 // Mostra o dialogo de digitacao. A cada edicao, entra um novo dialogo (nao
 //  ha sujeira anterior)
 public final synchronized boolean show(
 String titleCz,
 String maskSTR, 
 EditorParams params,
 FinalizeResultListener fLst)
 { 
  // Any exception during setup, including a null mask reaching integerLength, shows an error
  // dialog and returns false; true means the popup was shown.
  try
  { 
   
   // Every show() starts with the default-value flag set, so the first digit replaces the initial
   // value.
   dataKeySubstituiDado = true;
   mContext             = params.context;
   mDisplayMetrics      = params.displayMetrics;
   
   mListener            = fLst;
   
   this.CzDialogEdicao_Legenda = titleCz;
   
   mCount_Inicial       = 0;                   // Instancia valor inicial
   
   mFuncMode            = params.funcMode;     // Guarda os parametros fornecidos para manter enquanto estiver ativo
   mCount_Inicial       = params.initialValue;
   mScaleMask           = maskSTR;
   this.keyboardLayout  = params.keyboardLayout;
   firstKeyFunc         = true;
   mRectLayoutLow       = params.rectLayoutLow;
   mRectLayoutLarge     = params.rectLayoutLarge; 
   
   // The mode can replace the caller's mask; the two km modes force fixed masks.
   switch(params.funcMode)
   { 
    case CTE_FUNC_NONE:                     // Edicao generica
     // Testa a mascara
     if (TextUtils.isEmpty(maskSTR))
     {
      // An empty mask only changes the caption. With 0 integer digits allowed, every digit key is
      // then refused.
      this.CzDialogEdicao_Legenda = "Erro na M\u00e1scara";             // Caso de erro de mascara
     }
     break;
    case CTE_FUNC_EDICAOKM_1_METRO:       // Edicao Km com 1 metro
     mScaleMask = CTE_EDICAO_1_METRO;
     break;
    case CTE_FUNC_EDICAOKM_10_METRO:       // Edicao Km com 10 metros
     mScaleMask = CTE_EDICAOKM;
     // Brings the caller's value to the displayed unit: 12345 becomes 1234, which is shown as
     // 12.34 with mask 999.99.
     mCount_Inicial = mCount_Inicial / 10;
     break;
    default:
     break;
   }
   // Analisa a Mascara
   mMaxDigIntegerSize = integerLength(mScaleMask);
   mMaxDigDecimalSize = decimalLength(mScaleMask);
   mKeyDecimal = hasDecimalPoint(mScaleMask);

   // Constroi o valor inicial para a string a mostrar
   String st = formatValue(mKeyDecimal,mCount_Inicial);
   
   // E.g. mask 999.99 and an initial value of 1234 show 12.34 here.
   mText_EditNum.setText(st);

   // fim da edicao inicial 
   // Both flags must be set before computeLayout, which places and shows the +/- keys and picks
   // the VOLTAR image from them. An unknown editMode leaves both false.
   paramTeclaVoltar = false;
   paramTeclaSoma = false;
   switch(params.editMode)
   { 
    case CTE_EDIT_SIMPLES:
     paramTeclaVoltar = false;
     paramTeclaSoma   = false;
     break;
    case CTE_EDIT_COM_TEC_VOLTAR:
     paramTeclaVoltar = true;
     paramTeclaSoma   = false;
     break;
    case CTE_EDIT_SIMPLES_COM_INCDEC:
     paramTeclaVoltar = false;
     paramTeclaSoma   = true;
     break;
    case CTE_EDIT_COM_TEC_VOLTAR_COM_INCDEC:
     paramTeclaVoltar = true;
     paramTeclaSoma   = true;
     break;
    default:
     break;
   } 
   // computeLayout reads the flags above, mKeyDecimal, the layout rectangles and mDisplayMetrics,
   // so it must come after all of them are set. It returns the full-screen rectangle used to size
   // the popup.
   Rect displayRect = computeLayout();
   
   mResultadoDialog = DismissReason.CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO;  // Id nulo

   // De posse de todos os parametros, constroi a interface
   
   // Create a PopupWindow
   mPopupWindow = new PopupWindow(mContext);
   // A new focusable PopupWindow is made on each show(), reusing the same inflated rootView and
   // its keys.
   mPopupWindow.setOnDismissListener(new DismissCancelListener ( this));
   mPopupWindow.setContentView(rootView);
   mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
   mPopupWindow.setFocusable(true);
   mPopupWindow.setWidth (displayRect.width());
   mPopupWindow.setHeight(displayRect.height());
    
   // Centred on the screen; since the popup is sized to the whole display, it covers the screen.
   mPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

   // The cursor is started after showing; ENTER, VOLTAR and ESC stop it before dismissing.
   mText_EditNum.startCursor(); 
  } catch (Exception e)
  {
   DialogUtils.showDialogDefaultColor(mContext,"Falha na inicializa\u00e7\u00e3o do editor.",null);
   return(false);
  }
  return true;
 }
 
 
 // Calcula os retangulos para montar o layout, baseado no tipo de teclado
 //  e das informacoes sobre a tela de exibicao 
 final Rect computeLayout() 
 {

  // Chooses the keypad type and picks the large or reduced screen area. It then positions every
  // key, the display border, the caption and the digit field, and sets the images and visibility
  // for that type. It returns the whole-screen rectangle, not the keypad area.
  KeyboardType kVisual = keyboardLayout.layoutFor(firstKeyFunc);
  if (kVisual == null)
  { 
   kVisual = KeyboardType.CTE_TIPO_LAYOUT_TECLADO_NUMERICO_GRANDE;
   DialogUtils.showDialogDefaultColor(mContext,"Falha sele\u00e7\u00e3o de tipo layout.",null);
  }  
  // Whole display in pixels; also the area used when the type matches neither case below.
  Rect rectTotal = new Rect(0,0,mDisplayMetrics.widthPixels,mDisplayMetrics.heightPixels);

  Rect rectToUse = new Rect(rectTotal);

  switch(kVisual)
  { 
   case CTE_TIPO_LAYOUT_TECLADO_NUMERICO_GRANDE:  rectToUse.set(mRectLayoutLarge); break;
   case CTE_TIPO_LAYOUT_TECLADO_NUMERICO_REDUZIDO:  
   case CTE_TIPO_LAYOUT_TECLADO_SIMPLIFICADO_REDUZIDO:  rectToUse.set(mRectLayoutLow); break;
   default: break;
  }
  // Portrait when the screen is taller than it is wide; this decides the columns, rows and margins
  // below.
  boolean isPortraMode = rectTotal.height() > rectTotal.width();
  
  switch(kVisual)
  { 
   case CTE_TIPO_LAYOUT_TECLADO_NUMERICO_GRANDE:
   case CTE_TIPO_LAYOUT_TECLADO_NUMERICO_REDUZIDO: 
   {
 
    // Margens
    Context ctx = mContext;
    // Landscape keeps 3 dp above and below; portrait uses 3 percent of the area height on top and
    // nothing at the bottom.
    int extraTop = (int) DensityUtils.dpToPx(3f, ctx);
    int extraBot = extraTop;
    if (isPortraMode)
    { 
     extraTop = (int) (rectToUse.height() * 0.03f);
     extraBot = 0;
    }
    // Heights are in units of one key row: teclaFuncJust is the digit display row and
    // nLinesFuncKey the caption strip. Portrait uses 5 key rows (four rows of digits plus the +
    // and - row); landscape uses 3.
    float teclaFuncJust   = 1.0f;
    int nLinesMainKey     = 4;
    if (isPortraMode)
    { 
     if (kVisual == KeyboardType.CTE_TIPO_LAYOUT_TECLADO_NUMERICO_REDUZIDO)
      teclaFuncJust = 2.2f;
     else
      teclaFuncJust = 1.1f;
     
     if (paramTeclaSoma)
      nLinesMainKey = 5;
     else
      nLinesMainKey = 5;
    }
    else
    {
     teclaFuncJust     = 1.0f;
     nLinesMainKey     = 3;
    } 
    
    float nLinesFuncKey   = 0.3f;    // em relacao a linha de tecla desenvolvimento
    int availableHeight   = rectToUse.height() - extraTop  - extraBot + 0 + 0;
    // Portrait reduced keypad with an area 1000 px high: extraTop is 30 and the available height
    // 970. The divisor is 5 + 2.2 + 0.3 = 7.5, so one row is 129 px. That gives a caption of 38, a
    // display of 283 and keys of 645, leaving a vertical spacer of 4.
    int heightLinhaDigitado = (int) Math.floor(availableHeight / (nLinesMainKey * 1.0f + teclaFuncJust + nLinesFuncKey));
    int heigthLinhaFunc    = (int) (nLinesFuncKey * heightLinhaDigitado);
    int heightLinhaKeys    = (int) (teclaFuncJust * heightLinhaDigitado);
    int heightKeysTotal    = nLinesMainKey * heightLinhaDigitado;
    int heightAreaDisplay  = heigthLinhaFunc + 0 + heightLinhaKeys;        // Legenda + digitos
    int spacerVertical     = rectToUse.height() - extraTop  - heigthLinhaFunc + 0 
            - heightLinhaKeys - heightKeysTotal - extraBot;  // Sobra

    
    // As coordenadas y dos elementos 
    int fy = rectToUse.top + extraTop;                                       // Separador topo
    // The first key row starts below the caption, the display and the spacer; with the numbers
    // above and a top of 0 that is 30 + 38 + 283 + 4 = 355.
    int dy = heightLinhaKeys + (fy + heigthLinhaFunc + 0) + spacerVertical;  // Primeira linha de teclas
    
    // Configura a largura horizontal/vertical             
    int spacerHorizontal    = isPortraMode? 5 : (int) ( (float) rectToUse.width() * 0.05f); // Sobra horizontal
    
    int availableWidth      = rectToUse.width()  + 0 - 10;
    // Configura a quantidade de colunas
    int nColunas  = 6;                                  // Normal
    if (isPortraMode)
     nColunas  = 4;
    int maxWidthKeys        = availableWidth / nColunas;   // Largura na linha de teclas basicas
    
    Rect rectSX           = new Rect(0,0,0,0), rectDX     = new Rect(0,0,0,0);  
    
    FrameLayout.LayoutParams      lpDados = LayoutParamsUtil.createLayoutParams(rectToUse);
    View rFundo = rootView.findViewById(R.id.idEditorNum_mView_Fundo);
    rFundo.setLayoutParams(lpDados);
    
    // Area de exibicao , fundo e texto
    Rect rectArea = new Rect(rectToUse);
    // rectArea was copied before this narrowing, so only rectToUse and the key positions taken
    // from its left edge are affected.
    RectUtil.shrinkHorizontally(rectToUse, spacerHorizontal + spacerHorizontal + 0);
    rectArea.top = fy;
    rectArea.bottom = rectArea.top + heightAreaDisplay;
    // Separa o quadro que fica a esq do quadro que fica na direita (para as 
    //  teclas de inc/dec) quando o modo for landscape
    if ( (!isPortraMode) && (paramTeclaSoma) )
    { 
     int separacao = (int) (0.2f * rectToUse.width());
     rectSX.set(rectArea);
     rectSX.right = rectSX.left   + separacao;
     rectDX.set(rectArea);
     rectDX.left    = rectDX.right - separacao;
     RectUtil.shrinkHorizontally(rectArea,separacao);
    }
    // The caption strip is the top heigthLinhaFunc pixels of the display area.
    Rect rectLegenda = new Rect(rectArea);
    rectLegenda.bottom = heigthLinhaFunc + rectLegenda.top;
    // Rectangulo de edicao de digitos 
    Rect rectVazio = new Rect(rectArea);
    rectVazio.top = rectLegenda.bottom;
    
    fazLayout(ctx, rectArea, rectLegenda);
    
    // Tamanho final do layout
    int heightTecla = Math.min(heightLinhaDigitado, maxWidthKeys);
    int widthTecla  = Math.min(heightLinhaDigitado, maxWidthKeys);

    // Define as posicoes das teclas (coloca espacamento extra, se sobrar)
    int sobraVertical = heightKeysTotal - nLinesMainKey * heightTecla;
    if (sobraVertical > 5)
     dy = sobraVertical / 2 + dy;             // Meio Extra
    
    // Horizontal slack is centred with a base offset of 5 px: 590 - 4 * 129 = 74 gives an offsetX
    // of 42.
    int sobraHorizontal = availableWidth - nColunas * widthTecla;
    int offsetX = sobraHorizontal > 5 ? sobraHorizontal / 2 + 5 : 5;

    FrameLayout.LayoutParams      lpK_aXg     = null;
    FrameLayout.LayoutParams      lpK_a2Xf    = null;

    // Linhas de teclas
    int fy2 = dy + heightTecla;
    int fy3 = fy2+ heightTecla;
    int fy4 = fy3+ heightTecla;

    int aX = rectToUse.left + offsetX;
    int aXc= aX    + widthTecla;
    int aXd= aXc   + widthTecla;
    int aXe= aXd   + widthTecla;
    int aXg= aXe   + widthTecla;

    FrameLayout.LayoutParams      lpK_aX,       lpK_aXc,        lpK_aXd,       lpK_aXe;
    FrameLayout.LayoutParams      lpK_a2X,      lpK_a2Xc,       lpK_a2Xd,      lpK_a2Xe;
    FrameLayout.LayoutParams      lpK_a3X,      lpK_a3Xc,       lpK_a3Xd,      lpK_a3Xe;
    FrameLayout.LayoutParams      lpK_a4X,      lpK_a4Xc,       lpK_a4Xd;
    FrameLayout.LayoutParams      lpK_Enter;
    
    
    // Each key's params come from its column x (aX onward) and its row y (dy, fy2, fy3, fy4) with
    // the square key size.
    if (isPortraMode)
    { 
     lpK_aX   = LayoutParamsUtil.createLayoutParams(aX , dy , heightTecla, widthTecla);  
     lpK_aXc  = LayoutParamsUtil.createLayoutParams(aXc, dy , heightTecla, widthTecla);  
     lpK_aXd  = LayoutParamsUtil.createLayoutParams(aXd, dy , heightTecla, widthTecla);  
     lpK_aXe  = LayoutParamsUtil.createLayoutParams(aXe, dy , heightTecla, widthTecla);  
     //   
     lpK_a2X  = LayoutParamsUtil.createLayoutParams(aX , fy2, heightTecla, widthTecla);  
     lpK_a2Xc = LayoutParamsUtil.createLayoutParams(aXc, fy2, heightTecla, widthTecla);   
     lpK_a2Xd = LayoutParamsUtil.createLayoutParams(aXd, fy2, heightTecla, widthTecla);   
     lpK_a2Xe = LayoutParamsUtil.createLayoutParams(aXe, fy2, heightTecla, widthTecla);   
     // 
     lpK_a3X  = LayoutParamsUtil.createLayoutParams(aX , fy3, heightTecla, widthTecla);  
     lpK_a3Xc = LayoutParamsUtil.createLayoutParams(aXc, fy3, heightTecla, widthTecla);   
     lpK_a3Xd = LayoutParamsUtil.createLayoutParams(aXd, fy3, heightTecla, widthTecla);   
     lpK_a3Xe = LayoutParamsUtil.createLayoutParams(aXe, fy3, heightTecla, widthTecla);   
     // 
     lpK_a4X  = LayoutParamsUtil.createLayoutParams(aX , fy4, heightTecla, widthTecla);  
     lpK_a4Xc = LayoutParamsUtil.createLayoutParams(aXc, fy4, heightTecla, widthTecla);  
     lpK_a4Xd = LayoutParamsUtil.createLayoutParams(aXd, fy4, heightTecla, widthTecla);  
     // Teclas + e - abaixo da ultima linha
     rectDX.set(aXd, fy4 + heightTecla, widthTecla * 2 + aXd, fy4 + heightTecla + heightTecla);
     rectSX.set(aX, fy4 + heightTecla, widthTecla * 2 + aX, heightTecla + (fy4 + heightTecla));
     lpK_Enter = null;
    } 
    else
    { 
     lpK_aX   = LayoutParamsUtil.createLayoutParams(aX , dy , heightTecla, widthTecla);  
     lpK_aXc  = LayoutParamsUtil.createLayoutParams(aXc, dy , heightTecla, widthTecla);  
     lpK_aXd  = LayoutParamsUtil.createLayoutParams(aXd, dy , heightTecla, widthTecla);  
     lpK_aXe  = LayoutParamsUtil.createLayoutParams(aXe, dy , heightTecla, widthTecla);  
     lpK_aXg  = LayoutParamsUtil.createLayoutParams(aXg, dy , heightTecla, widthTecla);  
     //   
     lpK_a2X  = LayoutParamsUtil.createLayoutParams(aX , fy2, heightTecla, widthTecla);  
     lpK_a2Xc = LayoutParamsUtil.createLayoutParams(aXc, fy2, heightTecla, widthTecla);   
     lpK_a2Xd = LayoutParamsUtil.createLayoutParams(aXd, fy2, heightTecla, widthTecla);   
     lpK_a2Xe = LayoutParamsUtil.createLayoutParams(aXe, fy2, heightTecla, widthTecla);   
     lpK_a2Xf = LayoutParamsUtil.createLayoutParams(aXg, fy2, heightTecla, widthTecla);   
     // 
     lpK_a3X  = LayoutParamsUtil.createLayoutParams(aX , fy3, heightTecla, widthTecla);  
     lpK_a3Xc = LayoutParamsUtil.createLayoutParams(aXc, fy3, heightTecla, widthTecla);   
     lpK_a3Xd = LayoutParamsUtil.createLayoutParams(aXd, fy3, heightTecla, widthTecla);   
     lpK_a3Xe = LayoutParamsUtil.createLayoutParams(aXe, fy3, heightTecla, widthTecla);   
     //  Botao OKENTER ocupa 2x2 teclas na ultima coluna
     lpK_Enter = LayoutParamsUtil.createLayoutParams(aXg, fy2, heightTecla + heightTecla, widthTecla + widthTecla);  
     lpK_a4Xc = null;
     lpK_a4X  = null;
     lpK_a4Xd = null;
    } 
    
    
    // Aplica os layouts nas teclas
    if (isPortraMode)
    { 
     // Portrait grid: 7 8 9 ESC, then 4 5 6 backspace, then 1 2 3 ENTER, then 0 point VOLTAR.
     mBtn_Sete.setLayoutParams       (lpK_aX);     
     mBtn_Oito.setLayoutParams       (lpK_aXc);     
     mBtn_Nove.setLayoutParams       (lpK_aXd);
     mBtn_Esc_Cancela.setLayoutParams(lpK_aXe);
     //   
     mBtn_Quatro.setLayoutParams     (lpK_a2X);     
     mBtn_Cinco.setLayoutParams      (lpK_a2Xc);     
     mBtn_Seis.setLayoutParams       (lpK_a2Xd);     
     mBtn_BackSpace.setLayoutParams  (lpK_a2Xe);
     // 
     mBtn_Hum.setLayoutParams        (lpK_a3X);     
     mBtn_Dois.setLayoutParams       (lpK_a3Xc);     
     mBtn_Tres.setLayoutParams       (lpK_a3Xd);     
     // ENTER is doubled in height to cover its own cell and the empty fourth-row cell beneath it.
     lpK_a3Xe.height *= 2;
     mBtn_Enter_Ok.setLayoutParams   (lpK_a3Xe);
     //   
     mBtn_Zero.setLayoutParams       (lpK_a4X);     
     mBtn_Ponto.setLayoutParams      (lpK_a4Xc);    
     mBtn_Volta_Campo.setLayoutParams(lpK_a4Xd);     
    } 
    else
    {
     // Landscape rows: ESC 7 8 9 backspace on the first, VOLTAR 4 5 6 on the second, 0 1 2 3 on
     // the third.
     mBtn_Esc_Cancela.setLayoutParams (lpK_aX);     
     mBtn_Sete.setLayoutParams        (lpK_aXc);     
     mBtn_Oito.setLayoutParams        (lpK_aXd);
     mBtn_Nove.setLayoutParams        (lpK_aXe);
     // Backspace spans two columns, the fifth and the sixth.
     lpK_aXg.width *= 2;
     mBtn_BackSpace.setLayoutParams   (lpK_aXg);
     //   
     mBtn_Volta_Campo.setLayoutParams(lpK_a2X);     
     mBtn_Quatro.setLayoutParams     (lpK_a2Xc);     
     mBtn_Cinco.setLayoutParams      (lpK_a2Xd);     
     mBtn_Seis.setLayoutParams       (lpK_a2Xe);
     mBtn_Ponto.setLayoutParams      (lpK_a2Xf);
     FrameLayout.LayoutParams lpEnterLargo = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lpK_a2Xf);
     lpEnterLargo.width = (int) (1.5 * lpEnterLargo.width);
     lpEnterLargo.height *= 2;
     mBtn_Enter_Ok.setLayoutParams   (lpK_Enter);
     // 
     mBtn_Zero.setLayoutParams       (lpK_a3X);     
     mBtn_Hum.setLayoutParams        (lpK_a3Xc);     
     mBtn_Dois.setLayoutParams       (lpK_a3Xd);     
     mBtn_Tres.setLayoutParams       (lpK_a3Xe);
    } 
    // With + and - enabled, they take the rectangles computed above and their images are padded to
    // those rectangles.
    if (paramTeclaSoma)
    { 
     mBtn_Mais.setVisibility(View.VISIBLE);
     mBtn_Menos.setVisibility(View.VISIBLE);
     lpDados = LayoutParamsUtil.createLayoutParams(rectSX);
     mBtn_Menos.setLayoutParams(lpDados);
     lpDados = LayoutParamsUtil.createLayoutParams(rectDX);
     mBtn_Mais.setLayoutParams(lpDados);
     // Centro as imagens
     ImagePadding.applyPadding(mBtn_Mais,rectDX);
     ImagePadding.applyPadding(mBtn_Menos,rectSX);
    } 
    else
    { 
     mBtn_Mais.setVisibility(View.GONE);
     mBtn_Menos.setVisibility(View.GONE);
    } 

    // ESC and ENTER use transparent backgrounds, so only their images show.
    mBtn_Esc_Cancela.setBackgroundColor(Color.TRANSPARENT);
    mBtn_Esc_Cancela.setImageBitmap(
        BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_tec_escape));

    mBtn_Enter_Ok.setBackgroundColor(Color.TRANSPARENT);
   
    // Portrait and landscape use different ENTER and backspace images, matching the different key
    // shapes.
    if (isPortraMode)
    {
     mBtn_Enter_Ok.setImageBitmap(
         BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_tec_enter));
     mBtn_BackSpace.setImageBitmap(
         BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_tec_backspace));
    }
    else
    {
     mBtn_Enter_Ok.setImageBitmap(
         BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_tec_enter_hor));
     mBtn_BackSpace.setImageBitmap(
         BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_tec_backspace_hor));
    }
   
    // VOLTAR stays visible either way; the off image marks a key that handleKey will refuse.
    if (paramTeclaVoltar)
    {
     mBtn_Volta_Campo.setImageBitmap(
         BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_tec_voltar_on));
    } 
    else
    {
     mBtn_Volta_Campo.setImageBitmap(
         BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_tec_voltar_off));
    } 
    // The point key is likewise always shown, with its image telling whether the mask allows
    // decimals.
    if (mKeyDecimal)
    { 
     mBtn_Ponto.setImageBitmap(
         BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_tec_dp_on));
    } 
    else
    { 
     mBtn_Ponto.setImageBitmap(
         BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_tec_dp_off));
    } 
    
    mBtn_Ponto.setVisibility(View.VISIBLE);
    mBtn_BackSpace.setVisibility(View.VISIBLE);
        
    mBtn_Esc_Cancela.setVisibility(View.VISIBLE);
    mBtn_Volta_Campo.setVisibility(View.VISIBLE);
    mBtn_Enter_Ok.setVisibility(View.VISIBLE);
    mBtn_Hum.setVisibility(View.VISIBLE);
    mBtn_Dois.setVisibility(View.VISIBLE);
    mBtn_Tres.setVisibility(View.VISIBLE);
    mBtn_Quatro.setVisibility(View.VISIBLE);
    mBtn_Cinco.setVisibility(View.VISIBLE);
    mBtn_Seis.setVisibility(View.VISIBLE);
    mBtn_Sete.setVisibility(View.VISIBLE);
    mBtn_Oito.setVisibility(View.VISIBLE);
    mBtn_Nove.setVisibility(View.VISIBLE);
    mBtn_Zero.setVisibility(View.VISIBLE);
    if (paramTeclaSoma)
    { 
     mBtn_Mais.setVisibility(View.VISIBLE);
     mBtn_Menos.setVisibility(View.VISIBLE);
    }
    else 
    { 
     mBtn_Mais.setVisibility(View.GONE);
     mBtn_Menos.setVisibility(View.GONE);
    } 
   } 
   break;
   // Reduced layout with no digit keys: a display band, then a footer holding -, ESC, ENTER and +,
   // so the value can only be stepped.
   case CTE_TIPO_LAYOUT_TECLADO_SIMPLIFICADO_REDUZIDO:                  // Layout enxuto
   {
    // Margens
    Context ctx = mContext;
    int extraTop = (int) DensityUtils.dpToPx(3f, ctx);
    int extraBot = extraTop;
    if (isPortraMode)
    { 
     extraTop = (int) (rectToUse.height() * 0.03f);
     extraBot = 0;
    } 
    int availableHeight = rectToUse.height() - extraTop  - extraBot 
        + 0 + 0;
    // Display height is 30 percent of the area in portrait and 50 percent in landscape; the
    // caption is 30 percent of that, and the footer gets the rest.
    int heightLinhaKeys    = (int) ((isPortraMode ? 0.3f : 0.5f) * rectToUse.height());
    int heigthLinhaFunc    = (int) (0.3f * heightLinhaKeys);                              // em relacao a linha de teclas desenvolvimento
    int ocupDigitadosTotal = availableHeight-heightLinhaKeys-heigthLinhaFunc;
    
    // Since the footer takes all the remaining height, this spacer works out to 0. Portrait
    // example with a height of 1000: extraTop 30, display 300, caption 90 and footer 580, so the
    // footer top sits 420 below the area top.
    int spacerVertical = rectToUse.height() - extraTop  - heigthLinhaFunc + 0 
            - heightLinhaKeys - ocupDigitadosTotal - extraBot;  // Sobra
    
    // As coordenadas y dos elementos 
    int fy = extraTop + rectToUse.top;                  // Separador topo

    Rect rectSX    = new Rect(0,0,0,0);
    Rect rectDX    = new Rect(0,0,0,0);
    Rect rectEnter = new Rect(0,0,0,0);
    Rect rectEsc   = new Rect(0,0,0,0);

    // Area inferior das teclas
    Rect rectRodape = new Rect(rectToUse);
    rectRodape.top    = spacerVertical + (heightLinhaKeys + (fy + heigthLinhaFunc + 0));
    rectRodape.bottom = rectRodape.top + ocupDigitadosTotal;

    // Area de exibicao (legenda + digitos)
    Rect rectArea = new Rect(rectToUse);
    rectArea.top    = fy;
    rectArea.bottom = rectArea.top + (heigthLinhaFunc + 0 + heightLinhaKeys);

    Rect rectLegenda = new Rect(rectArea);
    rectLegenda.bottom = rectLegenda.top + heigthLinhaFunc;

    int ajuste = (int) DensityUtils.dpToPx(3f, ctx);
    
    // The portrait footer splits into three equal columns: - on the left, ESC above ENTER in the
    // middle and + on the right.
    if (isPortraMode)
    {
     // Tres colunas: -, ESC/ENTER, +
     Rect rectCol1 = new Rect(rectRodape);
     Rect rectCol2 = new Rect(rectRodape);
     Rect rectCol3 = new Rect(rectRodape);
     int margem      = (int) (0.0f * rectRodape.width());
     // margem is 0 here, so a 600 px footer gives three 200 px columns, each built at x 0 and then
     // shifted by the offset of its slot.
     int widthColuna = (rectRodape.width() - margem * 4) / 3;
     rectCol1.left  = 0;
     rectCol1.right = rectCol1.left + widthColuna;
     RectUtil.shiftHorizontally(rectCol1, rectRodape.left + margem);
     rectCol2.left  = 0;
     rectCol2.right = rectCol2.left + widthColuna;
     RectUtil.shiftHorizontally(rectCol2, rectRodape.left + margem + widthColuna + margem);
     rectCol3.left  = 0;
     rectCol3.right = rectCol3.left + widthColuna;
     RectUtil.shiftHorizontally(rectCol3, rectRodape.left + margem + (margem + widthColuna) * 2);
     rectSX.set(rectCol1);
     rectDX.set(rectCol3);
     // ESC takes the top 40 percent of the middle column and ENTER the rest; the edges are then
     // adjusted by ajuste (3 dp).
     int heightEsc = (int) (0.4f * rectCol2.height());
     rectEsc.set(rectCol2);
     rectEnter.set(rectCol2);
     rectEsc.bottom = heightEsc + rectEsc.top;
     rectEnter.top  = rectEsc.bottom;
     RectUtil.moveRightEdge(rectSX, ajuste);
     RectUtil.moveTopEdge(rectSX, ajuste);
     RectUtil.moveLeftEdge(rectDX, ajuste);
     RectUtil.moveTopEdge(rectDX, ajuste);
     RectUtil.moveTopEdge(rectEnter, ajuste);
     RectUtil.moveTopEdge(rectEsc, ajuste);
    }
    else
    {
     // Teclas - e + nas laterais
     int separacao = (int) (0.2f * rectToUse.width());
     // Landscape: the - and + strips, each 20 percent of the width, run from the display top to
     // the area bottom, and the display is narrowed between them.
     rectSX.set(rectArea);
     rectSX.right    = rectSX.left + separacao;
     rectSX.bottom   = rectToUse.bottom;
     rectDX.set(rectArea);
     rectDX.left     = rectDX.right - separacao; 
     rectDX.bottom   = rectToUse.bottom;
     RectUtil.shrinkHorizontally(rectArea, separacao);
     // Quadro do meio, abaixo da exibicao: ESC e ENTER
     Rect rectMeio = new Rect(rectToUse);
     // The middle block under the display, between the strips, holds ESC in its left 40 percent
     // and ENTER in the remaining width.
     rectMeio.top   = rectArea.bottom;
     rectMeio.left  = rectSX.right;
     rectMeio.right = rectDX.left;
     rectEnter.set(rectMeio);
     rectEsc.set(rectMeio);
     
     int topKeyWidth = (int) (0.0f * rectMeio.width());
     int availableWidth1 = rectMeio.width()   - topKeyWidth * 3;
     int lDescritor = (int) (0.4f * availableWidth1);
     
     rectEsc.left  = 0;
     rectEsc.right = rectEsc.left + lDescritor;
     RectUtil.shiftHorizontally(rectEsc, rectMeio.left + topKeyWidth);
     rectEnter.left  = 0;
     rectEnter.right = availableWidth1 - lDescritor + rectEnter.left;
     RectUtil.shiftHorizontally(rectEnter, rectMeio.left + topKeyWidth 
       + lDescritor + topKeyWidth);      // Afastado lateralmente
     
     RectUtil.moveRightEdge(rectSX, ajuste);
     RectUtil.moveLeftEdge(rectDX, ajuste);
     RectUtil.moveRightEdge(rectEsc, ajuste);
     RectUtil.moveTopEdge(rectEnter, ajuste);
     RectUtil.moveTopEdge(rectEsc, ajuste);
    }

    // Borda do rodape
    FrameLayout.LayoutParams      lpDados1 = LayoutParamsUtil.createLayoutParams(rectToUse);
    View rFundo = rootView.findViewById(R.id.idEditorNum_mView_Fundo);
    rFundo.setLayoutParams(lpDados1);

    fazLayout(ctx, rectArea, rectLegenda);
    
    FrameLayout.LayoutParams      lpDados2 = LayoutParamsUtil.createLayoutParams(rectSX);
    mBtn_Menos.setLayoutParams(lpDados2);
    FrameLayout.LayoutParams      lpDados3 = LayoutParamsUtil.createLayoutParams(rectDX);
    mBtn_Mais.setLayoutParams(lpDados3);
    //   Centro as imagens
    ImagePadding.applyPadding(mBtn_Mais,rectDX);
    ImagePadding.applyPadding(mBtn_Menos,rectSX);
    
    FrameLayout.LayoutParams      lpDados4 = LayoutParamsUtil.createLayoutParams(rectEnter);
    mBtn_Enter_Ok.setLayoutParams(lpDados4);
    FrameLayout.LayoutParams      lpDados5 = LayoutParamsUtil.createLayoutParams(rectEsc);
    mBtn_Esc_Cancela.setLayoutParams(lpDados5);
    
    // This layout gives OK and ESC coloured button backgrounds with text images, in place of the
    // key images used by the numeric layouts.
    mBtn_Enter_Ok.setBackgroundResource(R.drawable.btn_slice_base_100_azul);
    mBtn_Enter_Ok.setImageBitmap(         
        BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_texto_ok));
    mBtn_Esc_Cancela.setBackgroundResource(R.drawable.btn_slice_base_100_vermelho);
    mBtn_Esc_Cancela.setImageBitmap(
        BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img_texto_esc));

    // Only -, +, ESC and ENTER remain visible; the digit, point, backspace and VOLTAR keys are all
    // hidden.
    mBtn_Ponto.setVisibility(View.GONE);
    mBtn_BackSpace.setVisibility(View.GONE);
    
    mBtn_Esc_Cancela.setVisibility(View.VISIBLE);
    mBtn_Volta_Campo.setVisibility(View.GONE);
    mBtn_Enter_Ok.setVisibility(View.VISIBLE);
    
    mBtn_Hum.setVisibility(View.GONE);
    mBtn_Dois.setVisibility(View.GONE);
    mBtn_Tres.setVisibility(View.GONE);
    mBtn_Quatro.setVisibility(View.GONE);
    mBtn_Cinco.setVisibility(View.GONE);
    mBtn_Seis.setVisibility(View.GONE);
    mBtn_Sete.setVisibility(View.GONE);
    mBtn_Oito.setVisibility(View.GONE);
    mBtn_Nove.setVisibility(View.GONE);
    mBtn_Zero.setVisibility(View.GONE);
    mBtn_Mais.setVisibility(View.VISIBLE);
    mBtn_Menos.setVisibility(View.VISIBLE);
   }
    break;
   // An unknown type only shows an error dialog; no key is positioned.
   default:
    DialogUtils.showDialogDefaultColor(mContext,"Layout do teclado indefinido.",null);
    break;
  } 
  
  // The caller sizes the popup from this whole-screen rectangle; the keypad areas sit inside it.
  return(rectTotal);
 }
	
}
