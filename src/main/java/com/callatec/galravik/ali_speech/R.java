package com.callatec.galravik.ali_speech;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int gbl_backgroundColor = 2130969167;

    public static int gbl_borderWidth = 2130969168;

    public static int gbl_cornerRadius = 2130969169;

    public static int gbl_endColor = 2130969170;

    public static int gbl_startColor = 2130969171;
  }

  public static final class drawable {
    private drawable() {}

    public static int back_white = 2131230942;

    public static int bg_radius = 2131231006;

    public static int bg_speech_question_footer = 2131231007;

    public static int bg_top = 2131231008;

    public static int ic_flash_off = 2131231255;

    public static int ic_flash_on = 2131231256;

    public static int ic_photo_library = 2131231266;

    public static int ic_speech_question_collapse = 2131231268;

    public static int ic_speech_question_note = 2131231269;

    public static int ic_speech_question_sparkle = 2131231270;

    public static int icon_btn_bg = 2131231273;

    public static int icon_btn_start = 2131231274;

    public static int icon_btn_stop = 2131231275;

    public static int icon_close = 2131231276;

    public static int icon_logo = 2131231279;

    public static int icon_look_question = 2131231280;

    public static int icon_look_title = 2131231281;

    public static int icon_video_step_bg = 2131231286;

    public static int icon_video_step_confrim = 2131231287;

    public static int shape_camera_border = 2131231765;

    public static int shape_cir_bg = 2131231766;

    public static int shape_cir_bg2 = 2131231767;

    public static int shape_detail_bg = 2131231768;
  }

  public static final class id {
    private id() {}

    public static int btnCollapseQuestion = 2131296706;

    public static int btnEndRecord = 2131296707;

    public static int btnLookQuestion = 2131296708;

    public static int btnRecord = 2131296709;

    public static int card_view = 2131296748;

    public static int clBottom = 2131296776;

    public static int clToolbar = 2131296777;

    public static int done = 2131296930;

    public static int ivBack = 2131297212;

    public static int ivLight = 2131297213;

    public static int ivQuestionClose = 2131297214;

    public static int ivSwitchCamera = 2131297215;

    public static int ivSwitchVideo = 2131297216;

    public static int llAlbum = 2131298037;

    public static int llBottom = 2131298038;

    public static int llLeft = 2131298039;

    public static int llLight = 2131298040;

    public static int llList = 2131298041;

    public static int llOther = 2131298042;

    public static int llTrial = 2131298043;

    public static int number = 2131298484;

    public static int overlayView = 2131298504;

    public static int picture = 2131298522;

    public static int previewView = 2131298536;

    public static int rb1 = 2131298581;

    public static int rb2 = 2131298582;

    public static int recyclerView = 2131298589;

    public static int rg = 2131298597;

    public static int rlPreviewView = 2131298612;

    public static int rlVideoView = 2131298614;

    public static int tvContent = 2131298967;

    public static int tvQuestionTitle = 2131298969;

    public static int tvStatus = 2131298971;

    public static int tvText = 2131298973;

    public static int tvTime = 2131298974;

    public static int tvTimeCenter = 2131298975;

    public static int tvTitle = 2131298976;

    public static int tvTrialAsk = 2131298977;

    public static int tvTrialContent = 2131298978;

    public static int videoSurface = 2131299099;

    public static int webTextView = 2131299125;
  }

  public static final class layout {
    private layout() {}

    public static int activity_camera_utils = 2131492894;

    public static int activity_video_speech = 2131492898;

    public static int activity_video_speech_list = 2131492899;

    public static int item_step = 2131493155;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886163;

    public static int speech_question_close = 2131887091;

    public static int speech_question_collapse = 2131887092;

    public static int speech_question_content = 2131887093;

    public static int speech_question_hint = 2131887094;

    public static int speech_question_requirements = 2131887095;

    public static int speech_question_show = 2131887096;

    public static int speech_question_title = 2131887097;
  }

  public static final class style {
    private style() {}

    public static int AppTheme_FullScreen = 2131951635;

    public static int AppTheme_Normal = 2131951636;
  }

  public static final class styleable {
    private styleable() {}

    public static int GradientBorderLinearLayout_gbl_backgroundColor = 0;

    public static int GradientBorderLinearLayout_gbl_borderWidth = 1;

    public static int GradientBorderLinearLayout_gbl_cornerRadius = 2;

    public static int GradientBorderLinearLayout_gbl_endColor = 3;

    public static int GradientBorderLinearLayout_gbl_startColor = 4;

    public static int[] GradientBorderLinearLayout = new int[] {
      2130969167, 2130969168, 2130969169, 2130969170, 2130969171
    };
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 2132082693;
  }
}
