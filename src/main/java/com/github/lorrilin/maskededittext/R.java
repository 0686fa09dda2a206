package com.github.lorrilin.maskededittext;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820573;

        private string() {
        }
    }

    public static final class styleable {
        public static final int MaskedEditText_mask = 0;
        public static final int MaskedEditText_placeholder = 1;
        public static final int[] MaskedEditText = {2130969208, 2130969359};

        private styleable() {
        }
    }

    public static final class attr {
        public static final int mask = 2130969208;
        public static final int placeholder = 2130969359;

        private attr() {
        }
    }
}
