package com.company.dhakpur;

/** Application-specific resources. */
public final class R {

    private R() {}

    public static final class color {
        public static int colorAccent = 0x7f05002e;
        public static int colorPrimary = 0x7f05002f;
        public static int colorPrimaryDark = 0x7f050030;

        private color() {}
    }

    public static final class drawable {
        public static int logu = 0x7f070085;

        private drawable() {}
    }

    public static final class id {
        public static int btnRefresh = 0x7f080059;
        public static int loadingProgress = 0x7f0800c8;
        public static int myWebView = 0x7f0800ea;
        public static int refreshLayout = 0x7f080109;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f0b001c;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 0x7f0e001b;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f0f0008;

        private style() {}
    }

    public static final class xml {
        public static int file_paths = 0x7f110000;

        private xml() {}
    }
}
