/*
 * Holds int constants only, each a public static final field named ID_ plus eight hex digits and
 * set from a decimal literal; in every entry worked below, those digits equal the value, such as
 * 0x7F0A0006 = 2131361798. There are no methods or shared state, so callers read the fields
 * statically by name, and declaration order carries no meaning: the entries run in interleaved
 * groups rather than numeric order. Because these are constant variables, javac copies their
 * values into classes that use them, so a changed value reaches those classes only when they are
 * recompiled.
 */
package app.resource;

/**
 * Final, so it cannot be subclassed; with no constructor declared, javac adds a public no-argument
 * one, though every member is static and needs no instance.
 */
public final class ResourceIds {
  /**
   * 0x7F0A0000 is 127 × 16777216 + 10 × 65536 = 2131361792, so 0x7F0A0006 is 2131361792 + 6 =
   * 2131361798; the same base underlies the worked entries further down.
   */
  public static final int ID_7F0A0006 = 2131361798;

  /**
   * 0x028A is 2 × 256 + 138 = 650, giving 2131361792 + 650 = 2131362442.
   */
  public static final int ID_7F0A028A = 2131362442;

  public static final int ID_7F0A03C7 = 2131362759;

  public static final int ID_7F0A04EB = 2131363051;

  /**
   * 2131363357 is one above ID_7F0A061C near the end of the class (2131363356), so numerically
   * adjacent values can sit far apart in declaration order.
   */
  public static final int ID_7F0A061D = 2131363357;

  public static final int ID_7F0A081B = 2131363867;

  public static final int ID_7F0A0934 = 2131364148;

  public static final int ID_7F0A096A = 2131364202;

  /**
   * 2131361799 is one above ID_7F0A0006 although it is declared eight fields later, which shows
   * the list is not in numeric order.
   */
  public static final int ID_7F0A0007 = 2131361799;

  public static final int ID_7F0A028B = 2131362443;

  public static final int ID_7F0A03C8 = 2131362760;

  public static final int ID_7F0A04EC = 2131363052;

  public static final int ID_7F0A061E = 2131363358;

  public static final int ID_7F0A081C = 2131363868;

  public static final int ID_7F0A0935 = 2131364149;

  public static final int ID_7F0A096B = 2131364203;

  /**
   * 0x000B is 11, giving 2131361803; no field here takes 0x0008 to 0x000A, so the values are not
   * contiguous.
   */
  public static final int ID_7F0A000B = 2131361803;

  public static final int ID_7F0A02A1 = 2131362465;

  public static final int ID_7F0A03C9 = 2131362761;

  public static final int ID_7F0A04ED = 2131363053;

  public static final int ID_7F0A061F = 2131363359;

  public static final int ID_7F0A081E = 2131363870;

  public static final int ID_7F0A0936 = 2131364150;

  public static final int ID_7F0A096E = 2131364206;

  /**
   * 0x0017 is 23, so the value is 2131361792 + 23 = 2131361815.
   */
  public static final int ID_7F0A0017 = 2131361815;

  public static final int ID_7F0A02A2 = 2131362466;

  public static final int ID_7F0A03CA = 2131362762;

  public static final int ID_7F0A04EE = 2131363054;

  public static final int ID_7F0A0646 = 2131363398;

  public static final int ID_7F0A0821 = 2131363873;

  public static final int ID_7F0A0937 = 2131364151;

  public static final int ID_7F0A0970 = 2131364208;

  /**
   * 0x0044 is 4 × 16 + 4 = 68, giving 2131361860.
   */
  public static final int ID_7F0A0044 = 2131361860;

  public static final int ID_7F0A02B8 = 2131362488;

  public static final int ID_7F0A03CC = 2131362764;

  public static final int ID_7F0A04EF = 2131363055;

  public static final int ID_7F0A064C = 2131363404;

  public static final int ID_7F0A0822 = 2131363874;

  public static final int ID_7F0A0938 = 2131364152;

  public static final int ID_7F0A0971 = 2131364209;

  /**
   * 0x0079 is 121, giving 2131361913; ID_7F0A007A in the next group is one higher at 2131361914.
   */
  public static final int ID_7F0A0079 = 2131361913;

  public static final int ID_7F0A02C6 = 2131362502;

