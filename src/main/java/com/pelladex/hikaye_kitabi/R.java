package com.pelladex.hikaye_kitabi;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int alt=0x7f020000;
        public static final int baslik=0x7f020001;
        public static final int butonplan=0x7f020002;
        public static final int evliya1=0x7f020003;
        public static final int evliya2=0x7f020004;
        public static final int favori1=0x7f020005;
        public static final int favori2=0x7f020006;
        public static final int hocanasreddin=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int isaret=0x7f020009;
        public static final int kirmizi_siyah=0x7f02000a;
        public static final int kirmizi_siyah_alttan=0x7f02000b;
        public static final int kirmizi_siyah_ustten=0x7f02000c;
        public static final int konuplan=0x7f02000d;
        public static final int krem_eskitme=0x7f02000e;
        public static final int kuran=0x7f02000f;
        public static final int mavi_koyu=0x7f020010;
        public static final int menkibe=0x7f020011;
        public static final int mesnevi=0x7f020012;
        public static final int nurluhatiralar=0x7f020013;
        public static final int ok=0x7f020014;
        public static final int oncekivcze=0x7f020015;
        public static final int paylass=0x7f020016;
        public static final int raf=0x7f020017;
        public static final int resulullahhikaye=0x7f020018;
        public static final int sari_koyu=0x7f020019;
        public static final int sari_siyah=0x7f02001a;
        public static final int search=0x7f02001b;
        public static final int sonrakivcze=0x7f02001c;
        public static final int turuncu_siyah=0x7f02001d;
        public static final int yesil_koyu=0x7f02001e;
        public static final int yesil_siyah=0x7f02001f;
    }
    public static final class id {
        public static final int ASHABIIKRAM=0x7f070017;
        public static final int HOCANASREDDIN=0x7f07001e;
        public static final int ISARETLI=0x7f07001d;
        public static final int Konu=0x7f070002;
        public static final int MENAKIB1=0x7f07001b;
        public static final int MENAKIB2=0x7f07001a;
        public static final int MESNEVIDENSECME=0x7f07001f;
        public static final int NURLUHATIRALAR=0x7f07001c;
        public static final int RESULHIKAYE=0x7f070018;
        public static final int TEXTBASLIK=0x7f070008;
        public static final int TextView01=0x7f070012;
        public static final int anasayfa=0x7f07000e;
        public static final int favori=0x7f070003;
        public static final int icerik_layout=0x7f070000;
        public static final int konulist=0x7f070014;
        public static final int kuran=0x7f070019;
        public static final int menu_settings=0x7f070020;
        public static final int odaimage=0x7f070016;
        public static final int onceki=0x7f070009;
        public static final int paylas=0x7f070004;
        public static final int reklam=0x7f07000d;
        public static final int scrollView1=0x7f070006;
        public static final int scrollView2=0x7f070001;
        public static final int searcvecize=0x7f070013;
        public static final int sonraki=0x7f07000c;
        public static final int sozsayisi=0x7f07000a;
        public static final int textView1=0x7f07000b;
        public static final int textView2=0x7f070010;
        public static final int textView3=0x7f070011;
        public static final int textView4=0x7f07000f;
        public static final int textView5=0x7f070005;
        public static final int tv=0x7f070015;
        public static final int vecizetext=0x7f070007;
        public static final int yazi_buyut=0x7f070021;
        public static final int yazi_kucult=0x7f070022;
        public static final int yazi_paylas=0x7f070023;
    }
    public static final class layout {
        public static final int favorivecizem=0x7f030000;
        public static final int hakkinda=0x7f030001;
        public static final int hikaye_arama=0x7f030002;
        public static final int hikaye_icerigi=0x7f030003;
        public static final int hikaye_konu=0x7f030004;
        public static final int list_kuran=0x7f030005;
        public static final int risalemenu=0x7f030006;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
        public static final int yazi=0x7f060001;
    }
    public static final class string {
        public static final int Widget_Ayari=0x7f040004;
        public static final int app_name=0x7f040000;
        public static final int buttontxt=0x7f040001;
        public static final int vecizewidget=0x7f040002;
        public static final int widget1txt=0x7f040003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
