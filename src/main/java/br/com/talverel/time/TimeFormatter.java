/*
 * Turns integer counts of tenths, hundredths and thousandths of a second into display strings.
 * formatTime does most of the work. It asks TimeUtils.fromHundredths for a TimeParts, passing true
 * for the rounded formats and false for the others. It then builds the layout that the TimeFormat
 * selects from the hours, minutes, seconds and hundredths it reads. The decimal helpers use
 * String.format and swap any comma for a dot, so the output has a dot whatever separator the
 * default locale uses. formatByPrecision hands its three-place case to formatThousandths.
 */
package br.com.talverel.time;

import br.com.talverel.packUtilsTotem.TimeUtils;
import br.com.talverel.precision.DecimalPrecision;

/**
 * Formatação de tempos e valores decimais para o display.
 */
public final class TimeFormatter {

    /**
     * Valor em décimos como texto com uma casa decimal; sem casa decimal quando o valor é exato.
     */
    public static String formatTenths(int valorOriginal ) {
        String strDec;

        // The last digit picks the form: 125 gives 5, so the result is "12.5"; 120 gives 0, so the
        // result is the integer quotient "12" with no decimal part.
        int cas0_1s = valorOriginal%10;
        if (cas0_1s == 0) {
            strDec = ""+ (valorOriginal/10);
        } else {
            strDec = String.format("%.01f", (float)valorOriginal/10.0F).replace(",", ".");
        }

        return strDec;
    }

    /** Inteiro com zeros à esquerda até {@code width} dígitos. */
    public static String formatPadded(int width, int n) {
        // The pattern is width zeros, so with width 3 the value 7 becomes "007"; DecimalFormat
        // keeps every digit of a longer number, so 12345 stays "12345".
        char[] z = new char[width];
        java.util.Arrays.fill(z, '0');
        return new java.text.DecimalFormat(String.valueOf(z)).format(n);
    }

    /** Valor em milésimos com a precisão escolhida (1, 2 ou 3 casas decimais). */
    public static String formatByPrecision(int v, DecimalPrecision p) {
        switch (p) {
            case op1Casa_100m:
                // Integer division by 100 drops the last two digits before the float division, so
                // 12345 becomes 123 and then "12.3"; the value is truncated, not rounded.
                return String.format("%.01f", v / 100 / 10.0f).replace(",", ".");
            case op2Casas_10m:
                // Works like the one-place case but drops one digit: 12345 becomes 1234, shown as
                // "12.34".
                return String.format("%.02f", v / 10 / 100.0f).replace(",", ".");
            case op3Casa_1m:
                return formatThousandths(v);
            // Reached only for a precision value that no case above handles; the caller then gets
            // an empty string.
            default:
                return "";
        }
    }

    /**
     * Formata um tempo em centésimos de segundo ({@code tempoCentesimo}) no formato escolhido.
     */
    public static String formatTime(long tempoCentesimo, TimeFormat formato) {
        // Returned unchanged when formato matches none of the cases below.
        String strTempo = "xx-xx";

        switch (formato) {

         case opHMS:
             {
                 TimeParts t =TimeUtils.fromHundredths(tempoCentesimo,false);
                 strTempo = String.format("%02d", t.hours) + ":" + String.format("%02d", t.minutes) + ":" + String.format("%02d", t.seconds);
             }
             break;

         case opHMS_Arred:
             {
                 TimeParts t =TimeUtils.fromHundredths(tempoCentesimo,true);// Arredonda segundos
                 strTempo = String.format("%02d", t.hours) + ":" + String.format("%02d", t.minutes) + ":" + String.format("%02d", t.seconds);
             }
             break;

        case opHMS_REGRESSIVO_Arred: //regressivo
            {
                TimeParts t =TimeUtils.fromHundredths(tempoCentesimo,true); // Arredonda
                // Only the last digit of the hours fits after the "R" prefix, so 12 hours shows as
                // "R2:..".
                strTempo = "R" + String.format("%01d", (t.hours%10)) + ":" + String.format("%02d", t.minutes) + ":" + String.format("%02d", t.seconds);
            }
            break;

        case opHMSC:
            {
                TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, false);
                strTempo = String.format("%02d", t.hours) + ":" + String.format("%02d", t.minutes) + ":" + String.format("%02d", t.seconds) + "." + String.format("%02d", t.hundredths);
            }
            break;

        case opMS_Arred:
            {
                TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, true); // Arredonda
                strTempo = String.format("%02d", t.minutes) + ":" + String.format("%02d", t.seconds);
            }
            break;