  public static final int ID_7F0A03DD = 2131362781;

  public static final int ID_7F0A04F0 = 2131363056;

  public static final int ID_7F0A0659 = 2131363417;

  public static final int ID_7F0A0823 = 2131363875;

  public static final int ID_7F0A0939 = 2131364153;

  public static final int ID_7F0A0972 = 2131364210;

  public static final int ID_7F0A007A = 2131361914;

  public static final int ID_7F0A02D5 = 2131362517;

  public static final int ID_7F0A03EC = 2131362796;

  public static final int ID_7F0A04F3 = 2131363059;

  public static final int ID_7F0A065A = 2131363418;

  public static final int ID_7F0A0824 = 2131363876;

  public static final int ID_7F0A093B = 2131364155;

  public static final int ID_7F0A0973 = 2131364211;

  /**
   * 0x00A5 is 165, so the value is 2131361792 + 165 = 2131361957.
   */
  public static final int ID_7F0A00A5 = 2131361957;

  public static final int ID_7F0A02DB = 2131362523;

  public static final int ID_7F0A03ED = 2131362797;

  public static final int ID_7F0A04F4 = 2131363060;

  public static final int ID_7F0A0660 = 2131363424;

  public static final int ID_7F0A0825 = 2131363877;

  public static final int ID_7F0A093C = 2131364156;

  public static final int ID_7F0A0974 = 2131364212;

  /**
   * 0x0119 is 256 + 25 = 281, giving 2131362073.
   */
  public static final int ID_7F0A0119 = 2131362073;

  public static final int ID_7F0A02DC = 2131362524;

  public static final int ID_7F0A03F0 = 2131362800;

  public static final int ID_7F0A04F7 = 2131363063;

  public static final int ID_7F0A066B = 2131363435;

  public static final int ID_7F0A0826 = 2131363878;

  public static final int ID_7F0A093D = 2131364157;

  public static final int ID_7F0A0975 = 2131364213;

  public static final int ID_7F0A012B = 2131362091;

  public static final int ID_7F0A02DD = 2131362525;

  public static final int ID_7F0A03F2 = 2131362802;

  public static final int ID_7F0A04F8 = 2131363064;

  public static final int ID_7F0A066E = 2131363438;

  public static final int ID_7F0A082E = 2131363886;

  public static final int ID_7F0A093E = 2131364158;

  public static final int ID_7F0A0976 = 2131364214;

  /**
   * 0x0149 is 256 + 73 = 329, giving 2131362121.
   */
  public static final int ID_7F0A0149 = 2131362121;

  public static final int ID_7F0A02F7 = 2131362551;

  public static final int ID_7F0A03F3 = 2131362803;

  public static final int ID_7F0A04F9 = 2131363065;

  public static final int ID_7F0A066F = 2131363439;

  public static final int ID_7F0A0834 = 2131363892;

  public static final int ID_7F0A093F = 2131364159;

  public static final int ID_7F0A0977 = 2131364215;

  /**
   * As constant expressions these fields can serve as switch case labels; two fields with equal
   * values used as labels in one switch would fail to compile as duplicate labels.
   */
  public static final int ID_7F0A014D = 2131362125;

  public static final int ID_7F0A02FF = 2131362559;

  public static final int ID_7F0A03F5 = 2131362805;

  public static final int ID_7F0A04FA = 2131363066;

  public static final int ID_7F0A0670 = 2131363440;

  public static final int ID_7F0A0835 = 2131363893;

  public static final int ID_7F0A0940 = 2131364160;

  public static final int ID_7F0A0978 = 2131364216;

  public static final int ID_7F0A014E = 2131362126;

  /**
   * 0x031A is 3 × 256 + 26 = 794, giving 2131362586.
   */
  public static final int ID_7F0A031A = 2131362586;

  public static final int ID_7F0A03F6 = 2131362806;

  public static final int ID_7F0A04FB = 2131363067;

  public static final int ID_7F0A0671 = 2131363441;

  public static final int ID_7F0A0836 = 2131363894;

  public static final int ID_7F0A0942 = 2131364162;

  public static final int ID_7F0A097B = 2131364219;

  public static final int ID_7F0A0150 = 2131362128;

  public static final int ID_7F0A031B = 2131362587;

