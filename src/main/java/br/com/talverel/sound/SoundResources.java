/*
 * A table of 175 int constants, whose values rise by exactly one in the ASCII order of their
 * names, from 2130968576 to 2130968750.
 */
package br.com.talverel.sound;

public final class SoundResources {

    /**
     * The eight alarm constants take 2130968576 to 2130968583, in name order: alarm_wel_wel sorts
     * before alarmea_um_grosso_dois_fino.
     */
    public static final int alarm_wel_wel = 2130968576;
    public static final int alarmea_um_grosso_dois_fino = 2130968577;
    public static final int alarmeb_tres_fino_fast = 2130968578;
    public static final int alarmeb_um_fino_fast = 2130968579;
    public static final int alarmec_dois_medio_fast = 2130968580;
    public static final int alarmed_dois_grosso_low = 2130968581;
    public static final int alarmee_dois_fino_fast = 2130968582;
    public static final int alarmef_um_grosso = 2130968583;

    /**
     * The thirteen constants from beep through tst_perigo continue directly at 2130968584 to
     * 2130968596.
     */
    public static final int beep = 2130968584;
    public static final int cancelar_a = 2130968585;
    public static final int explosion = 2130968586;
    public static final int piupiu = 2130968587;
    public static final int sininhos = 2130968588;
    public static final int submarinealert = 2130968589;
    public static final int tst_acelera = 2130968590;
    public static final int tst_aceleraroia = 2130968591;
    public static final int tst_direita = 2130968592;
    public static final int tst_emfrente = 2130968593;
    public static final int tst_esquerda = 2130968594;
    public static final int tst_futuro = 2130968595;
    public static final int tst_perigo = 2130968596;

    /**
     * The hundred v-number constants fill 2130968597 to 2130968696 in string order, not numeric
     * order. So v1 is followed by v10 and then v100, and the value for vN cannot be found by
     * adding N to a base.
     */
    public static final int v1 = 2130968597;
    public static final int v10 = 2130968598;
    public static final int v100 = 2130968599;
    public static final int v11 = 2130968600;
    public static final int v12 = 2130968601;
    public static final int v13 = 2130968602;
    public static final int v14 = 2130968603;
    public static final int v15 = 2130968604;
    public static final int v16 = 2130968605;
    public static final int v17 = 2130968606;
    public static final int v18 = 2130968607;
    public static final int v19 = 2130968608;
    /**
     * v2 is 2130968609, twelve above v1, because v10 to v19 and v100 sort between them.
     */
    public static final int v2 = 2130968609;
    public static final int v20 = 2130968610;
    public static final int v21 = 2130968611;
    public static final int v22 = 2130968612;
    public static final int v23 = 2130968613;
    public static final int v24 = 2130968614;
    public static final int v25 = 2130968615;
    public static final int v26 = 2130968616;
    public static final int v27 = 2130968617;
    public static final int v28 = 2130968618;
    public static final int v29 = 2130968619;
    public static final int v3 = 2130968620;
    public static final int v30 = 2130968621;
    public static final int v31 = 2130968622;
    public static final int v32 = 2130968623;
    public static final int v33 = 2130968624;
    public static final int v34 = 2130968625;
    public static final int v35 = 2130968626;
    public static final int v36 = 2130968627;
    public static final int v37 = 2130968628;
    public static final int v38 = 2130968629;
    public static final int v39 = 2130968630;
    public static final int v4 = 2130968631;
    public static final int v40 = 2130968632;
    public static final int v41 = 2130968633;
    public static final int v42 = 2130968634;
    public static final int v43 = 2130968635;
    public static final int v44 = 2130968636;
    public static final int v45 = 2130968637;
    public static final int v46 = 2130968638;
    public static final int v47 = 2130968639;
    public static final int v48 = 2130968640;
    public static final int v49 = 2130968641;
    public static final int v5 = 2130968642;
    public static final int v50 = 2130968643;
    public static final int v51 = 2130968644;
    public static final int v52 = 2130968645;
    public static final int v53 = 2130968646;
    public static final int v54 = 2130968647;
    public static final int v55 = 2130968648;
    public static final int v56 = 2130968649;
    public static final int v57 = 2130968650;
    public static final int v58 = 2130968651;
    public static final int v59 = 2130968652;
    public static final int v6 = 2130968653;
    public static final int v60 = 2130968654;
    public static final int v61 = 2130968655;
    public static final int v62 = 2130968656;
    public static final int v63 = 2130968657;
    public static final int v64 = 2130968658;
    public static final int v65 = 2130968659;
    public static final int v66 = 2130968660;
    public static final int v67 = 2130968661;
    public static final int v68 = 2130968662;
    public static final int v69 = 2130968663;
    public static final int v7 = 2130968664;
    public static final int v70 = 2130968665;
    public static final int v71 = 2130968666;
    public static final int v72 = 2130968667;
    public static final int v73 = 2130968668;
    public static final int v74 = 2130968669;
    public static final int v75 = 2130968670;
    public static final int v76 = 2130968671;
    public static final int v77 = 2130968672;
    public static final int v78 = 2130968673;
    public static final int v79 = 2130968674;
    public static final int v8 = 2130968675;
    public static final int v80 = 2130968676;
    public static final int v81 = 2130968677;
    public static final int v82 = 2130968678;
    public static final int v83 = 2130968679;
    public static final int v84 = 2130968680;
    public static final int v85 = 2130968681;
    public static final int v86 = 2130968682;
    public static final int v87 = 2130968683;
    public static final int v88 = 2130968684;
    public static final int v89 = 2130968685;
    /**
     * v9 is 2130968686, and v90 to v99 follow up to 2130968696, the last value of this group.
     */
    public static final int v9 = 2130968686;
    public static final int v90 = 2130968687;
    public static final int v91 = 2130968688;
    public static final int v92 = 2130968689;
    public static final int v93 = 2130968690;
    public static final int v94 = 2130968691;
    public static final int v95 = 2130968692;
    public static final int v96 = 2130968693;
    public static final int v97 = 2130968694;
    public static final int v98 = 2130968695;
    public static final int v99 = 2130968696;

