package nativeplugin.app.alsatra.in;

public final class R {
    private R() {
    }

    public static final class color {
        public static int bg_grey = 2131034145;

        public static int black = 2131034146;

        public static int btn = 2131034157;

        public static int text = 2131034772;

        public static int white = 2131034775;

        private color() {
        }
    }

    public static final class drawable {
        public static int button_background = 2131165314;

        public static int call_incoming = 2131165315;

        public static int call_missed = 2131165316;

        public static int call_outgoing = 2131165317;

        public static int chevron_right = 2131165318;

        public static int clock = 2131165319;

        public static int cross = 2131165341;

        public static int phone = 2131165446;

        public static int phone_up_arrow = 2131165447;

        public static int shape = 2131165448;

        public static int alsatra_logo = 2131165450;

        public static int whatsapp = 2131165454;

        private drawable() {
        }
    }

    public static final class id {

        public static int add_lead = 2131230789;

        public static int calling_status = 2131230818;

        public static int calling_status_icon = 2131230819;

        public static int feedback = 2131230894;

        public static int log_synced_reason = 2131230949;

        public static int log_synced_status = 2131230950;

        public static int phoneNumber = 2131231046;

        public static int popup_window = 2131231048;

        public static int rmg = 2131231063;

        public static int status = 2131231137;

        public static int tab_btn1 = 2131231144;

        public static int tab_btn2 = 2131231145;

        public static int tab_btn3 = 2131231146;

        public static int alsatra = 2131231160;

        public static int time = 2131231177;

        public static int topNav = 2131231183;

        public static int user_name = 2131231199;

        public static int user_status = 2131231200;

        public static int viewLeadDetail = 2131231201;

        public static int wasender = 2131231209;

        public static int window_close = 2131231212;

        private id() {
        }
    }

    public static final class layout {

        public static int popup_window = 2131427444;

        public static int popup_window2 = 2131427445;

        private layout() {
        }
    }

    public static final class string {
        public static int com_crashlytics_android_build_id = 2131755056;

        public static int default_web_client_id = 2131755077;

        public static int firebase_database_url = 2131755087;

        public static int gcm_defaultSenderId = 2131755088;

        public static int google_api_key = 2131755089;

        public static int google_app_id = 2131755090;

        public static int google_crash_reporting_api_key = 2131755091;

        public static int google_storage_bucket = 2131755092;

        public static int project_id = 2131755206;

        private string() {
        }
    }
}