  public static final int ID_7F0A03F7 = 2131362807;

  public static final int ID_7F0A04FC = 2131363068;

  public static final int ID_7F0A0672 = 2131363442;

  public static final int ID_7F0A0839 = 2131363897;

  public static final int ID_7F0A0943 = 2131364163;

  public static final int ID_7F0A097D = 2131364221;

  public static final int ID_7F0A0169 = 2131362153;

  public static final int ID_7F0A031C = 2131362588;

  public static final int ID_7F0A040B = 2131362827;

  public static final int ID_7F0A050F = 2131363087;

  public static final int ID_7F0A0673 = 2131363443;

  public static final int ID_7F0A083A = 2131363898;

  public static final int ID_7F0A0944 = 2131364164;

  public static final int ID_7F0A097E = 2131364222;

  public static final int ID_7F0A016A = 2131362154;

  public static final int ID_7F0A031D = 2131362589;

  /**
   * 0x0416 is 4 × 256 + 22 = 1046, giving 2131362838.
   */
  public static final int ID_7F0A0416 = 2131362838;

  public static final int ID_7F0A051D = 2131363101;

  public static final int ID_7F0A0674 = 2131363444;

  public static final int ID_7F0A083B = 2131363899;

  public static final int ID_7F0A0945 = 2131364165;

  public static final int ID_7F0A0980 = 2131364224;

  public static final int ID_7F0A016B = 2131362155;

  public static final int ID_7F0A031E = 2131362590;

  public static final int ID_7F0A0417 = 2131362839;

  public static final int ID_7F0A0526 = 2131363110;

  public static final int ID_7F0A0675 = 2131363445;

  public static final int ID_7F0A083C = 2131363900;

  public static final int ID_7F0A0946 = 2131364166;

  public static final int ID_7F0A0981 = 2131364225;

  public static final int ID_7F0A016D = 2131362157;

  public static final int ID_7F0A031F = 2131362591;

  public static final int ID_7F0A0418 = 2131362840;

  public static final int ID_7F0A0532 = 2131363122;

  public static final int ID_7F0A068C = 2131363468;

  public static final int ID_7F0A083D = 2131363901;

  public static final int ID_7F0A0947 = 2131364167;

  public static final int ID_7F0A0982 = 2131364226;

  public static final int ID_7F0A0173 = 2131362163;

  public static final int ID_7F0A0327 = 2131362599;

  public static final int ID_7F0A041C = 2131362844;

  public static final int ID_7F0A0533 = 2131363123;

  public static final int ID_7F0A068D = 2131363469;

  public static final int ID_7F0A083E = 2131363902;

  public static final int ID_7F0A0948 = 2131364168;

  /**
   * 0x0985 is 9 × 256 + 133 = 2437, giving 2131364229; the 0x7F high byte keeps every value here
   * below Integer.MAX_VALUE (2147483647), so they are positive ints.
   */
  public static final int ID_7F0A0985 = 2131364229;

  public static final int ID_7F0A0187 = 2131362183;

  public static final int ID_7F0A0328 = 2131362600;

  public static final int ID_7F0A041D = 2131362845;

  public static final int ID_7F0A0534 = 2131363124;

  /**
   * 0x06A5 is 6 × 256 + 165 = 1701, giving 2131363493.
   */
  public static final int ID_7F0A06A5 = 2131363493;

  public static final int ID_7F0A083F = 2131363903;

  public static final int ID_7F0A0949 = 2131364169;

  public static final int ID_7F0A0986 = 2131364230;

  public static final int ID_7F0A019C = 2131362204;

  public static final int ID_7F0A0329 = 2131362601;

  public static final int ID_7F0A041E = 2131362846;

  public static final int ID_7F0A0535 = 2131363125;

  public static final int ID_7F0A06AC = 2131363500;

  public static final int ID_7F0A0841 = 2131363905;

  public static final int ID_7F0A094A = 2131364170;

  public static final int ID_7F0A0987 = 2131364231;

  public static final int ID_7F0A019D = 2131362205;

  public static final int ID_7F0A032A = 2131362602;

  public static final int ID_7F0A041F = 2131362847;

  /**
   * 0x0560 is 5 × 256 + 96 = 1376, giving 2131363168.
   */
  public static final int ID_7F0A0560 = 2131363168;

