package com.pelmefen.creaturesadventure;

public final class R {
    private R() { }

    public static final class drawable {
        public static final int bg1 = 0x7f07007b;
        public static final int controls_main = 0x7f070097;
        public static final int die = 0x7f07009d;
        public static final int end_0 = 0x7f07009e;
        public static final int fire = 0x7f07009f;
        public static final int font = 0x7f0700a0;
        public static final int font_big = 0x7f0700a1;
        public static final int gamepad = 0x7f0700a2;
        public static final int gover = 0x7f0700a5;
        public static final int hero1 = 0x7f0700a6;
        public static final int hero2 = 0x7f0700a7;
        public static final int intro_0 = 0x7f0700b4;
        public static final int intro_border = 0x7f0700b5;
        public static final int intro_ch1 = 0x7f0700b6;
        public static final int intro_ch2 = 0x7f0700b7;
        public static final int intro_ch3 = 0x7f0700b8;
        public static final int intro_ch4 = 0x7f0700b9;
        public static final int intro_eye = 0x7f0700ba;
        public static final int intro_title = 0x7f0700bb;
        public static final int menu_buttons = 0x7f0700d1;
        public static final int menu_icons = 0x7f0700d2;
        public static final int menu_level = 0x7f0700d3;
        public static final int mon1 = 0x7f0700d4;
        public static final int mon2 = 0x7f0700d5;
        public static final int star01 = 0x7f070108;
        public static final int star02 = 0x7f070109;
        public static final int star03 = 0x7f07010a;
        public static final int tiles1 = 0x7f07010c;
        public static final int topbar_icons = 0x7f07010f;
        public static final int topbar_panel = 0x7f070110;
        public static final int tutor = 0x7f070111;

        private drawable() { }
    }

    public static final class id {
        public static final int gameView = 0x7f0800b6;
        public static final int layout = 0x7f0800d3;

        private id() { }
    }

    public static final class layout {
        public static final int game_layout = 0x7f0b002f;

        private layout() { }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;

        private mipmap() { }
    }

    public static final class raw {
        public static final int conf01 = 0x7f0f0000;
        public static final int level01 = 0x7f0f0001;
        public static final int level02 = 0x7f0f0002;
        public static final int level03 = 0x7f0f0003;
        public static final int level04 = 0x7f0f0004;
        public static final int level05 = 0x7f0f0005;
        public static final int level06 = 0x7f0f0006;
        public static final int level07 = 0x7f0f0007;
        public static final int level08 = 0x7f0f0008;
        public static final int level09 = 0x7f0f0009;
        public static final int level10 = 0x7f0f000a;
        public static final int level11 = 0x7f0f000b;
        public static final int level12 = 0x7f0f000c;
        public static final int level13 = 0x7f0f000d;
        public static final int level14 = 0x7f0f000e;
        public static final int level15 = 0x7f0f000f;
        public static final int music_game = 0x7f0f0010;
        public static final int music_intro = 0x7f0f0011;
        public static final int snd_bonus_1 = 0x7f0f0012;
        public static final int snd_bonus_2 = 0x7f0f0013;
        public static final int snd_bonus_3 = 0x7f0f0014;
        public static final int snd_click = 0x7f0f0015;
        public static final int snd_die = 0x7f0f0016;
        public static final int snd_end = 0x7f0f0017;
        public static final int snd_fire_1 = 0x7f0f0018;
        public static final int snd_fire_2 = 0x7f0f0019;
        public static final int snd_fire_3 = 0x7f0f001a;
        public static final int snd_jumper = 0x7f0f001b;
        public static final int snd_logo = 0x7f0f001c;
        public static final int snd_needle = 0x7f0f001d;
        public static final int snd_star = 0x7f0f001e;

        private raw() { }
    }

    public static final class string {
        public static final int about_text = 0x7f10001b;
        public static final int about_title = 0x7f10001c;
        public static final int app_name = 0x7f10001e;
        public static final int end_0 = 0x7f10003d;
        public static final int end_1 = 0x7f10003e;
        public static final int end_2 = 0x7f10003f;
        public static final int game_over = 0x7f100048;
        public static final int intro_0 = 0x7f10004b;
        public static final int intro_1 = 0x7f10004c;
        public static final int intro_2 = 0x7f10004d;
        public static final int intro_3 = 0x7f10004e;
        public static final int intro_start = 0x7f10004f;
        public static final int level_completed = 0x7f100051;
        public static final int pause_continue = 0x7f1000c8;
        public static final int pause_home = 0x7f1000c9;
        public static final int pause_restart = 0x7f1000ca;
        public static final int pause_title = 0x7f1000cb;
        public static final int seconds = 0x7f1000d7;
        public static final int select_level = 0x7f1000d8;
        public static final int settings_about = 0x7f1000d9;
        public static final int settings_hold = 0x7f1000da;
        public static final int settings_reset = 0x7f1000db;
        public static final int settings_sound = 0x7f1000dc;
        public static final int settings_title = 0x7f1000dd;
        public static final int title_eye_x = 0x7f1000e1;
        public static final int title_eye_y = 0x7f1000e2;

        private string() { }
    }

    public static final class style {

        public static final int FullscreenTheme = 0x7f110122;

        private style() { }
    }
}
