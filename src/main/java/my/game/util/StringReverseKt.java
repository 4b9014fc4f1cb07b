package my.game.util;

import f.o.l;

public final class StringReverseKt {
    
    /**
     * Works on the UTF-16 char units of text, not on code points, and returns a new String.
     */
    public static final String reverse(final String text) {
        final char[] chars = text.toCharArray();
        final char[] result = l.u(l.c(f.o.f_2.p(chars)));
        return new String(result);
    }
}