    /**
     * The twelve v_ names come after all the v-number names because '_' sorts after every digit,
     * so they take 2130968697 to 2130968708.
     */
    public static final int v_agora = 2130968697;

    public static final int v_baixar = 2130968698;

    public static final int v_baixar_para = 2130968699;

    public static final int v_beep_agudo = 2130968700;

    public static final int v_beep_evo_simples_100_mais = 2130968701;

    public static final int v_beep_evo_triplo_100_mais = 2130968702;

    public static final int v_beep_meme = 2130968703;

    public static final int v_beep_piri = 2130968704;

    public static final int v_subir = 2130968705;

    public static final int v_subir_para = 2130968706;

    public static final int v_zerar = 2130968707;

    public static final int v_zerar_km = 2130968708;

    /**
     * The forty-two voz_ constants take 2130968709 to 2130968750, again in string order: voz_0,
     * voz_1, voz_10, voz_100, then voz_10min_largada.
     */
    public static final int voz_0 = 2130968709;

    public static final int voz_1 = 2130968710;

    public static final int voz_10 = 2130968711;

    public static final int voz_100 = 2130968712;

    public static final int voz_10min_largada = 2130968713;

    public static final int voz_15 = 2130968714;

    public static final int voz_15min_largada = 2130968715;

    public static final int voz_1min_largada = 2130968716;

    /**
     * voz_2 is 2130968717, eight above voz_1, because the names starting voz_10, voz_15 and
     * voz_1min sort between them.
     */
    public static final int voz_2 = 2130968717;

    public static final int voz_20 = 2130968718;

    public static final int voz_200 = 2130968719;

    public static final int voz_2min_largada = 2130968720;

    public static final int voz_3 = 2130968721;

    public static final int voz_30 = 2130968722;

    public static final int voz_300 = 2130968723;

    public static final int voz_30seg_largada = 2130968724;

    public static final int voz_4 = 2130968725;

    public static final int voz_5 = 2130968726;

    public static final int voz_50 = 2130968727;

    public static final int voz_500 = 2130968728;

    public static final int voz_5min_largada = 2130968729;

    public static final int voz_6 = 2130968730;

    public static final int voz_7 = 2130968731;

    public static final int voz_8 = 2130968732;

    public static final int voz_9 = 2130968733;

    public static final int voz_andou = 2130968734;

    public static final int voz_deslocamento = 2130968735;

    public static final int voz_embreve = 2130968736;

    public static final int voz_epe = 2130968737;

    public static final int voz_gps_andouafasta = 2130968738;

    public static final int voz_gps_andouvel = 2130968739;

    public static final int voz_gps_igual = 2130968740;

    public static final int voz_gps_nogps = 2130968741;

    public static final int voz_gps_pto_parada = 2130968742;

    public static final int voz_media = 2130968743;

    public static final int voz_neutralizado = 2130968744;

    public static final int voz_perto = 2130968745;

    public static final int voz_proximotrecho = 2130968746;

    public static final int voz_regressivo = 2130968747;

    public static final int voz_silencio_100 = 2130968748;

    public static final int voz_silencio_50 = 2130968749;

    /**
     * voz_stop holds the highest value, 2130968750. Using 2130968751 for a new constant keeps
     * every value in the table distinct.
     */
    public static final int voz_stop = 2130968750;

}