  public static final int ID_7F0A06B7 = 2131363511;

  public static final int ID_7F0A0842 = 2131363906;

  public static final int ID_7F0A094B = 2131364171;

  public static final int ID_7F0A0988 = 2131364232;

  /**
   * The compiler does not compare a name's hex digits with its value, so a mismatched entry would
   * still compile; here 0x01B8 is 440, which matches 2131361792 + 440 = 2131362232.
   */
  public static final int ID_7F0A01B8 = 2131362232;

  public static final int ID_7F0A0344 = 2131362628;

  public static final int ID_7F0A0420 = 2131362848;

  public static final int ID_7F0A0561 = 2131363169;

  public static final int ID_7F0A06B8 = 2131363512;

  public static final int ID_7F0A0843 = 2131363907;

  public static final int ID_7F0A094C = 2131364172;

  public static final int ID_7F0A098A = 2131364234;

  public static final int ID_7F0A01CD = 2131362253;

  public static final int ID_7F0A0346 = 2131362630;

  public static final int ID_7F0A0422 = 2131362850;

  public static final int ID_7F0A0562 = 2131363170;

  public static final int ID_7F0A06B9 = 2131363513;

  public static final int ID_7F0A0845 = 2131363909;

  public static final int ID_7F0A094D = 2131364173;

  public static final int ID_7F0A098B = 2131364235;

  public static final int ID_7F0A01CE = 2131362254;

  public static final int ID_7F0A0347 = 2131362631;

  public static final int ID_7F0A0423 = 2131362851;

  public static final int ID_7F0A0563 = 2131363171;

  /**
   * 0x06D3 is 6 × 256 + 211 = 1747, giving 2131363539.
   */
  public static final int ID_7F0A06D3 = 2131363539;

  public static final int ID_7F0A0846 = 2131363910;

  public static final int ID_7F0A094E = 2131364174;

  public static final int ID_7F0A098D = 2131364237;

  public static final int ID_7F0A01D0 = 2131362256;

  public static final int ID_7F0A0348 = 2131362632;

  public static final int ID_7F0A0424 = 2131362852;

  public static final int ID_7F0A0565 = 2131363173;

  public static final int ID_7F0A06D4 = 2131363540;

  public static final int ID_7F0A0847 = 2131363911;

  public static final int ID_7F0A094F = 2131364175;

  public static final int ID_7F0A098E = 2131364238;

  /**
   * This field and the next two break the groups of eight; 0x0A1C is 10 × 256 + 28 = 2588, giving
   * 2131364380.
   */
  public static final int ID_7F0A0A1C = 2131364380;

  /**
   * 0x0A27 is 2560 + 39 = 2599, giving 2131364391.
   */
  public static final int ID_7F0A0A27 = 2131364391;

  /**
   * 0x0A2A is 2560 + 42 = 2602, giving 2131364394, three above the previous field.
   */
  public static final int ID_7F0A0A2A = 2131364394;

  public static final int ID_7F0A01D1 = 2131362257;

  public static final int ID_7F0A0349 = 2131362633;

  public static final int ID_7F0A0425 = 2131362853;

  public static final int ID_7F0A0566 = 2131363174;

  public static final int ID_7F0A06EF = 2131363567;

  public static final int ID_7F0A0848 = 2131363912;

  public static final int ID_7F0A0950 = 2131364176;

  public static final int ID_7F0A0995 = 2131364245;

  public static final int ID_7F0A01D2 = 2131362258;

  public static final int ID_7F0A034A = 2131362634;

  public static final int ID_7F0A0426 = 2131362854;

  public static final int ID_7F0A056E = 2131363182;

  public static final int ID_7F0A06F1 = 2131363569;

  public static final int ID_7F0A0849 = 2131363913;

  public static final int ID_7F0A0951 = 2131364177;

  public static final int ID_7F0A0999 = 2131364249;

  /**
   * 0x0210 is 2 × 256 + 16 = 528, giving 2131362320.
   */
  public static final int ID_7F0A0210 = 2131362320;

  public static final int ID_7F0A034B = 2131362635;

  public static final int ID_7F0A0427 = 2131362855;

  public static final int ID_7F0A056F = 2131363183;

  public static final int ID_7F0A06F2 = 2131363570;

