package com.huawei.hms.baselegacyapi;

public final class R {

    private R() {
    }

    public static final class color {

        public static int emui_color_gray_1 = 2131099777;
        public static int emui_color_gray_10 = 2131099778;
        public static int emui_color_gray_7 = 2131099779;

        private color() {
        }
    }

    public static final class id {

        public static int enable_service_text = 2131296968;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_endisable_service = 2131492895;

        private layout() {
        }
    }

    public static final class string {

        public static int hms_apk_not_installed_hints = 2131886778;
        public static int hms_bindfaildlg_message = 2131886779;
        public static int hms_bindfaildlg_title = 2131886780;
        public static int hms_confirm = 2131886781;
        public static int hms_is_spoof = 2131886782;
        public static int hms_spoof_hints = 2131886784;

        private string() {
        }
    }

    public static final class style {

        public static int Base_Translucent = 2131951913;

        private style() {
        }
    }
}
