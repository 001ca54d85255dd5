// Stand-in for the media player library's Format and its builder (the project calls shrunk member names that no served build has).
package com.google.android.exoplayer2;

public final class Format {
    public final int value;

    Format(int value) {
        this.value = value;
    }

    /** Builder of a Format. */
    public static final class b {
        private int value = -1;

        public b() {
        }

        public b b(int value) {
            this.value = value;
            return this;
        }

        public Format build() {
            return new Format(value);
        }
    }
}