  public static final int ID_7F0A084A = 2131363914;

  public static final int ID_7F0A0952 = 2131364178;

  public static final int ID_7F0A09A1 = 2131364257;

  public static final int ID_7F0A0215 = 2131362325;

  public static final int ID_7F0A034C = 2131362636;

  public static final int ID_7F0A0428 = 2131362856;

  public static final int ID_7F0A0570 = 2131363184;

  public static final int ID_7F0A070F = 2131363599;

  public static final int ID_7F0A084B = 2131363915;

  public static final int ID_7F0A0953 = 2131364179;

  public static final int ID_7F0A09A2 = 2131364258;

  public static final int ID_7F0A0216 = 2131362326;

  public static final int ID_7F0A034D = 2131362637;

  public static final int ID_7F0A0429 = 2131362857;

  /**
   * 0x05A4 is 5 × 256 + 164 = 1444, giving 2131363236.
   */
  public static final int ID_7F0A05A4 = 2131363236;

  /**
   * 0x0739 is 7 × 256 + 57 = 1849, giving 2131363641.
   */
  public static final int ID_7F0A0739 = 2131363641;

  public static final int ID_7F0A084C = 2131363916;

  public static final int ID_7F0A0954 = 2131364180;

  public static final int ID_7F0A09A3 = 2131364259;

  public static final int ID_7F0A0217 = 2131362327;

  public static final int ID_7F0A034E = 2131362638;

  public static final int ID_7F0A042A = 2131362858;

  public static final int ID_7F0A05A6 = 2131363238;

  public static final int ID_7F0A073A = 2131363642;

  public static final int ID_7F0A084D = 2131363917;

  public static final int ID_7F0A0955 = 2131364181;

  public static final int ID_7F0A09A4 = 2131364260;

  public static final int ID_7F0A023A = 2131362362;

  public static final int ID_7F0A034F = 2131362639;

  public static final int ID_7F0A042B = 2131362859;

  public static final int ID_7F0A05A7 = 2131363239;

  public static final int ID_7F0A073B = 2131363643;

  public static final int ID_7F0A084E = 2131363918;

  public static final int ID_7F0A0956 = 2131364182;

  public static final int ID_7F0A09A6 = 2131364262;

  public static final int ID_7F0A023B = 2131362363;

  /**
   * 0x0350 is 3 × 256 + 80 = 848, giving 2131362640.
   */
  public static final int ID_7F0A0350 = 2131362640;

  public static final int ID_7F0A042C = 2131362860;

  public static final int ID_7F0A05A8 = 2131363240;

  /**
   * 0x0765 is 7 × 256 + 101 = 1893, giving 2131363685.
   */
  public static final int ID_7F0A0765 = 2131363685;

  public static final int ID_7F0A0853 = 2131363923;

  public static final int ID_7F0A0957 = 2131364183;

  public static final int ID_7F0A09A7 = 2131364263;

  public static final int ID_7F0A023C = 2131362364;

  public static final int ID_7F0A0351 = 2131362641;

  public static final int ID_7F0A0430 = 2131362864;

  public static final int ID_7F0A05A9 = 2131363241;

  public static final int ID_7F0A078A = 2131363722;

  public static final int ID_7F0A0859 = 2131363929;

  public static final int ID_7F0A0958 = 2131364184;

  public static final int ID_7F0A09A8 = 2131364264;

  public static final int ID_7F0A0246 = 2131362374;

  public static final int ID_7F0A0352 = 2131362642;

  public static final int ID_7F0A043F = 2131362879;

  public static final int ID_7F0A05AA = 2131363242;

  public static final int ID_7F0A078E = 2131363726;

  public static final int ID_7F0A085A = 2131363930;

  public static final int ID_7F0A0959 = 2131364185;

  public static final int ID_7F0A09A9 = 2131364265;

  public static final int ID_7F0A0247 = 2131362375;

  public static final int ID_7F0A0353 = 2131362643;

  public static final int ID_7F0A0442 = 2131362882;

  public static final int ID_7F0A05AB = 2131363243;

  public static final int ID_7F0A07A1 = 2131363745;

  public static final int ID_7F0A085B = 2131363931;

  public static final int ID_7F0A095A = 2131364186;

  public static final int ID_7F0A09AA = 2131364266;

