/*
 * Int IDs for views: a grid of btn_LrCc buttons for rows and columns 1 to 4, their
 * linearLayoutLinha containers, and the surrounding buttons, image and layouts. The fields are
 * blank finals assigned in the static block rather than at declaration, so they are not
 * compile-time constants. They cannot serve as switch case labels, and they are read from this
 * class once it is initialised.
 */
package br.com.talverel.colorpicker;

public final class ViewIds {
	public static final int btnCancel;
	public static final int btnOk;
	public static final int btn_CorFinal;
	public static final int btn_CorOriginal;
	public static final int btn_L1C1;
	public static final int btn_L1C2;
	public static final int btn_L1C3;
	public static final int btn_L1C4;
	public static final int btn_L2C1;
	public static final int btn_L2C2;
	public static final int btn_L2C3;
	public static final int btn_L2C4;
	public static final int btn_L3C1;
	public static final int btn_L3C2;
	public static final int btn_L3C3;
	public static final int btn_L3C4;
	public static final int btn_L4C1;
	public static final int btn_L4C2;
	public static final int btn_L4C3;
	public static final int btn_L4C4;
	public static final int imgSetaCentral;
	public static final int linearLayoutBotoesBottom;
	public static final int linearLayoutBotoesCores;
	public static final int linearLayoutLinha1;
	public static final int linearLayoutLinha1Base;
	public static final int linearLayoutLinha2;
	public static final int linearLayoutLinha2Base;
	public static final int linearLayoutLinha3;
	public static final int linearLayoutLinha3Base;
	public static final int linearLayoutLinha4;
	public static final int linearLayoutLinha4Base;
	public static final int mLinearLayoutPrincipal;
	
	static {
		// The values fill 0x7f190000 to 0x7f19001f with no gaps. Each grid row takes six
		// consecutive values: its linearLayoutLinhaNBase, its linearLayoutLinhaN, then columns 1
		// to 4. Row n starts at 0x7f190005 + 6(n − 1), so btn_L3C2 = 0x7f190011 + 2 + 1 =
		// 0x7f190014.
		btnCancel = 0x7f19001e;
		btnOk = 0x7f19001f;
		btn_CorFinal = 0x7f190004;
		btn_CorOriginal = 0x7f190002;
		btn_L1C1 = 0x7f190007;
		btn_L1C2 = 0x7f190008;
		btn_L1C3 = 0x7f190009;
		btn_L1C4 = 0x7f19000a;
		btn_L2C1 = 0x7f19000d;
		btn_L2C2 = 0x7f19000e;
		btn_L2C3 = 0x7f19000f;
		btn_L2C4 = 0x7f190010;
		btn_L3C1 = 0x7f190013;
		btn_L3C2 = 0x7f190014;
		btn_L3C3 = 0x7f190015;
		btn_L3C4 = 0x7f190016;
		btn_L4C1 = 0x7f190019;
		btn_L4C2 = 0x7f19001a;
		btn_L4C3 = 0x7f19001b;
		btn_L4C4 = 0x7f19001c;
		imgSetaCentral = 0x7f190003;
		linearLayoutBotoesBottom = 0x7f19001d;
		linearLayoutBotoesCores = 0x7f190001;
		linearLayoutLinha1 = 0x7f190006;
		linearLayoutLinha1Base = 0x7f190005;
		linearLayoutLinha2 = 0x7f19000c;
		linearLayoutLinha2Base = 0x7f19000b;
		linearLayoutLinha3 = 0x7f190012;
		linearLayoutLinha3Base = 0x7f190011;
		linearLayoutLinha4 = 0x7f190018;
		linearLayoutLinha4Base = 0x7f190017;
		mLinearLayoutPrincipal = 0x7f190000;
	}
}
