package com.torletix.cooking.story.kitchen.diary.resources;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int progressBar1 = 2131165467;
        public static final int textView = 2131165528;
    }

    public static final class layout {
        private layout() {
        }

        public static final int loading_alert = 2131361880;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 2131755010;
    }
}