  public static final int ID_7F0A0248 = 2131362376;

  public static final int ID_7F0A0354 = 2131362644;

  public static final int ID_7F0A0449 = 2131362889;

  public static final int ID_7F0A05AC = 2131363244;

  public static final int ID_7F0A07A2 = 2131363746;

  public static final int ID_7F0A085C = 2131363932;

  public static final int ID_7F0A095B = 2131364187;

  public static final int ID_7F0A09AB = 2131364267;

  public static final int ID_7F0A0249 = 2131362377;

  public static final int ID_7F0A0357 = 2131362647;

  public static final int ID_7F0A045B = 2131362907;

  public static final int ID_7F0A05AE = 2131363246;

  public static final int ID_7F0A07A3 = 2131363747;

  /**
   * 0x086C is 8 × 256 + 108 = 2156, giving 2131363948.
   */
  public static final int ID_7F0A086C = 2131363948;

  public static final int ID_7F0A095C = 2131364188;

  public static final int ID_7F0A09AD = 2131364269;

  public static final int ID_7F0A024A = 2131362378;

  public static final int ID_7F0A0358 = 2131362648;

  public static final int ID_7F0A045C = 2131362908;

  public static final int ID_7F0A05AF = 2131363247;

  public static final int ID_7F0A07A4 = 2131363748;

  public static final int ID_7F0A086E = 2131363950;

  public static final int ID_7F0A095D = 2131364189;

  public static final int ID_7F0A09B1 = 2131364273;

  public static final int ID_7F0A024E = 2131362382;

  public static final int ID_7F0A0359 = 2131362649;

  /**
   * 0x047D is 4 × 256 + 125 = 1149, giving 2131362941.
   */
  public static final int ID_7F0A047D = 2131362941;

  public static final int ID_7F0A05BA = 2131363258;

  public static final int ID_7F0A07A8 = 2131363752;

  public static final int ID_7F0A0889 = 2131363977;

  public static final int ID_7F0A095E = 2131364190;

  public static final int ID_7F0A09B3 = 2131364275;

  public static final int ID_7F0A024F = 2131362383;

  public static final int ID_7F0A0364 = 2131362660;

  public static final int ID_7F0A047E = 2131362942;

  public static final int ID_7F0A05C7 = 2131363271;

  public static final int ID_7F0A07AC = 2131363756;

  /**
   * 0x08B6 is 8 × 256 + 182 = 2230, giving 2131364022.
   */
  public static final int ID_7F0A08B6 = 2131364022;

  public static final int ID_7F0A095F = 2131364191;

  /**
   * 0x09DC is 9 × 256 + 220 = 2524, giving 2131364316.
   */
  public static final int ID_7F0A09DC = 2131364316;

  public static final int ID_7F0A0253 = 2131362387;

  public static final int ID_7F0A037A = 2131362682;

  public static final int ID_7F0A04B5 = 2131362997;

  public static final int ID_7F0A05D7 = 2131363287;

  public static final int ID_7F0A07AD = 2131363757;

  public static final int ID_7F0A08F2 = 2131364082;

  public static final int ID_7F0A0960 = 2131364192;

  public static final int ID_7F0A09DE = 2131364318;

  public static final int ID_7F0A0254 = 2131362388;

  public static final int ID_7F0A0387 = 2131362695;

  public static final int ID_7F0A04C0 = 2131363008;

  public static final int ID_7F0A05D8 = 2131363288;

  public static final int ID_7F0A07BE = 2131363774;

  public static final int ID_7F0A08F5 = 2131364085;

  public static final int ID_7F0A0961 = 2131364193;

  public static final int ID_7F0A09DF = 2131364319;

  public static final int ID_7F0A0255 = 2131362389;

  public static final int ID_7F0A0388 = 2131362696;

  public static final int ID_7F0A04C2 = 2131363010;

  public static final int ID_7F0A05D9 = 2131363289;

  /**
   * 0x07E9 is 7 × 256 + 233 = 2025, giving 2131363817.
   */
  public static final int ID_7F0A07E9 = 2131363817;

  public static final int ID_7F0A08F6 = 2131364086;

  public static final int ID_7F0A0962 = 2131364194;

  public static final int ID_7F0A09E0 = 2131364320;

