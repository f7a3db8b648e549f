package com.pelletro.edit;

public final class R {
    private R() {}

    public static final class anim {
        public static final int image_dialog_enter = 2130772029;
        public static final int image_dialog_exit = 2130772030;
        public static final int image_fade_in = 2130772031;
        public static final int image_fade_out = 2130772032;

        private anim() {}
    }

    public static final class attr {
        public static final int image_color = 2130903504;
        public static final int image_gallery_select_shade = 2130903505;
        public static final int image_gallery_span_count = 2130903506;
        public static final int image_stroke_color = 2130903507;

        private attr() {}
    }

    public static final class color {
        public static final int black = 2131034189;
        public static final int image_color_accent = 2131034275;
        public static final int image_color_black = 2131034276;
        public static final int image_color_blue = 2131034277;
        public static final int image_color_cyan = 2131034278;
        public static final int image_color_primary = 2131034279;
        public static final int image_color_red = 2131034280;
        public static final int image_color_text = 2131034281;
        public static final int image_color_white = 2131034282;
        public static final int image_color_yellow = 2131034283;
        public static final int purple_200 = 2131034399;
        public static final int purple_500 = 2131034400;
        public static final int purple_700 = 2131034401;
        public static final int teal_200 = 2131034417;
        public static final int teal_700 = 2131034418;
        public static final int white = 2131034451;

        private color() {}
    }

    public static final class dimen {
        public static final int image_color = 2131099802;
        public static final int image_color_margin = 2131099803;
        public static final int image_mode_space = 2131099804;

        private dimen() {}
    }

    public static final class drawable {
        public static final int image_bg_bottom = 2131165417;
        public static final int image_bg_top = 2131165418;
        public static final int image_btn_cancel = 2131165419;
        public static final int image_btn_clip = 2131165420;
        public static final int image_btn_doodle = 2131165421;
        public static final int image_btn_mosaic = 2131165422;
        public static final int image_btn_ok = 2131165423;
        public static final int image_btn_rotate = 2131165424;
        public static final int image_btn_stickers = 2131165425;
        public static final int image_btn_text = 2131165426;
        public static final int image_btn_undo = 2131165427;

        private drawable() {}
    }

    public static final class id {
        public static final int btn_clip = 2131230825;
        public static final int btn_stickers = 2131230830;
        public static final int btn_text = 2131230831;
        public static final int btn_undo = 2131230832;
        public static final int cb_box = 2131230841;
        public static final int cb_original = 2131230842;
        public static final int cg_colors = 2131230851;
        public static final int cr_red = 2131230894;
        public static final int cr_white = 2131230895;
        public static final int et_text = 2131230952;
        public static final int ib_clip_cancel = 2131231008;
        public static final int ib_clip_done = 2131231009;
        public static final int ib_clip_rotate = 2131231010;
        public static final int image_canvas = 2131231059;
        public static final int image_menu_done = 2131231060;
        public static final int image_rv_menu = 2131231061;
        public static final int layout_footer = 2131231108;
        public static final int layout_op_sub = 2131231109;
        public static final int rb_doodle = 2131231252;
        public static final int rb_mosaic = 2131231253;
        public static final int rb_select = 2131231254;
        public static final int rg_modes = 2131231266;
        public static final int rv_images = 2131231280;
        public static final int sdv_image = 2131231293;
        public static final int tv_album_folder = 2131231431;
        public static final int tv_cancel = 2131231440;
        public static final int tv_clip_reset = 2131231442;
        public static final int tv_done = 2131231445;
        public static final int tv_name = 2131231455;
        public static final int tv_preview = 2131231462;
        public static final int vs_op = 2131231491;
        public static final int vs_op_sub = 2131231492;

        private id() {}
    }

    public static final class layout {
        public static final int image_color_layout = 2131427433;
        public static final int image_edit_activity = 2131427434;
        public static final int image_edit_clip_layout = 2131427435;
        public static final int image_edit_opt_layout = 2131427436;
        public static final int image_gallery_activity = 2131427437;
        public static final int image_layout_gallery_menu_item = 2131427438;
        public static final int image_layout_gallery_pop = 2131427439;
        public static final int image_layout_image = 2131427440;
        public static final int image_text_dialog = 2131427441;

        private layout() {}
    }

    public static final class menu {
        public static final int image_menu_gallery = 2131492864;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558404;
        public static final int ic_launcher_round = 2131558405;
        public static final int image_ic_adjust = 2131558408;
        public static final int image_ic_cancel = 2131558409;
        public static final int image_ic_cancel_pressed = 2131558410;
        public static final int image_ic_clip = 2131558411;
        public static final int image_ic_clip_checked = 2131558412;
        public static final int image_ic_delete = 2131558413;
        public static final int image_ic_doodle = 2131558414;
        public static final int image_ic_doodle_checked = 2131558415;
        public static final int image_ic_mosaic = 2131558416;
        public static final int image_ic_mosaic_checked = 2131558417;
        public static final int image_ic_ok = 2131558418;
        public static final int image_ic_ok_pressed = 2131558419;
        public static final int image_ic_rotate = 2131558420;
        public static final int image_ic_rotate_pressed = 2131558421;
        public static final int image_ic_stickers = 2131558422;
        public static final int image_ic_stickers_checked = 2131558423;
        public static final int image_ic_text = 2131558424;
        public static final int image_ic_text_checked = 2131558425;
        public static final int image_ic_undo = 2131558426;
        public static final int image_ic_undo_disable = 2131558427;

        private mipmap() {}
    }

    public static final class string {
        public static final int image_all_photo = 2131755078;
        public static final int image_cancel = 2131755079;
        public static final int image_clip = 2131755080;
        public static final int image_done = 2131755081;
        public static final int image_doodle = 2131755082;
        public static final int image_mosaic = 2131755083;
        public static final int image_mosaic_tip = 2131755084;
        public static final int image_original = 2131755085;
        public static final int image_preview = 2131755086;
        public static final int image_reset = 2131755087;
        public static final int image_rotate = 2131755088;
        public static final int image_text = 2131755089;
        public static final int image_undo = 2131755090;

        private string() {}
    }

    public static final class style {
        public static final int ImageDialogAnimation = 2131820793;
        public static final int ImageEditTheme = 2131820794;
        public static final int ImageGalleryTheme = 2131820795;
        public static final int ImageTextDialog = 2131820796;

        private style() {}
    }

    public static final class styleable {
        public static final int[] IMGColorRadio = new int[]{2130903504, 2130903507};
        public static final int IMGColorRadio_image_color = 0;
        public static final int IMGColorRadio_image_stroke_color = 1;

        private styleable() {}
    }
}