        case opMSC:
            {
                TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, false);
                strTempo = String.format("%02d", t.minutes) + ":" + String.format("%02d", t.seconds) + "." + String.format("%02d", t.hundredths);
            }
            break;

         case opHhMM: // Horas: hh:mm a partir de 10h, senão h"h:"mm
             {
                 TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, true); // Arredonda
                 // Hours below 10 use one digit followed by "h:", as in "5h:07", so this string
                 // has a different width from the two-digit form.
                 strTempo = (t.hours > 9) ? String.format("%02d", t.hours) + ":" + String.format("%02d", t.minutes): String.format("%01d", t.hours)+"h:" + String.format("%02d", t.minutes);
             }
            break;

        case opTNav_Segundo_SemSinal:
            {
                TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, true); // Arredonda
                // Has three tiers: hh:mm from 10 hours up, h"h:"mm for 1 to 9 hours, and mm:ss
                // below one hour.
                strTempo = (t.hours > 9)  ?  String.format("%02d", t.hours) + ":" + String.format("%02d", t.minutes): (t.hours >0) ? String.format("%01d", t.hours)+"h:" + String.format("%02d", t.minutes): String.format("%02d", t.minutes)+":" + String.format("%02d", t.seconds);
            }
            break;

        case opTNav_Decimo_SemSinal:
            {

                TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, false);
                if (t.hours > 9) {
                    strTempo =  String.format("%02d", t.hours) + ":" + String.format("%02d", t.minutes) ;
                } else  if  (t.hours >0) {
                    strTempo = String.format("%01d", t.hours)+"h:" + String.format("%02d", t.minutes);
                } else if (tempoCentesimo>9990) { // acima de 99,9s mostra mm:ss
                      strTempo =  String.format("%02d", t.minutes)+":" + String.format("%02d", t.seconds);
                } else { // segundos com um décimo
                    // Converts to rounded tenths: 1234 becomes round(123.4) = 123, and valSeg 12
                    // with remainder 3 gives "12.3".
                    int val  =  Math.round(tempoCentesimo*1.0f/10.0f);
                    int valSeg = val/10;
                    strTempo = String.format("%d", valSeg) +"."+String.format("%01d", (val-(valSeg*10)));
                }
            }
            break;

        case opTNav_Segundo_SemSinal_OTIMIZADO:
            {
                TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, true); // Arredonda
                // Uses letters instead of colons and drops leading units: 2 hours 5 minutes gives
                // "2h05", 12 minutes 3 seconds gives "12m03", 5 minutes 3 seconds gives "5m03",
                // and under a minute only the seconds show, as in "7".
                strTempo = (t.hours > 9)  ?  String.format("%02d", t.hours) + "h" + String.format("%02d", t.minutes): (t.hours >0) ? String.format("%01d", t.hours)+"h" + String.format("%02d", t.minutes): (t.minutes > 9) ? String.format("%02d", t.minutes)+"m"+String.format("%02d", t.seconds): (t.minutes > 0)? String.format("%01d", t.minutes)+"m" + String.format("%02d", t.seconds): "" + t.seconds;
            }
            break;

        case opTNav_Decimo_SemSinal_OTIMIZADO: // sem sinal, horas separadas dos minutos com letra
            {

                TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, false);
                if (t.hours > 9) {
                    strTempo =  String.format("%02d", t.hours) + "h" + String.format("%02d", t.minutes) ;
                } else  if  (t.hours >0) {
                    strTempo = String.format("%01d", t.hours)+"h" + String.format("%02d", t.minutes);
                } else if (tempoCentesimo>9990) { // acima de 99,9s mostra mm:ss
                      strTempo =  String.format("%02d", t.minutes)+":" + String.format("%02d", t.seconds);
                } else { // abaixo de 10s só os décimos, senão segundos com um décimo
                    int val  =  Math.round(tempoCentesimo*1.0f/10.0f);
                    // Under 1000 hundredths (10 s) the rounded tenths count prints with no point:
                    // 567 becomes round(56.7) = 57 and shows as "57".
                    if (tempoCentesimo<1000) {
                         strTempo = String.format("%d", val);
                    } else {
                        int valSeg = val/10;
                        strTempo = String.format("%d", valSeg) +"."+String.format("%01d", (val-(valSeg*10)));
                    }
                }
            }
            break;

        case opHMSC_SINAL_VARIAVEL:
            {
                boolean negativo = false;
                if (tempoCentesimo < 0) {
                    // The parts are computed from the absolute value, and the sign is put back as
                    // a prefix afterwards.
                    tempoCentesimo = tempoCentesimo * -1;
                    negativo = true;
                }

                TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, false);

                // Leading units that are zero are dropped, so the output shrinks from hh:mm:ss.cc
                // to mm:ss.cc and then to seconds with hundredths and no padding.
                if (t.hours > 0) {
                    strTempo = String.format("%02d", t.hours) + ":" + String.format("%02d", t.minutes) + ":" + String.format("%02d", t.seconds) + "." + String.format("%02d", t.hundredths);
                } else if (t.minutes > 0) {
                    strTempo = String.format("%02d", t.minutes) + ":" + String.format("%02d", t.seconds) + "." + String.format("%02d", t.hundredths);
                }
                else {
                    strTempo = String.format("%d", t.seconds) + "." + String.format("%02d", t.hundredths);
                }

                // Zero gets no sign, and any other value gets "-" or "+"; tempoCentesimo is
                // non-negative by this point, so the test only checks for zero.
                if (tempoCentesimo != 0) strTempo = (negativo) ? "-" + strTempo : "+" + strTempo;
            }
            break;

        case opHr_Min_SegTexto:
            {
               TimeParts t =TimeUtils.fromHundredths(tempoCentesimo, false);

                if (t.hours > 0) {
                    // %2d pads with a space rather than a zero, as in " 5 min"; smaller units are
                    // left out once a larger one is nonzero, so seconds appear only under one
                    // minute.
                    strTempo = String.format("%2d", t.hours) + " hr " + String.format("%2d", t.minutes) + " min";
                } else if (t.minutes > 0) {
                    strTempo = String.format("%2d", t.minutes) + " min";
                } else {
                    strTempo = String.format("%2d", t.seconds) + " seg";
                }
            }
            break;


            case opHMSD: // com décimos de segundo
                {
                    TimeParts t =TimeUtils.fromHundredths(tempoCentesimo,false);
                    // Integer division keeps only the tenths digit: 47 hundredths shows as ".4",
                    // truncated, not rounded.
                    strTempo = String.format("%02d", t.hours) + ":" + String.format("%02d", t.minutes) + ":" + String.format("%02d", t.seconds)+"."+String.format("%01d", t.hundredths/10);
                }
             break;

        }

        return strTempo;
    }

    /**
     * Treats v as thousandths, so 1234 gives "1.234", with the same comma-to-dot swap as the other
     * decimal helpers.
     */
    public static String formatThousandths(int v) {
        String strDec;

        strDec = String.format("%.03f", v/1000.0f).replace(",", ".");

        return strDec;
    }
}