  public static final int ID_7F0A0256 = 2131362390;

  public static final int ID_7F0A0390 = 2131362704;

  public static final int ID_7F0A04C4 = 2131363012;

  /**
   * 0x05FA is 5 × 256 + 250 = 1530, giving 2131363322.
   */
  public static final int ID_7F0A05FA = 2131363322;

  public static final int ID_7F0A07FB = 2131363835;

  public static final int ID_7F0A0901 = 2131364097;

  public static final int ID_7F0A0963 = 2131364195;

  public static final int ID_7F0A09E1 = 2131364321;

  public static final int ID_7F0A0259 = 2131362393;

  public static final int ID_7F0A039A = 2131362714;

  public static final int ID_7F0A04C5 = 2131363013;

  public static final int ID_7F0A05FB = 2131363323;

  public static final int ID_7F0A07FC = 2131363836;

  public static final int ID_7F0A0903 = 2131364099;

  public static final int ID_7F0A0964 = 2131364196;

  public static final int ID_7F0A09E2 = 2131364322;

  public static final int ID_7F0A025B = 2131362395;

  public static final int ID_7F0A039B = 2131362715;

  /**
   * 0x04E2 is 4 × 256 + 226 = 1250, giving 2131363042.
   */
  public static final int ID_7F0A04E2 = 2131363042;

  public static final int ID_7F0A0600 = 2131363328;

  public static final int ID_7F0A07FD = 2131363837;

  public static final int ID_7F0A0905 = 2131364101;

  public static final int ID_7F0A0965 = 2131364197;

  public static final int ID_7F0A09E3 = 2131364323;

  public static final int ID_7F0A0261 = 2131362401;

  public static final int ID_7F0A03A2 = 2131362722;

  public static final int ID_7F0A04E3 = 2131363043;

  public static final int ID_7F0A0611 = 2131363345;

  public static final int ID_7F0A07FE = 2131363838;

  /**
   * 0x0930 is 9 × 256 + 48 = 2352, giving 2131364144.
   */
  public static final int ID_7F0A0930 = 2131364144;

  public static final int ID_7F0A0966 = 2131364198;

  public static final int ID_7F0A09E4 = 2131364324;

  public static final int ID_7F0A0262 = 2131362402;

  /**
   * 0x03C0 is 3 × 256 + 192 = 960, giving 2131362752.
   */
  public static final int ID_7F0A03C0 = 2131362752;

  public static final int ID_7F0A04E5 = 2131363045;

  public static final int ID_7F0A0612 = 2131363346;

  public static final int ID_7F0A0816 = 2131363862;

  public static final int ID_7F0A0931 = 2131364145;

  public static final int ID_7F0A0967 = 2131364199;

  public static final int ID_7F0A09E7 = 2131364327;

  public static final int ID_7F0A027A = 2131362426;

  public static final int ID_7F0A03C1 = 2131362753;

  public static final int ID_7F0A04E9 = 2131363049;

  public static final int ID_7F0A0613 = 2131363347;

  public static final int ID_7F0A0819 = 2131363865;

  public static final int ID_7F0A0932 = 2131364146;

  public static final int ID_7F0A0968 = 2131364200;

  /**
   * 0x09EC is 9 × 256 + 236 = 2540, giving 2131364332.
   */
  public static final int ID_7F0A09EC = 2131364332;

  public static final int ID_7F0A027C = 2131362428;

  public static final int ID_7F0A03C2 = 2131362754;

  public static final int ID_7F0A04EA = 2131363050;

  /**
   * 0x061C is 6 × 256 + 28 = 1564, giving 2131363356, one below ID_7F0A061D declared near the top.
   */
  public static final int ID_7F0A061C = 2131363356;

  /**
   * 0x081A is 8 × 256 + 26 = 2074, giving 2131363866, one below ID_7F0A081B near the top.
   */
  public static final int ID_7F0A081A = 2131363866;

  public static final int ID_7F0A0933 = 2131364147;

  public static final int ID_7F0A0969 = 2131364201;

  /**
   * 0x0A05 is 10 × 256 + 5 = 2565, giving 2131364357; it closes the list although it is smaller
   * than ID_7F0A0A2A declared earlier.
   */
  public static final int ID_7F0A0A05 = 2131364357;
}
