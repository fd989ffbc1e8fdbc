package com.privetix.addonsdk;

public final class R {
    private R() {}

    public static final class anim {
        public static final int anim_loading=0x7f01000c;
        public static final int loading=0x7f010013;

        private anim() {}
    }
    public static final class attr {
        public static final int addon_layout_custom=0x7f040023;

        private attr() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f07004b;

        private dimen() {}
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f080244;

        private drawable() {}
    }
    public static final class string {
        public static final int app_name=0x7f100051;

        private string() {}
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f110009;
        public static final int AppTheme=0x7f11000a;

        private style() {}
    }
    public static final class styleable {
        public static final int[] User = {
            0x7f040023
        };
        public static final int User_addon_layout_custom = 0;

        private styleable() {}
    }
}
